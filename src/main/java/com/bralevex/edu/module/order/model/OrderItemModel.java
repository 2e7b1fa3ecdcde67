/*
 * Wraps one OrderItem from an order response and exposes its fields through getters, with derived
 * states for processed, out of stock, awaiting pickup and after-sale type. It also carries
 * client-side state not in the response: the chosen SkuObj, a stock flag and a picture list. sync
 * copies a chosen sku id and name into this line's result from any model in a list with the same
 * id. That lets selections made on separate wrappers reach the item this one wraps.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.view.widget.PickLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderItemModel implements Serializable {
    OrderResult.OrderItem result;
    SkuObj curr;
    List<String> pics;

    boolean hasStock;

    public OrderItemModel(OrderResult.OrderItem result) {
        this.result = result;
    }


    public OrderResult.OrderItem getResult() {
        return result;
    }


    public String getSkuId() {
        return result.sku_id;
    }

    public String getGoodscode() {
        return result.goods_code;
    }

    public String getSaleProductId() {
        return result.origin_sale_product_id;
    }

    public String getId() {
        return result.id;
    }

    public String getProductId() {
        return result.product_id;
    }

    public String getPrice() {
        return result.price;
    }

    public String getCouponAmount() {
        return result.coupon_amount;
    }

    public String getPayAmount() {
        return result.real_pay_amount;
    }


    public String getName() {
        // The English name is used only when present and the locale is not Chinese; otherwise the
        // Chinese name.
        if (!StringUtil.isEmpty(result.origin_en_name)) {
            if (!LocalUtils.isChinese()) {
                return result.origin_en_name;
            }
        }

        return result.origin_name;
    }

    public String getImg() {
        return result.origin_img_url;
    }

    public String getNum() {
        return result.num;
    }

    public String getSkuDesc() {
        return result.sku_desc;
    }

    public String getDeliveryRemark() {
        // Empty string without presale info; with presale info the remark may still be null.
        if (result.pre_sale_info == null) {
            return "";
        }
        return result.pre_sale_info.delivery_remark;
    }

    public boolean hasKuaidi() {
        return StringUtil.isNotEmpty(result.express_no);
    }

    public String getExpressNo() {
        return result.express_no;
    }

    /**
     * 是否处理完成：自提看取货时间，否则看快递单号
     *
     * @return
     */
    public boolean isProcess() {
        // Self-pickup lines count as processed once a pickup time exists; delivery lines once an
        // express number exists.
        if (PickLayout.PICK_TYPE.ZT.type.equals(result.pick_type)) {
            return StringUtil.isNotEmpty(result.pick_time);
        } else {
            return StringUtil.isNotEmpty(result.express_no);
        }
    }


    public String getExpressCompany() {
        return result.express_company;
    }

    public String getExpressTime() {
        return result.express_time;
    }

    /**
     * 是否缺货
     *
     * @return
     */
    public boolean isSending() {
        // Only the exact string "1" marks the line out of stock.
        return "1".equals(result.is_out_of_stock);
    }


    public boolean isPicking() {
        // An out-of-stock line is never awaiting pickup.
        if (isSending()) return false;

        if (PickLayout.PICK_TYPE.ZT.type.equals(result.pick_type)) {
            return StringUtil.isNotEmpty(result.express_time);//有发货时间显示待取货
        }

        return false;
    }


    /**
     * 售后类型
     *
     * @return
     */
    public String getType() {
        // Empty string when there is no after-sale record.
        if (result.afterSales == null) {
            return "";
        }
        return result.afterSales.after_sale_type;
    }


    public RefundModel getRefund() {
        // Built even when afterSales is null, in which case RefundModel receives null.
        return new RefundModel(result.afterSales);
    }

    public void sync(List<OrderItemModel> list) {
        for (OrderItemModel model : list) {
            SkuObj sku = model.getCurr();
            // Lines with no chosen sku id are skipped.
            if (sku != null && !StringUtil.isEmpty(sku.getSku_id())) {
                // result.id must be non-null; matching is by line id, so the list may hold
                // separate wrappers of this same line.
                if (result.id.equals(model.getId())) {
                    result.sku_id = sku.getSku_id();
                    result.sku_desc = sku.getName();
                }
            }
        }
    }

    public void setCurr(SkuObj curr) {
        this.curr = curr;
    }

    public SkuObj getCurr() {
        SkuObj sku = curr;
        // With no selection a new placeholder named "未选择" is returned on each call and not stored,
        // so only setCurr sets a selection.
        if (sku == null) {
            sku = new SkuObj();
            sku.setName("未选择");
        }
        return sku;
    }

    public void setStock(int stock) {
        // Any positive count means in stock; zero or a negative count means none.
        if (stock > 0) {
            hasStock = true;
        } else {
            hasStock = false;
        }
    }

    public boolean hasStock() {
        return hasStock;
    }


    public List<String> getPics() {
        // Created on first use and stored, so items added to the returned list persist; if setPic
        // stores null, the next call replaces it with an empty list.
        if (pics == null) pics = new ArrayList<>();
        return pics;
    }

    public void setPic(List<String> pic) {
        this.pics = pic;
    }
}
