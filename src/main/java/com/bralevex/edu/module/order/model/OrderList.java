package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.LocalData;
import com.bralevex.edu.core.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存的订单号, kept for the customer-service visitor info and cleared on logout.
 */
public class OrderList extends LocalData {
    List<String> list = new ArrayList<>();

    public static OrderList load() {
        return FileManager.loadData(QuickApplication.getInstance(), OrderList.class);
    }

    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), OrderList.class);
    }

    public void add(String orderSn) {
        if (orderSn != null && !list.contains(orderSn)) {
            list.add(orderSn);
        }
    }

    /**
     * The order numbers joined by commas, e.g. "A1,A2"; "" when there are none.
     */
    public String getOrderIds() {
        StringBuilder sb = new StringBuilder();
        for (String sn : list) {
            if (sb.length() > 0) sb.append(',');
            sb.append(sn);
        }
        return sb.toString();
    }
}
