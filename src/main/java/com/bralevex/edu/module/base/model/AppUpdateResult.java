/*
 * Gson-mapped response of an app update check, where SerializedName maps server keys such as
 * is_update, version_name and content onto differently named fields. The two flag getters fall
 * back to "0" when their key was absent, so callers can compare strings without null checks. The
 * other getters return null for missing keys.
 */
package com.bralevex.edu.module.base.model;

import com.google.gson.annotations.SerializedName;

public class AppUpdateResult {
    @SerializedName("is_update")
    private String isUpdate;
    @SerializedName("is_forced")
    private String isForced;
    private String url;
    @SerializedName("version_name")
    private String version;
    /**
     * The JSON key content lands here, so getMessage returns the update text.
     */
    @SerializedName("content")
    private String message;

    @SerializedName("version_code")
    private String versionCode;

    /**
     * Example: a response without is_update leaves the field null and this returns "0".
     * getIsForced applies the same default.
     */
    public String getIsUpdate() {
        if (isUpdate == null) {
            return "0";
        }
        return isUpdate;
    }

    public String getIsForced() {
        if (isForced == null) {
            return "0";
        }
        return isForced;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setIsForced(String isForced) {
        this.isForced = isForced;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
