/*
 * Order summary passed between payment screens as Serializable. It derives the amount due from the
 * price, express fee and coupon, and computes how long remains in a 30-minute payment window
 * counted from order_time.
 */
package com.bralevex.edu.module.market.model;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.personal.model.AddressListResult;

import java.io.Serializable;
import java.util.Calendar;

public class OrderBean implements Serializable {

    public int is_zero_buy;
    public String user_id;

    public String total_order_sn;
    public String order_sn;
    public String user_order_id;
    public String end_time;
    public String price;
    public String order_time;
    public String student_name;
    public String express_fee;


    public String coupon_amount;

    public AddressListResult.AddressResult address_info;


    public OrderBean(String total_order_id, String order_id, String user_order_id, String price, String order_time, String student_name, String coupon_amount, String express_fee, AddressListResult.AddressResult address) {
        this.total_order_sn = total_order_id;
        this.order_sn = order_id;
        this.user_order_id = user_order_id;
        this.price = price;
        this.order_time = order_time;
        this.student_name = student_name;
        this.address_info = address;
        this.coupon_amount = coupon_amount;
        this.express_fee = express_fee;
    }


    /**
     * Never returns null. A missing address yields a fresh empty AddressResult, which is not
     * stored.
     */
    public AddressListResult.AddressResult getAddress() {
        if (address_info == null) {
            return new AddressListResult.AddressResult();
        }
        return address_info;
    }

    /**
     * Remaining milliseconds: order_time plus 30 minutes, minus now. Example: ordered at 10:00 and
     * checked at 10:12 gives 1,080,000. The value is negative after the deadline, and any parse
     * failure returns 0.
     */
    public long getLimitTime() {
        try {
            long cur = DateUtil.getDateByOffset(DateUtil.StringToDate(order_time, DateUtil.dateFormatYMDHMS), Calendar.MINUTE, 30).getTime();
            long now = System.currentTimeMillis();
            long span = cur - now;
            return span;
        } catch (Throwable th) {
            return 0;
        }
    }

    public String getTotal_order_sn() {
        return total_order_sn;
    }

    public String getOrderSn() {
        return order_sn;
    }


    /**
     * Exact float comparison of the net amount with zero. Example: price "10", fee "0" and coupon
     * "10" give 0, so the order is free.
     */
    public boolean isFree() {
        return StringUtil.parseFloat(price)+StringUtil.parseFloat(express_fee) - StringUtil.parseFloat(coupon_amount) == 0;
    }

    /**
     * Net amount as a float string. Example: "20" + "5" - "3" gives "22.0".
     */
    public String getPrice() {
        return (StringUtil.parseFloat(price)+StringUtil.parseFloat(express_fee) - StringUtil.parseFloat(coupon_amount))+"";
    }
}
