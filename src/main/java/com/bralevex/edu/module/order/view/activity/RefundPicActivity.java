/*
 * Lists after-sales items with their photo slots and grows each item's photo list one upload at a
 * time. Tapping an item's add slot stores that item in current and opens the system gallery;
 * onActivityResult copies the chosen image into the cache, and upload sends the file and appends
 * the returned URL to that item. Tapping a photo opens a full-screen viewer over all of that
 * item's photos, and the confirm button hands mDatas, now holding the URLs, back to the caller.
 */
package com.bralevex.edu.module.order.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.PicBean;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.view.adapter.ChoicePicAdapter;
import com.bralevex.edu.module.order.view.adapter.OrderRefundPicAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 上传凭证: up to four photos per after-sales item, each uploaded when picked. Confirm returns the
 * items with their photo URLs under "data".
 */
public class RefundPicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Matches the gallery result in onActivityResult to the request made by onAddClick.
     */
    private static final int REQUEST_CODE_LOCAL = 1;

    RecyclerView mRecyclerView;

    ArrayList<OrderItemModel> mDatas;
    OrderRefundPicAdapter mAdapter;
    /**
     * The item whose add slot was tapped; the picked photo goes to it.
     */
    OrderItemModel current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_pic;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initParams() {
        mDatas = (ArrayList<OrderItemModel>) getIntent().getSerializableExtra("data");
        // A missing extra gives an empty list, so the adapter and the confirm result never see
        // null.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.shop_refund_pic_title);
        mAdapter = new OrderRefundPicAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmPicListener(new ChoicePicAdapter.PicListener() {
            @Override
            public void onAddClick(OrderItemModel orderItem, String picUrl) {
                // Set before the picker opens and left set afterwards, so each pick goes to the
                // item last tapped.
                current = orderItem;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
            }

            @Override
            public void onDelClick(OrderItemModel orderItem, String picUrl) {
                // The picture adapter has already removed it from the item's list.
            }

            @Override
            public void onPicClick(OrderItemModel orderItem, String picUrl) {
                List<PicBean> urls = new ArrayList<>();
                for (String url : orderItem.getPics()) {
                    PicBean pic = new PicBean();
                    pic.big_url = url;
                    urls.add(pic);
                }
                Intent intent = new Intent(RefundPicActivity.this, ShowBigImagActivity.class);
                intent.putExtra("bigUrl", (Serializable) urls);
                // The viewer opens at the tapped photo's place in the item's list; a URL not in
                // the list gives -1.
                intent.putExtra("pos", orderItem.getPics().indexOf(picUrl));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_define) {
            Intent intent = new Intent();
            // The items go back as one ArrayList extra under "data", carrying the photo URLs that
            // upload added to them.
            intent.putExtra("data", mDatas);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips cancelled picks, other requests, a result with no uri, and the case where no item
        // was tapped first.
        if (requestCode != REQUEST_CODE_LOCAL || resultCode != Activity.RESULT_OK || data == null || data.getData() == null || current == null) {
            return;
        }
        try {
            upload(copy(data.getData()), current);
        } catch (IOException e) {
            ToastUtil.getInstance().showToast(this, R.string.normal_fail);
        }
    }

    /**
     * The picker hands a content uri; the upload needs a file, so the image is copied to the cache.
     */
    File copy(Uri uri) throws IOException {
        // The millisecond timestamp keeps successive copies from overwriting each other.
        File file = new File(getCacheDir(), "refund_" + System.currentTimeMillis() + ".jpg");
        // Both streams close when the block ends, even on an exception; openInputStream can return
        // null, which the next line turns into an IOException.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException(uri.toString());
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the n
            // bytes just read.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    /**
     * The server answers with the stored image's URL as data.
     */
    void upload(File file, final OrderItemModel item) {
        // Each of the three callbacks hides the dialog, so it closes however the request ends.
        doShowLoadingDialog();
        APINewUtil.getUtil().uploadRefundPic(file, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                if (result.data != null) {
                    // data is turned into text with String.valueOf before it joins the item's
                    // photo list; a null data adds nothing.
                    item.getPics().add(String.valueOf(result.data));
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int code, String msg) {
                doHideLoadingDialog();
            }
        });
    }
}
