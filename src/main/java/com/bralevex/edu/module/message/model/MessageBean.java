/*
 * Represents one notification entry and turns it into navigation. Gson fills the fields from
 * message JSON, or the NoticeBean constructor sets only the type and parameter map. jump
 * dispatches on subject_type to the feedback, order or refund screen, passing a Serializable model
 * under "data". Display helpers read the raw string maps by turning them back into JSON with
 * GsonHelper.mapToJson and parsing that into Propertie or SubjectInfo.
 */
package com.bralevex.edu.module.message.model;

import android.content.Context;
import android.os.Bundle;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.base.model.NoticeBean;
import com.bralevex.edu.module.message.view.activity.AdviseDetailsActivity;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderResult;
import com.bralevex.edu.module.order.model.RefundModel;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;

import java.io.Serializable;
import java.util.Map;

public class MessageBean implements Serializable {

    String id;

    @SerializedName("subject_id")
    String subjectId;

    @SerializedName("subject_type")
    String subjectType;

    @SerializedName("title")
    String title;

    @SerializedName("created_at")
    String date;

    @SerializedName("is_read")
    String isRead;

    @SerializedName("img_url")
    String img;

    /**
     * properties and subject_info are kept as flat string maps. The typed inner classes below are
     * built from them on demand, while jump reads keys from info directly.
     */
    @SerializedName("properties")
    Map<String, String> propertie;

    @SerializedName("subject_info")
    Map<String, String> info;

    public class Propertie implements Serializable {
        @SerializedName("msg")
        String content;
    }


    /**
     * No field has a SerializedName, so each matches the subject_info key of the same name, such
     * as img_url, order_num or is_express.
     */
    public class SubjectInfo implements Serializable {
        String id;
        String img_url;
        String order_id;
        String sn;
        String total_sn;
        String refund_sn;
        String is_express;
        int order_num;
    }

    /**
     * Only subjectType and info are set here, which are the two fields jump reads; every other
     * field stays null.
     */
    public MessageBean(NoticeBean noticeBean) {
        subjectType = noticeBean.getType();
        info = noticeBean.getParams();
    }

    public String getId() {
        return id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getIsRead() {
        return isRead;
    }

    /**
     * The read flag is a string, and only the value "2" counts as read; any other value, including
     * null, means unread.
     */
    public boolean isRead() {
        return "2".equals(isRead);
    }

    /**
     * Subject types other than feed_back, order, order_item and after_sale do nothing.
     */
    public void jump(Context context) {
        if ("feed_back".equals(getSubjectType())) {
            jumpToAdvise(context);
        } else if ("order".equals(getSubjectType())||"order_item".equals(getSubjectType())) {
            jumpToOrder(context);
        }else if ("after_sale".equals(getSubjectType())){
            jumpToRefund(context);
        }

    }

    void jumpToAdvise(Context context) {
        Bundle bundle = new Bundle();
        AdviseModel adviseModel = new AdviseModel();
        adviseModel.setId(info.get("feed_back_id"));
        bundle.putSerializable("data", adviseModel);
        ActivityUtil.startActivity(context, AdviseDetailsActivity.class, bundle);
    }

    void jumpToOrder(Context context) {
        Bundle bundle = new Bundle();
        OrderResult orderResult = new OrderResult(info.get("total_sn"),info.get("sn"),info.get("type"));
        bundle.putSerializable("data", new OrderDetailModel(orderResult));
        ActivityUtil.startActivity(context, MyOrdersDetailsActivity.class, bundle);
    }

    void jumpToRefund(Context context) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", new RefundModel(info.get("order_id"), info.get("refund_sn")));
        ActivityUtil.startActivity(context, RefundResultActivity.class, bundle);
    }

    /**
     * Gets the msg value out of properties by converting the map through JSON into a Propertie.
     */
    public String getContent() {

        if (isLogistics()) {
            Gson gson = GsonHelper.getDeserializer();
            String jsonStr = GsonHelper.mapToJson(propertie);
            Propertie propertie = gson.fromJson(jsonStr, Propertie.class);
            return propertie.content;
        } else {
            Gson gson = GsonHelper.getDeserializer();
            String jsonStr = GsonHelper.mapToJson(propertie);
            Propertie propertie = gson.fromJson(jsonStr, Propertie.class);
            return propertie.content;
        }
    }

    /**
     * For order, order_item and after_sale messages the picture is subject_info's img_url; for
     * other types it is the top-level img_url.
     */
    public String getPic() {
        if (isLogistics()) {
            Gson gson = GsonHelper.getDeserializer();
            String jsonStr = GsonHelper.mapToJson(info);
            SubjectInfo subInfo = gson.fromJson(jsonStr, SubjectInfo.class);
            return subInfo.img_url;
        }
        return img;
    }

    /**
     * A missing or zero order_num counts as 1. For example, order_num 3 gives 3, while an absent
     * key parses to 0 and so gives 1. Other subject types always give 1.
     */
    public int getNum() {
        if (isLogistics()) {
            Gson gson = GsonHelper.getDeserializer();
            String jsonStr = GsonHelper.mapToJson(info);
            SubjectInfo subInfo = gson.fromJson(jsonStr, SubjectInfo.class);
            return subInfo.order_num == 0 ? 1 : subInfo.order_num;
        }
        return 1;
    }

    /**
     * Groups the three order-related subject types, which carry their details in subject_info.
     */
    private boolean isLogistics() {
        return getSubjectType().equals("order")||getSubjectType().equals("after_sale")||getSubjectType().equals("order_item");
    }

    /**
     * Only after_sale messages can be express, and only when subject_info's is_express is the
     * string "1".
     */
    public boolean isExpress(){
        if(getSubjectType().equals("after_sale")){
            Gson gson = GsonHelper.getDeserializer();
            String jsonStr = GsonHelper.mapToJson(info);
            SubjectInfo subInfo = gson.fromJson(jsonStr, SubjectInfo.class);
            return "1".equals(subInfo.is_express);
        }
        return false;
    }

}
