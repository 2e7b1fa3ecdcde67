/*
 * Shares a web page link to WeChat, either to a chat or to the timeline, through the WeChat open
 * SDK. It checks that WeChat is installed, fills an empty link, title or description with a
 * built-in default, registers the app id and sends one SendMessageToWX request.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {
	
	/**
	 *  分享到微信
	 * @param shareScene（0分享到好友 1分享到朋友圈）
	 */
	public static void shareToWeChat(final Context context, String link, String title, String desc, byte[] bitImg, String shareScene, final WXShareCallback.WXShareListener l){
		
		String appID  = "YOUR_WECHAT_APP_ID";
		// An empty app id stops the share with a RuntimeException before any SDK call.
		if(TextUtils.isEmpty(appID))
			throw new RuntimeException("you should set wechat appid first!");
		
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appID);
		// If WeChat is missing, a dialog is shown, the listener is told and nothing is sent.
		if(!wxapi.isWXAppInstalled()){
			// The callback runs before the dialog is shown, and the listener is not used anywhere
			// else in this method.
			l.onNotInstalled();
			new AlertDialog.Builder(context).setMessage("您未安装微信，请现安装微信").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
			return;
		}
		
		String link1,title1,desc1;
		// Each of link, title and description is checked with StringUtil.isEmpty and replaced by
		// its own default independently of the others.
		if(StringUtil.isEmpty(link))
			link1 = "http://www.shop.example";
		else link1 = link;
			
		if(StringUtil.isEmpty(title))
			title1 = "星光商铺";
		else title1 = title;
		
		if(StringUtil.isEmpty(desc))
			desc1 = "星光商铺，致力打造一个全方位的青少年生活服务平台";
		else desc1 = desc;
				
		// The app id is registered with WeChat before the request is sent.
		wxapi.registerApp(appID);
		WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link1;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title1;
        msg.description = desc1;
        // The thumbnail bytes are passed through as given; no resizing or compression happens
        // here.
        msg.thumbData = bitImg;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction id differ between calls made in different
        // milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        
        // Only the exact string "1" selects the timeline; "0" or any other value sends to a chat.
        if(shareScene.equals("1")){
        	req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else{
        	req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        
        wxapi.sendReq(req);
        
	}
	
}
