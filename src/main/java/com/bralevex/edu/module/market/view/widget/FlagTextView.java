/*
 * Shows a name text with an optional flag label, sizing the name, flag and hide texts from styled
 * attributes. setFlag picks the flag text and can switch flag mode on. In flag mode, setText puts
 * transparent placeholder characters in front of the name, roughly as wide as the flag text, which
 * leaves room for the flag.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.LocalUtils;

public class FlagTextView extends FrameLayout {

    boolean mode;
    float size;
    float flagSize;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_flag)
    TextView mTvFlag;
    @BindView(R.id.tv_hide)
    TextView mTvHide;

    public FlagTextView(Context context) {
        this(context, null);
    }

    public FlagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flagtext, this, true);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlagTextView);
        // Indexes 2 and 1 of the FlagTextView styleable array give resource ids for the name and
        // flag text sizes; if either is missing it falls back to textsize14 or textsize9.
        int size1 = array.getResourceId(2, -1);
        int flagsize = array.getResourceId(1, -1);
        if(size1!=-1){
            size = array.getResources().getDimensionPixelSize(size1);
        }else {
            size = context.getResources().getDimensionPixelSize(R.dimen.textsize14);
        }
        if(flagsize!=-1){
            flagSize = array.getResources().getDimensionPixelSize(flagsize);
        }else {
            flagSize = context.getResources().getDimensionPixelSize(R.dimen.textsize9);
        }
        array.recycle();

        // Binding has to happen before the setTextSize calls below, which use the bound fields.
        ButterKnife.bind(this, view);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        mTvHide.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        mTvFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX,flagSize);
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }


    /**
     * The values "1" and "2" switch flag mode on and use string resources. Any other value is
     * shown as given and leaves mode unchanged, so only setMode(false) turns flag mode off.
     */
    public void setFlag(String flag) {
        if ("1".equals(flag)) {
            mode = true;
            mTvFlag.setText(R.string.market_pre_title);
        } else if ("2".equals(flag)) {
            mode = true;
            mTvFlag.setText(R.string.market_shop_title);
        } else {
            mTvFlag.setText(flag);
        }
    }


    /**
     * Reads the current flag text, so call setFlag before this.
     */
    public void setText(String text) {
        if (mode) {
            mTvFlag.setVisibility(VISIBLE);
            boolean isChinese = LocalUtils.isChinese();
            // The placeholder count is the flag length scaled by flagSize/size and rounded up,
            // then trimmed. A flag of length 3 with flagSize 27px and size 42px gives ceil(1.93) =
            // 2; a length of 10 gives ceil(6.43) = 7, which is above 6, so it becomes 5.
            int len = (int) Math.ceil(mTvFlag.getText().toString().length() * flagSize / size);
            if (len > 6) {
                len -= 2;
            } else if (len > 4) {
                len -= 1;
            }
            String s = "";
            for (int i = 0; i < len; i++) {
                if (isChinese) {
                    s += "空";
                } else {
                    s += "N";
                }
            }
            s += text;
            SpannableStringBuilder ssb = new SpannableStringBuilder(s);
            // The span covers only the placeholders, so they stay invisible but still take up
            // width.
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.TRANSPARENT);
            ssb.setSpan(fcs, 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvName.setText(ssb);
        } else {
            mTvName.setText(text);
            mTvFlag.setVisibility(GONE);
        }
    }


    public void setLine(int line){
        mTvName.setMaxLines(line);
    }

}
