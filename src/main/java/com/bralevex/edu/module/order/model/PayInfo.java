/*
 * Holds the server's payment response: an order number, a type code and the nested pay_params
 * block of signing values.
 */
package com.bralevex.edu.module.order.model;

import com.google.gson.annotations.SerializedName;

public class PayInfo {

    public PayParams pay_params;

    public String type;
    public String order_sn;


    public class PayParams {

        public String appid;
        public String noncestr;
        /**
         * package is a reserved Java word, so the JSON key package is bound to the field package1.
         */
        @SerializedName("package")
        public String package1;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;

        public String orderInfo;
    }

}
