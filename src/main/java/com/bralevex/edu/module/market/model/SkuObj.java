/*
 * Represents one purchasable SKU, with its ids, price, stock and a list of attribute values. The
 * selection logic matches a chosen set of attribute ids against that list, and the attributes can
 * be exported as an id array, a JSON string or joined names. The attribute-based methods read the
 * attribute list without a null check, so it must be set first; SkuFactory sets it on every object
 * it builds.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class SkuObj implements Serializable {
    String id;
    String name;
    String p_d_id;
    String price;
    String img;
    String stock;
    List<Attrs>               attribute;

    /**
     * Kept separate from id: SkuFactory fills id from the result's id and this field from its
     * sku_id.
     */
    String                    sku_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSku_id(String id) {
        this.sku_id = id;
    }

    public String getSku_id() {
        return sku_id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns true only if every non-empty id appears among the attribute ids; empty entries are
     * ignored. For example, ["S", ""] against attributes [S, Red] gives true, ["M"] gives false,
     * and an empty array or one with only empty entries gives true.
     */
    public boolean contains(String[] ids) {
        boolean has = true;

        for (String id : ids) {
            if (!StringUtil.isEmpty(id)) {
                has = false;
                // The scan does not stop at the first match, and it is reached only for a
                // non-empty id, so a null attribute list fails only in that case.
                for (int i = 0; i < attribute.size(); i++) {
                    if (attribute.get(i).id.equals(id)) {
                        has = true;
                    }
                }
                if (!has) {
                    return false;
                }
            }
        }
        return has;
    }

    public void setP_d_id(String p_d_id) {
        this.p_d_id = p_d_id;
    }

    public String getP_d_id() {
        return p_d_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public List<Attrs> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<Attrs> attrs) {
        this.attribute = attrs;
    }

    /**
     * One attribute value. id is what contains and getAttrIds compare, attr_id groups the value
     * under a spec header, and name is what gets displayed.
     */
    public static class Attrs implements Serializable {
        public String id;
        public String attr_id;
        public String name;
        public String attr;

        public Attrs(String id, String attr_id, String name) {
            this.id = id;
            this.attr_id = attr_id;
            this.name = name;
        }
    }


    /**
     * The array has the same length and order as the attribute list.
     */
    public String[] getAttrIds() {
        String[] ids = new String[attribute.size()];
        int i = 0;
        for (Attrs attrs : attribute) {
            ids[i] = attrs.id;
            i++;
        }
        return ids;
    }

    /**
     * Produces a JSON array string of the attribute ids, for example ["S","Red"].
     */
    public String getAttrIdss() {
           JSONArray array = new JSONArray();
           for(Attrs attrs : attribute) {
               array.put(attrs.id);
           }
        return array.toString();
    }

    /**
     * Names are joined with no separator, so the attributes "Red" and "XL" give "RedXL".
     */
    public String getNames(){
        String str = "";
        for (Attrs attrs : attribute) {
            str += attrs.name;
        }
        return str;
    }


}
