/*
 * A push notice built from the task and message ids plus the push's JSON text. The constructor has
 * Gson parse that text into a temporary NoticeBean, using the annotated names. It then copies that
 * bean's title, message, subject type and parameters, which stay null when Gson returns no object.
 */
package com.bralevex.edu.module.base.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * 推送通知：data 是推送的 JSON（title、msg、subject_type、subject_info），
 * taskid/messageid 用于回报展示和点击。
 */
public class NoticeBean implements Serializable {
    String taskid;
    String messageid;
    String title;
    @SerializedName("msg")
    String desc;
    @SerializedName("subject_type")
    String type;
    @SerializedName("subject_info")
    Map<String, String> params;

    public NoticeBean(String taskid, String messageid, String data) {
        this.taskid = taskid;
        this.messageid = messageid;
        // Any taskid or messageid inside the data text is ignored; only the four payload fields
        // are copied.
        NoticeBean payload = new Gson().fromJson(data, NoticeBean.class);
        if (payload != null) {
            title = payload.title;
            desc = payload.desc;
            type = payload.type;
            params = payload.params;
        }
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getMessageid() {
        return messageid;
    }
}
