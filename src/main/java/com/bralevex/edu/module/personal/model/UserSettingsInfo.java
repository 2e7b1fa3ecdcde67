/*
 * Holds a user's profile and settings as parsed by Gson. Several JSON keys are mapped to different
 * field names. The _en fields hold English versions of the school, grade and class names.
 */
package com.bralevex.edu.module.personal.model;

import com.google.gson.annotations.SerializedName;

public class UserSettingsInfo {
    /**
     * Reads JSON "nick_name" into nickname; haodanID and userpic are renamed the same way.
     */
    @SerializedName("nick_name")
    public String nickname;
    public String description;
    public String description_tips;
    public String username;
    public String sex;
    public String phone;
    @SerializedName("big_user_pic")
    public String big_user_pic;
    @SerializedName("user_pic")
    public String userpic;
    public String skilltag_tips;
    public String unionid;
    public String school_name;
    public String grade_name;
    public String class_name;

    @SerializedName("haodan_id")
    public String haodanID;


    public String school_name_en;
    public String grade_name_en;
    public String class_name_en;

    public String kefu;

}
