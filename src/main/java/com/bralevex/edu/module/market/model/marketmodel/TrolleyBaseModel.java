/*
 * Wraps one cart entry (a TrolleyV4Result) for the cart screen, and getInstance picks the
 * subclass: product_type "2" gives TrolleySuitModel and any other value gives TrolleySingleModel.
 * Shared getters read the wrapped result directly and turn its "1"/"0" string codes into booleans.
 * Totals, counts, cart ids and stock are left to subclasses, which read the sale_items_info array.
 * hasStock combines the pre-sale id with the subclass stock. Besides the result, the only state
 * held is the display-price flag.
 */
package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.sku.SkuResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class TrolleyBaseModel implements Serializable{
    TrolleyV4Result result;
    boolean is_display_price = true;

    protected TrolleyBaseModel(TrolleyV4Result result) {
        this.result = result;
    }

    /**
     * result must not be null; a null product_type falls through to the single model.
     */
    public static TrolleyBaseModel getInstance(TrolleyV4Result result) {
        if ("2".equals(result.product_type)) {
            return new TrolleySuitModel(result);
        }
        return new TrolleySingleModel(result);
    }

    public TrolleyV4Result getResult() {
        return result;
    }

    /**
     * Entries that are not pre-sales (flagType "2") always show the price, whatever
     * setDisplayPrice was given.
     */
    public boolean isDisplayPrice() {
        if ("2".equals(flagType())) {
            return true;
        }
        return is_display_price;
    }

    public void setDisplayPrice(boolean con) {
        is_display_price = con;
    }


    public String getSaleId() {
        return result.pre_sale_id;
    }

    public String productType() {
        return result.product_type;
    }

    public boolean isGroup() {
        return "1".equals(result.is_group);
    }

    public String getName() {
        // The English name is used only when it is non-empty and the locale is not Chinese;
        // otherwise the Chinese name is returned.
        if (!StringUtil.isEmpty(result.sale_product_en) && !LocalUtils.isChinese()) {
            return result.sale_product_en;
        }
        return result.sale_product_name;
    }

    public String getImg() {
        return result.img;
    }

    /**
     * A pre_sale_id that parses to 0 marks a non-pre-sale entry ("2"); any other number, such as
     * "15", gives "1".
     */
    public String flagType() {
        int i = StringUtil.parseInt(result.pre_sale_id);
        return i == 0 ? "2" : "1";
    }


    /**
     * getPreSaleInfo creates an empty info when none is set, so these flag methods never meet a
     * null info.
     */
    public boolean flagMust() {
        return "1".equals(result.getPreSaleInfo().is_must_buy);
    }

    public int flagMin() {
        // A minimum of 0 is treated as 1, so 0 gives 1 and 3 gives 3.
        return result.getPreSaleInfo().min_buy_num == 0 ? 1 : result.getPreSaleInfo().min_buy_num;
    }

    public int flagMax() {
        // A maximum of 0 means no limit was set and becomes 999.
        return result.getPreSaleInfo().max_buy_num == 0 ? 999 : result.getPreSaleInfo().max_buy_num;
    }

    public abstract float getTrolleyTotal();

    public abstract int getTrolleyCount();

    public abstract List<String> getCartIds();

    public abstract int getStock();

    public String getSaleProductId(){return result.sale_product_id;}

    public String getExpressFee(){return result.express_fee;}

    public String getCouponAmount(){return result.coupon_amount;}

    public boolean isSelected(){
        return "1".equals(result.selected)?true:false;
    }

    public boolean isValid(){
        return "1".equals(result.is_valid) && "1".equals(result.is_on_sale);
    }

    /**
     * Any sale id other than exactly "0" counts as in stock without checking getStock; only "0"
     * requires a stock above zero.
     */
    public boolean hasStock(){
        return !"0".equals(getSaleId()) || getStock() > 0;
    }
    /**
     * 获取套装库存比较合适的库存初始化
     */
    protected List<RetailV4Result.ProductStock> getProductStock() {
        // Flattens every sku of every item into (sku_id, stock) pairs, which the subclasses search
        // by the user's chosen sku_id.
        List<RetailV4Result.ProductStock> list = new ArrayList<>();
        for(RetailV4Result.InfoItem info : this.result.sale_items_info) {
            for(SkuResult sku: info.skus) {
                list.add(new RetailV4Result.ProductStock(sku.sku_id, sku.stock));
            }
        }
        return list;
    }
}
