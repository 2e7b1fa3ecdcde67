/*
 * Carries one order's detail as Gson fills it: amounts, codes and timestamps kept as strings, plus
 * nested school, student, address, pre-sale and item records. The display getters in SchoolInfo,
 * StudentInfo and OrderItem each return an English field when it is non-empty and
 * LocalUtils.isChinese() is false, and the Chinese field otherwise. Nothing here parses or checks
 * the amounts.
 */
package com.bralevex.edu.module.order.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.personal.model.AddressListResult;

import java.io.Serializable;

public class OrderResult implements Serializable {

    String id;
    String total_sn;
    String sn;
    String status;

    PreSaleInfo preSale;

    String type;
    /**
     * The JSON object under school fills schoolInfo, whose getters supply the localized name and
     * pick-up remark.
     */
    @SerializedName("school")
    SchoolInfo schoolInfo;
    @SerializedName("student_info")
    StudentInfo studentInfo;
    @SerializedName("address_info")
    AddressListResult.AddressResult addressInfo;
    @SerializedName("transaction_type")
    String transactionType;
    String product_amount;
    String express_amount;
    String coupon_amount;
    String real_pay_amount;
    /**
     * Each element is an OrderItem holding its own amounts, shipping and after-sale data alongside
     * the order-level totals above.
     */
    OrderItem[] orderItems;
    String created_at;
    String pay_type;
    String pay_at;
    String pick_type;
    String refund_amount;
    String is_need_pay;

    /**
     * Sets only the two order numbers and the type. Every other field, including orderItems and
     * the amount strings, stays null until deserialization or direct assignment fills it, so code
     * using an object built this way must not assume items or amounts.
     */
    public OrderResult(String total_sn, String sn, String type) {
        this.total_sn = total_sn;
        this.sn = sn;
        this.type = type;
    }


    /**
     * Pre-sale window data whose times and flags stay raw strings, with no parsing or comparison
     * here.
     */
    public class PreSaleInfo implements Serializable {

        String end_time;
        String is_display_price;
        String is_lock;
        String start_time;
    }

    public class ProductInfo implements Serializable {
        String price;
    }

    public class PreSaleItem implements Serializable {
        String delivery_remark;
    }

    /**
     * One purchased line of the order: SKU, quantity, price, shipping details, after-sale state
     * and per-item amounts, all kept as the strings the JSON supplied.
     */
    public class OrderItem implements Serializable {

        public String id;
        public String product_id;
        public String sku_id;
        public String sku_desc;
        public String num;
        public String price;
        public String origin_img_url;
        public String origin_en_name;
        public String origin_name;
        public String goods_code;
        public String is_out_of_stock;

        public String express_company;
        public String express_no;
        public String express_time;

        public String origin_sale_product_id;
        public String refund_fee;
        public String after_status;

        public String coupon_amount;
        public String real_pay_amount;
        /**
         * Per-item after-sale record, nested as its own object rather than flattened into these
         * fields.
         */
        public OrderItemRefundResult afterSales;

        public String pick_type;
        public String pick_time;
        PreSaleItem pre_sale_info;


        public boolean isSending() {
            return false;
        }

        /**
         * Returns origin_en_name when it is non-empty and the locale check is not Chinese;
         * otherwise returns origin_name.
         */
        public String getName() {
            if (!StringUtil.isEmpty(origin_en_name) && !LocalUtils.isChinese())
                return origin_en_name;
            return origin_name;
        }

        /**
         * Looks only at express_no, so an item that has a company but no number reports false.
         */
        public boolean hasKuaidi() {
            return StringUtil.isNotEmpty(express_no);
        }
    }

    /**
     * Being static, SchoolInfo and StudentInfo can be created without an enclosing OrderResult,
     * unlike the inner classes above, whose direct construction needs one.
     */
    public static class SchoolInfo implements Serializable {

        public String id;
        public String name;
        public String en_name;
        public String pick_remark;

        public String getId() {
            return id;
        }

        public String getSchoolName() {
            if (!StringUtil.isEmpty(en_name) && !LocalUtils.isChinese())
                return en_name;
            return name;
        }


        public String getPickRemark() {
            return pick_remark;
        }

    }

    /**
     * The JSON key grade_class_name fills class_name, which get_class returns whenever no English
     * class name applies.
     */
    public static class StudentInfo implements Serializable {

        public String student_name;
        public String sex;
        @SerializedName("grade_class_name")
        public String class_name;
        public String grade_name;
        public String department_name;

        public String en_class_name;
        public String en_grade_name;
        public String en_department_name;

        /**
         * All three getters apply the same choice, each to its own pair: the English value if it
         * is non-empty and the locale check is not Chinese, the Chinese value otherwise.
         */
        public String getDepartment() {
            if (!StringUtil.isEmpty(en_department_name) && !LocalUtils.isChinese())
                return en_department_name;
            return department_name;
        }

        public String getGrade() {
            if (!StringUtil.isEmpty(en_grade_name) && !LocalUtils.isChinese())
                return en_grade_name;
            return grade_name;
        }

        public String get_class() {
            if (!StringUtil.isEmpty(en_class_name) && !LocalUtils.isChinese())
                return en_class_name;
            return class_name;
        }


    }
}
