/*
 * Holds one student's profile, either parsed by Gson or built from a login result. Getters turn
 * raw fields into display text. Missing name, age, height and weight fall back to a "not filled
 * in" label, and school, grade, class and department switch to English names outside a Chinese
 * locale. Sex may hold a code such as "1" or the Chinese word for male, and the icon getters
 * accept both. compareTo sorts the current student first, then the rest by descending numeric id.
 */
package com.bralevex.edu.module.personal.model;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.LoginResult;

import java.io.Serializable;

public class StudentModel implements Serializable, Comparable<StudentModel> {
    String id;
    String name;
    public String sex;
    public String school_id;
    public String school_name;
    public String grade_id;
    public String class_id;
    /**
     * Stored in JSON under "is_now", marking the currently selected student.
     */
    @SerializedName("is_now")
    String is_default;
    String age;
    String height;
    String weight;
    public String birthday;
    public String school_department_id;
    public String department;
    public String school_en;
    public String grade;
    public String en_grade;
    @SerializedName("class")
    public String _class;
    public String en_class;
    public String en_department;


    public StudentModel() {
    }

    /**
     * Copies display fields from a login result and marks the student as current. The id and the
     * school, grade and class ids stay null.
     */
    public StudentModel(LoginResult loginModel) {
        sex = loginModel.sex;
        name = loginModel.nickname;
        school_name = loginModel.school_name;
        school_en = loginModel.school_name_en;
        grade = loginModel.grade_name;
        en_grade = loginModel.grade_name_en;
        _class = loginModel.class_name;
        en_class = loginModel.class_name_en;
        is_default = "1";
    }

    public String getSex() {
        // When StringUtil.parseInt gives 0, the raw value is returned unchanged. Otherwise "1"
        // becomes male, "2" becomes female and any other number becomes "not set".
        if (StringUtil.parseInt(sex) == 0)
            return sex;
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex))
            return "女";
        else
            return "未设置";
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        if (StringUtil.isNotEmpty(name)) {
            return name;
        }
        return "未填写";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        // Same locale rule as getGrade, get_class and getDepartment: the Chinese value is used
        // unless an English value exists and the locale is not Chinese.
        if (StringUtil.isEmpty(school_en) || LocalUtils.isChinese()) {
            return school_name;
        } else
            return school_en;
    }

    public void setSchool(String school) {
        this.school_name = school;
    }

    public String getGrade() {
        if (StringUtil.isEmpty(en_grade) || LocalUtils.isChinese()) {
            return grade;
        } else
            return en_grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String get_class() {
        if (StringUtil.isEmpty(en_class) || LocalUtils.isChinese()) {
            return _class;
        } else
            return en_class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getDepartment() {
        if (StringUtil.isEmpty(en_department) || LocalUtils.isChinese()) {
            return department;
        } else
            return en_department;
    }


    public String getAge() {
        if (StringUtil.isNotEmpty(age)) {
            return age;
        }
        return "未填写";
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        if (StringUtil.isNotEmpty(height)) {
            return height;
        }
        return "未填写";
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        if (StringUtil.isNotEmpty(weight)) {
            return weight;
        }
        return "未填写";
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        // Only values longer than ten characters, such as ones carrying a time part, are
        // reformatted to year-month-day; shorter values and null are returned as stored.
        if (birthday != null && birthday.length() > 10) {
            return DateUtil.getStringByFormat(birthday, DateUtil.dateFormatYMD);
        } else
            return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isDefault() {
        return "1".equals(is_default);
    }

    public void setDefault(boolean default1) {
        // Writes the same "1"/"0" encoding that isDefault reads.
        is_default = default1 ? "1" : "0";
    }

    public String getClassGrade() {
        // Each part goes through its locale-aware getter, so a missing part shows as null in the
        // slash-joined text.
        return getDepartment() + "/" + getGrade() + "/" + get_class();
    }

    public int getHead() {
        // Male is either the code "1" or the Chinese word for male; anything else, including null,
        // picks the female image. The three getters below use the same test.
        return "1".equals(sex) || "男".equals(sex) ? R.mipmap.student_male_head : R.mipmap.student_female_head;
    }

    public int getIcon() {
        return "1".equals(sex) || "男".equals(sex) ? R.mipmap.student_male_icon_nor : R.mipmap.student_female_icon_nor;
    }

    public int getClover() {
        return "1".equals(sex) || "男".equals(sex) ? R.mipmap.clover_male : R.mipmap.clover_female;
    }

    public int getIconSel() {
        return "1".equals(sex) || "男".equals(sex) ? R.mipmap.student_male_icon_sel : R.mipmap.student_female_icon_sel;
    }

    public String getSchool_id() {
        return school_id;
    }


    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_department_id() {
        return school_department_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getClass_id() {
        return class_id;
    }


    @Override
    public int compareTo(StudentModel another) {
        int id = StringUtil.parseInt(getId());
        int another_id = StringUtil.parseInt(another.getId());
        if (this.isDefault()) {
            id = Integer.MAX_VALUE;
        }
        if (another.isDefault()) {
            another_id = Integer.MAX_VALUE;
        }
        return another_id - id;
    }
}
