package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.sku.ProductSpec;
import com.bralevex.edu.module.market.model.sku.SkuResult;

import java.io.Serializable;

/**
 * 商品详情内容（版本4）
 */

public class RetailV4Result implements Serializable {

  public PreSaleInfo getPreSaleInfo() {
    // These getters replace a null field with an empty value and store it, so later direct reads
    // of the field see it too.
    if (pre_sale_info == null) {
      pre_sale_info = new PreSaleInfo();
    }
    return pre_sale_info;
  }

  public InfoItem[] getItems() {
    if (items == null) {
      items = new InfoItem[0];
    }
    return items;
  }

  public ProductSpec[] getSaleProductSpec() {
    if (saleProductSpec == null) {
      saleProductSpec = new ProductSpec[0];
    }
    return saleProductSpec;
  }


  /**
   * One sku id with its stock string, taken from SkuResult.
   */
  public static class ProductStock implements Serializable {

    public ProductStock(String product_sku_id, String stock) {
      this.product_sku_id = product_sku_id;
      this.stock = stock;
    }

    public String product_sku_id;
    public String stock;
  }

  /**
   * id	String	团购id	团购活动id
   */
  public String id;

  /**
   * schoolId	String	团购所属学校	school_id()
   */
  public String school_id;
  /**
   * schoolCategoryId	String	团购所属小类
   */
  public String school_category_id;

  /**
   * type	String	团购类型【single:单品；suit:组合】
   */
  public String sale_type;

  /**
   * img	String	商品图片地址
   */
  public String img_url;
  /**
   * 商品详情图片地址
   */
  public String[] detail_img_urls;
  /**
   * pre_sale_info	Json	转义json字串
   */
  public PreSaleInfo pre_sale_info;
  /**
   * sale_items_info	String	商品关联的单品
   */
  public InfoItem[] items;

  public ProductSpec[] saleProductSpec;
  /**
   * 唯一的序列号
   */
  public String pre_sale_id;

  /**
   * 商品名称（中文）
   */
  public String name;

  /**
   * 商品名称（英文）
   */
  public String en_name;

  /**
   * 商品性别
   */
  public String gender;

  /**
   * 商品ID
   */
  public String sn;

  /**
   * 价格
   */
  public String price;

  /**
   * 模板版本号
   */
  public String template_id;

  /**
   * 是否已上架
   */
  public String is_on_sale;

  /**
   * 商品售卖渠道
   */
  public String sale_channel;

  /**
   * 库存减价方式
   */
  public String stock_reduce_type;

  /**
   * 商品类型
   */
  public String product_type;

  /**
   * 归属账户id
   */
  public int tenant_id;

  /**
   * 性别排序号
   */
  public String sort_num;

  /**
   * The int limits use 0 for "not set"; flagMin and flagMax turn 0 into 1 and 999.
   */
  public static class PreSaleInfo implements Serializable {

    /**
     * canEdit	String	是否可以编辑【1：是；0：否】	can_edit
     */
    public String can_edit;
    /**
     * min_buy_num	String	起订量	min_buy_num()
     */
    public int min_buy_num;
    /**
     * max_buy_num	String	最大限购	max_buy_num()
     */
    public int max_buy_num;
    /**
     * is_must_buy	String	是否必达	is_must_buy()
     */
    public String is_must_buy;
    /**
     * is_zero_buy	String	是否支持0元购	is_zero_buy()
     */
    public int is_zero_buy;
    /**
     * group_img_text	String	配图配字	group_img_text()
     */
    public String group_img_text;
    /**
     * delivery_remark	String	配送说明	delivery_remark
     */
    public String delivery_remark;
  }

  /**
   * InfoItem, Product and SaleInfo are inner classes. Each instance keeps a reference to its
   * enclosing RetailV4Result, which is serialized along with it.
   */
  public class InfoItem implements Serializable {

    public String id;
    public String product_id;
    /**
     * saleProductId	String	整个order流程中的唯一标识，使用这一串字符串 作为唯一判断值【规则为“商品id”+组合拼成的字串】 "xxx,yyy,zzz"
     */
    public String sale_product_id;
    public String product_name;
    String en_product_name;

    /**
     * img	String	商品图片地址
     */
    public String img_url;
    /**
     * 商品图片地址 组合为所有产品图片
     */
    public String[] img_urls;

    /**
     * 商品报告地址 组合为所有产品报告
     */
    String[] test_reports;

    /**
     * price	String	价格
     */
    public String price;
    /**
     * 单个商品下的sku
     */
    public SkuResult[] skus;
    /**
     * 组合下的产品规格
     */
    public Product products;

    /**
     * num	String	单品数量
     */
    public int num;

    /**
     * user_sale_info	Json	转义json字串
     */
    public SaleInfo user_sale_info;

    /**
     * Creates an empty SaleInfo when it is absent. Code that reads user_sale_info directly still
     * sees null.
     */
    public SaleInfo getSaleInfo() {
      if (user_sale_info == null) {
        user_sale_info = new SaleInfo();
      }
      return user_sale_info;
    }

    public String getName() {
      // The English name is used only when it is present and the locale is not Chinese; otherwise
      // the Chinese name is returned, which may be null.
      if (!StringUtil.isEmpty(en_product_name) && !LocalUtils.isChinese()) {
        return en_product_name;
      }
      return product_name;
    }
  }

  public class Product implements Serializable {

    public String id;
    public String spec_name;
    public String spec_name_en;

    public String getSpecName() {
      if (!StringUtil.isEmpty(spec_name_en) && !LocalUtils.isChinese()) {
        return spec_name_en;
      }
      return spec_name;
    }

  }

  /**
   * user_sale_info数据结构
   */
  public class SaleInfo implements Serializable {

    /**
     * cartId	String	加入台牌的id【用于修改或删除台牌】	cart_id
     */
    public String cart_id;
    /**
     * selected	String	是否选中【Y/N】	selected
     */
    public String selected;
    /**
     * num	int	商品数量	num
     */
    public int num;
    /**
     * spec_desc 组合产品SKU描述
     */
    public String spec_desc;
    /**
     * sku_id 单品天然SKU
     */
    public String sku_id;

  }
}
