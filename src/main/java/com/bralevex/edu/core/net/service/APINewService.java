/*
 * Declares the Retrofit endpoint interface the app uses for its shop, cart, order, payment,
 * after-sales, account, student, feedback, message and app-config requests. Retrofit generates the
 * implementation from the annotations, and each method only builds a Call that the caller must
 * execute or enqueue. Most replies are wrapped in ResponseData, with a typed payload where one is
 * given. Each prepay call (fetchPayInfo, quickPrePay) has a matching result query (resultPay,
 * quickResultPay) keyed by the same order numbers.
 */
package com.bralevex.edu.core.net.service;

import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.module.base.model.AdResult;
import com.bralevex.edu.module.base.model.AppUpdateResult;
import com.bralevex.edu.module.base.model.GateResult;
import com.bralevex.edu.module.base.model.HtmlResult;
import com.bralevex.edu.module.base.model.Login2Result;
import com.bralevex.edu.module.base.model.PageModel;
import com.bralevex.edu.module.base.model.RefreshTokenResult;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.QuickResult;
import com.bralevex.edu.module.market.model.SchoolResult;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.message.model.AdviseDetailsModel;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageSystemModel;
import com.bralevex.edu.module.message.model.MessageTitleBean;
import com.bralevex.edu.module.order.model.ChangeSizeResult;
import com.bralevex.edu.module.order.model.OrderQuickListResult;
import com.bralevex.edu.module.order.model.OrderResult;
import com.bralevex.edu.module.order.model.PayInfo;
import com.bralevex.edu.module.order.model.PayResult1;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.personal.model.AddressListResult;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.model.UserSettingsInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APINewService {

    //region 首页
    //首页1
    @GET("shop/preSell/getList")
    Call<ResponseData<BannerDetail[]>> getBanner(@Query("sale_channel") String sale_channel);

    //首页2
    @GET("shop/retail/fashionList")
    Call<ResponseData<PageModel<RetailV4Result>>> retailsList(@Query("page") Integer page,
                                                              @Query("page_size") Integer page_size);

    //首页最终页
    @GET("shop/index/indexPure")
    Call<ResponseData<GateResult>> getIndexPure();

    //极速购
    @GET("shop/quickPay/getList")
    Call<ResponseData<QuickResult>> quickList();

    //活动详情
    @GET("shop/retail/fashionInfo")
    Call<ResponseData<RetailV4Result>> getDetail(@Query("sale_product_id") String sale_product_id, @Query("type") String type);

    @GET
    Call<ResponseBody> getNewRobotWelcome(@Url String url, @Query("tenantId") String tenantId,
                                          @Query("orgName") String orgName,
                                          @Query("appName") String appName,
                                          @Query("userName") String userName,
                                          @Query("token") String token);

    //新增地址
    @FormUrlEncoded
    @POST("user/address/saveAddress")
    Call<ResponseData<AddressListResult.AddressResult>> addAddressList(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("is_default") String is_default
    );

    /**
     * Posts to the same path as addAddressList and differs only by the extra id field and an array
     * result. With a null id the field is dropped, and the request matches an add request.
     */
    @FormUrlEncoded
    @POST("user/address/saveAddress")
    Call<ResponseData<AddressListResult.AddressResult[]>> editAddressList(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("is_default") String is_default,
            @Field("id") String id
    );

    /**
     * Uses a raw ResponseData, so no payload type is declared. The blank space before the closing
     * parenthesis has no effect on the request.
     */
    @FormUrlEncoded
    @POST("user/address/deleteAddress")
    Call<ResponseData> delAddressList(@Field("id") String id

    );

    /**
     * Shares its element type with addAddressList and editAddressList, so one model class covers
     * both single-address and list replies.
     */
    @GET("user/address/getAddressList")
    Call<ResponseData<AddressListResult.AddressResult[]>> getAddressList();
    //endregion


    //region 首页搜索

    //首页搜索
    @GET("shop/preSell/getProductList")
    Call<ResponseData> productList(@Query("pre_sale_id") String pre_sale_id,
                                   @Query("page") Integer page,
                                   @Query("page_size") Integer page_size);

    //首页尺码
    @GET("shop/preSell/getChangeSize")
    Call<ResponseData<ChangeSizeResult>> modifySize(@Query("goods_code") String goods_code,
                                                    @Query("sale_product_id") String sale_product_id,
                                                    @Query("type") String type);

    //批量尺码
    @GET("shop/preSell/batchChangeSize")
    Call<ResponseData> batchChangeSize(@Query("product_ids") String product_ids, @Query("school_id") String school_id);
    //endregion


    //region 购物车

    @GET("shop/shopCart/preSaleCart")
    Call<ResponseData<TrolleyV4Result[]>> getCartList(@Query("pre_sale_id") String pre_sale_id, @Query("address_id") String address_id);

    /**
     * Overloads the two-argument getCartList. Java picks the overload by argument count, so a
     * single address id goes to retailCart and a pre-sale id plus an address id goes to
     * preSaleCart.
     */
    @GET("shop/shopCart/retailCart")
    Call<ResponseData<TrolleyV4Result[]>> getCartList(@Query("address_id") String address_id);

    @POST("shop/shopCart/addCart")
    Call<ResponseData> addCart(@Body RequestBody requestBody);

    /**
     * Takes a caller-built body, like addCart, and declares no payload type for the reply.
     */
    @POST("shop/shopCart/editNum")
    Call<ResponseData> editCart(@Body RequestBody requestBody);

    /**
     * Uses the delCarts path, so the caller-built body carries whatever batch of cart items the
     * server expects.
     */
    @POST("shop/shopCart/delCarts")
    Call<ResponseData> delCart(@Body RequestBody requestBody);

    /**
     * 购物车选择商品
     */
    @POST("shop/shopCart/selectedProducts")
    Call<ResponseData> selectedCart(@Body RequestBody requestBody);

    //endregion


    //region 购物车选项
    @FormUrlEncoded
    @POST("shop/preSell/submitCart")
    Call<ResponseData> postCart(
            @Field("pre_sale_id") String pre_sale_id,
            @Field("address_id") String address_id,
            @Field("source") String source,
            @Field("pick_type") String pick_type

    );

    /**
     * Overloads the four-argument postCart, and every parameter is a String. Three arguments go to
     * the retail submit path, four go to the pre-sale one, and swapped arguments are not caught by
     * the compiler.
     */
    @FormUrlEncoded
    @POST("shop/retail/submitCart")
    Call<ResponseData> postCart(
            @Field("address_id") String address_id,
            @Field("source") String source,
            @Field("pick_type") String pick_type

    );

    /**
     * Sends the size_order_id as a query parameter and returns an untyped ResponseData.
     */
    @GET("shop/index/getConfigDeliveryMethod")
    Call<ResponseData> getConfigDeliveryMethod(@Query("size_order_id") String size_order_id);

    //endregion


    //region 订单以及详情
    //订单列表
    @GET("shop/order/getOrderSnList")
    Call<ResponseData<String[]>> getOrderSnList();

    /**
     * Takes no parameters and returns full quick-pay order models. getOrderSnList, by contrast,
     * returns only an array of order-number strings.
     */
    @GET("shop/quickPay/getOrderList")
    Call<ResponseData<OrderQuickListResult[]>> getQuickOrderList();

    //订单详情
    @GET("shop/order/getInfo")
    Call<ResponseData<OrderResult>> getInfo(
            @Query("order_sn") String orderSn,
            @Query("total_order_sn") String totalOrderSn,
            @Query("type") String type);

    //快速购的详情
    @GET("shop/quickPay/getOrderDetail")
    Call<ResponseData<OrderResult>> getQuickOrderDetail(@Query("sn") String orderSn);

    //生成订单预付单
    @FormUrlEncoded
    @POST("shop/pay/prepay")
    Call<ResponseData<PayInfo>> fetchPayInfo(
            @Field("type") String type,
            @Field("user_order_id") String user_order_id,
            @Field("total_order_sn") String total_order_sn);

    /**
     * The Java parameter is named id, but it is sent as quick_pay_id. pay_amount travels as a
     * String form field, so any formatting of the amount is done by the caller. The reply uses the
     * same PayInfo model as fetchPayInfo.
     */
    @FormUrlEncoded
    @POST("shop/quickPay/prepay")
    Call<ResponseData<PayInfo>> quickPrePay(@Field("quick_pay_id") String id,
                                            @Field("type") String type,
                                            @Field("pay_amount") String pay_amount,
                                            @Field("order_sn") String order_sn,
                                            @Field("order_type") String order_type);


    //微信、支付宝支付结果查询
    @GET("shop/pay/resPay")
    Call<ResponseData<PayResult1>> resultPay(@Query("order_sn") String orderSn,
                                             @Query("total_order_sn") String totalSn);

    //快速购微信、支付宝支付结果查询
    @GET("shop/quickPay/resPay")
    Call<ResponseData<PayResult1>> quickResultPay(@Query("sn") String sn);

    //取消订单
    @FormUrlEncoded
    @POST("shop/order/cancelOrder")
    Call<ResponseData> orderCancel(@Field("order_sn") String order_sn, @Field("total_order_sn") String total_order_sn);

    /**
     * Returns an array of the same OrderResult model that getInfo returns for one order.
     */
    @GET("shop/order/getRecords")
    Call<ResponseData<OrderResult[]>> getRecord();

    /**
     * The logistics order number goes in the query string, and the reply is an untyped
     * ResponseData.
     */
    @GET("shop/order/getLogistics")
    Call<ResponseData> getWulius(@Query("logistics_order_sn") String logistics_order_sn);

    //获取退款详情
    @GET("shop/afterSales/getDetail")
    Call<ResponseData<RefundResult[]>> refundDetail(@Query("order_id") String order_id,
                                                    @Query("refund_sn") String refund_sn);

    //取消退款
    @FormUrlEncoded
    @POST("shop/afterSales/cancel")
    Call<ResponseData> cancelrefund(
            @Field("order_item_id") String order_item_id,
            @Field("refund_sn") String refund_sn
    );

    //获取该订单的快递信息
    @GET("shop/afterSales/orderRefunds")
    Call<ResponseData<RefundLogisticsResult[]>> getRefundOrder(@Query("order_id") String order_id);

    //填写快递单号
    @POST("shop/afterSales/addExpressNo")
    Call<ResponseData> addExpress(@Body RequestBody requestBody);

    /**
     * Takes no parameters and returns the same RefundResult model as refundDetail.
     */
    @GET("shop/afterSales/getList")
    Call<ResponseData<RefundResult[]>> refundList();

    //申请换码
    @POST("shop/preSell/updateSize")
    Call<ResponseData> updateSize(@Body RequestBody requestBody);

    //申请全部退款
    @POST("shop/afterSales/addRefunds")
    Call<ResponseData> addRefunds(@Body RequestBody requestBody);

    //添加退货快递信息
    @POST("shop/afterSales/addSizeOrderRefunds")
    Call<ResponseData> addSizeRefunds(@Body RequestBody requestBody);

    //上传退货物品的图片
    @Multipart
    @POST("system/upload/refundImage")
    Call<ResponseData> uploadRefundPic(@Part("name") String name, @Part MultipartBody.Part partFile);

    /**
     * Takes no parameters and returns an untyped ResponseData.
     */
    @GET("shop/index/getConfigInfo")
    Call<ResponseData> getConfigInfo();

    //region  个人的接口
    //登录
    @FormUrlEncoded
    @POST("user/login/accountLogin")
    Call<ResponseData<Login2Result>> login(
            @Field("username") String username,
            @Field("password") String password);

    /**
     * A GET request, so the refresh token goes in the URL query under refresh_token, not under the
     * Java parameter name.
     */
    @GET("user/login/refreshToken")
    Call<ResponseData<RefreshTokenResult>> refreshToken(@Query("refresh_token") String token);

    /**
     * is_agree is a primitive int, so it is always sent, even as 0. The String fields are dropped
     * when passed as null.
     */
    @FormUrlEncoded
    @POST("user/register/accountRegister")
    Call<ResponseData<Login2Result>> registerNew(
            @Field("mobile") String mobile,
            @Field("vcode") String vcode,
            @Field("is_agree") int is_agree,
            @Field("username") String username,
            @Field("new_pwd") String new_pwd,
            @Field("confirm_pwd") String confirm_pwd
    );

    //获取验证码
    @FormUrlEncoded
    @POST("user/login/vcode")
    Call<ResponseData> forgetPwdStep1(
            @Field("mobile") String mobile,
            @Field("single") String single
    );

    //校验验证码
    @FormUrlEncoded
    @POST("user/login/checkVcode")
    Call<ResponseData> checkVcode(
            @Field("mobile") String mobile,
            @Field("vcode") String vcode
    );

    //学生新增
    @FormUrlEncoded
    @POST("user/student/addStudent")
    Call<ResponseData> addStudentInfo(
                                      @Field("school_id") String school_id,
                                      @Field("school_department_id") String school_department_id,
                                      @Field("grade_id") String grade_id,
                                      @Field("class_id") String class_id,
                                      @Field("name") String name,
                                      @Field("sex") String sex,
                                      @Field("height") String height,
                                      @Field("weight") String weight,
                                      @Field("birthday") String birthday
    );

    //学生编辑
    @FormUrlEncoded
    @POST("user/student/editStudent")
    Call<ResponseData> editStudentInfo(@Field("id") String id,
                                       @Field("school_id") String school_id,
                                       @Field("school_department_id") String school_department_id,
                                       @Field("grade_id") String grade_id,
                                       @Field("class_id") String class_id,
                                       @Field("name") String name,
                                       @Field("sex") String sex,
                                       @Field("height") String height,
                                       @Field("weight") String weight,
                                       @Field("birthday") String birthday
    );

    /**
     * Sends only the student id as a form field, unlike the add and edit calls, which send the
     * full record.
     */
    @FormUrlEncoded
    @POST("user/student/deleteStudent")
    Call<ResponseData> delStudent(@Field("id") String id);

    //获取学生
    @GET("user/student/getStudentList")
    Call<ResponseData<StudentModel[]>> getStudentList();

    //学校查询
    @GET("user/school/gradeClassInfo")
    Call<ResponseData<com.bralevex.edu.module.personal.model.SchoolResult>> schoolInfo2(
            @Query("school_param") String school_param,
            @Query("type") String type);

    /**
     * Returns the SchoolResult imported from the market package. schoolInfo2 spells out the
     * personal-package SchoolResult in full because that simple name is already taken by the
     * import.
     */
    @GET("user/school/home")
    Call<ResponseData<SchoolResult>> home();

    //个人设置接口
    //个人设置信息查询
    @GET("user/member/getProfile")
    Call<ResponseData<UserSettingsInfo>> userSettingsInfo();

    /**
     * 各种token的获取
     */
    @GET("user/member/tokenLogin")
    Call<ResponseData<Login2Result>> tokenLogin(@Query("token") String token);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("user/member/changeNickname")
    Call<ResponseData> setNickName(
            @Field("nickname") String nickname
    );

    /**
     * 修改简介
     */
    @FormUrlEncoded
    @POST("user/member/changeDes")
    Call<ResponseData> setJianjie(
            @Field("description") String description
    );



    /**
     * 修改头像
     */
    @Multipart
    @POST("system/upload/userAvatar")
    Call<ResponseData<UserSettingsInfo>> uploadAvatarFile(@Part("name") String name, @Part MultipartBody.Part partFile);



    /**
     * 进入关于软件页面
     */
    @GET("system/help/otherVerify")
    Call<ResponseData> otherVerify();

    /**
     * Three methods hit the same article path and differ only in their Java names. The article
     * returned depends solely on the name argument the caller passes.
     */
    @GET("system/article/index")
    Call<ResponseData<HtmlResult>> potroel(@Query("name") String name);
    /**
     * Identical request to potroel, so only the name argument decides which article comes back.
     */
    @GET("system/article/index")
    Call<ResponseData<HtmlResult>> privatetk(@Query("name") String name);
    /**
     * Identical request to potroel and privatetk, so only the name argument decides which article
     * comes back.
     */
    @GET("system/article/index")
    Call<ResponseData<HtmlResult>> aboutUs(@Query("name") String name);




    //登出
    @POST("user/member/cancelUser")
    Call<ResponseData> logoff();

    //验证码登录
    @FormUrlEncoded
    @POST("user/login/vCodeLogin")
    Call<ResponseData<Login2Result>> vCodeLogin(
            @Field("username") String username,
            @Field("vcode") String vcode);

    //微信登录
    @FormUrlEncoded
    @POST("user/login/weChatLogin")
    Call<ResponseData<Login2Result>> weChatLogin(
            @Field("unionid") String unionid);

    //绑定微信
    @FormUrlEncoded
    @POST("user/member/bindUser")
    Call<ResponseData> bindWx(
            @Field("union_id") String union_id,
            @Field("type") String type);

    //完善信息
    @FormUrlEncoded
    @POST("user/member/completeInfo")
    Call<ResponseData<Login2Result>> completeInfo(
            @Field("school_code") String school_code,
            @Field("school_department_id") String school_department_id,
            @Field("grade_id") String grade_id,
            @Field("class_id") String class_id,
            @Field("name") String name,
            @Field("sex") String sex,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("birthday") String birthday
    );
    //绑定手机号
    @FormUrlEncoded
    @POST("user/member/bindUser")
    Call<ResponseData<Login2Result>> bindWx(
            @Field("mobile") String mobile,
            @Field("union_id") String union_id,
            @Field("v_code") String v_code);

    /**
     * Sends the verification code under the key code, whereas the other login and bind calls use
     * vcode or v_code.
     */
    @FormUrlEncoded
    @POST("user/member/changeBindMobile")
    Call<ResponseData> changeBindMobile(
            @Field("mobile") String mobile,
            @Field("code") String code);

    //解绑微信
    @POST("user/member/unbindUser")
    Call<ResponseData> unBindWx();

    //编辑学生信息
    @FormUrlEncoded
    @POST("user/student/changeStudent")
    Call<ResponseData<StudentModel>> changeStudentInfo(
            @Field("id") String id);

    //环信日志
    @FormUrlEncoded
    @POST("shop/index/createHXLog")
    Call<ResponseData> witreLog(
            @Field("user_id") String user_id,
            @Field("contents") String contents
    );

    //意见反馈
    @FormUrlEncoded
    @POST("user/member/feedback")
    Call<ResponseData> setUserBack(
            @Field("content") String content
    );

    //意见反馈列表
    @GET("user/member/feedBackList")
    Call<ResponseData<AdviseModel[]>> getAdviseList();

    //意见反馈详情
    @GET("user/member/feedBackInfo")
    Call<ResponseData<AdviseDetailsModel>> getAdviseDetails(@Query("feedback_id") String feedback_id);

    /**
     * 删除该条反馈
     */
    @FormUrlEncoded
    @POST("user/member/deleteFeedback")
    Call<ResponseData> getAdviseDel(
            @Field("feedback_id") String feedback_id
    );

    /**
     * 意见反馈评分
     */
    @FormUrlEncoded
    @POST("user/member/feedbackScore")
    Call<ResponseData> getAdviseScore(
            @Field("feedback_id") String feedback_id,
            @Field("score") String score,
            @Field("is_solved") String is_solved
    );

    /**
     * 意见反馈回复
     */
    @FormUrlEncoded
    @POST("user/member/feedbackReply")
    Call<ResponseData<AdviseModel>> setAdviseReply(
            @Field("feedback_id") String feedback_id,
            @Field("content") String content
    );


    //消息中心
    //消息通知
    @GET("/user/member/messageNum")
    Call<ResponseData> getMessageNum();

    //系统通知
    @GET("user/member/systemInfo")
    Call<ResponseData<MessageSystemModel[]>> getMessageSysNotice();

    //消息中心标题通知
    @GET("user/member/message")
    Call<ResponseData<MessageTitleBean[]>> getMessageTitle();

    //消息中心详情
    @GET("user/member/userNotice")
    Call<ResponseData<MessageBean[]>> getMessageNoticeInfo(@Query("subject_type") String subjectType,
                                                           @Query("page") Integer page);

    //更新阅读状态
    @FormUrlEncoded
    @POST("user/member/updateIsRead")
    Call<ResponseData> updateMessageNoticeStatus(
            @Field("subject_type") String subjectType
    );

    /**
     * 启动页广告图
     */
    @GET("system/ad/appStart")
    Call<ResponseData<AdResult>> appLaunchAd(@Query("screenWidth") String screenWidth,
                                             @Query("screenHeight") String screenHeight);

    /**
     * Both version values travel as query Strings under version_code and version_name, whatever
     * the Java parameter names are.
     */
    @GET("system/version/checkUpdate")
    Call<ResponseData<AppUpdateResult>> appUpdate(@Query("version_code") String verstionCode,
                                                  @Query("version_name") String verstionName);

    /**
     * 保存推送id
     */
    @FormUrlEncoded
    @POST("user/member/saveUserGeTuiId")
    Call<ResponseData> saveUserGeTuiId(
            @Field("ge_tui_id") String ge_tui_id);

    /**
     * Sends the caller-built body unconverted, like the cart calls.
     */
    @POST("shop/index/recordEmLog")
    Call<ResponseData> recordEmLog(@Body RequestBody requestBody);

    /**
     * The leading slash makes this path resolve against the host root. Any path segment in the
     * base URL is dropped, unlike the relative paths used elsewhere.
     */
    @GET("/user/member/memberPromptsNum")
    Call<ResponseData> memberPromptsNum();
}
