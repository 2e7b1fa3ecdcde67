/*
 * Shows a price as the prefix followed by StringUtil.makeBonus's text for the number. setPrice
 * enlarges the digits between the prefix and the first '.' by 1.3 times through a span;
 * setPriceNoFormat sets the text plain. Both numeric forms apply HflApplication.typeface. The
 * boolean overloads show the prefix plus "--" when the flag is false, without parsing the content.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;

/**
 * this class to format price, enlarging the part before the decimal point
 */
public class TotalTextView extends TextView {
    /**
     * One character by default, which matches the span start index of 1 in setPrice.
     */
    String prefix = "\u00a5";

    public TotalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * set price prefix
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * set price, or a placeholder when not displayed
     */
    public void setPriceNoFormat(String content, boolean dispaley) {
        if (dispaley) {
            this.setPriceNoFormat(StringUtil.parseFloat(content));
        } else {
            this.setText(prefix + "--");
        }
    }

    /**
     * set price
     */
    public void setPriceNoFormat(String content) {
        this.setPriceNoFormat(StringUtil.parseFloat(content));
    }

    /**
     * set price
     */
    public void setPriceNoFormat(float num) {
        setText(prefix + StringUtil.makeBonus(num));
        HflApplication.getAppCtx();
        setTypeface(HflApplication.typeface);
    }

    /**
     * set price, or a placeholder when not displayed
     */
    public void setPrice(String content, boolean dispaley) {
        if (dispaley) {
            this.setPrice(StringUtil.parseFloat(content));
        } else {
            this.setText(prefix + "--");
        }
    }

    /**
     * set price
     */
    public void setPrice(String content) {
        this.setPrice(StringUtil.parseFloat(content));
    }

    /**
     * set price
     */
    public void setPrice(float num) {
        String tempDetail = prefix + StringUtil.makeBonus(num);
        SpannableString span = new SpannableString(tempDetail);
        // indexOf gives -1 without a dot, and 0 only if the dot is the first character; both make
        // the span run to the end. Example: "¥12.50" gives dot 3, so "12" is enlarged; "¥12" gives
        // length 3, the same span.
        int dot = tempDetail.indexOf(".");
        if (dot <= 0) {
            dot = tempDetail.length();
        }
        RelativeSizeSpan ass = new RelativeSizeSpan(1.3f);//RelativeSize为相对大小，AbsoluteSize为绝对大小
        // Start index 1 skips exactly one character of prefix; a longer prefix would have part of
        // it enlarged.
        span.setSpan(ass, 1, dot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
        HflApplication.getAppCtx();
        setTypeface(HflApplication.typeface);
    }
}
