/*
 * Holds a school as parsed by Gson, along with its nested department, grade and class tree. Each
 * level is a BaseModel subclass that adds its own id and, except for classes, a list of the level
 * below. Display helpers choose between Chinese and English names using the current locale.
 */
package com.bralevex.edu.module.personal.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model.BaseModel;

import java.util.List;

public class SchoolResult {

    /**
     * JSON "id" is renamed school_id, and each nested level likewise renames "id" to its own
     * field.
     */
    @SerializedName("id")
    public int school_id;
    public String name;
    public String code;
    public String shop_name;
    public String en_shop_name;
    public String en_name;
    @SerializedName("is_collect_info")
    public String isCollectInfo;

    public List<Department> department;
    /**
     * True only for the exact string "1"; null or any other value hides the collect option.
     */
    public boolean isShowCollect(){
        return  "1".equals(isCollectInfo);
    }

    public String getName() {
        // Falls back to the Chinese shop name when there is no English name or the locale is
        // Chinese, so the English name shows only in a non-Chinese locale when one exists.
        if (StringUtil.isEmpty(en_shop_name) || LocalUtils.isChinese()) {
            return shop_name;
        } else
            return en_shop_name;
    }

    public class Department extends BaseModel{
        @SerializedName("id")
        public String dep_id;

        @SerializedName("grade")
        public List<Grade> grade;
    }

    public class Grade extends BaseModel {
        @SerializedName("id")
        public String grade_id;
        @SerializedName("gradeClass")
        public List<Clazz> grade_class;
    }

    public class Clazz extends BaseModel{
        @SerializedName("id")
        public String class_id;
    }
}
