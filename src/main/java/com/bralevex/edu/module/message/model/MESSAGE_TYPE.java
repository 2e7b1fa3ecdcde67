package com.bralevex.edu.module.message.model;

/**
 * 消息分类；type 是接口里的分类值（user/member/message 的 type，user/member/userNotice 与
 * user/member/updateIsRead 的 subject_type）
 */
public enum MESSAGE_TYPE {
    SYSTEM("system"),
    LOGISTICS("logistics"),
    FEEDBACK("feed_back");

    String type;

    MESSAGE_TYPE(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
