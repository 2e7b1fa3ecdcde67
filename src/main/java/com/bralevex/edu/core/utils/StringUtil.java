/*
 * Gathers string helpers on top of the shared StringUtils: date ranges, price text, size labels,
 * Chinese-only filtering, permission prompts and locale-aware texts taken from the application
 * object. An English text for oversale, return address or receiver is used only when it is
 * non-empty and the locale is not Chinese; otherwise the default field is returned.
 */
package com.bralevex.edu.core.utils;

import android.Manifest;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.lanvedex.client.kernel.utils.Md5Util;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.module.HflApplication;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil extends StringUtils{

	/** 拼接开始结束时间 */
	public static String makeInterval(String starttimeTmp, String endtimeTmp) {
		// In Chinese the end date uses a month-day format, so the year is shown once; otherwise
		// both ends use year-month-day.
		if (LocalUtils.isChinese()) {
			return DateUtil.getStringByFormat(starttimeTmp, DateUtil.dateFormatYMD_china)
					+ "~" + DateUtil.getStringByFormat(endtimeTmp, DateUtil.dateFormatMD_china);
		} else {
			return DateUtil.getStringByFormat(starttimeTmp, DateUtil.dateFormatYMD)
					+ "~" + DateUtil.getStringByFormat(endtimeTmp, DateUtil.dateFormatYMD);
		}
	}
	
	/** 总金额格式化 */
	public static String makeTotal(String total) {
		int indexOf = total.indexOf(".");
		int lastIndexOf = total.lastIndexOf("00");
		// Drops the decimal part when "00" occurs at or after the dot: in "12.00" the dot is at 2
		// and "00" at 3, so "12" is returned; "12.50" has no "00" and is returned as is. Text with
		// no dot or with a leading dot is unchanged.
		if(indexOf<=0||lastIndexOf<indexOf){
			return total;
		}else{
			return total.substring(0, indexOf);
		}
	}
	
	/**
	 * 手机号加密算法 md5(手机号+盐)
	 */
	public static String makePhone(String s) {
		// A fixed suffix is appended before hashing, so the same number always yields the same
		// digest.
		s = Md5Util.md5(s+"U2FsdGVkX1+ahq1prPnrroqCUiAM6/XgIqCaWB4MNU9NkkqJghnO/Kivu8G/eNqn");
		return s;
	}
	
	/**
	 * 尺寸格式化
	 */
	public static String makeSize(String s) {
		// Only a label that starts with the term is changed, and then every occurrence in it is
		// replaced.
		if(s.startsWith("均码")){
			return s.replace("均码", "JM");
		}else
			return s;
	}

	/**
	 * 超卖提示语（如果有英文版系统提供，显示英文版，否则显示native配置）
	 */
	public static String makeOverSale() {
		if(!StringUtil.isEmpty(HflApplication.getAppCtx().msg_oversale_en)&&!LocalUtils.isChinese())
			return HflApplication.getAppCtx().msg_oversale_en;
		else
			return HflApplication.getAppCtx().msg_oversale;
	}
	
	/**
	 * 退货地址（如果有英文版系统提供，显示英文版，否则显示native配置）
	 */
	public static String makeAddress() {
		if(!StringUtil.isEmpty(HflApplication.getAppCtx().return_address_en)&&!LocalUtils.isChinese())
			return HflApplication.getAppCtx().return_address_en;
		else
			return HflApplication.getAppCtx().return_address;
	}
	
	/**
	 * 退货联系人（如果有英文版系统提供，显示英文版，否则显示native配置）
	 */
	public static String makeReceiver() {
		if(!StringUtil.isEmpty(HflApplication.getAppCtx().return_receiver_en)&&!LocalUtils.isChinese())
			return HflApplication.getAppCtx().return_receiver_en;
		else
			return HflApplication.getAppCtx().return_receiver;
	}

	/**
	 * 当前登录人的uuid
	 */
	public static String getUUID(Map<String, String> userinfo) {
		// Returns the "unionid" entry, or null when the map has no such key.
		String uuid = userinfo.get("unionid");
		return uuid;
	}

	/**
	 * 只保留字符串中的中文
	 */
	public static String makeHanzi(String str){
		// Keeps only characters from U+4E00 to U+9FA5, in their order: "ab中1文" gives "中文".
		String regex="[\\u4e00-\\u9fa5]";
        Matcher m=Pattern.compile(regex).matcher(str);
        StringBuffer stringBuffer = new StringBuffer();
        while(m.find()){
        	stringBuffer.append(m.group());
        }
        return stringBuffer.toString();
	}

	/**
	 * 根据权限拼接提示语
	 */
	public static String getPermissionStr(String[] permissions) {
		StringBuffer msg1 = new StringBuffer();
		msg1.append("");
    	// Each permission adds its text followed by a comma, and an unknown permission adds only
    	// the comma. Example: CAMERA and RECORD_AUDIO give the camera text, a comma, then the
    	// microphone text.
    	for(String permission : permissions){
    		if(Manifest.permission.READ_PHONE_STATE.equals(permission)){
    			msg1.append("【读取手机状态】的权限");
    		}else if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)){
    			msg1.append("【写入sd卡】的权限，以便您正常使用保存文件到手机的服务");
    		}else if(Manifest.permission.CAMERA.equals(permission)){
    			msg1.append("【摄像头】的权限，以便您正常使用拍摄照片和视频的服务");
    		}else if(Manifest.permission.RECORD_AUDIO.equals(permission)){
    			msg1.append("【麦克风】的权限，以便您正常使用发送语音的服务");
    		}
    		msg1.append(",");
    	}
    	// Removes the trailing comma; for an empty array the buffer is empty and nothing is
    	// removed.
    	if(msg1.length()>0)msg1.deleteCharAt(msg1.length()-1);
		return msg1.toString();
	}

	/** 小图格式化 */
	public static String makePic(String img){
		// All three picture helpers return the address unchanged.
		return img;
	}

	/** 中图图格式化 */
	public static String makePicList(String img){
		return img;
	}

	/** 大图图格式化 */
	public static String makePicOriginal(String img){
		return img;
	}
}
