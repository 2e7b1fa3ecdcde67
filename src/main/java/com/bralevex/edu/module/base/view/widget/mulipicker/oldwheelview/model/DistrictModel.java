package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model;

/**
 * 地区
 */

public class DistrictModel extends BaseModel {
}
