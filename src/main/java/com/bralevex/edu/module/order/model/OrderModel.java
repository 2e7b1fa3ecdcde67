/*
 * Wraps an OrderResult from the server and derives display values and order state from its string
 * fields. Status "0" means cancelled and "2" completed, a non-empty pay_at means paid, and
 * is_need_pay "0" sets isSize. Unpaid orders stay payable for 30 minutes after created_at.
 * getStatus and isDfk combine these flags, and OrderHelper filters on them. getDatas builds fresh
 * OrderItemModel wrappers on each call, so state set on them is not kept between calls.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.OrderBean;
import com.bralevex.edu.module.market.view.widget.PickLayout;
import com.bralevex.edu.module.personal.model.AddressListResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderModel implements Serializable {
    protected OrderResult orderResult;

    /**
     * Leaves orderResult null; subclasses such as OrderDetailModel assign it themselves.
     */
    public OrderModel(){

    }
    public OrderModel(OrderResult result) {
        this.orderResult = result;
    }


    public boolean isDisplayPrice() {
        // Without presale data the price is shown; with it, only is_display_price "1" shows it.
        if (orderResult != null && orderResult.preSale != null) {
            return "1".equals(orderResult.preSale.is_display_price);
        }
        return true;
    }

    public OrderBean makeOrderBean() {
        // studentInfo must be present here, as it is read without a null check.
        return new OrderBean(orderResult.total_sn,
                orderResult.sn,
                orderResult.id,
                orderResult.product_amount,
                orderResult.created_at,
                orderResult.studentInfo.student_name,
                orderResult.coupon_amount,
                orderResult.express_amount,
                orderResult.addressInfo);
    }


    public OrderResult getOrderResult() {
        return orderResult;
    }

    public String getTotal_order_sn() {
        return orderResult.total_sn;
    }

    public String getOrderSn() {
        return orderResult.sn;
    }

    public String getPrice() {
        return orderResult.product_amount;
    }


    public String getOrderPrice() {
        // Total is products plus shipping minus coupon, with shipping left out for self-pickup;
        // e.g. 100, 10 and 5 give "105.0" for delivery and "95.0" for pickup.
        float price = StringUtil.parseFloat(getPrice());
        float exp = StringUtil.parseFloat(getExpPrice());
        float cou = StringUtil.parseFloat(getCouponAmount());

        //自提不计算运费
        if (!isPickZT()) {
            return (price + exp - cou) + "";
        }

        return (price - cou) + "";
    }


    public String getRealPrice() {
        return orderResult.real_pay_amount;
    }

    /**
     * 运费
     *
     * @return
     */
    public String getExpPrice() {
        return orderResult.express_amount;
    }

    /**
     * 优惠金额
     *
     * @return
     */
    public String getCouponAmount() {
        return orderResult.coupon_amount;
    }

    public String getRefundPrice() {
        return orderResult.refund_amount;
    }

    public String getPayTime() {
        return orderResult.pay_at;
    }

    public String getPayType() {
        return orderResult.pay_type;
    }

    public PickLayout.PICK_TYPE getPickType() {
        // Any pick_type other than ZT is treated as YJ.
        if (isPickZT()) {
            return PickLayout.PICK_TYPE.ZT;
        }
        return PickLayout.PICK_TYPE.YJ;
    }

    public String getCreateAt() {
        return orderResult.created_at;
    }



    /**
     * Awaiting payment needs all four: unpaid, not isSize, not cancelled, and still inside the
     * 30-minute window checked by canPay.
     */
    public boolean isDfk() {
        //待支付

        //未支付，未取消，最后支付时间【下单30分钟内】
        return !isPay() && !isSize() && !isCancel() && canPay();
    }

    public boolean isPay() {//已支付
        return StringUtil.isNotEmpty(orderResult.pay_at);//支付时间
    }


    //已完成，确认收货
    public boolean isComplate() {
        return "2".equals(orderResult.status);
    }

    //已取消
    public boolean isCancel() {
        return "0".equals(orderResult.status);
    }

    //商城待补码
    public boolean isSize() {
        return "0".equals(orderResult.is_need_pay);
    }

    /**
     * 自提方式
     *
     * @return
     */
    public boolean isPickZT() {
        return PickLayout.PICK_TYPE.ZT.type.equals(orderResult.pick_type);
    }


    /**
     * 获取订单状态
     *
     * @return 0 代支付 1 代收货 2 已收货 -1 已取消 -2 商城待补码
     */
    public int getStatus() {

        // Checks run in priority order, so a cancelled unpaid order gives -1 and an isSize order
        // gives -2 whether paid or not; a paid order gives 1 unless status is "2", which gives 2.
        if (isCancel()) {//已取消
            return -1;
        }
        if (isSize()) {//商城待补码
            return -2;
        }

        if (!isPay()) {//待支付
            return 0;
        }

        if (!isComplate()) {//非确认收货
            return 1;
        }

        if (isComplate()) {///已收货
            return 2; //已收货 2
        }
        return 3;
    }

    /**
     * 学校信息
     *
     * @return
     */
    public OrderResult.SchoolInfo getSchool() {
        if (orderResult.schoolInfo == null) {
            return new OrderResult.SchoolInfo();
        }
        return orderResult.schoolInfo;
    }

    public String getSchoolName() {
        if (orderResult.schoolInfo == null) {
            return "";
        }
        // The English name is used only when present and the locale is not Chinese.
        if (!StringUtil.isEmpty(orderResult.schoolInfo.en_name)) {
            if (!LocalUtils.isChinese()) {
                return orderResult.schoolInfo.en_name;
            }
        }
        return orderResult.schoolInfo.name;
    }

    public int getNum() {
        int num = 0;
        List<OrderItemModel> models = getDatas();
        for (OrderItemModel model : models) {
            // Sums each line's quantity as parsed by StringUtil.parseInt; e.g. lines of "2" and
            // "3" give 5.
            num += StringUtil.parseInt(model.getNum());
        }
        return num;
    }

    /**
     * 收货地址
     *
     * @return
     */
    public AddressListResult.AddressResult getAddress() {
        if (orderResult.addressInfo == null) {
            return new AddressListResult.AddressResult();
        }
        return orderResult.addressInfo;
    }

    public String getTransactionType() {
        return orderResult.transactionType;
    }

    public String getType() {
        return orderResult.type;
    }

    public boolean isPresell() {
        return "1".equals(orderResult.type);
    }

    //预售是否未过期
    public boolean isEnabled() {
        boolean enabled = true;

        try {
            Date date;
            // No presale data or no end time means enabled; an end time that cannot become a date
            // sends control to the catch, which returns false.
            if (orderResult.preSale != null && !StringUtil.isEmpty(orderResult.preSale.end_time)) {
                date = DateUtil.getDateByFormat(orderResult.preSale.end_time, DateUtil.dateFormatYMDHMS);
                enabled = date.after(DateUtil.getCurrentDateTime(DateUtil.dateFormatYMDHMS));
            } else {
                enabled = true;
            }
        } catch (Throwable e) {
            enabled = false;
        }

        return enabled;
    }


    /**
     * 获取剩余的时间，下单时间 + 30分钟
     *
     * @return ms
     */
    public long getLimitTime() {
        long mCacheRestTime = 0;

        try {
            // The deadline is created_at plus 30 minutes; e.g. created at 10:00:00 with the clock
            // at 10:20:00 leaves 600000 ms. A negative result means the window has passed; any
            // failure returns 0.
            Date c = DateUtil.StringToDate(orderResult.created_at, DateUtil.dateFormatYMDHMS);
            long end = DateUtil.getDateByOffset(c, Calendar.MINUTE, 30).getTime();
            long now = System.currentTimeMillis();
            long diff = end - now;
            return diff;
        } catch (Throwable e) {
        }
        return mCacheRestTime;
    }

    public boolean canPay() {
        // Strictly positive, so zero, including the failure result, means not payable.
        return getLimitTime() > 0;
    }


    public List<OrderItemModel> getDatas() {
        List<OrderItemModel> items = new ArrayList<>();
        // orderItems must be non-null; each call makes new wrappers, so setCurr, setStock or
        // setPic on a returned item is lost on the next call.
        for (OrderResult.OrderItem item : orderResult.orderItems) {
            items.add(new OrderItemModel(item));
        }

        return items;
    }
}
