/*
 * City entry that adds its list of districts under area.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model;

import java.util.List;

/**
 * 城市地址
 */

public class CityModel extends BaseModel {
    public List<DistrictModel> area;

}
