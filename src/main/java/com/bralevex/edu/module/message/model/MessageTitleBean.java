/*
 * Read-only Gson-mapped summary of one message category, filled from JSON and read only through
 * getters.
 */
package com.bralevex.edu.module.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息中心分类：类型（MESSAGE_TYPE）、名称、未读数、图标、最新一条的内容
 */
public class MessageTitleBean implements Serializable {

    String type;

    String name;

    /**
     * Mapped from the JSON "unread" field; it stays 0 when that field is absent.
     */
    @SerializedName("unread")
    int unRead;

    @SerializedName("img_url")
    String pic;

    String content;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }
}
