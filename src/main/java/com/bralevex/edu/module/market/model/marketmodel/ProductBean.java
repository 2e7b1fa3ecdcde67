/*
 * Display and editing view of one product or cart line, assembled by Builder. Name, image, sale
 * limits and flags come from a TrolleyBaseModel or MarketBaseModel; price, quantity, spec text and
 * cart ids come from one InfoItem or a suit's item array. build fills in a starting quantity when
 * none was read. numMin and numMax scale the purchase limits by the suit size. makeMin and makeMax
 * then reduce them by what other cart lines with the same sale product id already hold, and
 * equals, which matches by cart id, keeps this bean's own line out of that sum.
 */
package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.sku.ProductSpec;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductBean implements Serializable {
  /**
   * 团购，标签类型
   */
  String flagType;
  /**
   * 商品名称
   */
  String name;
  /**
   * 单品, 当为团购的时候，为单个产品的单价, 组合的时候，为所有产品的单价总和
   */
  String price;
  /**
   * 图片
   */
  String img;
  /**
   * 图片介绍
   */
  String imgtxt;
  /*
   * 最少起订
   */
  int flagMin;
  /**
   * 最大限购量
   */
  int flagMax;
  /**
   * 是否必购
   */
  String flagMust;
  /**
   * 配送说明
   */
  String deliveryRemark;

  /**
   * 值, 1,2,3 等，所以的值弄出来之后，查询一次
   */
  int num;
  /**
   * 多个sku的描述
   */
  String spec;
  /**
   * 是否显示价格
   */
  boolean isShowPrice;

  /**
   * Compared with each trolley entry's id in makeMin and makeMax.
   */
  String saleProductId;

  /**
   * Set only through setSku; the Builder leaves it null.
   */
  MarketSkuModel sku;

  /**
   * 组合的规格数目
   */
  int suit;

  /**
   * Comes from getStock or getSkuStock, depending on which setWarp overload was used.
   */
  int stock;

  public String[] getCartId() {
    return cartId;
  }

  /**
   * A suit has one slot per item, and a slot stays null when its item has no user_sale_info; a
   * single item without sale info leaves the whole array null.
   */
  String[] cartId;

  public String getSaleProductId() {
    return saleProductId;
  }

  public int getStock() {
    return stock;
  }
  public void setStock(int stock) {
    this.stock = stock;
  }

  public String flagType() {
    return flagType;
  }

  public String getName() {
    return name;
  }

  public String getDeliveryRemark() {
    return deliveryRemark;
  }

  public String getPrice() {
    return price;
  }

  public boolean isShowPrice() {
    return isShowPrice;
  }

  public String getImg() {
    return img;
  }

  public String getImgName() {
    return imgtxt;
  }

  public boolean flagMust() {
    return "1".equals(flagMust);
  }

  public int flagMin() {
    return flagMin == 0 ? 1 : flagMin;
  }

  public int flagMax() {
    return flagMax == 0 ? 999 : flagMax;
  }

  /**
   * With flagMin 2 and suit 3 the minimum is 6; a suit of 0 leaves the limit unscaled.
   */
  public int numMin() {
    return suit == 0 ? flagMin() : flagMin() * suit;
  }

  public int numMax() {
    return suit == 0 ? flagMax() : flagMax() * suit;
  }

  /**
   * 购买个数 1,2,3,...
   */
  public int getNum() {
    return num;
  }

  public void setNum(int currNum) {
    this.num = currNum;
  }

  /**
   * 组合的规格数目
   */
  public int getSuit() {
    return suit;
  }

  /**
   * sku的描述
   */
  public String getSpec() {
    return spec;
  }

  private ProductBean(Builder builder) {
    flagType = builder.flagType;
    imgtxt = builder.imgtxt;
    flagMin = builder.flagMin;
    flagMax = builder.flagMax;
    flagMust = builder.flagMust;
    deliveryRemark = builder.deliveryRemark;
    name = builder.name;
    price = builder.price;
    img = builder.img;
    suit = builder.suit;
    cartId = builder.cartId;
    saleProductId = builder.saleProductId;
    spec = builder.spec;
    num = builder.num;
    isShowPrice = builder.isShowPrice;
    stock = builder.stock;
  }

  /**
   * Call setWarp for the shared fields, then setItem or setSuitItem, then build. setItem also sets
   * name and image, so whichever call comes later decides those two.
   */
  public static class Builder {

    /**
     * 团购，标签类型
     */
    private String flagType;
    String saleProductId;
    /**
     * 台牌id
     */
    String[] cartId;
    /**
     * 商品名称
     */
    private String name;
    /**
     * 单品, 当为团购的时候，为单个产品的单价, 组合的时候，为所有产品的单价总和
     */
    private String price;
    /**
     * 图片
     */
    private String img;
    /**
     * 图片介绍
     */
    private String imgtxt;
    /*
     * 最少起订
     */
    private int flagMin;
    /**
     * 最大限购量
     */
    private int flagMax;
    /**
     * 是否必购
     */
    private String flagMust;
    /**
     * 配送说明
     */
    private String deliveryRemark;

    /**
     * 值, 1,2,3 等，所以的值弄出来之后，查询一次
     */
    int num;
    /**
     * 多个sku的描述
     */
    String spec;
    /**
     * 是否显示价格
     */
    boolean isShowPrice;

    int stock;

    /**
     * 组合的规格数目
     */
    private int suit;

    public ProductBean.Builder setWarp(TrolleyBaseModel data) {
      setName(data.getName());
      setImg(data.getImg());
      setSaleInfo(data.getResult().getPreSaleInfo());
      setFlagType(data.flagType());
      setSaleProductId(data.getSaleProductId());
      setShowPrice(data.isDisplayPrice());
      setStock(data.getStock());
      return this;
    }

    public ProductBean.Builder setWarp(MarketBaseModel data) {
      setName(data.getName());
      setImg(data.getImg());
      setSaleInfo(data.getResult().getPreSaleInfo());
      setFlagType(data.flagType());
      setSaleProductId(data.getSaleProductId());
      setShowPrice(data.isDisplayPrice());
      // For a suit this is 0 unless makeSku was called on the model first.
      setStock(data.getSkuStock());
      return this;
    }

    public ProductBean.Builder setItem(RetailV4Result.InfoItem item) {
      setName(item.getName());
      setImg(item.img_url);
      setPrice(item);
      setNum(item);
      setSpec(item);
      setCartId(item);
      // Storing item.num as suit makes numMin and numMax scale by it.
      this.suit = item.num;
      return this;
    }

    /**
     * Leaves suit at 0 and does not touch name or image.
     */
    public ProductBean.Builder setSuitItem(RetailV4Result.InfoItem[] items,
        ProductSpec[] saleProductSpec) {
      setPrice(items);
      setNum(items);
      setSpec(items, saleProductSpec);
      setCartId(items);
      return this;
    }

    void setName(String name) {
      this.name = name;
    }

    void setImg(String img) {
      this.img = img;
    }

    void setFlagType(String flagType) {
      this.flagType = flagType;
    }

    void setSaleProductId(String saleProductId) {
      this.saleProductId = saleProductId;
    }

    void setShowPrice(boolean isShowPrice) {
      this.isShowPrice = isShowPrice;
    }

    void setStock(int stock) {
      this.stock = stock;
    }

    /**
     * Stores the raw limits; the 0 defaults are applied later by flagMin() and flagMax().
     */
    void setSaleInfo(RetailV4Result.PreSaleInfo saleInfo) {
      this.imgtxt = saleInfo.group_img_text;
      flagMin = saleInfo.min_buy_num;
      flagMax = saleInfo.max_buy_num;
      flagMust = saleInfo.is_must_buy;
      deliveryRemark = saleInfo.delivery_remark;
    }

    void setPrice(RetailV4Result.InfoItem item) {
      this.price = item.price;
    }

    void setPrice(RetailV4Result.InfoItem[] items) {
      BigDecimal price_num = BigDecimal.ZERO;
      for (int i = 0; i < items.length; i++) {
        RetailV4Result.InfoItem item = items[i];
        // Float.toString keeps the short decimal form, so the products stay exact: "9.9" × 2 plus
        // "5" × 1 gives 24.8, stored as "24.8".
        price_num = price_num.add(new BigDecimal(Float.toString(StringUtil.parseFloat(item.price)))
            .multiply(BigDecimal.valueOf(item.num)));
      }
      this.price = price_num.doubleValue() + "";
    }

    void setCartId(RetailV4Result.InfoItem item) {
      if (item.user_sale_info != null) {
        cartId = new String[1];
        cartId[0] = item.user_sale_info.cart_id;
      }
    }

    void setCartId(RetailV4Result.InfoItem[] items) {
      // One slot per item, so indexes line up with items.
      cartId = new String[items.length];
      for (int i = 0; i < items.length; i++) {
        RetailV4Result.InfoItem item = items[i];
        if (item.user_sale_info != null) {
          cartId[i] = item.user_sale_info.cart_id;
        }
      }
    }

    void setSpec(RetailV4Result.InfoItem item) {
      if (item.user_sale_info != null) {
        spec = item.user_sale_info.spec_desc;
      }
    }

    void setSpec(RetailV4Result.InfoItem[] items, ProductSpec[] saleProductSpec) {
      Set<String> skuIdAll = new HashSet<>();
      for (int i = 0; i < items.length; i++) {
        RetailV4Result.InfoItem item = items[i];
        if (item.user_sale_info != null) {
          skuIdAll.add(item.user_sale_info.sku_id);
        }
      }
      // A spec is chosen when it contains every chosen sku id, and the last such spec wins. If no
      // item has sale info, the set is empty, so every spec matches and the last one is used. With
      // no match, spec stays null.
      for (ProductSpec spec : saleProductSpec) {
        Set<String> skuId = new HashSet<>();
        for (ProductSpec.SpecItem item : spec.specsItems) {
          if (item.saleProductItemSku != null
              && skuIdAll.contains(item.saleProductItemSku.sku_id)) {
            skuId.add(item.saleProductItemSku.sku_id);
          }
        }
        if (skuId.size() == skuIdAll.size()) {
          this.spec = spec.name;
        }
      }
    }

    void setNum(RetailV4Result.InfoItem item) {
      if (item.user_sale_info != null) {
        num = item.user_sale_info.num;
      }
    }

    /**
     * Gives the number of suits: the user quantity divided by the item's num, so 6 with num 3
     * gives 2. The last item with sale info decides, and num must not be 0.
     */
    void setNum(RetailV4Result.InfoItem[] items) {
      for (int i = 0; i < items.length; i++) {
        RetailV4Result.InfoItem item = items[i];
        if (item.user_sale_info != null) {
          num = item.user_sale_info.num / item.num;
        }
      }
    }

    void makeNum() {
      //num起始注意
      if (num == 0) {
        // This reads the raw flagMin, so suit 3 with flagMin 0 gives 3.
        num = Math.max(suit, flagMin);
      }
      // Both suit and flagMin were 0.
      if (num == 0) {
        num = 1;
      }
    }

    public ProductBean build() {
      makeNum();
      return new ProductBean(this);
    }
  }

  public MarketSkuModel getSku() {
    return sku;
  }

  public void setSku(MarketSkuModel sku) {
    this.sku = sku;
  }

  /**
   * Sums the quantities of beans in other entries that share this sale product id, leaving out
   * this bean itself, and subtracts that sum from numMin with a floor of 1. A numMin of 5 with 3
   * held elsewhere gives 2. Suits that are not groups are skipped.
   */
  public int makeMin(List<TrolleyBaseModel> datas) {
    int minTotal = numMin();
    int otherSize = 0;
    //做对多个产品的判断, 这里和查询返回处要对齐
    if (datas != null) {
      for (TrolleyBaseModel data : datas) {
        //组合不提供多个组合限制
        if (data == null
            || ("2".equals(data.productType())
            && !data.isGroup())) {
          continue;
        }
        if (getSaleProductId().equals(data.getSaleProductId())) {
          //对两个都是产品进行限制检查
          List<ProductBean> products = ProductFactory.getTrolleyProductList(data);
          for (ProductBean product : products) {
            if (!equals(product)) {
              otherSize = otherSize + product.getNum();
            }
          }
        }
      }
    }
    minTotal = minTotal - otherSize;
    if (minTotal < 1) {
      minTotal = 1;
    }
    return minTotal;
  }

  /**
   * Unlike makeMin, no entry type is skipped. A result below 1 becomes 0, so a numMax of 10 with
   * 12 held elsewhere gives 0 and nothing more can be added.
   */
  public int makeMax(List<TrolleyBaseModel> datas) {
    int maxTotal = numMax();
    int otherSize = 0;
    //做对多个产品的判断, 这里和查询返回处要对齐
    if (datas != null) {
      for (TrolleyBaseModel data : datas) {
        if (data == null) {
          continue;
        }
        if (getSaleProductId().equals(data.getSaleProductId())) {
          //对两个都是产品进行限制检查
          List<ProductBean> products = ProductFactory.getTrolleyProductList(data);
          for (ProductBean product : products) {
            // This is this.equals(product), which leaves out the entry's bean that shares this
            // bean's cart id.
            if (!equals(product)) {
              otherSize = otherSize + product.getNum();
            }
          }
        }
      }
    }
    maxTotal = maxTotal - otherSize;
    if (maxTotal < 1) {
      maxTotal = 0;
    }
    return maxTotal;
  }

  @Override
  public boolean equals(Object obj) {
    // Two beans match when this bean's first cart id appears among the other's ids; only that
    // first id is checked. Another bean without cart ids never matches by id. With no ids of its
    // own, or a null first id, identity decides.
    if (obj instanceof ProductBean) {
      ProductBean bean = (ProductBean) obj;
      //这里对任意一个相同，即表示是一样
      String[] ids = getCartId();
      if (ids != null && ids.length > 0 && ids[0] != null) {
        String myTip = ids[0];
        String[] othertips = bean.getCartId();
        boolean isSame = false;
        for (String tip : othertips != null ? othertips : new String[0]) {
          if (myTip.equals(tip)) {
            isSame = true;
          }
        }
        return isSame;
      }
    }
    return super.equals(obj);
  }
}
