package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.widget.ResolveView;
import com.bralevex.edu.module.message.view.widget.ScoreView;

import java.util.List;

public class AdviseDetailsAdapter extends RecyclerBaseAdapter<AdviseModel> {
    ScoreListener mListener;
    boolean enable;
    static final int HAODAO_TYPE = 1;
    static final int USER_TYPE = 2;
    static final int SCORE_TYPE = 3;
    int score;
    /**
     * Until the resolve view reports a choice, score callbacks send -1 as the resolve value; score
     * itself starts at 0.
     */
    int resolve = -1;
    public AdviseDetailsAdapter(Context mContext, List<AdviseModel> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * The score flag is checked first, so an item that is both a system item and flagged for
     * scoring gets the score layout.
     */
    @Override
    public int getItemViewType(int position) {
        AdviseModel data = getItemData(position);
        if (data.isShowScore()){
            return SCORE_TYPE;
        }else {
            if (data.isSystem()) {
                return HAODAO_TYPE;
            } else {
                return USER_TYPE;
            }
        }
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, AdviseModel data) {
        if (getItemViewType(position) == SCORE_TYPE){
            GlideApp.with(HflApplication.getAppCtx())
                    .load(data.getUserImg())
                    .placeholder(R.mipmap.ic_launcher).into(holder.getImageView(R.id.iv_head));
            holder.getTextView(R.id.tv_author).setText(data.getUserName());
            // A non-zero score means the rating already exists: both views show it and are locked.
            // With a score of 0 they stay editable.
            if (data.getScore() != 0){
                ((ScoreView) holder.getView(R.id.sv_score)).setScore(data.getScore());
                ((ScoreView) holder.getView(R.id.sv_score)).setCheckable(false);
                ((ResolveView) holder.getView(R.id.rv_resolve)).setScore(data.getSolved());
                ((ResolveView) holder.getView(R.id.rv_resolve)).setCheckable(false);
            }
            ((ScoreView) holder.getView(R.id.sv_score)).setmListener(new ScoreView.ScoreListener() {
                @Override
                public void onScore(int temp) {
                    score = temp;
                    if (mListener != null){
                        mListener.onScore(score, resolve);
                    }
                }
            });
            ResolveView rView = ((ResolveView) holder.getView(R.id.rv_resolve));
            rView.setmListener(new ResolveView.ResolveListener() {
                @Override
                public void onResolve(int temp) {
                    resolve = temp;
                    if (mListener != null){
                        mListener.onScore(score, resolve);
                    }
                }
            });
        }else {
            if (getItemViewType(position) == HAODAO_TYPE) {
                holder.getTextView(R.id.tv_content).setText(data.getContent());
                holder.getTextView(R.id.tv_author).setText(data.getUserName());
                GlideApp.with(HflApplication.getAppCtx())
                        .load(data.getUserImg())
                        .placeholder(R.mipmap.ic_launcher).into(holder.getImageView(R.id.iv_head));
            } else {
                holder.getTextView(R.id.tv_content).setText(data.getContent());
                GlideApp.with(HflApplication.getAppCtx())
                        .load(data.getUserImg())
                        .placeholder(R.mipmap.universal_head_nor_).into(holder.getImageView(R.id.iv_head));
            }
        }
    }

    public void setmListener(ScoreListener mListener) {
        this.mListener = mListener;
    }

    public interface ScoreListener{
        void onScore(int score, int resolve);
    }
    /**
     * USER_TYPE and any unknown type fall through to the user layout.
     */
    @Override
    protected int getLayoutId(int type) {
        if (type == HAODAO_TYPE){
            return R.layout.recycler_advise_details_item;
        }else if (type == SCORE_TYPE){
            return R.layout.recycler_advise_details_score_item;
        }else {
            return R.layout.recycler_advise_details_user_item;
        }
    }
}
