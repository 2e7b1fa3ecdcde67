/*
 * Maps after-sale codes from the server to Android string and image resources for the refund
 * screens. Codes arrive as strings: most methods parse after_state to an int, while getTitle and
 * getDes compare the raw strings. getItems and getItemsImg build parallel step arrays for each
 * refund type, getIndex gives the current state's position within them, and getStatus labels that
 * state. The reason lists pair each REASON_TYPE code with its title resource for pickers and for
 * getReason lookups.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;

import java.util.ArrayList;
import java.util.List;

public class ReasonDic {

    /**
     * Subset list holding only the PCSP, TKCP, WSDH and OTHER reasons, in that order. Each entry
     * is a LinkedTreeMap with "name" set to the title resource id and "key" set to the code
     * string.
     */
    public static final List<LinkedTreeMap> reasonTKList = new ArrayList<LinkedTreeMap>() {{

        // A fresh map is created before each add. Reusing one map would make every entry share the
        // last-written pair.
        LinkedTreeMap map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.PCSP.title);
        map.put("key", REASON_TYPE.PCSP.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.TKCP.title);
        map.put("key", REASON_TYPE.TKCP.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.WSDH.title);
        map.put("key", REASON_TYPE.WSDH.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.OTHER.title);
        map.put("key", REASON_TYPE.OTHER.type);
        add(map);
    }};

    /**
     * Full list of all seven reasons, with codes "1" through "7" in order. getReason searches this
     * list, so every REASON_TYPE code resolves here.
     */
    public static final List<LinkedTreeMap> reasonList = new ArrayList<LinkedTreeMap>() {{

        LinkedTreeMap map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.ZLWT.title);
        map.put("key", REASON_TYPE.ZLWT.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.CMBHS.title);
        map.put("key", REASON_TYPE.CMBHS.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.SJFCH.title);
        map.put("key", REASON_TYPE.SJFCH.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.PCSP.title);
        map.put("key", REASON_TYPE.PCSP.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.TKCP.title);
        map.put("key", REASON_TYPE.TKCP.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.WSDH.title);
        map.put("key", REASON_TYPE.WSDH.type);
        add(map);

        map = new LinkedTreeMap();
        map.put("name", REASON_TYPE.OTHER.title);
        map.put("key", REASON_TYPE.OTHER.type);
        add(map);
    }};

    /**
     * Picks the after-sale button label from the parsed state, using the same grouping as
     * getType(int, int). States 1, 2, 4, 5 and 7 show the in-progress label, 3, 6 and 8 the
     * completed label, and 9 and 10 their own status labels. For example, "5" gives
     * refund_btn_progress, while "0" or any unlisted code falls to refund_btn_submit.
     */
    public static int getBtn(String after_state) {

        int type = StringUtils.parseInt(after_state);

        if (type == 1 || type == 2 || type == 4 || type == 5 || type == 7) {
            return R.string.refund_btn_progress;
        } else if (type == 6 || type == 3 || type == 8) {
            return R.string.refund_btn_complete;
        }

        return type == 9 ? R.string.refund_status_shjj : type == 10 ? R.string.refund_status_shcx : R.string.refund_btn_submit;
    }

    /**
     * Reason codes sent to the server, each paired with the string resource shown for it. The
     * static lists read type and title directly, without the getter.
     */
    public enum REASON_TYPE {

        ZLWT("1", R.string.refund_reason_1),
        CMBHS("2", R.string.refund_reason_2),
        SJFCH("3", R.string.refund_reason_3),
        PCSP("4", R.string.refund_reason_4),
        TKCP("5", R.string.refund_reason_5),
        WSDH("6", R.string.refund_reason_6),
        OTHER("7", R.string.refund_reason_7);


        String type;
        int title;

        REASON_TYPE(String type, int title) {
            this.type = type;
            this.title = title;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Reads the item's refund record and groups its state through getType(RefundModel).
     */
    public static int getType(OrderItemModel bean) {
        RefundModel refund = bean.getRefund();
        return getType(refund);
    }

    /**
     * Parses both codes with StringUtils.parseInt and delegates the grouping to getType(int, int).
     */
    public static int getType(RefundModel bean) {
        int after_state = StringUtils.parseInt(bean.getAfterState());
        int after = StringUtils.parseInt(bean.getAfter());

        return getType(after_state, after);
    }


    public static int getStatus(RefundModel bean) {

        return getStatus(bean.getType(), bean.getAfterState(), bean.getAfter());
    }

    /**
     * Returns one label for each parsed state from 1 to 10. Any other value yields normal_null.
     */
    public static int getStatus(String type, String after_state, String after) {

        int state = StringUtils.parseInt(after_state);

        if (state == 1)
            return R.string.refund_status_kfsh;
        else if (state == 2)
            return R.string.refund_status_shtk;
        else if (state == 3)
            return R.string.refund_status_tkwc;
        else if (state == 4)
            return R.string.refund_status_spjh;
        else if (state == 5)
            return R.string.refund_status_yssp;
        else if (state == 6)
            return R.string.refund_status_thwc;
        else if (state == 7)
            return R.string.refund_status_cxfh;
        else if (state == 8)
            return R.string.refund_status_hhwc;
        else if (state == 9)
            return R.string.refund_status_shjj;
        else if (state == 10)
            return R.string.refund_status_shcx;
        else
            return R.string.normal_null;
    }


    /**
     * Groups an after-sale state.
     *
     * @return 1: in progress, 2: completed, -1: rejected or cancelled, 0: none
     */
    public static int getType(int after_state, int after) {
        // These groups mirror getBtn, so a state's button label and its group agree. For example,
        // state 6 yields 2 here and refund_btn_complete there.
        switch (after_state) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
                return 1;

            case 3:
            case 6:
            case 8:
                return 2;

            case 9:
            case 10:
                return -1;


            default:
                return 0;
        }
    }

    /**
     * Undo is allowed only when the parsed state is 1 or 4.
     */
    public static boolean canUndoFlag(RefundModel model) {
        int after_state = StringUtils.parseInt(model.getAfterState());
        return after_state == 1 || after_state == 4;
    }


    /**
     * True for states 9 and 10, the same states getType groups as -1, so the step progress is
     * hidden for them.
     */
    public static boolean hideProgress(RefundModel model) {
        int after_state = StringUtils.parseInt(model.getAfterState());
        return after_state == 9 || after_state == 10;
    }

    /**
     * Step label sequences for each refund type: four steps for TUIKUAN, and six each for TUIHUO
     * and HUANHUO, which differ only in their fifth and sixth labels. Any other type returns null,
     * so callers must check before indexing.
     */
    public static Integer[] getItems(String type) {
        if (REFUND_TYPE.TUIKUAN.webType.equals(type))
            return new Integer[]{R.string.refund_status_submit, R.string.refund_status_kfsh, R.string.refund_status_shtk, R.string.refund_status_tkwc};
        else if (REFUND_TYPE.TUIHUO.webType.equals(type))
            return new Integer[]{R.string.refund_status_submit, R.string.refund_status_kfsh, R.string.refund_status_spjh, R.string.refund_status_yssp, R.string.refund_status_shtk, R.string.refund_status_thwc};
        else if (REFUND_TYPE.HUANHUO.webType.equals(type))
            return new Integer[]{R.string.refund_status_submit, R.string.refund_status_kfsh, R.string.refund_status_spjh, R.string.refund_status_yssp, R.string.refund_status_cxfh, R.string.refund_status_hhwc};
        return null;
    }


    /**
     * Returns the position of the current state within getItems(type) and getItemsImg(type). A
     * result of 0 points at the submit step, and it is also the result for unmatched states such
     * as 9 or 10.
     */
    public static int getIndex(String type, RefundModel bean) {
        int index = 0;

        int after_state = StringUtils.parseInt(bean.getAfterState());

        // For TUIKUAN, states 1, 2 and 3 map directly to positions 1, 2 and 3 of its four-step
        // sequence.
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {            //退款
            if (after_state == 2)
                index = 2;
            else if (after_state == 1) {
                index = 1;
            }
            if (after_state == 3) {
                index = 3;
            }
        } else {                                                  //换货/退货
            if (after_state == 1)
                index = 1;
            if (after_state == 4)
                index = 2;
            if (after_state == 5)
                index = 3;
            if (after_state == 7 || after_state == 2)
                index = 4;
            if (after_state == 8 || after_state == 6)
                index = 5;
        }

        return index;
    }


    /**
     * Image sequences with the same length as getItems for each type, so an index from getIndex
     * fits both arrays. Other types return null.
     */
    public static Integer[] getItemsImg(String type) {
        if (REFUND_TYPE.TUIKUAN.webType.equals(type))
            return new Integer[]{R.mipmap.refund_tuikuan_submit, R.mipmap.refund_tuikuan_shenhe, R.mipmap.refund_tuikuan_pass, R.mipmap.refund_tuikuan_complete};
        else if (REFUND_TYPE.TUIHUO.webType.equals(type))
            return new Integer[]{R.mipmap.refund_tuikuan_submit, R.mipmap.refund_tuikuan_shenhe, R.mipmap.refund_huanhuo_spjh, R.mipmap.refund_huanhuo_yssp, R.mipmap.refund_huanhuo_cxfh, R.mipmap.refund_tuikuan_complete};
        else if (REFUND_TYPE.HUANHUO.webType.equals(type))
            return new Integer[]{R.mipmap.refund_tuikuan_submit, R.mipmap.refund_tuikuan_shenhe, R.mipmap.refund_huanhuo_spjh, R.mipmap.refund_huanhuo_yssp, R.mipmap.refund_huanhuo_cxfh, R.mipmap.refund_tuikuan_complete};
        return null;
    }

    public static int getTitle(RefundModel bean) {
        return getTitle(bean.getType(), bean.getAfterState(), bean.getAfter());
    }


    public static Integer[] getDes(RefundModel bean) {
        return getDes(bean.getType(), bean.getAfterState(), bean.getAfter());
    }


    /**
     * Compares raw strings rather than parsed ints, so only exact text such as "9" matches.
     * Rejected and cancelled states are checked before the type, so their titles apply to every
     * refund type. Unmatched combinations fall through to normal_null.
     */
    public static int getTitle(String type, String after_state, String after) {

        if ("9".equals(after_state)) {
            return R.string.refund_main_title_refuse;
        } else if ("10".equals(after_state)) {
            return R.string.refund_main_title_cancel;
        } else if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {            //退款
            if ("1".equals(after_state)) {
                return R.string.refund_main_title_submit;
            } else if ("2".equals(after_state)) {
                return R.string.refund_tuikuan_title_pass;
            } else if ("3".equals(after_state)) {
                return R.string.refund_tuikuan_title_complete;
            }
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type) || REFUND_TYPE.HUANHUO.webType.equals(type)) {   //换货/退货
            // TUIHUO and HUANHUO share this branch. States 2 and 6 take the tuihuo titles and 7
            // and 8 the huanhuo titles, whichever of the two types was passed.
            if ("1".equals(after_state)) {
                return R.string.refund_main_title_submit;
            } else if ("4".equals(after_state)) {
                return R.string.refund_huanhuo_title_pass;
            } else if ("5".equals(after_state)) {
                return R.string.refund_huanhuo_title_return;
            } else if ("2".equals(after_state)) {
                return R.string.refund_tuihuo_title_roger_that;
            } else if ("6".equals(after_state)) {
                return R.string.refund_tuihuo_title_complete;
            } else if ("7".equals(after_state)) {
                return R.string.refund_huanhuo_title_roger_that;
            } else if ("8".equals(after_state)) {
                return R.string.refund_huanhuo_title_complete;
            }
        }

        return R.string.normal_null;
    }

    /**
     * Returns extra description lines for the current step, or null when there are none. Only
     * state "1" of each type, and state "4" of TUIHUO and HUANHUO, have descriptions.
     */
    public static Integer[] getDes(String type, String after_state, String after) {

        // An after value of "2" suppresses descriptions for every type and state.
        if ("2".equals(after)) {
            return null;
        }

        //退款
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {
            if ("1".equals(after_state)) {
                return new Integer[]{R.string.refund_tuikuan_des_1, R.string.refund_tuikuan_des_2};
            }
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {
            if ("1".equals(after_state)) {
                return new Integer[]{R.string.refund_tuihuo_des_1, R.string.refund_tuihuo_des_2};
            } else if ("4".equals(after_state)) {
                return new Integer[]{R.string.refund_main_des_1, R.string.refund_main_des_2, R.string.refund_main_des_3};
            }
        } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {
            if ("1".equals(after_state)) {
                return new Integer[]{R.string.refund_huanhuo_des_1, R.string.refund_huanhuo_des_2};
            } else if ("4".equals(after_state)) {
                return new Integer[]{R.string.refund_main_des_1, R.string.refund_main_des_2, R.string.refund_main_des_3};
            }
        }

        return null;
    }

    /**
     * Searches reasonList in order by code. "name" holds the title resource id stored as an
     * Integer, so the cast unboxes it. An unmatched code, including null, returns normal_null.
     */
    public static int getReason(String reasonType) {

        for (LinkedTreeMap map : reasonList) {
            if (map.get("key").equals(reasonType))
                return (int) map.get("name");
        }

        return R.string.normal_null;
    }

}
