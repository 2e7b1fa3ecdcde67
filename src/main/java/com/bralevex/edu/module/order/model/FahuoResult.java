/*
 * Shipment record holding a number, express number, company and time, ordered by its express time.
 * compareTo parses kuaidi_time in DateUtil's year-to-second format. A record whose time yields no
 * date sorts after dated ones, and two undated records compare equal.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class FahuoResult implements Serializable, Comparable<FahuoResult> {
    public String code;//单号
    public String kuaidi;//快递单号
    public String kuaidi_company;//快递公司
    public String kuaidi_time;//快递发货时间

    public FahuoResult() {

    }

    /**
     * Leaves code null; only the express fields are copied from the order line.
     */
    public FahuoResult(OrderItemModel model) {
        kuaidi = model.getExpressNo();
        kuaidi_company = model.getExpressCompany();
        kuaidi_time = model.getExpressTime();
    }

    public FahuoResult(String code, String kuaidi, String kuaidi_company, String kuaidi_time) {
        this.code = code;
        this.kuaidi = kuaidi;
        this.kuaidi_company = kuaidi_company;
        this.kuaidi_time = kuaidi_time;
    }

    @Override
    public int compareTo(FahuoResult o) {
        Date a, b;
        a = DateUtil.getDateByFormat(kuaidi_time, DateUtil.dateFormatYMDHMS);
        b = DateUtil.getDateByFormat(o.kuaidi_time, DateUtil.dateFormatYMDHMS);

        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }
}
