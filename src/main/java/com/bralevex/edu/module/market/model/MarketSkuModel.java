/*
 * Drives SKU selection for a product. attrs holds the attribute dimensions, each with an id, a
 * title and the chosen value in sel. stock holds the concrete SKUs, each with its attribute values
 * and a stock count. The init variants preselect values from a SKU, and makeStocks merges stock
 * counts into the SKUs. getCurrent resolves the one SKU matching a full selection, and getReserve
 * reports which values of one attribute remain choosable given the others.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.sku.ProductSpec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MarketSkuModel implements Serializable {
    List<SkuModel> attrs;
    List<SkuObj> stock;

    public MarketSkuModel() {

    }

    public MarketSkuModel(List<SkuModel> list, List<SkuObj> skuObjs) {
        stock = skuObjs;
        attrs = list;
    }

    /**
     * Preselects every attribute to its value in the first SKU. The local attrs is that SKU's
     * value list and this.attrs is the attribute list; the two are matched by attribute id.
     */
    public void init() {
        if (stock != null && stock.size() > 0) {
            List<SkuObj.Attrs> attrs = stock.get(0).getAttribute();
            for (SkuModel skuModel : this.attrs) {
                for (SkuObj.Attrs attrs1 : attrs) {
                    if (skuModel.id.equals(attrs1.attr_id)) {
                        skuModel.sel = attrs1.id;
                    }
                }
            }
        }
    }

    /**
     * Same preselection, but taken from the given SKU, which must not be null.
     */
    public void init(SkuObj skuObj) {
        List<SkuObj.Attrs> attrs = skuObj.getAttribute();
        for (SkuObj.Attrs attrs1 : attrs) {
            for (SkuModel skuModel : this.attrs) {
                if (skuModel.id.equals(attrs1.attr_id)) {
                    skuModel.sel = attrs1.id;
                }
            }
        }
    }

    public void init(SkuObj skuObj, ProductSpec[] specs) {
        if (skuObj != null) {
            List<SkuObj.Attrs> attrs = skuObj.getAttribute();
            for (SkuObj.Attrs attrs1 : attrs) {
                for (ProductSpec spec : specs) {
                    spec.name.equals(attrs1.name);
                }
            }
        }
    }

    /**
     * Copies stock onto each SKU from the entries whose product_sku_id equals its sku_id. If
     * several entries match, the last one wins.
     */
    public void makeStocks(List<RetailV4Result.ProductStock> stocks) {
        if (stocks != null) {
            for (SkuObj sku : stock) {
                for (RetailV4Result.ProductStock item : stocks) {
                    if (sku.sku_id.equals(item.product_sku_id)) {
                        sku.setStock(item.stock);
                    }
                }
            }
        }
    }

    /**
     * Only SKUs whose id matches one of the retail item's spec ids are updated. Each matching spec
     * item's stock is folded in with min. Example: stock starts empty, and items with 8 and 2 give
     * "8" and then "2".
     */
    public void makeStocks(List<RetailV4Result.ProductStock> stocks, RetailV4Result retailItem) {
        if (stocks != null) {
            for (SkuObj skuObj : stock) {
                for (ProductSpec productSpec : retailItem.getSaleProductSpec()) {
                    if (productSpec.id.equals(skuObj.getId())) {
                        for (ProductSpec.SpecItem specItem : productSpec.specsItems) {
                            for (RetailV4Result.ProductStock item : stocks) {
                                if (specItem != null && specItem.saleProductItemSku != null && specItem.saleProductItemSku.sku_id != null && specItem.saleProductItemSku.sku_id.equals(item.product_sku_id)) {
                                    int stock;
                                    stock = StringUtil.parseInt(item.stock);
                                    if (StringUtil.isNotEmpty(skuObj.getStock())) {
                                        stock = Math.min(StringUtil.parseInt(skuObj.getStock()), StringUtil.parseInt(item.stock));
                                    }
                                    skuObj.setStock(stock + "");
                                }
                            }

                        }

                    }
                }

            }
        }
    }

    /**
     * Returns null while any attribute is unselected. Once all are set, it returns a SKU only when
     * exactly one matches; zero or several matches also give null.
     */
    public SkuObj getCurrent() {
        for (int i = 0; i < getList().size(); i++) {
            if (StringUtil.isEmpty(getList().get(i).sel)) {
                return null;
            }
        }
        List<SkuObj> current = parseData();
        if (current != null && current.size() == 1) {
            return current.get(0);
        }
        return null;
    }

    /**
     * Returns the title of the first unselected attribute, for a prompt, or "" when every
     * attribute has a value.
     */
    public String getNoneStr() {
        for (int i = 0; i < getList().size(); i++) {
            if (StringUtil.isEmpty(getList().get(i).sel)) {
                return getList().get(i).title;
            }
        }
        return "";
    }

    /**
     * Finds SKUs that match every other attribute's selection and collects their values for
     * currmodel. Example: with size M chosen, the colours of the M SKUs are returned. For NOSTOCK,
     * only SKUs with stock above zero count.
     */
    public Set<String> getReserve(SkuModel currmodel, String type) {
        List<SkuObj> current = parseData(currmodel, type);
        Set<String> set = new HashSet();
        for (SkuObj skuObj : current) {
            for (SkuObj.Attrs attrs : skuObj.getAttribute()) {
                if (attrs.attr_id.equals(currmodel.id)) {
                    if (MarketDic.TrolleyType.NOSTOCK.equals(type)) {
                        int num = StringUtil.parseInt(skuObj.stock);
                        if (num > 0) {
                            set.add(attrs.id);
                        }
                    } else {
                        set.add(attrs.id);
                    }
                }
            }
        }
        return set;
    }

    private List<SkuObj> parseData() {
        // sels lines up with getList by position. Unselected slots stay null, and SkuObj.contains
        // decides how they match.
        String[] sels = new String[getList().size()];
        for (int i = 0; i < getList().size(); i++) {
            if (!StringUtil.isEmpty(getList().get(i).sel)) {
                sels[i] = getList().get(i).sel;
            }
        }
        List<SkuObj> reserve = new ArrayList<>();
        for (SkuObj skuObj : getStocks()) {
            if (skuObj.contains(sels)) {
                reserve.add(skuObj);
            }
        }
        return reserve;
    }

    private List<SkuObj> parseData(SkuModel model, String type) {
        String[] sels = new String[getList().size()];
        for (int i = 0; i < getList().size(); i++) {
            // The attribute being queried keeps a null slot, so its own current choice does not
            // narrow the results.
            if (getList().get(i).id.equals(model.id)) {
            } else {
                if (!StringUtil.isEmpty(getList().get(i).sel)) {
                    sels[i] = getList().get(i).sel;
                }
            }
        }
        List<SkuObj> reserve = new ArrayList<>();
        for (SkuObj skuObj : getStocks()) {
            if (skuObj.contains(sels)) {
                if (MarketDic.TrolleyType.NOSTOCK.equals(type)) {
                    int num = StringUtil.parseInt(skuObj.stock);
                    if (num > 0) {
                        reserve.add(skuObj);
                    }
                } else {
                    reserve.add(skuObj);
                }
            }
        }
        return reserve;
    }


    public void setList(List<SkuModel> list) {
        attrs = list;
    }

    /**
     * Created on demand and stored, so callers get an empty list instead of null.
     */
    public List<SkuObj> getStocks() {
        if (stock == null) {
            stock = new ArrayList<>();
        }
        return stock;
    }

    public List<SkuModel> getList() {
        if (attrs == null) {
            attrs = new ArrayList<>();
        }
        return attrs;
    }

}
