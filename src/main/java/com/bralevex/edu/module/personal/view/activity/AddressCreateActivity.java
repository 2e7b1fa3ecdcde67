/*
 * A form screen that adds a delivery address, or edits the address passed in the "result" extra.
 * initParams reads that extra, and initView sets the title, constructs the presenter with this
 * view and prefills the fields. The area row opens a province, city and district picker whose data
 * is parsed on first use from a JSON asset. Saving validates the input, shows a loading dialog and
 * asks mPresenter, which setPresenter assigns, to add or edit. The success callbacks return the
 * address through setResult and finish, and showAfterFinally re-enables saving.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.AssetUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.SwitchButton;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model.CityModel;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model.DistrictModel;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model.ProvinceModel;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.view.OptionsPickerView;
import com.bralevex.edu.module.personal.model.AddressListResult;
import com.bralevex.edu.module.personal.view.mvp.AddressCreateContract;
import com.bralevex.edu.module.personal.view.mvp.AddressCreatePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressCreateActivity extends BaseActivity implements OptionsPickerView.PickerConfrimListener, AddressCreateContract.View {

    EditText mName;

    EditText mPhone;

    TextView mArea;

    EditText mAddress;

    SwitchButton mConfirm;

    TextView mBtnSave;

    /**
     * A failed check arrives as a RegexException and becomes a toast, and no request is sent.
     * isCallback is cleared only after prepare passes, so tapping again while a request is pending
     * fails prepare with the wait message until showAfterFinally resets it.
     */
    public void onSaveButtonClicked() {
        try {
            prepare();
            isCallback = false;
            doShowLoadingDialog();
            String name = mName.getText().toString();
            String phone = mPhone.getText().toString();
            String address = mAddress.getText().toString();
            // The default flag is sent as the string "1" or "0", the same form initView compares
            // is_default against.
            String def = mConfirm.isChecked() ? "1" : "0";
            // A null result means the screen was opened to create an address; otherwise the edit
            // carries the id copied from that result in initView.
            if (result == null) {
                mPresenter.addAddress(name, phone, province, city, area, address, def);
            } else {
                mPresenter.editAddress(name, phone, province, city, area, address, def, id);
            }
        } catch (RegexException e) {
            ToastUtil.getInstance().showToast(this, e.getMessage());
        }
    }

    public void onAreaLayoutClicked() {
        showPickerCityView();
    }

    /**
     * province, city and area hold names, set either by the picker or from the address being
     * edited. area stays null until one of those sets it, and prepare rejects it in that case.
     */
    private String area;

    private String city;

    private String province;

    String id = null;

    AddressListResult.AddressResult result;

    /**
     * True while no save is pending; it is cleared on submit and restored by showAfterFinally.
     */
    boolean isCallback = true;

    /**
     * Checks run in a fixed order and the first one that fails throws, so only one message appears
     * at a time. For example, an empty name with a bad phone reports only the name. Each check
     * trims its input, so text made only of spaces counts as empty, but the untrimmed text is what
     * gets sent.
     */
    void prepare() throws RegexException {
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        String address = mAddress.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            throw new RegexException(R.string.regex_address_name);
        } else if (!RegexUtil.isPhone(phone.trim())) {
            throw new RegexException(R.string.regex_address_phone_);
        } else if (StringUtil.isEmpty(area) || TextUtils.isEmpty(area.trim())) {
            throw new RegexException(R.string.regex_address_area);
        } else if (TextUtils.isEmpty(address.trim())) {
            throw new RegexException(R.string.regex_address_address);
        } else if (!isCallback) {
            throw new RegexException(R.string.normal_wait);
        }
    }

    @Override
    public void showAfterAdd(AddressListResult.AddressResult address) {
        ToastUtil.getInstance().showToast(this, R.string.normal_succ);
        Intent intent = new Intent();
        intent.putExtra("address", address);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAfterEdit(AddressListResult.AddressResult[] result) {
        ToastUtil.getInstance().showToast(this, R.string.normal_succ);
        Intent intent = new Intent();
        intent.putExtra("data", result);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAfterFinally() {
        isCallback = true;
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(AddressCreateContract.Presenter presenter) {
        this.mPresenter = presenter;

    }

    AddressCreateContract.Presenter mPresenter;

    @Override
    public void initParams() {
        // This is null when the screen was opened to create an address. It holds the address to
        // edit when the list's edit action started the screen.
        result = (AddressListResult.AddressResult) getIntent().getSerializableExtra("result");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_create;
    }

    @Override
    public void initView() {
        if (result != null) {
            initToolbar(R.string.address_edit_title);
        } else {
            initToolbar(R.string.address_create_title);
        }
        // The presenter is constructed with this view, but mPresenter itself is assigned only
        // through setPresenter.
        new AddressCreatePresenter(this);

        // consume the enter key
        mAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event with KEYCODE_ENTER is consumed; any other editor action returns
                // false and gets default handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (result != null) {
            mName.setText(result.name);
            mPhone.setText(result.phone);
            mAddress.setText(result.detail);
            // Any is_default value other than the string "1" leaves the switch off.
            if ("1".equals(result.is_default)) {
                mConfirm.setChecked(true);
            } else {
                mConfirm.setChecked(false);
            }
            province = result.province;
            city = result.city;
            area = result.area;
            // The three names are joined with no separator: province "A", city "B" and area "C"
            // display as "ABC".
            mArea.setText(province + city + area);
            // Concatenating with "" converts the id to the string form that editAddress receives.
            id = result.id + "";
        }
    }

    /**
     * The parsed region tree is built on the first picker open and reused afterwards; pop is
     * likewise created only once.
     */
    List<ProvinceModel> mProvinceDatas = null;
    OptionsPickerView pop = null;

    /**
     * Parses the asset the first time the picker opens. The asset is an array of provinces; each
     * may hold a "children" array of cities, and each city a "children" array of districts. Every
     * node supplies "name" and "code". A missing child array becomes an empty list rather than
     * null. The picker is created and given the data once, then shown over the window's decor view
     * on every call.
     */
    private void showPickerCityView() {
        try {
            // An empty list counts as not loaded, so parsing runs again if an earlier attempt
            // added no provinces.
            if (mProvinceDatas == null || mProvinceDatas.size() == 0) {
                long time1 = System.currentTimeMillis();
                mProvinceDatas = new ArrayList<>();
                String province_txt = AssetUtil.readAssert(this, "address1.txt");
                long time2 = System.currentTimeMillis();
                JSONArray arrayProvince = new JSONArray(province_txt);
                for (int i = 0; i < arrayProvince.length(); i++) {
                    JSONObject tmpProvinceObj = arrayProvince.getJSONObject(i);
                    ProvinceModel model = new ProvinceModel();
                    model.name = tmpProvinceObj.optString("name");
                    model.code = tmpProvinceObj.optString("code");
                    JSONArray arrayCity = tmpProvinceObj.optJSONArray("children");
                    List<CityModel> listCity = new ArrayList<>();
                    if (arrayCity != null) {
                        for (int j = 0; j < arrayCity.length(); j++) {
                            JSONObject tmpCityObj = arrayCity.getJSONObject(j);
                            CityModel c = new CityModel();
                            c.name = tmpCityObj.optString("name");
                            c.code = tmpCityObj.optString("code");
                            JSONArray arrayDis = tmpCityObj.optJSONArray("children");
                            List<DistrictModel> listDis = new ArrayList<>();
                            if (arrayDis != null) {
                                for (int k = 0; k < arrayDis.length(); k++) {
                                    JSONObject tmpDisObj = arrayDis.getJSONObject(k);
                                    DistrictModel d = new DistrictModel();
                                    d.name = tmpDisObj.optString("name");
                                    d.code = tmpDisObj.optString("code");
                                    listDis.add(d);
                                }
                            }
                            c.area = listDis;
                            listCity.add(c);
                        }
                    }
                    model.city = listCity;
                    mProvinceDatas.add(model);
                }
                long time3 = System.currentTimeMillis();
                long time4 = System.currentTimeMillis();
                String.format("time2-time1='%s',time3-time2='%s',time4-time3='%s'", time2 - time1, time3 - time2, time4 - time3);
            }
            if (pop == null) {
                pop = new OptionsPickerView(this);
                pop.setListener(this);
                pop.bindData(mProvinceDatas);
            }
            pop.show(getWindow().getDecorView());
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast(this, "解析城市数据异常");
        }
    }

    @Override
    public void selectAddress(String provinces, String citys, String areas, String provinceCode, String cityCode, String areaCode) {
        mArea.setText(provinces + citys + areas);
        province = provinces;
        city = citys;
        area = areas;
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

}
