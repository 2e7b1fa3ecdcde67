/*
 * Province entry that adds its list of cities under city.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model;

import java.util.List;

/**
 * 省级地址
 */

public class ProvinceModel extends BaseModel{
    public List<CityModel> city;
}
