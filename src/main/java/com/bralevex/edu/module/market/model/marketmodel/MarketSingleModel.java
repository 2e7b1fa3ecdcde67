/*
 * Single-product model that counts as one unit and takes its sale product id from the first item.
 * Its stock is summed over every SKU of every item. It builds its SKU model once, from the first
 * item's skus and products.
 */
package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.manager.SkuFactory;

import java.util.List;

/**
 * 单品
 */
public class MarketSingleModel extends MarketBaseModel {

  public MarketSingleModel(RetailV4Result result) {
    super(result);
  }

  @Override
  public int getSuitTotal() {
    //组合产品的总个数
    return 1;
  }

  //流程中使用唯一的value标识
  @Override
  public String getSaleProductId() {
    // Returns "" when there are no items, so callers comparing ids get a non-null value.
    if (result.items == null || result.items.length == 0) {
      return "";
    }
    return result.items[0].sale_product_id;
  }

  @Override
  public int getSkuStock() {
    List<RetailV4Result.ProductStock> stocks = getProductStock();
    int count = 0;
    for (RetailV4Result.ProductStock stock : stocks) {
      // Stock arrives as text and is parsed per SKU and summed, so "3" and "5" give 8.
      int value = StringUtil.parseInt(stock.stock);
      count += value;
    }
    return count;
  }

  @Override
  public MarketSkuModel makeSku() {
    //sku选择
    if (marketSkuModel == null) {
      // Built once and cached; later calls return the same instance. Requires a non-empty items
      // array.
      this.marketSkuModel = SkuFactory.getInstance(result.items[0].skus,
          result.items[0].products);
    }
    return marketSkuModel;
  }

}
