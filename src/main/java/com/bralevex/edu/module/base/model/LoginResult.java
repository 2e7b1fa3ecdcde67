/*
 * User profile returned at login, partly renamed from server keys by SerializedName, with getters
 * that resolve display values through fallback chains. Name, school, grade and class prefer the
 * attached StudentModel when it has a non-empty value. Otherwise they use the profile's own
 * fields, taking English variants only when non-empty and the locale is not Chinese. UserStore
 * keeps an instance as JSON, so these getters also run on profiles read back from preferences.
 */
package com.bralevex.edu.module.base.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.personal.model.StudentModel;

public class LoginResult {
    public String username;
    @SerializedName("phone")
    public String mobile;
    @SerializedName("haodan_id")
    public String haodanID;
    @SerializedName("user_pic")
    public String userpic;
    @SerializedName("nick_name")
    public String nickname;
    /** 用户欢迎信息 **/
    public String description;
    public String description_tips;
    public String sex;
    /**客服账号**/
    public String kefu;
    public String kefuWel;
    /** 是否已绑定过微信**/
    public String unionid;
    /** 所在年级**/
    public String grade_name;
    public String grade_name_en;
    /** 所在班级**/
    public String class_name;
    public String class_name_en;
    /** 所在学校**/
    public String school_name;
    public String school_name_en;

    public int userid;
    public StudentModel student;

    public HXInfo extra_info;

    public String student_name;

    /**
     * Holds the extra_info credentials. The getters below return empty strings when extra_info is
     * missing.
     */
    public class HXInfo {
        public String hx_username;
        public String hx_password;
    }

    public String getPic() {
        return userpic;
    }

    /**
     * Joins userid and both extra_info values with " | ". Example: userid 7 with no extra_info
     * gives "7 |  | ".
     */
    public String getLogId() {
        return userid + " | " + getHxUsername() + " | " + getHxPassword();
    }

    public String getHxUsername() {
        if (extra_info == null) {
            return "";
        }
        return extra_info.hx_username;
    }

    public String getHxPassword() {
        if (extra_info == null) {
            return "";
        }
        return extra_info.hx_password;
    }

    /**
     * Precedence is haodanID, then nickname, then username. Example: empty haodanID and nickname
     * "Amy" returns "Amy". If both are empty, username is returned even if null.
     */
    public String getMainName() {
        if (StringUtil.isNotEmpty(haodanID)) {
            return haodanID;
        }
        if (StringUtil.isEmpty(nickname)) {
            return username;
        }
        return nickname;
    }

    /**
     * Tries the student's name, then student_name, and finally the getMainName chain.
     */
    public String getStudentName() {
        if (student != null && StringUtil.isNotEmpty(student.getName()))
            return student.getName();
        if (StringUtil.isNotEmpty(student_name)) {
            return student_name;
        }
        return getMainName();
    }

    /**
     * 获得学校名称
     **/
    public String getSchoolName() {
        // A non-empty student school wins regardless of locale. The same holds for grade and class
        // below.
        if (student != null && StringUtil.isNotEmpty(student.getSchool())) {
            return student.getSchool();
        }
        if (StringUtil.isEmpty(school_name_en) || LocalUtils.isChinese()) {
            return school_name;
        }
        return school_name_en;
    }

    /**
     * 获得年级名称
     **/
    public String getGradeName() {
        if (student != null && StringUtil.isNotEmpty(student.getGrade())) {
            return student.getGrade();
        }
        if (StringUtil.isEmpty(grade_name_en) || LocalUtils.isChinese()) {
            return grade_name;
        }
        return grade_name_en;
    }

    /**
     * 获得班级名称
     **/
    public String getClassName() {
        if (student != null && StringUtil.isNotEmpty(student.get_class())) {
            return student.get_class();
        }
        if (StringUtil.isEmpty(class_name_en) || LocalUtils.isChinese()) {
            return class_name;
        }
        return class_name_en;
    }

    /**
     * Returns "-" as a placeholder when no student is attached. getHeight does the same.
     */
    public String getAge() {
        if (student == null) return "-";
        return student.getAge();
    }

    public String getHeight() {
        if (student == null) return "-";
        return student.getHeight();
    }

    /**
     * Binding is inferred only from a non-empty unionid.
     */
    public boolean hasBindWx() {
        return StringUtil.isNotEmpty(unionid);
    }
}
