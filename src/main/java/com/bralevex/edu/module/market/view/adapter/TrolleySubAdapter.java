/*
 * Binds the products of one cart row: image, name, spec, delivery note, price and an adjustable
 * quantity. The quantity control is bounded by makeMin and makeMax, computed over all cart rows,
 * which TrolleyAdapter supplies through setTrolleys before attaching this adapter. Products of
 * flag type "2" are further capped at their stock. Quantity changes go to the shared
 * TrolleyAdapter.OptionListener together with this row's model. Stepping below a product's minimum
 * asks for the whole row to be deleted instead.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class TrolleySubAdapter extends RecyclerChoiceBaseAdapter<ProductBean> {

    String type;
    /**
     * Every row of the cart, used to work out quantity bounds. It stays null until setTrolleys is
     * called.
     */
    List<TrolleyBaseModel> trolleys;
    /**
     * The cart row these products belong to. It also drives the promotion flag and whether prices
     * are displayed.
     */
    TrolleyBaseModel model;

    TrolleyAdapter.OptionListener mListener;

    public TrolleySubAdapter(Context mContext, List<ProductBean> mDatas, TrolleyBaseModel model, String type) {
        super(mContext, mDatas);
        this.type = type;
        this.model = model;
    }

    public void setTrolleys(List<TrolleyBaseModel> trolleys) {
        this.trolleys = trolleys;
    }

    public void setListener(TrolleyAdapter.OptionListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onBind(RecyclerBaseAdapter<ProductBean>.BaseRecyclerViewHolder holder, int position, ProductBean data) {
        //产品图片
        GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getImg())).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));
        holder.getTextView(R.id.tv_img_name).setText(data.getImgName());

        //优惠政策标识
        ((MarketFlagTextView)holder.getView(R.id.wgt_flag)).setFlag(model);

        //产品名称及标识
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setFlag(type);
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setLine(1);
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setText(data.getName());

        //产品发货地
        holder.getTextView(R.id.tv_delivery).setText(data.getDeliveryRemark());

        //产品尺寸
        holder.getTextView(R.id.tv_size).setText(data.getSpec());
        holder.getTextView(R.id.tv_size).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        //产品价格
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.getPrice(), model.isDisplayPrice());

        //产品数量
        ((NumOptionView)holder.getView(R.id.no_num)).setNum(data.getNum());

        // The upper bound is 999 unless makeMax returns a positive limit. For a type "2" product
        // with stock 5: makeMax 0 gives 999, then min(999, 5) = 5; makeMax 3 gives 3.
        int endNum = 999;
        int num = data.makeMax(trolleys);
        if(num>0) endNum = num;

        if("2".equals(data.flagType())){ //组合产品
            endNum = Math.min(endNum, data.getStock());

        }else{ //单个产品
            ((NumOptionView)holder.getView(R.id.no_num)).setEndNum(999);
        }

        ((NumOptionView)holder.getView(R.id.no_num)).setStartNum(data.makeMin(trolleys));
        ((NumOptionView)holder.getView(R.id.no_num)).setEndNum(endNum);

        ((NumOptionView)holder.getView(R.id.no_num)).setTag(data);
        ((NumOptionView)holder.getView(R.id.no_num)).setmListener(new NumOptionView.OptionListener() {
            @Override
            public void onChange(View view, int count) {
                ProductBean b = (ProductBean) view.getTag();
                // An amount above stock on a type "2" product is pulled back to the stock with a
                // tip, and the listener is not told.
                if("2".equals(b.flagType()) && count>b.getStock()) {
                    ((NumOptionView) holder.getView(R.id.no_num)).setNum(b.getStock());
                    ToastUtil.getInstance().showToast(mContext, R.string.market_stock_tip);
                    return;
                }

                if (mListener != null)
                    mListener.onChange(model, b, count);
            }

            @Override public boolean intercept(View view, int current) {
                ProductBean bean = (ProductBean) view.getTag();
                // Returning true blocks the step. When going one lower would fall under numMin,
                // the whole row model is handed to onDel. Without a listener nothing is
                // intercepted.
                if (current - 1 < bean.numMin() && mListener != null) {
                    mListener.onDel(model);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_product_trolley_item;
    }
}
