/*
 * Lists the entries of the personal "mine" page. Each entry pairs an index with a title string
 * resource and an icon resource.
 */
package com.bralevex.edu.module.personal.model;

import com.bralevex.edu.R;

public  enum MINE_TYPE {
    ORDER(0,R.string.mine_order_title, R.mipmap.order_all_icon),
    ADDRESS(1,R.string.mine_address_title, R.mipmap.mine_address_icon_pure),
    CUSTOMER(2,R.string.mine_customer_title, R.mipmap.mine_customer_icon_pure),
    THEME(3,R.string.mine_theme_title, R.mipmap.mine_theme_icon),
    MESSAGE(4,R.string.mine_message_title, R.mipmap.mine_message_icon_pure),
    SETTING(3,R.string.mine_setting_title, R.mipmap.mine_setting_icon_pure),
    MYCHILD(3,R.string.mine_child_title, R.mipmap.order_dsh_icon);

    int title;
    int drawable;
    int index;
    /**
     * Arguments are index first, then title and drawable, which are Android resource ids rather
     * than text or images.
     */
    MINE_TYPE(int index,int title,int drawable){
        this.title = title;
        this.drawable = drawable;
        this.index = index;
    }

    public int getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getIndex(){
        return index;
    }
}
