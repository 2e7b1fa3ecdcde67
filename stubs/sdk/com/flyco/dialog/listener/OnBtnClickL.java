package com.flyco.dialog.listener;

/** Stands in for FlycoDialog's button listener (the library is not served). */
public interface OnBtnClickL {
    void onBtnClick();
}
