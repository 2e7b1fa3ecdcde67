/*
 * Models a school's storefront response parsed from JSON, together with its nested notice. Each
 * display getter picks the English text only when that text is present and the locale is not
 * Chinese, and otherwise falls back to the default text. Feature switches are strings that count
 * as on only when they equal "1". The upgrade alert also reads a stored preference, so its result
 * can change between calls without the response changing.
 */
package com.bralevex.edu.module.market.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class SchoolResult implements Serializable {

    /**
     * The JSON key "code" is mapped onto this field, so renaming the field does not change
     * parsing.
     */
    @SerializedName("code")
    String school_code;

    String name;
    String en_name;
    String shop_name;
    String en_shop_name;
    String navbar_title;
    String navbar_title_en;

    String image_url;
    String is_open_retail;
    String is_open_notice;
    String logo_image_url;

    String order_id;

    SchoolNotice notices;

    /**
     * One notice; read is a local flag that setRead sets, while the other fields come from the
     * JSON keys named in the annotations.
     */
    public static class SchoolNotice implements Serializable {
        @SerializedName("id")
        String school_notice_id;
        @SerializedName("title")
        String school_notice_title;
        @SerializedName("en_title")
        String school_notice_title_en;
        @SerializedName("content")
        String school_notice_con;
        @SerializedName("en_content")
        String school_notice_con_en;
        String school_id;
        public String rate;
        boolean                      read;

        /**
         * A notice is shown while it is unread, and it is shown every time unless rate is
         * "only_once". For example, a read notice with rate "only_once" is hidden, and a read
         * notice with a null rate still shows.
         */
        public boolean isShow() {
            return !isRead() || isForever();
        }

        public boolean isForever() {
            return !"only_once".equals(rate);
        }

        public boolean isRead() {
            return read;
        }

        public void setRead() {
            this.read = true;
        }

        public String getNoticeTitle() {
            // The default title is used when the English title is empty or the locale is Chinese.
            // An English locale with an English title is the only case that returns the English
            // title.
            if (StringUtil.isEmpty(school_notice_title_en) || LocalUtils.isChinese()) {
                return school_notice_title;
            }
            return school_notice_title_en;
        }

        public String getNoticeCon() {
            if (StringUtil.isEmpty(school_notice_con_en) || LocalUtils.isChinese()) {
                return school_notice_con;
            }
            return school_notice_con_en;
        }

        /**
         * An empty notice from getNotices has no id, so this returns false for it.
         */
        public boolean hasNotice() {
            return StringUtil.isNotEmpty(school_notice_id);
        }

        /**
         * Compares by notice id alone. Because the parameter type is SchoolNotice, this overloads
         * equals rather than replacing equals(Object), so it runs only when the argument's
         * declared type is SchoolNotice.
         */
        public boolean equals(SchoolNotice obj) {
            return school_notice_id.equals(obj.school_notice_id);
        }
    }

    // 升级提示框
    String upgrade_alert;
    //待升级提示消息
    String upgrade_alert_msg;
    String upgrade_alert_frequency;

    public SchoolNotice getNotices() {
        // Returns a fresh empty notice instead of null when the response has none, so callers can
        // test hasNotice without a null check.
        return notices == null ? new SchoolNotice() : notices;
    }

    public String getName() {
        if (StringUtil.isEmpty(en_name) || LocalUtils.isChinese()) {
            return name;
        }
        return en_name;
    }

    public String getShopName() {
        if (StringUtil.isEmpty(en_shop_name) || LocalUtils.isChinese()) {
            return shop_name;
        }
        return en_shop_name;
    }

    public String getNavBarTitle() {
        if (StringUtil.isEmpty(navbar_title_en) || LocalUtils.isChinese()) {
            return navbar_title;
        }
        return navbar_title_en;
    }

    public String getSchool_code() {
        return school_code;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLogo_image_url() {
        return logo_image_url;
    }

    public boolean isOpen() {
        return "1".equals(is_open_retail);
    }

    public boolean isOpenNotice() {
        return "1".equals(is_open_notice);
    }

    /**
     * When the frequency is "2", the server flag alone decides. Otherwise a stored
     * "app_upgrade_remind" value of true suppresses the alert. For example, frequency "1" with the
     * preference true gives false even if upgrade_alert is "1".
     */
    public boolean isUpgradeAlert() {
        if (getUpgradeFrequency()) {
            return "1".equals(upgrade_alert);
        } else {
            if (PreferenceManager.getInst().getKeyBoolean("app_upgrade_remind", false)) {
                return false;
            } else {
                return "1".equals(upgrade_alert);
            }
        }
    }

    public String getUpgradeAlertMsg() {
        return upgrade_alert_msg;
    }

    public boolean getUpgradeFrequency() {
        return "2".equals(upgrade_alert_frequency);
    }

}
