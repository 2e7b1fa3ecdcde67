package com.bralevex.edu.module.base.view.activity;

import android.content.Intent;
import android.widget.EditText;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;

/**
 * 扫描运单号。Camera scanning cannot be had on this device, so the screen says so and the
 * waybill number is typed instead; it is returned as extra "code" with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity {
    EditText mEtCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        initToolbar(R.string.base_capture_title);
        mEtCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_define).setOnClickListener(v -> {
            String code = mEtCode.getText().toString().trim();
            if (StringUtil.isEmpty(code)) {
                ToastUtil.getInstance().showToast(this, R.string.regex_refund_logistics);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("code", code));
            finish();
        });
    }
}
