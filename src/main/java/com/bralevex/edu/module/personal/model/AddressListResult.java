/*
 * Models one page of a user's saved addresses as parsed by Gson. The outer object carries paging
 * counters and the list. Each AddressResult joins its region fields into display text.
 */
package com.bralevex.edu.module.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressListResult {
    public int total;
    public int    current_page;
    public int    per_page;
    public List<AddressResult> address_list;

    /**
     * Serializable, so a single address can be passed whole between screens.
     */
    public static class AddressResult implements Serializable {
        public int    id;
        /**
         * The four address parts start as empty strings, so concatenating them does not yield the
         * text null when a key is absent.
         */
        public String province    = "";
        public String city        = "";
        public String area        = "";
        public String detail = "";
        public String name = "";
        public String phone;
        //是否是默认地址
        @SerializedName(value = "default",alternate = "is_default")
        public String is_default;
        /**
         * Joins province, city and area only, leaving out the street detail.
         */
        public String getAddress(){
            return province + city + area;
        }

        @Override
        public String toString() {
            // Unlike getAddress, this also appends detail, giving the full address.
            return province+city+ area+detail;
        }
    }
}
