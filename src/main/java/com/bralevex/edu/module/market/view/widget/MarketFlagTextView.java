/*
 * Shows up to four small tags (type, must, min and max) that share one text size, background and
 * text colour read from styled attributes. The setFlag overloads turn four strings, a
 * MarketBaseModel, a TrolleyBaseModel or a ProductBean into tag texts. Each tag's container is
 * hidden when its text is empty. The model overloads then call show, which hides the whole view
 * when every tag is empty.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;

public class MarketFlagTextView extends LinearLayout {

    @BindView(R.id.tv_flag_type)
    TextView mTvFlagType;
    @BindView(R.id.tv_flag_must)
    TextView mTvFlagMust;
    @BindView(R.id.tv_flag_min)
    TextView mTvFlagMin;
    @BindView(R.id.tv_flag_max)
    TextView mTvFlagMax;

    float size;
    int background;
    int textcolor;


    public MarketFlagTextView(Context context) {
        this(context, null);
    }

    public MarketFlagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flag_market_text, this, true);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlagTextView);
        // Reuses the FlagTextView styleable array. Index 2 is a text size dimension (default
        // textsize9), index 0 a background drawable (default universal_shape_btn_corner_pink) and
        // index 3 a colour resource (default haodan_text_pink).
        int size1 = array.getResourceId(2, -1);
        if (size1 != -1) {
            size = array.getResources().getDimensionPixelSize(size1);
        } else {
            size = context.getResources().getDimensionPixelSize(R.dimen.textsize9);
        }
        int background1 = array.getResourceId(0, -1);
        if (background1 != -1) {
            background = background1;
        } else {
            background = R.drawable.universal_shape_btn_corner_pink;
        }
        int textcolor1 = array.getResourceId(3, -1);
        if (textcolor1 != -1) {
            textcolor = array.getResources().getColor(textcolor1);
        } else {
            textcolor = array.getResources().getColor(R.color.haodan_text_pink);
        }
        array.recycle();

        ButterKnife.bind(this, view);

        mTvFlagType.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvFlagMust.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvFlagMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvFlagMax.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        // All four tags get the same background, size and colour, so one attribute changes every
        // tag.
        mTvFlagType.setBackgroundResource(background);
        mTvFlagMust.setBackgroundResource(background);
        mTvFlagMin.setBackgroundResource(background);
        mTvFlagMax.setBackgroundResource(background);

        mTvFlagType.setTextColor(textcolor);
        mTvFlagMust.setTextColor(textcolor);
        mTvFlagMin.setTextColor(textcolor);
        mTvFlagMax.setTextColor(textcolor);
    }

    // The type flag is not displayed.
    private void setFlagType(String flagType) {
    }

    /**
     * Toggles the enclosing rlt_must container, not just the text. The text is set even when
     * empty, so show() sees the tag as empty.
     */
    private void setFlagMust(String flagMust) {
        if (StringUtil.isEmpty(flagMust)) {
            findViewById(R.id.rlt_must).setVisibility(GONE);
        } else {
            findViewById(R.id.rlt_must).setVisibility(VISIBLE);
        }
        mTvFlagMust.setText(flagMust);
    }

    /**
     * Same rule as the must tag, applied to the rlt_max container.
     */
    private void setFlagMax(String flagMax) {
        if (StringUtil.isEmpty(flagMax)) {
            findViewById(R.id.rlt_max).setVisibility(GONE);
        } else {
            findViewById(R.id.rlt_max).setVisibility(VISIBLE);
        }
        mTvFlagMax.setText(flagMax);
    }


    /**
     * Same rule as the must tag, applied to the rlt_min container.
     */
    private void setFlagMin(String flagMin) {
        if (StringUtil.isEmpty(flagMin)) {
            findViewById(R.id.rlt_min).setVisibility(GONE);
        } else {
            findViewById(R.id.rlt_min).setVisibility(VISIBLE);
        }
        mTvFlagMin.setText(flagMin);
    }

    /**
     * Unlike the model overloads, this does not call show(), so the visibility of the whole view
     * stays as it was.
     */
    public void setFlag(String flagType, String flagMust, String flagMin, String flagMax) {
        setFlagType(flagType);
        setFlagMust(flagMust);
        setFlagMin(flagMin);
        setFlagMax(flagMax);
    }

    public void setFlag(MarketBaseModel marketBaseModel) {
        // The min tag appears only when flagMin is above 1; flagMin 3 fills the format resource
        // with "3". The max tag appears only when flagMax is above 1 and at most 100: 100 shows,
        // while 1 or 101 hides it.
        setFlagType("1".equals(marketBaseModel.flagType()) ? getContext().getResources().getString(R.string.market_pre_title) : "");
        setFlagMust(marketBaseModel.flagMust() ? getContext().getResources().getString(R.string.market_flag_must) : "");
        setFlagMin(marketBaseModel.flagMin() <= 1 ? "" : String.format(getContext().getResources().getString(R.string.market_flag_min), marketBaseModel.flagMin() + ""));
        setFlagMax(marketBaseModel.flagMax() > 1 && marketBaseModel.flagMax() <= 100 ? String.format(getContext().getResources().getString(R.string.market_flag_max), marketBaseModel.flagMax() + "") : "");
        show();
    }

    public void setFlag(TrolleyBaseModel marketBaseModel) {
        setFlagType("1".equals(marketBaseModel.flagType()) ?
                getContext().getResources().getString(R.string.market_pre_title) :
                getContext().getResources().getString(R.string.market_shop_title));

        // Uses the same must, min and max rules as the MarketBaseModel overload.
        setFlagMust(marketBaseModel.flagMust() ? getContext().getResources().getString(R.string.market_flag_must) : "");
        setFlagMin(marketBaseModel.flagMin() <= 1 ? "" : String.format(getContext().getResources().getString(R.string.market_flag_min), marketBaseModel.flagMin() + ""));
        setFlagMax(marketBaseModel.flagMax() > 1 && marketBaseModel.flagMax() <= 100 ? String.format(getContext().getResources().getString(R.string.market_flag_max), marketBaseModel.flagMax() + "") : "");
        show();
    }

    public void setFlag(ProductBean marketBaseModel) {
        setFlagType("1".equals(marketBaseModel.flagType()) ? getContext().getResources().getString(R.string.market_pre_title) : "");
        // Uses the same must, min and max rules as the MarketBaseModel overload.
        setFlagMust(marketBaseModel.flagMust() ? getContext().getResources().getString(R.string.market_flag_must) : "");
        setFlagMin(marketBaseModel.flagMin() <= 1 ? "" : String.format(getContext().getResources().getString(R.string.market_flag_min), marketBaseModel.flagMin() + ""));
        setFlagMax(marketBaseModel.flagMax() > 1 && marketBaseModel.flagMax() <= 100 ? String.format(getContext().getResources().getString(R.string.market_flag_max), marketBaseModel.flagMax() + "") : "");
        show();
    }


    /**
     * Hides the whole view when all four texts are empty. This class never sets mTvFlagType's
     * text, so that part of the check depends only on the inflated layout.
     */
    void show() {
        if (StringUtil.isEmpty(mTvFlagType.getText().toString()) &&
                StringUtil.isEmpty(mTvFlagMust.getText().toString()) &&
                StringUtil.isEmpty(mTvFlagMax.getText().toString()) &&
                StringUtil.isEmpty(mTvFlagMin.getText().toString())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

    }
}
