/*
 * Wraps one after-sale record and turns its raw server fields into display values for the UI. The
 * record comes from a full RefundResult, from an order item's after-sale summary, or from just an
 * order id and refund serial number. Most getters read the record directly. getProduct can write
 * the refund shipping fee into the product. getOrderType, getAfter and getAfterState derive codes
 * from the stored fields. makeRefundDetials picks the newest record in a list and wraps it in a
 * new model.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类的用途: Model
 */

public class RefundModel implements Serializable {
    RefundResult result;
    public RefundModel(RefundResult result) {
        this.result = result;
    }
    /**
     * Copies only the order id, type, serial number and status code; every other field stays null,
     * and a null summary still yields an empty record rather than a null one.
     */
    public RefundModel(OrderItemRefundResult result) {
        this.result = new RefundResult();
        if (result != null) {
            this.result.order_id = result.order_id;
            this.result.type = result.after_sale_type;
            this.result.refund_sn = result.sn;
            this.result.after_state = result.status_code;
        }
    }
    public RefundModel(String orderId, String refundSn){
        this.result = new RefundResult();
        if(result!=null){
            this.result.order_id = orderId;
            this.result.refund_sn = refundSn;
        }
    }

    /**
     * 是否是运费
     * */
    public boolean isYf(){
        // A record without a product is never treated as a shipping-fee line.
        if(result.product != null && new RefundItemModel(result.product).isYf()){
            return true;
        }
        return false;
    }
    public RefundItemModel getProduct(){
        if(result.product==null){
            return null;
        }
        RefundItemModel model = new RefundItemModel(result.product);
        // For a shipping-fee line, the shared product's express_fee is overwritten with the
        // record-level refund_express_fee on every call.
        if(model.isYf()){
            result.product.express_fee = result.refund_express_fee;
        }
        return model;
    }

    public RefundResult.AddressResult getAddress_info(){
        // The empty fallback is not stored back, so each call on a record without an address
        // returns a new object.
        return result.address_info == null ? new RefundResult.AddressResult() : result.address_info;
    }

    public String getId(){
        return result.id;
    }
    public String getOrderItemId(){
        return result.order_item_id;
    }
    public String getOrderId(){
        return result.order_id;
    }
    public String getRefundSn(){
        return result.refund_sn;
    }
    public String getExpfee(){
        return result.refund_express_fee;
    }
    public String getKuaidiCompany(){
        return result.kuaidi_company;
    }
    public String getKuaidiInfo(){
        return result.kuaidi_info;
    }
    public String getShangKuaidiCompany(){
        return result.shang_kuaidi_company;
    }
    public String getShangKuaidiInfo(){
        return result.shang_kuaidi_info;
    }
    public String getAfterTime(){
        return result.after_time;
    }
    public String getDetailsReason(){
        return result.details_reason;
    }
    public String getReason(){
        return result.reason;
    }

    public String getOrderSn(){
        return result.order_sn;
    }
    public String getOrderType(){
        // getProduct runs twice here, so its fee copy happens on each call.
        return getProduct() != null && getProduct().isYf()? "0" : result.order_type;
    }
    public String getType(){
        return result.type;
    }
    public String getExchange_product_spec_desc() {
        return result.exchange_product_spec_desc;
    }

    /**
     * 901、902 归为 "2"，其余原样返回
     * */
    public String getAfter(){
        String result = this.result.after_state;
        if(StringUtil.isEmpty(this.result.after_state)){
            return "";
        }
        // A null or empty state has already returned ""; any code without a case keeps its own
        // value.
        switch (this.result.after_state){
            case "901":
            case "902":
                result = "2";
                break;
        }
        return result;
    }

    /**
     * 将服务端售后状态码转换为客户端状态
     * */
    public String getAfterState(){
        String result = this.result.after_state;
        if(StringUtil.isEmpty(this.result.after_state)){
            return "";
        }
        // Codes with no case are returned unchanged; for example "401" and "501" both give "7".
        switch (this.result.after_state){
            case "101":
                result = "1";
                break;
            case "201":
                result = "4";
                break;
            case "301":
                result = "5";
                break;
            case "401":
            case "501":
                result = "7";
                break;
            case "701":
            case "702":
                result = "2";
                break;
            case "801":
                // For "801" the result depends on the after-sale type: refund gives "3", return
                // gives "6", exchange gives "8", and any other type leaves "801".
                if(REFUND_TYPE.TUIKUAN.webType.equals(this.result.type)){
                    result = "3";
                }else if(REFUND_TYPE.TUIHUO.webType.equals(this.result.type)){
                    result = "6";
                }else if(REFUND_TYPE.HUANHUO.webType.equals(this.result.type)){
                    result = "8";
                }
                break;
            case "901":
                result = "10";
                break;
            case "902":
                result = "9";
                break;
        }
        return result;
    }

    /**
     * 取时间最新的一个
     * */
    public RefundModel makeRefundDetials(RefundResult[] mDatas) {
        RefundResult latest = null;
        if(mDatas!=null) {
            for (RefundResult data : mDatas) {
                if (latest == null){
                    latest = data;
                }else{
                    long intervalTime = DateUtil.getDateByFormat(latest.after_time, DateUtil.dateFormatYMDHMS).getTime() - DateUtil.getDateByFormat(data.after_time, DateUtil.dateFormatYMDHMS).getTime();
                    // Only a strictly later time replaces the kept entry, so when times are equal
                    // the entry that comes first in the array wins.
                    if(intervalTime<0){
                        latest = data;
                    }
                }
            }
        }
        // A null or empty array leaves latest null, so the current model is returned unchanged.
        if (latest == null) {
            return this;
        }
        // This writes into the caller's array element before wrapping it.
        latest.order_id = result.order_id;
        return new RefundModel(latest);
    }

    public List<String> getImgs(){
        if(result.img == null){
            // Stores the list on first access, so items the caller adds stay in the record.
            result.img = new ArrayList<>();
        }
        return result.img;
    }
}
