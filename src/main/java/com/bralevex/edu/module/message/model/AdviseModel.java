/*
 * Holds one feedback entry. Gson fills it from JSON keys such as content, nickname and is_solved,
 * or the second constructor copies it from an AdviseDetailsModel. Getters supply display values,
 * plus boolean checks based on userid and finishTime. It is Serializable so it can travel in a
 * Bundle under "data", as MessageBean and AdviseDetailsActivity do with only the id set.
 */
package com.bralevex.edu.module.message.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class AdviseModel implements Serializable {
    /**
     * Has no SerializedName, so Gson maps it from a JSON key named id; score below works the same
     * way.
     */
    String id;

    @SerializedName("finish_at")
    String finishTime;

    @SerializedName("is_solved")
    int solved;
    @SerializedName("parent_id")
    String parent_id;

    @SerializedName("content")
    String content;
    @SerializedName("nickname")
    String userName;
    @SerializedName("created_at")
    String createTime;
    @SerializedName("app_user_id")
    String userid;
    @SerializedName("user_img")
    String userImg;
    int score;


    public AdviseModel(){}

    /**
     * Always copies content, nickname, time, userid and image from detailsModel. Finish time,
     * score and solved state are copied only when mark is true; otherwise they keep their defaults
     * of null, 0 and 0.
     */
    public AdviseModel(AdviseDetailsModel detailsModel,boolean mark){
        if(mark){
            finishTime = detailsModel.finishTime;
            score = detailsModel.score;
            solved = detailsModel.solved;
            userid ="0";
        }
        content = detailsModel.content;
        userName = detailsModel.userName;
        createTime = detailsModel.createTime;
        userid = detailsModel.userid;
        userImg = detailsModel.userImg;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserImg() {
        return userImg;
    }

    /**
     * Falls back to a fixed display name whenever StringUtil.isNotEmpty rejects the nickname, for
     * example when it is null.
     */
    public String getUserName(){
        if(StringUtil.isNotEmpty(userName)){
            return userName;
        }
        return "蓝鲸商铺官方客服";
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * True when StringUtil.parseInt turns userid into 0; isSystem below applies the identical
     * test.
     */
    public boolean isFirst(){
        return StringUtil.parseInt(userid) == 0;
    }


    public boolean isSystem(){
        return StringUtil.parseInt(userid) == 0;
    }

    /**
     * The score counts as showable as soon as a finish time string is present, whatever the score
     * value is.
     */
    public boolean isShowScore(){
        return StringUtil.isNotEmpty(finishTime);
    }

    public int getScore() {
        return score;
    }

    public int getSolved() {
        return solved;
    }
}
