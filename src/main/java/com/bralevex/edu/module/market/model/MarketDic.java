/*
 * Groups the string codes that server fields are compared against, one nested class per field
 * kind, so callers use equals on strings rather than enums.
 */
package com.bralevex.edu.module.market.model;

public class MarketDic {

    public static final class SellType {
        public static final String PRESELL = "1";
        public static final String RETAIL = "2";
        public static final String PRESELL_SINGLE = "3";
        public static final String CONVENIENT = "4";
    }

    public static final class MustType {
        public static final String DEFINE = "1";
        public static final String UNDEFINE = "2";
    }

    /**
     * SINGLE is the fallback QuickResult.getOrder_type returns when its order_type is empty.
     */
    public static final class ProductType {
        public static final String SINGLE = "1";
        public static final String SUIT = "2";
    }

    /**
     * NOSTOCK is the type MarketSkuModel checks to restrict choices to SKUs whose stock parses
     * above zero.
     */
    public static final class TrolleyType {
        public static final String ENABLED = "1";
        public static final String NOSTOCK = "2";
        public static final String DISABLED = "3";
    }

}
