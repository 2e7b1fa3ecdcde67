/*
 * fliterForType returns a new list with the orders matching one ORDER_TYPE index, each branch
 * testing OrderModel status flags. A null list or an unmatched index gives an empty list. For ALL
 * it recurses, joining the awaiting-payment orders (isDfk) with all the others and sorting them
 * newest first by creation time.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OrderHelper {
    public static List<OrderModel> fliterForType(List<OrderModel> allList, int type) {
        List<OrderModel> list = new ArrayList<>();
        if (allList != null) {
            // DFK and ALL_OUT_DFK split the list on isDfk, so together they hold every order
            // exactly once.
            if (ORDER_TYPE.ALL.index == type) {
                List<OrderModel> list1 = fliterForType(allList, ORDER_TYPE.DFK.index);
                List<OrderModel> list2 = fliterForType(allList, ORDER_TYPE.ALL_OUT_DFK.index);
                list.addAll(list1);
                list.addAll(list2);
                // Sorted by created_at descending, so a later order comes first; every order's
                // created_at must parse in the year-to-second format, as after and before are
                // called on the results directly.
                Collections.sort(list, new Comparator<OrderModel>() {
                    @Override
                    public int compare(OrderModel o1, OrderModel o2) {
                        final Date dt1 = DateUtil.getDateByFormat(o1.getCreateAt(), DateUtil.dateFormatYMDHMS);

                        final Date dt2 = DateUtil.getDateByFormat(o2.getCreateAt(), DateUtil.dateFormatYMDHMS);
                        if (dt1.after(dt2)) {
                            return -1;
                        } else if (dt1.before(dt2)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            } else if (ORDER_TYPE.DFK.index == type) {
                for (OrderModel model : allList) {
                    if (model.isDfk()) {
                        list.add(model);
                    }
                }
            } else if (ORDER_TYPE.DFH.index == type) {
                for (OrderModel model : allList) {
                    // Paid and not cancelled, so paid orders with status "2" also land here.
                    if (model.isPay() && !model.isCancel()) {
                        list.add(model);
                    }
                }
            } else if (ORDER_TYPE.SH.index == type) {
                for (OrderModel model : allList) {
                    if (model.isComplate()) {
                        list.add(model);
                    }
                }
            } else if (ORDER_TYPE.SCM.index == type) {
                for (OrderModel model : allList) {
                    // isSize holds when is_need_pay is "0".
                    if (model.isSize()) {
                        list.add(model);
                    }
                }
            } else if (ORDER_TYPE.ALL_OUT_DFK.index == type) {
                for (OrderModel model : allList) {
                    // Complement of DFK, so it also holds cancelled orders and unpaid orders whose
                    // 30-minute window has passed.
                    if (!model.isDfk()) {
                        list.add(model);
                    }
                }
            }
        }

        return list;
    }


}
