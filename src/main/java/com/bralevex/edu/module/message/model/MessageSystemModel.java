/*
 * Gson-mapped system notice with a title, text, raw creation time and image path, whose public
 * fields MessageSystemActivity's rows read directly.
 */
package com.bralevex.edu.module.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 系统通知
 */
public class MessageSystemModel implements Serializable {

    public String title;

    public String content;

    @SerializedName("created_at")
    public String date;

    @SerializedName("img_url")
    public String img;
}
