package com.bralevex.edu.module.market.model;

import java.io.Serializable;

/**
 * 规格组: title of the group, its choices in details and the chosen choice id in sel.
 */
public class SkuModel implements Serializable {
    public String id;
    public String title;
    public String sel;
    public Sku[] details;

    public static class Sku implements Serializable {
        public String id;
        public String name;

        public Sku(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
