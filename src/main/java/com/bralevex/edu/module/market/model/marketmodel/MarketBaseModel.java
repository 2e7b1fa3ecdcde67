/*
 * Abstract wrapper over a RetailV4Result product detail; getInstance picks the suit subclass for
 * product_type "2" and the single subclass otherwise. Most getters read the wrapped result
 * directly, returning the English name when one is present and the locale is not Chinese, and
 * treating a purchase limit of 0 as unset (min 1, max 999). Subclasses supply the sale product id,
 * stock and a lazily built SKU model, which is cached in marketSkuModel. clone deep-copies the
 * result through Java serialization and drops the cached SKU model.
 */
package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.sku.SkuResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MarketBaseModel implements Serializable, Cloneable {

  public static MarketBaseModel getInstance(RetailV4Result result) {
    if ("2".equals(result.product_type)) {
      return new MarketSuitModel(result);
    }
    return new MarketSingleModel(result);
  }

  /**
   * Cache filled by the subclasses' makeSku and cleared on clone.
   */
  MarketSkuModel marketSkuModel;
  RetailV4Result result;
  boolean is_display_price = true;// 默认显示

  protected MarketBaseModel(RetailV4Result result) {
    this.result = result;
  }

  public RetailV4Result getResult() {
    return result;
  }

  //处理选择修改
  public boolean isDisplayPrice() {

    // A sale_type of "2" always shows the price, whatever setDisplayPrice stored.
    if("2".equals(result.sale_type)){
      return true;
    }

    return is_display_price;
  }

  public void setDisplayPrice(boolean is_display_price) {
    this.is_display_price = is_display_price;
  }

  public abstract int getSuitTotal();

  public String getId() {
    return result.id;
  }

  public String getSaleId() {
    return result.pre_sale_id;
  }

  //序列化的字符串
  public abstract String getSaleProductId();

  public String productType() {
    return result.product_type;
  }

  public abstract int getSkuStock();

  public String getName() {
    if (!StringUtil.isEmpty(result.en_name) && !LocalUtils.isChinese()) {
      return result.en_name;
    }
    return result.name;
  }

  public String getPrice() {
    return result.price;
  }

  public String getImg() {
    return result.img_url;
  }

  /**
   * result.items must be non-null, because the field is read directly rather than through
   * getItems.
   */
  public String[] getImgs() {
    //组合产品为所有产品的图片
    String[] arr = new String[result.items.length];
    for (int i = 0; i < result.items.length; i++) {
      arr[i] = result.items[i].img_url;
    }
    return arr;
  }

  public String[] getNames() {
    //组合产品为所有产品的名称
    String[] arr = new String[result.items.length];
    for (int i = 0; i < result.items.length; i++) {
      arr[i] = result.items[i].getName();
    }
    return arr;
  }

  /**
   * pos must be a valid index into result.items.
   */
  public String[] getImgs(int pos) {
    //组合产品为所有产品的图片
    return result.items[pos].img_urls;
  }

  /**
   * Concatenates reports in item order and skips null items and items without reports.
   */
  public String[] getReportImgs() {
    //组合产品为所有产品的的检验报告;
    List list = new ArrayList();
    for (RetailV4Result.InfoItem item : result.items) {
      if (item != null && item.test_reports != null) {
        list.addAll(Arrays.asList(item.test_reports));
      }
    }
    return (String[]) list.toArray(new String[list.size()]);
  }

  public String getImgName() {
    return result.getPreSaleInfo().group_img_text;
  }

  public String[] getDetailImg() {
    return result.detail_img_urls;
  }

  public boolean canEdit() {
    return "1".equals(result.getPreSaleInfo().can_edit);
  }

  public String flagType() {
    return result.sale_type;
  }

  public boolean flagMust() {
    return "1".equals(result.getPreSaleInfo().is_must_buy);
  }

  public int flagMin() {
    // A stored 0 is treated as unset, so the minimum falls back to 1 and, below, the maximum to
    // 999.
    return result.getPreSaleInfo().min_buy_num == 0 ? 1
        : result.getPreSaleInfo().min_buy_num;
  }

  public int flagMax() {
    return result.getPreSaleInfo().max_buy_num == 0 ? 999
        : result.getPreSaleInfo().max_buy_num;
  }

  /**
   * 产品的库存
   */
  protected List<RetailV4Result.ProductStock> getProductStock() {
    // Flattens every item's SKUs into (sku_id, stock) pairs in item order, then SKU order; each
    // item's skus must be non-null.
    List<RetailV4Result.ProductStock> list = new ArrayList<>();
    for (RetailV4Result.InfoItem item : result.items) {
      for (SkuResult result : item.skus) {
        list.add(new RetailV4Result.ProductStock(result.sku_id, result.stock));
      }
    }
    return list;
  }


  public abstract MarketSkuModel makeSku();

  @Override
  public MarketBaseModel clone() throws CloneNotSupportedException {
    // super.clone copies fields shallowly, so without the round trip below the copy would share
    // the same result object.
    MarketBaseModel model = (MarketBaseModel) super.clone();

    // Clearing the cache makes the copy's makeSku build a new SKU model from the copied result
    // instead of sharing the original's.
    model.marketSkuModel = null;
    // Everything reachable from result must serialize; if it fails, the trace is printed and the
    // clone keeps the shared result.
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ObjectOutputStream out2 = new ObjectOutputStream(out);
      out2.writeObject(result);
      ByteArrayInputStream is = new ByteArrayInputStream(out.toByteArray());
      ObjectInputStream out3 = new ObjectInputStream(is);
      RetailV4Result result = (RetailV4Result) out3.readObject();
      model.result = result;
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    return model;
  }

}
