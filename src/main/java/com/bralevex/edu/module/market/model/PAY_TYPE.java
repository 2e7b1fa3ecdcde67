package com.bralevex.edu.module.market.model;

import com.bralevex.edu.R;

/**
 * 支付渠道. webType is the value the server takes and sends back as the pay type.
 */
public enum PAY_TYPE {
    ALIPAY("alipay", R.string.shop_pay_alipay, R.drawable.shop_pay_alipay),
    WECHATPAY("wechat", R.string.shop_pay_wechat, R.drawable.shop_pay_wechat),
    UNIONPAY("unionpay", R.string.shop_pay_union, R.drawable.shop_pay_union);

    String webType;
    int title;
    int drawable;

    PAY_TYPE(String webType, int title, int drawable) {
        this.webType = webType;
        this.title = title;
        this.drawable = drawable;
    }

    public String getWebType() {
        return webType;
    }

    public int getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
