/*
 * OrderModel for the order detail view, adding null-safe student and school lookups, a lock flag
 * from presale data, and mapping of the pay type string to PAY_TYPE. getPici walks getDatas, keeps
 * the first line for each distinct express number, and returns the FahuoResult list sorted by
 * express time.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.PAY_TYPE;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class OrderDetailModel extends OrderModel implements Serializable {

    public OrderDetailModel(OrderResult result) {
        this.orderResult = result;
    }

    public OrderResult.StudentInfo getStudent() {
        if (orderResult.studentInfo == null) {
            // Returns a fresh empty StudentInfo when absent so callers need no null check; it is
            // not stored back.
            return new OrderResult.StudentInfo();
        }
        return orderResult.studentInfo;
    }

    @Override
    public OrderResult.SchoolInfo getSchool() {
        if (orderResult.schoolInfo == null) {
            return new OrderResult.SchoolInfo();
        }
        return orderResult.schoolInfo;
    }

    public boolean isSchool() {
        return false;
    }

    /**
     * True as soon as any line is processed: picked up for self-pickup, or carrying an express
     * number otherwise.
     */
    public boolean isProcess() {
        for (OrderItemModel model : getDatas()) {
            if (model.isProcess()) {
                return true;
            }
        }
        return false;
    }

    public boolean isLock() {
        // Missing presale data or an empty is_lock counts as unlocked; any other value except "0"
        // counts as locked, e.g. "1" gives true.
        if (orderResult.preSale != null && StringUtil.isNotEmpty(orderResult.preSale.is_lock)) {
            return !"0".equals(orderResult.preSale.is_lock);
        }
        return false;
    }

    public void unLock() {

    }

    public PAY_TYPE getPayWay() {
        String pay_way = getPayType();
        // Compared against each PAY_TYPE's web type string; an empty or unknown value yields null,
        // which callers must handle.
        if (StringUtils.isEmpty(pay_way)) {
            return null;
        } else if (PAY_TYPE.ALIPAY.getWebType().equals(pay_way)) {
            return PAY_TYPE.ALIPAY;
        } else if (PAY_TYPE.WECHATPAY.getWebType().equals(pay_way)) {
            return PAY_TYPE.WECHATPAY;
        } else if (PAY_TYPE.UNIONPAY.getWebType().equals(pay_way)) {
            return PAY_TYPE.UNIONPAY;
        } else {
            return null;
        }
    }

    public ArrayList<FahuoResult> getPici() {
        ArrayList<FahuoResult> fahuoResults = new ArrayList<>();
        Set<String> kuaidi = new HashSet<>();
        if (getDatas() != null) {
            for (OrderItemModel model : getDatas()) {
                if (model.hasKuaidi()) {
                    // The set keeps only the first line per express number, e.g. three lines on
                    // numbers A, A and B give two records.
                    if (!kuaidi.contains(model.getExpressNo())) {
                        fahuoResults.add(new FahuoResult(model));
                        kuaidi.add(model.getExpressNo());
                    }
                }
            }
        }

        // Earliest express time first, lines with no parsable time last.
        Collections.sort(fahuoResults);
        return fahuoResults;
    }

}
