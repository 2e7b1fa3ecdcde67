/*
 * Title-less dialog with a fixed loading layout and one line of text. Because the content is built
 * in the constructor, setText can be called at any time, even before show.
 */
package com.bralevex.edu.module.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.bralevex.edu.R;

/**
 * 加载中对话框：转圈和一行提示
 */
public class LoadingDialog extends Dialog {
    private final TextView mTvText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside are ignored, while the back key still cancels under the Dialog default.
        setCanceledOnTouchOutside(false);
        mTvText = findViewById(R.id.tv_loading);
    }

    public void setText(String text) {
        mTvText.setText(text);
    }
}
