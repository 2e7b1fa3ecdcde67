/*
 * Plain holder for one advertisement, read through public fields. redirectType and redirectApp
 * carry the string codes defined in AdDic.
 */
package com.bralevex.edu.module.base.model;

import java.util.Map;

/**
 * 广告返回数据
 */
public class AdResult {
    public String id;
    public String name;
    /**
     * 广告图片路径
     */
    public String adimg;
    /**
     * 在线广告全路径
     */
    public String adimg_show;
    /**
     * 广告类型[1:H5 2:应用界面 3:外部链接]
     */
    public String redirectType;
    /**
     * 应用界面[1:资讯 4:详情]
     */
    public String redirectApp;
    /**
     * 跳转地址
     */
    public String redirectUrl;
    /**
     * 跳转的产品id
     */
    public String productId;
    /**
     * 状态
     */
    public int adStatus;
    /**
     * 时长
     */
    public int duration;
    /**
     * 广告图片高度
     */
    public String height;
    /**
     * 广告图片宽度
     */
    public String width;
    /**
     * Android需要传递的其它参数
     */
    public Map<String, String> androidParam;
}
