/*
 * Login response wrapping the user profile and the access and refresh tokens.
 */
package com.bralevex.edu.module.base.model;

public class Login2Result {
    public int status;
    /** 是否是首次登录**/
    public int isfirst;
    /** 提示信息：弹框**/
    public String firsttips;
    /** 是否手机绑定**/
    public String is_bind;
    public LoginResult userinfo;
    public String token;
    public String refresh_token;

    /**
     * Only the exact string "1" counts as bound. Null or any other value means unbound.
     */
    public boolean isBind() {
        return "1".equals(is_bind);
    }
}
