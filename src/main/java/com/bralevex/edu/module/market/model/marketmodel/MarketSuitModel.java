/*
 * Suit (combination) model whose size is the sum of each item's num and whose id comes from the
 * first sale product spec. Its SKU model is built from the spec list and then given per-SKU stock.
 * getSkuStock reads that SKU model, so it returns 0 until makeSku has run.
 */
package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.manager.SkuFactory;

/**
 * 组合
 */
public class MarketSuitModel extends MarketBaseModel {

  public MarketSuitModel(RetailV4Result result) {
    super(result);
  }

  @Override
  public int getSuitTotal() {
    //组合产品的总个数
    int count = 0;
    for (RetailV4Result.InfoItem item : result.items) {
      // Items with num 2 and 1 make a suit total of 3; a null items array throws here.
      count += item.num;
    }
    return count;
  }

  @Override
  public String getSaleProductId() {
    if (result.saleProductSpec == null || result.saleProductSpec.length == 0) {
      return "";
    }
    return result.saleProductSpec[0].sale_product_id;
  }

  @Override
  public int getSkuStock() {
    int count = 0;
    if (marketSkuModel != null) {
      for (SkuObj stock : marketSkuModel.getStocks()) {
        int value = StringUtil.parseInt(stock.getStock());
        count += value;
      }
    }
    return count;
  }

  @Override
  public MarketSkuModel makeSku() {
    //sku选择
    if (marketSkuModel == null) {
      this.marketSkuModel = SkuFactory.getInstance(result.saleProductSpec);
      // The stock list passed here is where getSkuStock later gets its totals.
      this.marketSkuModel.makeStocks(getProductStock(), result);
    }
    return marketSkuModel;
  }

}
