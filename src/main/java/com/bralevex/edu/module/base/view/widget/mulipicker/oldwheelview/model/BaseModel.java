/*
 * Gson-parsed region entry holding a name, an English name under either key spelling, and a code.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

/**
 * 基础地址
 */

public class BaseModel {
    @SerializedName(value = "EN_name", alternate = "en_name")
    public String EN_name;
    public String name;
    public String code;

    public String getName() {
        // A Chinese locale or a blank English name yields name; otherwise EN_name is returned.
        if (StringUtil.isEmpty(EN_name)||LocalUtils.isChinese())return name;
        else return EN_name;
    }
}
