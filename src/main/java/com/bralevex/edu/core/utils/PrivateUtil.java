/*
 * Turns two resource-defined labels inside a TextView's existing text into blue, non-underlined
 * links that open WebAboutActivity. getRecordContent builds one SpannableString from the view's
 * text and compiles each label as a regex. It passes each pattern with a RecordClickSpan to
 * setKeyworkClickable, which marks every non-empty match through setClickTextView. Both labels
 * share the same SpannableString, so spans from the first pass survive the second. A click goes
 * from the span to an OnTextviewClickListener, whose clickTextView adds an "about" extra naming
 * the page to open.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 文本高亮工具类
 */
public class PrivateUtil {
    /**
     * Used both to read the label strings and to start the activity on click, so it must stay
     * valid for as long as the links can be clicked.
     */
    private Context mContext;
    public PrivateUtil(Context context) {
        mContext = context;
    }

    /**
     * @Description: 设置关键词可点击
     */
    private void setKeyworkClickable(TextView textview, SpannableString mStrSpan, Pattern pattern, final ClickableSpan mClickSpan) {
        // 需要显示的关键字
        Matcher matcher = pattern.matcher(mStrSpan.toString());
        // Every match in the whole text is handled, so a label that occurs twice becomes two
        // links; if nothing matches, the view's text and movement method are left unchanged.
        while (matcher.find()) {
            String clickString = matcher.group();
            // Zero-length matches are skipped so no empty span is attached.
            if (!"".equals(clickString)) {
                // 查找关键字开始的索引值
                int start = matcher.start();
                // 查找关键的结束索引值
                int end = matcher.end();
                // 设置部分文字点击事件
                setClickTextView(textview, mStrSpan, start, end, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        mClickSpan.onClick(view);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        mClickSpan.updateDrawState(ds);
                    }
                });
            }
        }
    }

    /**
     * @Description: 实现部分文字点击事件
     */
    private void setClickTextView(TextView textview, SpannableString mStrSpan, int start, int end, ClickableSpan mClickSpan) {
        mStrSpan.setSpan(mClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again after every span, so the last call carries all spans.
        textview.setText(mStrSpan);
        // Without LinkMovementMethod the TextView does not deliver touches to a ClickableSpan, so
        // onClick would never fire.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void getRecordContent(TextView textview) {
        // Labels are searched in the text already in the view, so that text must be set before
        // this call.
        SpannableString mStrSpan = new SpannableString(textview.getText());
        // Resource strings are compiled as regular expressions, so any character with regex
        // meaning in a label changes what matches.
        Pattern mPronunclation = Pattern.compile(mContext.getResources().getString(R.string.protrol_label));
        Pattern mTerm = Pattern.compile(mContext.getResources().getString(R.string.private_label));
        setKeyworkClickable(textview, mStrSpan, mPronunclation, new RecordClickSpan(new OnTextviewClickListener() {
            @Override
            public void setStyle(TextPaint ds) {
                ds.setColor(0xFF2A8EFB);  // 设置文字颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void clickTextView() {
                Bundle mBundle = new Bundle();
                // The "about" value tells WebAboutActivity which page to show; this link sends
                // "protol" and the second one sends "private".
                mBundle.putString("about", "protol");
                ActivityUtil.startActivity(mContext, WebAboutActivity.class, mBundle);
            }
        }));

        setKeyworkClickable(textview, mStrSpan, mTerm, new RecordClickSpan(new OnTextviewClickListener() {
            @Override
            public void setStyle(TextPaint ds) {
                ds.setColor(0xFF2A8EFB); // 设置文字颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void clickTextView() {
                Bundle mBundle = new Bundle();
                mBundle.putString("about", "private");
                ActivityUtil.startActivity(mContext, WebAboutActivity.class, mBundle);
            }
        }));
    }

    /**
     * @Description: 设置关键词点击接口
     */
    public interface OnTextviewClickListener {
        void setStyle(TextPaint ds);
        void clickTextView();
    }

    /**
     * @Description: 设置关键词点击类
     */
    public class RecordClickSpan extends ClickableSpan {

        /**
         * Receives both the drawing and the click calls, so one listener defines both a link's
         * look and its action.
         */
        private OnTextviewClickListener listener;

        public RecordClickSpan(OnTextviewClickListener clickListener) {
            this.listener = clickListener;
        }

        @Override
        public void onClick(View view) {
            listener.clickTextView();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            listener.setStyle(ds);
        }
    }
}
