/*
 * Shows a shopping cart as a list of rows, one per TrolleyBaseModel, each holding its own nested
 * product list driven by a cached TrolleySubAdapter. Row selection lives in the inherited sp map,
 * keyed by position. initChecked fills it from each model's isSelected, and getIds and check read
 * it back to collect cart ids and to test quantities against stock. The row delete button and the
 * sub-adapters' quantity controls both report through one OptionListener. The listener must be set
 * before rows are bound for new sub-adapters to receive it. resetData drops the cached
 * sub-adapters so the next bind rebuilds them from current data.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.ItemTouchStatus;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.view.widget.ChoiceConstrainLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrolleyAdapter extends RecyclerChoiceBaseAdapter<TrolleyBaseModel> implements ItemTouchStatus {

    /**
     * Sub-adapters are keyed by the hash code of a row's cart-id list, so a row rebinding with the
     * same ids reuses the adapter and products it was built with instead of building a new one.
     */
    HashMap<Integer,TrolleySubAdapter>  adapters ;
    String type;
    boolean isEdit;
    OptionListener mListener;
    SpaceItemDecoration addItemDecoration;

    public TrolleyAdapter(Context mContext, List<TrolleyBaseModel> mDatas, String type) {
        super(mContext, mDatas);
        this.type = type;
        adapters = new HashMap<>();
        addItemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(mContext, 6), SystemUtil.dip2px(mContext, 6));

        // The inherited selection mode is kept only for type "2". Any other type sets choiseMode
        // to 0, which onBind treats like every mode except 2: checkbox hidden and sub-list
        // bordered.
        if(!"2".equals(type)) choiseMode = 0;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Rebuilds selection from the models. For type "2" outside edit mode the old entries are
     * cleared first. Otherwise entries are only overwritten position by position, so keys at or
     * beyond the current list size stay in sp.
     */
    public void initChecked(){
        //设置是否全选为空（显示非编辑）
        //不全选，change check不会冲突
        if("2".equals(type) && !isEdit)
            sp.clear();

        for (int i = 0; i < mDatas.size(); i++) {
            TrolleyBaseModel data = mDatas.get(i);
            sp.put(i, data.isSelected());
        }
    }

    /**
     * Collects the cart ids of every row in list order, whatever the selection.
     */
    public String[] getAllIds(){
        List<String> ids = new ArrayList<>();
        for (int i=0;i<mDatas.size();i++)
            ids.addAll(mDatas.get(i).getCartIds());

        return ids.toArray(new String[ids.size()]);
    }

    public String[] getIds() {
        List<String> ids = new ArrayList<>();
        // Only positions marked true in sp contribute, and a row with two cart ids adds both of
        // them.
        for (int i = 0; i < sp.size(); i++) {
            int index = sp.keyAt(i);
            boolean b = sp.get(index);
            if (b){
                ids.addAll(mDatas.get(index).getCartIds());
            }
        }

        String[] ret = new String[ids.size()];
        for (int i=0;i<ids.size();i++)
            ret[i] = ids.get(i);

        return ret;
    }

    public void setListener(OptionListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerBaseAdapter<TrolleyBaseModel>.BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChoiceConstrainLayout ll = new ChoiceConstrainLayout(mContext);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true, inflate returns the ChoiceConstrainLayout itself, so itemView is
        // that wrapper. onBind relies on this when it casts itemView to Checkable.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), ll, true);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    protected void onBind(RecyclerBaseAdapter<TrolleyBaseModel>.BaseRecyclerViewHolder holder, int position, TrolleyBaseModel data) {
        holder.itemView.scrollTo(0, 0); //复用, 回复初始位置

        // Only in choice mode 2 is the row checkbox shown and the sub-list drawn without a border.
        // All other modes hide the box and use the grey rounded border.
        if (choiseMode == 2) {
            holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
            holder.getView(R.id.recycler_sub).setBackgroundColor(0);
        } else {
            holder.getView(R.id.cb_sel).setVisibility(View.GONE);
            holder.getView(R.id.recycler_sub).setBackgroundResource(R.drawable.universal_shape_border_corner_gary_);
        }

        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler_sub);
        // A new sub-adapter gets the listener only here, at creation, so a listener set later
        // reaches only sub-adapters built afterwards.
        TrolleySubAdapter adapter = adapters.get(data.getCartIds().hashCode());
        if(adapter == null){
            adapter = new TrolleySubAdapter(mContext, ProductFactory.getTrolleyProductList(data), data, type);
            adapters.put(data.getCartIds().hashCode(), adapter);
            if(mListener!=null) adapter.setListener(mListener);
        }

        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        // Removing before adding keeps a recycled RecyclerView from collecting another copy of the
        // same spacing decoration on each bind.
        recycler.removeItemDecoration(addItemDecoration);
        recycler.addItemDecoration(addItemDecoration);
        // The sub-adapter needs every row, not just this one, to compute quantity bounds, and it
        // must have them before setAdapter triggers its binding.
        adapter.setTrolleys(getDatas());
        recycler.setAdapter(adapter);

        // The wrapper and the checkbox both take the same state from sp at this position. With no
        // sp at all, the row shows as unchecked.
        if (sp != null) {
            ((Checkable)holder.itemView).setChecked(sp.get(position));
            ((CheckBox)holder.getView(R.id.cb_sel)).setChecked(sp.get(position));
        } else {
            ((Checkable)holder.itemView).setChecked(false);
            ((CheckBox)holder.getView(R.id.cb_sel)).setChecked(false);
        }

        // The row model travels in the view tag, so a click reports whichever row is bound to this
        // view at that moment.
        holder.getView(R.id.tv_del).setTag(data);
        holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrolleyBaseModel t = (TrolleyBaseModel) v.getTag();
                if (mListener != null)
                    mListener.onDel(t);
            }
        });
    }

    /**
     * Applies to type "2" only: it returns false as soon as any selected row asks for more than
     * its stock, for example count 6 against stock 5. Other types and empty selections return
     * true.
     */
    public boolean check(){
        if("2".equals(type)){
            for(int i = 0; i<sp.size(); i++){
                int index = sp.keyAt(i);
                if(!sp.get(index)) continue;

                if(mDatas.get(index).getTrolleyCount() > mDatas.get(index).getStock()){
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_trolley_item;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    @Override
    public void onSaveItemStatus(RecyclerView.ViewHolder viewHolder) {

    }

    public interface  OptionListener{
        void onChange(TrolleyBaseModel model, ProductBean bean, int count);
        void onDel(TrolleyBaseModel model);
    }

    /**
     * Call this after the rows change, so that onBind builds new sub-adapters instead of reusing
     * ones made from earlier data.
     */
    public void resetData(){
        adapters.clear();
    }
}
