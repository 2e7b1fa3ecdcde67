/*
 * Token pair from a refresh, matching the two arguments of UserStore.updateToken.
 */
package com.bralevex.edu.module.base.model;

public class RefreshTokenResult {
    public String token;
    public String refresh_token;
}
