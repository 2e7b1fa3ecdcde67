/*
 * Entrance-screen payload: a loading video with fallback image and text, a platform notice, and
 * lists of recommended uniforms and custom instructions. The nested types hold paired Chinese and
 * English fields. Their getters pick the English value only when it is non-empty and LocalUtils
 * reports a non-Chinese locale. SystemNotice also keeps a read flag that, together with its rate,
 * decides whether it shows again, and SystemNoticeList persists such notices.
 */
package com.bralevex.edu.module.base.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class GateResult {
    private String school_video;
    private String entrance_image;
    private String entrance_font;
    private SystemNotice platform_notice;
    private List<TopAd> school_uniform;
    private List<Banner> custom_instruction;

    /**
     * 加载视频地址
     **/
    public String getSchool_video() {
        return school_video;
    }

    /**
     * 加载视频备用图片
     **/
    public String getEntrance_image() {
        return entrance_image;
    }

    /**
     * 加载文字
     **/
    public String getEntrance_font() {
        return entrance_font;
    }

    /**
     * 平台公告
     **/
    public SystemNotice getPlatform_notice() {
        return platform_notice;
    }

    /**
     * 校服推荐列表
     **/
    public List<TopAd> getSchool_uniform() {
        return school_uniform;
    }

    /**
     * 定制说明
     **/
    public List<Banner> getCustom_instruction() {
        return custom_instruction;
    }

    public static class SystemNotice implements Serializable {
        @SerializedName("id")
        String notice_id;
        @SerializedName("title")
        String notice_title;
        @SerializedName("content")
        String notice_con;
        @SerializedName("en_title")
        String notice_title_en;
        @SerializedName("en_content")
        String notice_con_en;
        /**
         * 'only_once': '仅一次',
         * 其余: '永久'
         **/
        public String rate;
        /**
         * Local flag set only by setRead here. Gson fills it only if the JSON carries a read key.
         */
        boolean read;

        /**
         * Example: rate "only_once" after setRead gives !true || false, so it stays hidden. A null
         * or any other rate keeps isForever true and the notice always shows.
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
            if (StringUtil.isEmpty(notice_title_en) || LocalUtils.isChinese()) {
                return notice_title;
            }
            return notice_title_en;
        }

        public String getNoticeCon() {
            if (StringUtil.isEmpty(notice_con_en) || LocalUtils.isChinese()) {
                return notice_con;
            }
            return notice_con_en;
        }

        /**
         * A notice without an id counts as no notice at all.
         */
        public boolean hasNotice() {
            return StringUtil.isNotEmpty(notice_id);
        }

        /**
         * Compares ids only. Both this notice's id and o must be non-null or a
         * NullPointerException is thrown. Since the parameter is SystemNotice, collections calling
         * Object.equals do not use it.
         */
        public boolean equals(SystemNotice o) {
            return notice_id.equals(o.notice_id);
        }
    }

    /**
     * The constructor fills only the Chinese-side fields. The English variants stay null, so every
     * getter falls back to the Chinese value.
     */
    public static class Banner implements Serializable {

        /**
         * "ad_name": "广告语",
         * "image_name_cn": "/userdata/gif/3bd1540717170i.gif",
         * "ad_name_en": "",
         * "redirect_url_en": "",
         * "image_name_en": ""
         **/
        public String image_name_cn, image_name_en;
        public String redirect_url, redirect_url_en;
        public String ad_name, ad_name_en;

        public Banner(String ad_name, String redirect_url, String image_name_cn) {
            this.ad_name = ad_name;
            this.redirect_url = redirect_url;
            this.image_name_cn = image_name_cn;
        }

        public String getName() {
            if (StringUtil.isEmpty(ad_name_en) || LocalUtils.isChinese()) {
                return ad_name;
            }
            return ad_name_en;
        }

        /**
         * Returns an image path, chosen between image_name_cn and image_name_en by the locale
         * rule.
         */
        public String getDes() {
            if (StringUtil.isEmpty(image_name_en) || LocalUtils.isChinese()) {
                return image_name_cn;
            }
            return image_name_en;
        }

        public String getRedirectUrl() {
            if (StringUtil.isEmpty(redirect_url_en) || LocalUtils.isChinese()) {
                return redirect_url;
            }
            return redirect_url_en;
        }

        /**
         * Only the Chinese redirect_url decides this; redirect_url_en is ignored.
         */
        public boolean isCustom() {
            return StringUtil.isEmpty(redirect_url);
        }
    }

    /**
     * Unlike the other nested types, it has no locale-choosing getters, so callers pick
     * image_name_cn or image_name_en themselves.
     */
    public class TopAd implements Serializable {
        public String ad_desc;
        public String image_name_en;
        public String image_name_cn;
    }
}
