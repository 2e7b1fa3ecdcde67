package com.bralevex.edu.module.order.model;

import java.io.Serializable;

/**
 * 物流轨迹的一条记录. Sorting puts the newest scan first.
 */
public class LogisticsModel implements Comparable<LogisticsModel>, Serializable {
    String billCode;
    String scanDate;
    String scanType;
    String desc;

    public String getBillCode() {
        return billCode;
    }

    public String getScanDate() {
        return scanDate;
    }

    public String getScanType() {
        return scanType;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * scanDate is "yyyy-MM-dd HH:mm:ss", so text order is time order; a missing date sorts last.
     */
    @Override
    public int compareTo(LogisticsModel o) {
        String a = scanDate == null ? "" : scanDate;
        String b = o.scanDate == null ? "" : o.scanDate;
        return b.compareTo(a);
    }
}
