/*
 * Shows three linked wheels for province, city and district in a bottom popup and reports the
 * chosen names and codes. bindData stores the province tree and fills the wheels top-down. After
 * that, turning the province wheel rebuilds the city wheel, and turning the city wheel rebuilds
 * the district wheel, both through onChanged. The two defaultValue methods preselect a path by
 * name or by six-character code, and confirm reads the three current indexes back out of the same
 * tree. Show dims the host window and the dismiss callback restores it.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.lib.WheelView;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.listener.OnWheelChangedListener;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model.CityModel;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model.DistrictModel;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择器
 * Options Picker
 */
public class OptionsPickerView implements OnWheelChangedListener,
        View.OnClickListener {
    /**
     * Host activity whose window is dimmed during show and which provides the inflater, screen
     * metrics and adapter context.
     */
    private Activity context;                          //activity对象

    private View parentView;                        //父布局

    private WheelView mProvinceWheel;               //省
    private WheelView mCityWheel;                   //城市
    private WheelView mDistrictWheel;               //地区
    private View mConfirm;                          //确定按钮
    private View mCancel;                           //取消

    private PopupWindow popupWindow = null;         //弹出框
    private WindowManager.LayoutParams layoutParams = null;     //窗口显示
    private LayoutInflater layoutInflater = null;
    /**
     * Province tree set by bindData; the update and defaultValue methods index into it, so it must
     * be set and non-empty before any wheel change or preselection.
     */
    private List<ProvinceModel> province;

    /**
     * 三级联动监听
     */
    private PickerConfrimListener listener;

    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    public interface PickerConfrimListener {
        /**
         * Any argument may be null when that level has no entry at the selected index.
         */
        public void selectAddress(String province, String city, String area, String provinceCode, String cityCode, String areaCode);
    }

    public OptionsPickerView(Activity activity) {
        this.context = activity;
        init();
    }

    private void init() {
        // The same attributes object is reused so that alpha changes made in show and onDismiss
        // reach the activity window.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    /*
     * 初始化组件
     * */
    private void initView() {
        parentView = layoutInflater.inflate(R.layout.widget_choose_city_layout,
                null);
        mProvinceWheel = (WheelView) parentView.findViewById(R.id.province_wheel);
        mCityWheel = (WheelView) parentView.findViewById(R.id.city_wheel);
        mDistrictWheel = (WheelView) parentView.findViewById(R.id.district_wheel);
        mConfirm = parentView.findViewById(R.id.confirm_button);
        mCancel = parentView.findViewById(R.id.cancel_button);
        mProvinceWheel.addChangingListener(this);
        mCityWheel.addChangingListener(this);
        mDistrictWheel.addChangingListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /*
     * 获取屏幕的高度
     * */
    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /*
     * 创建popupwindow组件
     * */

    private void initPopupWindow() {
        // Full width, about 46% of screen height; the int cast drops the fraction.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getScreenHeight((Context) context) * 0.45999999999999996));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity on every dismissal, since show lowered it to 0.6.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 弹出菜单
     */
    public void show(View v) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only province and city changes cascade; a district change needs no follow-up.
        if (wheel == mProvinceWheel) {
            updateCitiy();
        } else if (wheel == mCityWheel) {
            updateDistrict();
        }
    }

    /*
     * 绑定数据到选择器中
     * */
    public void bindData(List<ProvinceModel> province) {
        this.province = province;
        ArrayWheelAdapter<ProvinceModel> provinceAdapter = new ArrayWheelAdapter<>
                (context, province);
        // The province wheel is filled first because both updates read its current index to find
        // the city and district lists.
        mProvinceWheel.setViewAdapter(provinceAdapter);
        updateCitiy();
        updateDistrict();
    }

    /*
     * 修改省份改变时的列表操作
     * */
    private void updateCitiy() {
        // Resolves the province at the wheel's current index; an empty province list would throw
        // here.
        int prov = mProvinceWheel.getCurrentItem();
        ProvinceModel provinceModel = province.get(prov);
        List<CityModel> cities = provinceModel.city;
        // A province with no cities leaves the city and district wheels showing their previous
        // contents.
        if (cities != null && cities.size() > 0) {
            ArrayWheelAdapter<CityModel> cityAdapter =
                    new ArrayWheelAdapter<>(context, cities);
            mCityWheel.setViewAdapter(cityAdapter);
            // Each new province starts at its first city, and the districts are then rebuilt for
            // that city.
            mCityWheel.setCurrentItem(0);
            updateDistrict();
        }
    }

    /*
     * 修改城市改变时的操作
     * */
    private void updateDistrict() {
        int prov = mProvinceWheel.getCurrentItem();
        List<CityModel> cities = province.get(prov).city;
        // Stops when the province has no city at the city wheel's index, for example 3 cities with
        // index 3, leaving the district wheel unchanged.
        if (cities == null || cities.size() <= mCityWheel.getCurrentItem())
            return;
        CityModel cityModel = cities.get(mCityWheel.getCurrentItem());
        List<DistrictModel> districts = cityModel.area;
        // A city without an area list gets an empty adapter, so the district wheel shows no items.
        if (districts == null) {
            districts = new ArrayList<>();
        }
        ArrayWheelAdapter<DistrictModel> districtAdapter = new
                ArrayWheelAdapter<>(context, districts);
        mDistrictWheel.setViewAdapter(districtAdapter);
        // The selection is reset only when there is a first district to select.
        if (districts.size() > 0)
            mDistrictWheel.setCurrentItem(0);
    }

    /*
     * 设置默认地区
     * */
    public void defaultValue(String province, String city, String arae) {
        // Matches names case-insensitively, level by level. An empty province name leaves all
        // wheels as they are, and an empty city or district name stops after the levels already
        // set.
        if (TextUtils.isEmpty(province))
            return;
        // The loop does not stop at a match, so when several entries share a name the last one
        // ends up selected.
        for (int i = 0; i < this.province.size(); i++) {
            ProvinceModel state = this.province.get(i);
            if (state != null && state.name.equalsIgnoreCase(province)) {
                mProvinceWheel.setCurrentItem(i);
                if (TextUtils.isEmpty(city))
                    return;
                List<CityModel> ctList = state.city;

                for (int j = 0; ctList != null && j < ctList.size(); j++) {
                    CityModel ct = ctList.get(j);
                    if (ct != null && ct.name.equalsIgnoreCase(city)) {
                        // The city adapter is set from this province's list directly so that index
                        // j refers to the matched city.
                        ArrayWheelAdapter<CityModel> cityAdapter = new ArrayWheelAdapter<CityModel>(context, ctList);
                        mCityWheel.setViewAdapter(cityAdapter);
                        mCityWheel.setCurrentItem(j);
                        if (TextUtils.isEmpty(arae))
                            return;
                        List<DistrictModel> area = ct.area;
                        for (int k = 0; area != null && k < area.size(); k++) {
                            DistrictModel ar = area.get(k);
                            if (ar != null && ar.name.equalsIgnoreCase(arae)) {
                                ArrayWheelAdapter<DistrictModel> districtAdapter =
                                        new ArrayWheelAdapter<>(context, area);
                                mDistrictWheel.setViewAdapter(districtAdapter);
                                mDistrictWheel.setCurrentItem(k);
                            }
                        }

                    }
                }
            }
        }
    }

    /*
     * 设置默认地区
     * */
    public void defaultValue(String code) {
        // Accepts only six-character codes. The first two and first four characters, padded with
        // zeros, form the province and city codes, and the full code matches the district; for
        // example, 110105 gives province 110000, city 110100 and district 110105.
        if (TextUtils.isEmpty(code) || code.length() != 6)
            return;
        String province = code.substring(0, 2) + "0000";
        String city = code.substring(0, 4) + "00";
        for (int i = 0; i < this.province.size(); i++) {
            ProvinceModel state = this.province.get(i);
            // Codes are compared case-insensitively against each level's code field; a level with
            // no match leaves the wheels below it unset by this method.
            if (state != null && state.code.equalsIgnoreCase(province)) {
                mProvinceWheel.setCurrentItem(i);
                List<CityModel> ctList = state.city;

                for (int j = 0; ctList != null && j < ctList.size(); j++) {
                    CityModel ct = ctList.get(j);
                    if (ct != null && ct.code.equalsIgnoreCase(city)) {
                        ArrayWheelAdapter<CityModel> cityAdapter = new ArrayWheelAdapter<CityModel>(context, ctList);
                        mCityWheel.setViewAdapter(cityAdapter);
                        mCityWheel.setCurrentItem(j);
                        List<DistrictModel> area = ct.area;
                        for (int k = 0; area != null && k < area.size(); k++) {
                            DistrictModel ar = area.get(k);
                            if (ar != null && ar.code.equalsIgnoreCase(code)) {
                                ArrayWheelAdapter<DistrictModel> districtAdapter =
                                        new ArrayWheelAdapter<>(context, area);
                                mDistrictWheel.setViewAdapter(districtAdapter);
                                mDistrictWheel.setCurrentItem(k);
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button)
            confirm();
        else if (v.getId() == R.id.cancel_button)
            cancel();
    }

    /**
     * 点击确认操作
     */
    public void confirm() {
        // Each index is checked against its list before use, so a level whose list is null or too
        // short contributes a null name and code, and so do all levels below it.
        int prov = mProvinceWheel.getCurrentItem();
        int city = mCityWheel.getCurrentItem();
        int district = mDistrictWheel.getCurrentItem();
        String provinceName = null, cityName = null, districtName = null, provinceCode = null,
                cityCode = null, districtCode = null;
        List<CityModel> ci = null;
        List<DistrictModel> di = null;
        if (province != null && province.size() > prov) {
            ProvinceModel p = province.get(prov);
            ci = p.city;
            provinceName = p.name;
            provinceCode = p.code;

        }
        if (ci != null && ci.size() > city) {
            CityModel ct = ci.get(city);
            di = ct.area;
            cityName = ct.name;
            cityCode = ct.code;
        }
        if (di != null && di.size() > district) {
            DistrictModel di1 = di.get(district);
            districtName = di1.name;
            districtCode = di1.code;
        }
        if (listener != null) {
            //返回的时候只需要返回当前选择的地址就可以

            listener.selectAddress(provinceName, cityName, districtName, provinceCode, cityCode, districtCode);
        }
        // The popup closes after the listener runs, whether or not a listener is set.
        cancel();
    }

    /*
     * 取消选择
     * */
    public void cancel() {
        popupWindow.dismiss();
    }
}
