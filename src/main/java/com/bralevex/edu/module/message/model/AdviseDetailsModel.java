/*
 * Gson-mapped feedback detail with the author, text, times, score and solved state, plus the
 * replies, which AdviseDetailsFragment places after the feedback row.
 */
package com.bralevex.edu.module.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈详情：反馈本身，和按时间排列的回复
 */
public class AdviseDetailsModel implements Serializable {

    @SerializedName("finish_at")
    String finishTime;

    int score;

    @SerializedName("is_solved")
    int solved;

    String content;

    @SerializedName("nickname")
    String userName;

    @SerializedName("created_at")
    String createTime;

    @SerializedName("app_user_id")
    String userid;

    @SerializedName("user_img")
    String userImg;

    /**
     * Public and null when the response has no reply field; the fragment checks for null before
     * adding the replies.
     */
    @SerializedName("reply")
    public List<AdviseModel> replies;
}
