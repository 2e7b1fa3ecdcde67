/*
 * Static helpers that turn trolley entries into the cart ids, quantities and totals used when
 * editing or summing the cart. Entries with product_type "2" that are groups take their ids from
 * the entry itself, and their quantities are scaled for each sub-item. Every other entry uses the
 * ProductBean's ids and a single quantity. The total methods walk a list of entries, skip invalid
 * ones (and, except calcTotalCount, unselected ones), and return 0 for a null list. setNum and
 * setSelected write straight into the object returned by getResult().
 */
package com.bralevex.edu.module.market.model.manager;

import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;

import java.util.ArrayList;
import java.util.List;

public class TrolleyManager {

  /**
   * 获取tip id
   */
  public static String[] getCartIds(TrolleyBaseModel data, ProductBean bean) {
    // Product type "2" is the type MarketBaseModel.getInstance builds as a suit; only a grouped
    // suit takes its ids from the entry instead of the bean.
    if ("2".equals(data.getResult().product_type)) {
      if (data.isGroup()) {
        List<String> tips = new ArrayList<>();
        // Copying into a new list means each call returns a new array.
        tips.addAll(data.getCartIds());
        return tips.toArray(new String[tips.size()]);
      }
      return bean.getCartId();
    }
    return bean.getCartId();
  }

  /**
   * For a grouped suit, each sub-item's num is multiplied by the purchase count, so sub-items with
   * num 2 and 3 and a count of 4 give [8, 12]; in every other case the result is a one-element
   * array holding num.
   */
  public static Integer[] getCartNums(TrolleyBaseModel data, int num) {
    if ("2".equals(data.getResult().product_type)) {
      List<Integer> numArr = new ArrayList<>();
      if (data.isGroup()) {
        RetailV4Result.InfoItem[] items = data.getResult().sale_items_info;
        for (RetailV4Result.InfoItem item : items) {
          numArr.add(item.num * num);
        }
      } else {
        numArr.add(num);
      }
      return numArr.toArray(new Integer[numArr.size()]);
    } else {
      List<Integer> numArr = new ArrayList<>();
      numArr.add(num);
      return numArr.toArray(new Integer[numArr.size()]);
    }
  }

  /**
   * Sets num on each sub-item whose cart id equals cartId, and a cartId that matches nothing
   * leaves the data unchanged; every sub-item needs a non-null user_sale_info.
   */
  public static void setNum(TrolleyBaseModel data, String cartId, int num) {
    //组合产品设置其中一个小sku数量
    RetailV4Result.InfoItem[] infos = data.getResult().sale_items_info;
    for (RetailV4Result.InfoItem info : infos) {
      if (cartId.equals(info.user_sale_info.cart_id)) {
        info.user_sale_info.num = num;
      }
    }

  }

  public static void setSelected(TrolleyBaseModel data, String trolleySelect) {
    data.getResult().selected = trolleySelect;
  }

  /**
   * Float sum of getTrolleyTotal over entries that are both valid and selected.
   */
  public static float calcTotalPrice(List<TrolleyBaseModel> mSelecteDatas) {
    float result = 0;
    if (mSelecteDatas == null) {
      return result;
    }

    for (TrolleyBaseModel mSelecteData : mSelecteDatas) {
      if (mSelecteData.isValid() && mSelecteData.isSelected()) {
        result += mSelecteData.getTrolleyTotal();
      }
    }

    return result;
  }

  /**
   * Unlike the other totals, this counts valid entries whether or not they are selected.
   */
  public static int calcTotalCount(List<TrolleyBaseModel> mSelecteDatas) {
    int result = 0;
    if (mSelecteDatas == null) {
      return result;
    }

    for (TrolleyBaseModel mSelecteData : mSelecteDatas) {
      if (mSelecteData.isValid()) {
        result += mSelecteData.getTrolleyCount();
      }
    }
    return result;
  }

  /**
   * Uses the same valid-and-selected filter as calcTotalPrice, but sums counts.
   */
  public static int calcTotalSel(List<TrolleyBaseModel> mSelecteDatas) {
    int result = 0;
    if (mSelecteDatas == null) {
      return result;
    }

    for (TrolleyBaseModel mSelecteData : mSelecteDatas) {
      if (mSelecteData.isValid() && mSelecteData.isSelected()) {
        result += mSelecteData.getTrolleyCount();
      }
    }
    return result;
  }

  /**
   * 根据市场id值，获取此市场id的总购买
   */
  public static int calcTotalSel(MarketBaseModel data, List<TrolleyBaseModel> mSelecteDatas) {
    int result = 0;
    if (mSelecteDatas == null) {
      return result;
    }

    for (TrolleyBaseModel mSelecteData : mSelecteDatas) {
      // Counts only entries whose sale product id equals the model's; each entry's id must be
      // non-null because equals is called on it.
      if (mSelecteData.getSaleProductId().equals(data.getSaleProductId())
          && mSelecteData.isValid() && mSelecteData.isSelected()) {
        result += mSelecteData.getTrolleyCount();
      }
    }
    return result;
  }
}
