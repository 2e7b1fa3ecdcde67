/*
 * Serializable customer-service contact details whose fields start with built-in Chinese and
 * English defaults, so an instance still yields text without server data.
 */
package com.bralevex.edu.module.base.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class BelongModel implements Serializable {
    int is_halfrin = 1;
    String title = "客服";
    String title_en = "Service";
    String content = "如有任何问题，请联系邮箱：service@contact.example";
    String content_en = "If you have any questions, please contact service@contact.example";
    String mobile = "";

    public int getIs_halfrin() {
        return is_halfrin;
    }

    /**
     * Returns the Chinese title when the locale is Chinese or the English variant is empty,
     * otherwise the English one. getContent follows the same rule.
     */
    public String getTitle() {
        if (StringUtil.isEmpty(title_en) || LocalUtils.isChinese()) {
            return title;
        }
        return title_en;
    }

    public String getContent() {
        if (StringUtil.isEmpty(content_en) || LocalUtils.isChinese()) {
            return content;
        }
        return content_en;
    }

    public String getTelephone() {
        return mobile;
    }


}
