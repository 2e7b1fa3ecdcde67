/*
 * Wraps backend calls behind one lazily created shared instance. Most public methods pass their
 * arguments to an APINewService method, get a Retrofit Call and hand it to enqueueCallback. That
 * helper attaches the single shared WDNetServiceCallbackDelegate to the caller's callback and
 * enqueues the call asynchronously. A few methods first build a JSON request body with org.json,
 * wrap a File as a multipart part, read the stored auth token, or pick an overload from a type
 * string. Every method returns void, so results reach the caller only through its callback.
 * resetAPIUtil drops the instance and the network service together, so the next getUtil builds a
 * fresh service.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.Configs;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.APINewService;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.AdResult;
import com.bralevex.edu.module.base.model.AppUpdateResult;
import com.bralevex.edu.module.base.model.GateResult;
import com.bralevex.edu.module.base.model.HtmlResult;
import com.bralevex.edu.module.base.model.Login2Result;
import com.bralevex.edu.module.base.model.PageModel;
import com.bralevex.edu.module.base.model.RefreshTokenResult;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.QuickResult;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.message.model.AdviseDetailsModel;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageSystemModel;
import com.bralevex.edu.module.message.model.MessageTitleBean;
import com.bralevex.edu.module.order.model.ChangeSizeResult;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.OrderQuickListResult;
import com.bralevex.edu.module.order.model.OrderResult;
import com.bralevex.edu.module.order.model.PayInfo;
import com.bralevex.edu.module.order.model.PayResult1;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.personal.model.AddressListResult;
import com.bralevex.edu.module.personal.model.SchoolResult;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.model.UserSettingsInfo;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class APINewUtil {


  /**
   * Content type given to every file upload part here, for both the avatar and the refund picture.
   */
  private static final String MEDIA_TYPE = "multipart/form-data";
  private static final String MEDIA_TYPE_VIDEO = "video/mp4";


  /**
   * The singleton, only read or written while holding the APINewUtil class lock in getUtil and
   * resetAPIUtil.
   */
  private static APINewUtil util;
  /**
   * Retrofit-generated service, created once per instance from the NetService_New singleton as it
   * stood at construction time.
   */
  private APINewService newapi;
  /**
   * One delegate object shared by every callback that passes through enqueueCallback on this
   * instance.
   */
  private WDNetServiceCallbackDelegate delegate;

  /**
   * Private so instances only come from getUtil, which keeps the service and delegate shared
   * across callers.
   */
  private APINewUtil() {
    newapi = NetService_New.getInstance().createService(APINewService.class);
    delegate = new WDNetServiceCallbackDelegate();
  }

  /**
   * Creates the instance on first use and returns the same one afterwards; the whole
   * check-and-create runs under the class lock, so two threads calling at once still get one
   * instance.
   */
  public static APINewUtil getUtil() {
    synchronized (APINewUtil.class) {
      if (util == null) {
        util = new APINewUtil();
      }
      return util;
    }
  }

  /**
   * Clears the cached instance and resets NetService_New under the same lock getUtil uses. The
   * next getUtil then calls createService on a fresh NetService_New, so changes picked up by the
   * network layer take effect. Callers holding the old instance keep using the old service.
   */
  public static void resetAPIUtil() {
    synchronized (APINewUtil.class) {
      util = null;
      NetService_New.resetInstance();
    }
  }

  /**
   * The delegate is set before enqueue because Retrofit may deliver the response on another thread
   * as soon as the call is queued; setting it afterwards could let the callback run without it.
   * Any callback type passed here must extend WDNewNetServiceCallback, including
   * NullNewNetServiceCallback in witreLog.
   */
  private void enqueueCallback(Call call, WDNewNetServiceCallback callback) {
    callback.setDelegate(delegate);
    call.enqueue(callback);
  }

  //关于我们
  public void aboutUs(WDNewNetServiceCallback<ResponseData<HtmlResult>> callback) {
    // Each of the three text pages is requested by a fixed key, here "about_us"; the same
    // HtmlResult type comes back for all of them.
    Call<ResponseData<HtmlResult>> call = newapi.aboutUs("about_us");
    enqueueCallback(call,callback);
  }
  //隐私政策
  public void potroel(WDNewNetServiceCallback<ResponseData< HtmlResult >> callback){
    // Same request shape as aboutUs, selecting the document with the fixed key
    // "user_privacy_policy".
    Call<ResponseData<HtmlResult>> call = newapi.potroel("user_privacy_policy");
    enqueueCallback(call,callback);
  }
  //用户协议
  public void privatetk(WDNewNetServiceCallback<ResponseData< HtmlResult >> callback){
    // Same request shape as aboutUs, selecting the document with the fixed key "user_agreement".
    Call<ResponseData<HtmlResult>> call = newapi.privatetk("user_agreement");
    enqueueCallback(call,callback);
  }

  //获取开屏广告
  public void fetchAppLaunchAd(String screenWidth, String screenHeight, WDNewNetServiceCallback<ResponseData<AdResult>> callback){
    // Screen width and height are sent as strings exactly as the caller formats them; nothing here
    // converts or checks them.
    Call<ResponseData<AdResult>> call = newapi.appLaunchAd(screenWidth, screenHeight);
    enqueueCallback(call,callback);
  }

  //获取配置信息
  public void getConfigInfo(WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.getConfigInfo();
    enqueueCallback(call,callback);
  }
  //记录日志
  public void recordEmLog(String data,WDNewNetServiceCallback<ResponseData> callback){
    // The log text is wrapped in a one-field JSON object under "em_data". For example, data "x" is
    // sent as {"em_data":"x"}.
    JSONObject jo = new JSONObject();
    try {
      jo.put("em_data",data);
    } catch (JSONException e) {
      // If put fails, the trace is printed and the object built so far is still sent.
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.recordEmLog(body);
    enqueueCallback(call,callback);
  }

  //写日志
  public void witreLog(String uid, String log, NullNewNetServiceCallback<ResponseData> callback){
    // Takes a NullNewNetServiceCallback rather than the usual callback type, but it still receives
    // the shared delegate in enqueueCallback.
    Call<ResponseData> call = newapi.witreLog(uid,log);
    enqueueCallback(call,callback);
  }

  //版本更新
  public void appUpdate(String versionCode, String versionName, WDNewNetServiceCallback<ResponseData<AppUpdateResult>> callback){
    Call<ResponseData<AppUpdateResult>> call = newapi.appUpdate(versionCode,versionName);
    enqueueCallback(call,callback);
  }

  //获取订单号列表
  public void getOrderSnList(WDNewNetServiceCallback<ResponseData<String[]>> callback){
    Call<ResponseData<String[]>> call = newapi.getOrderSnList();
    enqueueCallback(call,callback);
  }

  public void tokenLogin(WDNewNetServiceCallback<ResponseData<Login2Result>> callback){
    // Sends the token saved under the preference key "auth_token". When nothing has been stored
    // the default empty string is sent, and the server decides how to answer.
    Call<ResponseData<Login2Result>> call = newapi.tokenLogin(PreferenceManager.getInst().getKeyString("auth_token",""));
    enqueueCallback(call, callback);
  }
  //登录
  public void login(String userName, String pwd, WDNewNetServiceCallback<ResponseData<Login2Result>> callback){
    // Credentials go to the service as given; no hashing or trimming happens in this class.
    Call<ResponseData<Login2Result>> call = newapi.login(userName, pwd);
    enqueueCallback(call, callback);
  }
  //微信登录
  public void weChatlogin(String unionid,WDNewNetServiceCallback<ResponseData<Login2Result>> callback){
    Call<ResponseData<Login2Result>> call = newapi.weChatLogin(unionid);
    enqueueCallback(call, callback);
  }
  //验证码登录
  public void codeLogin(String phoneNum, String code, WDNewNetServiceCallback<ResponseData<Login2Result>> callback){
    Call<ResponseData<Login2Result>> call = newapi.vCodeLogin(phoneNum, code);
    enqueueCallback(call, callback);
  }
  //刷新token
  public void refreshToken(String refreshToken ,WDNewNetServiceCallback<ResponseData<RefreshTokenResult>> callback){
    Call<ResponseData<RefreshTokenResult>> call = newapi.refreshToken(refreshToken);
    enqueueCallback(call, callback);
  }
  //微信绑定手机
  public void bindwx(String phoneNum, String unionid,String code ,WDNewNetServiceCallback<ResponseData<Login2Result>> callback){
    // Three-argument overload: phone, unionid and verification code, answered with a full
    // Login2Result.
    Call<ResponseData<Login2Result>> call = newapi.bindWx(phoneNum,unionid,code);
    enqueueCallback(call, callback);
  }
  //绑定微信
  public void bindwx( String unionid , WDNewNetServiceCallback<ResponseData> callback){
    // One-argument overload of bindwx: reaches the same service method name with the fixed second
    // argument "2", and the reply carries no typed result.
    Call<ResponseData> call =  newapi.bindWx(unionid,"2");
    enqueueCallback(call, callback);
  }
  //微信解绑
  public void unBindwx(WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.unBindWx();
    enqueueCallback(call, callback);
  }
  //忘记密码进入时发送验证
  public void forgetPwdStep1(String phoneNum, WDNewNetServiceCallback<ResponseData> callback){
    // Sends the raw number and the value StringUtil.makePhone derives from it as two separate
    // arguments.
    Call<ResponseData> call = newapi.forgetPwdStep1(phoneNum, StringUtil.makePhone(phoneNum));
    enqueueCallback(call, callback);
  }
  //校验验证码
  public void checkVcode(String mobile, String code, WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.checkVcode(mobile,code);
    enqueueCallback(call, callback);
  }

  //变为已读
  public void updateMessageNoticeStatus(String type ,WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.updateMessageNoticeStatus(type);
    enqueueCallback(call, callback);
  }

  //获取消息接口
  public void getMessageNoticeInfo(String subject,int page, WDNewNetServiceCallback<ResponseData<MessageBean[]>> callback){
    // page is passed as an int, with no lower bound applied here.
    Call<ResponseData<MessageBean[]>> call = newapi.getMessageNoticeInfo(subject,page);
    enqueueCallback(call, callback);
  }
  //获取系统通知
  public void getMessageSystemInfo(WDNewNetServiceCallback<ResponseData<MessageSystemModel[]>> callback){
    Call<ResponseData<MessageSystemModel[]>> call = newapi.getMessageSysNotice();
    enqueueCallback(call, callback);
  }
  //首页消息接口
  public void getMessageTitle(WDNewNetServiceCallback<ResponseData<MessageTitleBean[]>> callback){
    Call<ResponseData<MessageTitleBean[]>> call = newapi.getMessageTitle();
    enqueueCallback(call, callback);
  }

  //首页消息总的数量
  public void getMessageNum(WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.getMessageNum();
    enqueueCallback(call, callback);
  }
  //获取地址列表数据
  public void getAddressList(WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>> callback) {
    Call<ResponseData<AddressListResult.AddressResult[]>> call = newapi.getAddressList();
    enqueueCallback(call, callback);
  }
  //编辑地址
  public void editAddressList(String name,String phone,String province,String city,String area,String street,String isDefault,String addressId,
                              WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>> callback) {
    // addressId is last in both this method and the service call. Apart from that id, the field
    // order matches addAddressList.
    Call<ResponseData<AddressListResult.AddressResult[]>> call = newapi.editAddressList(name, phone, province, city, area, street, isDefault,addressId);
    enqueueCallback(call, callback);
  }

  //新增地址列表数据
  public void addAddressList(String name,String phone,String province,String city,String area,String street,String isDefault,
                             WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult>> callback) {
    // Same fields as editAddressList but with no addressId. The reply is a single AddressResult
    // rather than an array.
    Call<ResponseData<AddressListResult.AddressResult>> call = newapi.addAddressList(name, phone, province, city, area, street, isDefault);
    enqueueCallback(call, callback);
  }
  //删除地址
  public void delAddressList(String addressId, WDNewNetServiceCallback<ResponseData> callback) {
    Call<ResponseData> call = newapi.delAddressList(addressId);
    enqueueCallback(call, callback);
  }
  //学生信息添加
  public void addStudent(String school_id, String dep_id, String grade_id, String class_id, String nick_name, String sex,
                         String height, String weight, String birthday, WDNewNetServiceCallback<ResponseData> callback) {
    // The nine values are forwarded in the same order they are declared.
    Call<ResponseData> call = newapi.addStudentInfo(school_id,dep_id,grade_id,class_id,nick_name,sex,height,weight,birthday);
    enqueueCallback(call, callback);
  }
  //学生信息编辑
  public void editStudent(String id,String school_id, String dep_id, String grade_id, String class_id, String nick_name, String sex,
                          String height, String weight, String birthday, WDNewNetServiceCallback<ResponseData> callback) {
    // Same as addStudent with the student id put first.
    Call<ResponseData> call = newapi.editStudentInfo(id, school_id,dep_id,grade_id,class_id,nick_name,sex,height,weight,birthday);
    enqueueCallback(call, callback);
  }

  public void changeStudentInfo(String student_id, WDNewNetServiceCallback<ResponseData<StudentModel>>callback){
    // Takes only the student id and gets back a single StudentModel.
    Call<ResponseData<StudentModel>> call = newapi.changeStudentInfo(student_id);
    enqueueCallback(call, callback);
  }

  //删除学生信息
  public void delStudent(String studentId, WDNewNetServiceCallback<ResponseData> callback) {
    Call<ResponseData> call = newapi.delStudent(studentId);
    enqueueCallback(call, callback);
  }

  //获取学生列表
  public void getStudentList( WDNewNetServiceCallback<ResponseData<StudentModel[]>> callback){
    Call<ResponseData<StudentModel[]>> call = newapi.getStudentList();
    enqueueCallback(call, callback);
  }

  //学校联动接口
  public void fetchSchoolInfo(String school_id,String id, WDNewNetServiceCallback<ResponseData<SchoolResult>> callback){
    // Both ids are forwarded to the service's schoolInfo2 method unchanged.
    Call<ResponseData<SchoolResult>> call = newapi.schoolInfo2(school_id,id);
    enqueueCallback(call,callback);
  }

  //完善用户信息
  public void completeInfo(String nickName, String gender, String dep_id, String grade_id,
                           String class_id, String code, String height, String weight, String birthday, WDNewNetServiceCallback<ResponseData<Login2Result>> callback){
    // The argument order differs from the parameter order: code is declared sixth but passed
    // first, then dep_id, grade_id, class_id, nickName, gender, height, weight, birthday. Keep
    // this mapping when changing either signature.
    Call<ResponseData<Login2Result>> call = newapi.completeInfo(code, dep_id, grade_id, class_id, nickName, gender, height, weight, birthday);
    enqueueCallback(call,callback);
  }
   /**
    上传头像更改
   * */
  public void uploadAvatar(File uploadFile,WDNewNetServiceCallback<ResponseData<UserSettingsInfo>> callback){

    // When uploadFile is null no request is made and the callback is never invoked, so callers
    // waiting on it get no answer.
    if(uploadFile != null ) {
      RequestBody imageBody = RequestBody.create(MediaType.parse(MEDIA_TYPE), uploadFile);
      // The multipart field name is "file" and the part's file name comes from the File itself;
      // the same literal is also passed as the service's first argument.
      MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("file", uploadFile.getName(), imageBody);
      Call<ResponseData<UserSettingsInfo>> call = newapi.uploadAvatarFile("file", imageBodyPart);
      enqueueCallback(call, callback);
    }

  }

  /**
   *
   * 获取用户设置信息
   */

  public void fetchUserSettingsInfo(WDNewNetServiceCallback<ResponseData<UserSettingsInfo>> callback){
    Call<ResponseData<UserSettingsInfo>> call = newapi.userSettingsInfo();
    enqueueCallback(call, callback);
  }

  //修改绑定手机号码
  public void changeBindMobile(String mobile, String code, WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.changeBindMobile(mobile,code);
    enqueueCallback(call,callback);
  }

  //其他验证方式
  public void otherVerify( WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.otherVerify();
    enqueueCallback(call,callback);
  }
  //会员提示数量
  public void memberPromptsNum( WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.memberPromptsNum();
    enqueueCallback(call,callback);
  }

  //用户注销
  public void logoff(WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.logoff();
    enqueueCallback(call,callback);
  }
  //更改昵称
  public void setNickName(String content ,WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.setNickName(content);
    enqueueCallback(call,callback);
  }
  //提交反馈
  public void setUserBack(String content ,WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.setUserBack(content);
    enqueueCallback(call,callback);
  }
  //获取反馈列表
  public void getAdviseList(WDNewNetServiceCallback<ResponseData<AdviseModel[]>> callback){
    Call<ResponseData<AdviseModel[]>> call = newapi.getAdviseList();
    enqueueCallback(call,callback);
  }
  //获取反馈详情
  public void getAdviseDetails(String id ,WDNewNetServiceCallback<ResponseData<AdviseDetailsModel>> callback){
    Call<ResponseData<AdviseDetailsModel> > call = newapi.getAdviseDetails(id);
    enqueueCallback(call,callback);
  }

  //反馈回复
  public void setAdviseReply(String id, String content, WDNewNetServiceCallback<ResponseData<AdviseModel>> callback){
    // Unlike the other feedback calls, the reply is parsed as a single AdviseModel.
    Call<ResponseData<AdviseModel>> call = newapi.setAdviseReply(id, content);
    enqueueCallback(call,callback);
  }
  //删除反馈
  public void getAdviseDel(String id ,WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.getAdviseDel(id);
    enqueueCallback(call,callback);
  }

  //反馈评分
  public void getAdviseScore(String id ,String score,String solved,WDNewNetServiceCallback<ResponseData> callback){
    // score and solved are both sent as strings, in that order after the feedback id.
    Call<ResponseData> call = newapi.getAdviseScore(id,score,solved);
    enqueueCallback(call,callback);
  }

  //获取首页信息
  public void getIndexPure(WDNewNetServiceCallback<ResponseData<GateResult>> callback){
    Call<ResponseData<GateResult>> call = newapi.getIndexPure();
    enqueueCallback(call,callback);
  }

  /**
   * 保存GETUI.CID
   */
  public void saveUserGeTuiId(String getuiId, WDNewNetServiceCallback<ResponseData> callback) {
    // Forwards the push client id unchanged.
    Call<ResponseData> call = newapi.saveUserGeTuiId(getuiId);
    enqueueCallback(call, callback);
  }
  //首页
  public void fetchHome(WDNewNetServiceCallback<ResponseData<com.bralevex.edu.module.market.model.SchoolResult>> callback) {
    // The result type is the market module's SchoolResult, written fully qualified because the
    // personal module's SchoolResult is imported under the short name.
    Call<ResponseData<com.bralevex.edu.module.market.model.SchoolResult>> call = newapi.home();
    enqueueCallback(call, callback);
  }

  //Banner
  public void getBanner(WDNewNetServiceCallback<ResponseData<BannerDetail[]>> callback) {
    // Always asks for banners with the fixed argument "1"; callers cannot choose another value.
    Call<ResponseData<BannerDetail[]>> call = newapi.getBanner("1");
    enqueueCallback(call,callback);
  }

  //需要审核预售订单
  public void quickList(WDNewNetServiceCallback<ResponseData<QuickResult>> callback) {
    Call<ResponseData<QuickResult>> call = newapi.quickList();
    enqueueCallback(call,callback);
  }

  //零售商品
  public void retailList(int page, int pagesize,WDNewNetServiceCallback<ResponseData<PageModel<RetailV4Result>>> callback) {
    // Paging values pass straight through; the reply wraps RetailV4Result items in a PageModel.
    Call<ResponseData<PageModel<RetailV4Result>>> call = newapi.retailsList(page, pagesize);
    enqueueCallback(call,callback);
  }
  //需要审核购物订单
  public void getPresellSelf(String order_id,int page, int pagesize,WDNewNetServiceCallback<ResponseData> callback) {
    // Calls the service's productList with the order id and paging values; the reply is untyped.
    Call<ResponseData> call = newapi.productList(order_id,page,pagesize);
    enqueueCallback(call,callback);
  }

  //零售购物车
  public void retailCart(String informationType,WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>> callback){
    // One-argument getCartList overload on the service, used for the retail cart.
    Call<ResponseData<TrolleyV4Result[]>> call = newapi.getCartList(informationType);
    enqueueCallback(call,callback);
  }

  //预售购物车
  public void preSaleCart(String orderId,String informationType,WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>> callback){
    // Two-argument getCartList overload on the service: the order id comes first, then the
    // information type.
    Call<ResponseData<TrolleyV4Result[]>> call = newapi.getCartList(orderId,informationType);
    enqueueCallback(call,callback);
  }

  //加入购物车
  public void addCart(String sale_product_id,String pre_sale_id,String type,String is_group ,
                      String sale_product_spec_id,
                      JSONArray sale_product_items,WDNewNetServiceCallback<ResponseData> callback){
    // Builds a flat JSON body from the six fields. Under org.json, a null value removes its key
    // rather than writing null, so absent arguments simply do not appear.
    JSONObject jo = new JSONObject();
    try {
      jo.put("sale_product_id",sale_product_id);
      jo.put("pre_sale_id",pre_sale_id);
      jo.put("type",type);
      jo.put("is_group",is_group);
      jo.put("sale_product_spec_id",sale_product_spec_id);
      // The JSONArray is embedded as a nested array, not as a string.
      jo.put("sale_product_items",sale_product_items);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.addCart(body);
    enqueueCallback(call,callback);
  }
  //详情
  public void getDetail(String idType,String idValue, WDNewNetServiceCallback<ResponseData<RetailV4Result>> callback){
    Call<ResponseData<RetailV4Result>> call = newapi.getDetail(idType,idValue);
    enqueueCallback(call,callback);
  }
  //删除购物车
  public void delCart(String[] ids ,WDNewNetServiceCallback<ResponseData> callback){
    // Sends the ids as a JSON array under "cartIds", in the order given. For example, ids
    // {"7","9"} becomes {"cartIds":["7","9"]}. ids must not be null: reading its length would
    // throw outside the JSONException handler.
    JSONObject jo = new JSONObject();
    try {
      JSONArray ja = new JSONArray();
      for (int i = 0; i < ids.length; i++) {
          ja.put(ids[i]);
      }
      jo.put("cartIds",ja);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.delCart(body);
    enqueueCallback(call,callback);
  }
  //修改购物车
  public void editCart(String[] ids ,Integer[] nums,String  is_over_sale,WDNewNetServiceCallback<ResponseData> callback){
    // Pairs ids[i] with nums[i] into one object per index, so nums must hold at least ids.length
    // entries. For example, ids {"7","9"} with nums {2,1} gives
    // {"data":[{"id":"7","num":2},{"id":"9","num":1}]}.
    JSONObject jo = new JSONObject();
    try {
      JSONArray ja = new JSONArray();
      for (int i = 0; i < ids.length; i++) {
        JSONObject json = new JSONObject();
        json.put("id",ids[i]);
        json.put("num",nums[i]);
        ja.put(json);
      }
      jo.put("data",ja);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.editCart(body);
    enqueueCallback(call,callback);
  }
  //选中购物车
  public void selectedCart(String[] ids ,int selected,WDNewNetServiceCallback<ResponseData> callback){
    // Like delCart's body plus one int flag. For example, ids {"7"} with selected 1 gives
    // {"cartIds":["7"],"selected":1}.
    JSONObject jo = new JSONObject();
    try {
      JSONArray ja = new JSONArray();
      for (int i = 0; i < ids.length; i++) {
        ja.put(ids[i]);
      }
      jo.put("cartIds",ja);
      jo.put("selected",selected);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.selectedCart(body);
    enqueueCallback(call,callback);
  }


  /**
   * Dispatches on type: "2" goes to retailCart and "1" goes to preSaleCart. Any other value,
   * including null, sends nothing and never calls the callback. address_id is forwarded in the
   * informationType position of both targets.
   */
  public void getCartList(String type,String orderId, String address_id,
                          WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>> callback){
    if("2".equals(type)){
      retailCart(address_id,callback);
    }else if("1".equals(type)){
      preSaleCart(orderId,address_id,callback);
    }
  }
  //结算
  public void postCart(String type,String pre_sale_id,String address_id,String is_delivery,WDNewNetServiceCallback<ResponseData> callback){
    // Same type dispatch as getCartList: "2" picks the two-argument retail overload and "1" the
    // three-argument pre-sale overload, both below. For other values nothing is sent.
    if("2".equals(type)){
      postCart(address_id,is_delivery,callback);
    }else if("1".equals(type)){
      postCart(pre_sale_id,address_id,is_delivery,callback);
    }
  }
  //预售配送方式
  public void getConfigDeliveryMethod(String pre_sale_id, WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.getConfigDeliveryMethod(pre_sale_id);
    enqueueCallback(call,callback);
  }




  //零售结算
  public void postCart(String address_id,String is_delivery,WDNewNetServiceCallback<ResponseData> callback){
    // Retail settlement: sends the fixed "1" between address_id and is_delivery.
    Call<ResponseData> call = newapi.postCart(address_id,"1",is_delivery);
    enqueueCallback(call,callback);
  }

  //预售结算
  public void postCart(String pre_sale_id,String address_id,String is_delivery,WDNewNetServiceCallback<ResponseData> callback){
    // Pre-sale settlement: same fixed "1" as the retail overload, with pre_sale_id put first.
    Call<ResponseData> call = newapi.postCart(pre_sale_id,address_id,"1",is_delivery);
    enqueueCallback(call,callback);
  }
  //获取支付数据
  public void fetchPayInfo(String type,String order_sn,String total_order_sn,WDNewNetServiceCallback<ResponseData<PayInfo>> callback) {
    // type, order_sn and total_order_sn are forwarded in that order; the reply is parsed as
    // PayInfo.
    Call<ResponseData<PayInfo>> call = newapi.fetchPayInfo(type,order_sn, total_order_sn);
    enqueueCallback(call,callback);
  }



  //获取支付结果
  public void fetchPayResult(String order_sn, String total_order_sn, WDNewNetServiceCallback<ResponseData<PayResult1>> callback) {
    // Calls the service's resultPay with both order numbers.
    Call<ResponseData<PayResult1>> call = newapi.resultPay(order_sn, total_order_sn);
    enqueueCallback(call,callback);
  }


  //需要审核预售快速支付
  public void quickPrePay(String quick_pay_id,String pay_channel_type,String pay_amount,
                          String order_sn,String order_type,WDNewNetServiceCallback<ResponseData<PayInfo>> callback) {
    // All five values pass through as strings, including pay_amount, so no rounding or number
    // formatting happens here.
    Call<ResponseData<PayInfo>> call = newapi.quickPrePay(quick_pay_id,pay_channel_type,pay_amount,order_sn,order_type);
    enqueueCallback(call,callback);
  }
  //快速支付结果
  public void quickResultPay(String order_sn, WDNewNetServiceCallback<ResponseData<PayResult1>> callback){
    Call<ResponseData<PayResult1>> call = newapi.quickResultPay(order_sn);
    enqueueCallback(call,callback);
  }

  //需要审核预售订单
  public void getQuickOrderList(WDNewNetServiceCallback<ResponseData<OrderQuickListResult[]>> callback){
    Call<ResponseData<OrderQuickListResult[]>> call = newapi.getQuickOrderList();
    enqueueCallback(call,callback);
  }

  //预售详情待审核
  public void getQuickOrderDetail(String order_sn, WDNewNetServiceCallback<ResponseData<OrderResult>> callback){
    Call<ResponseData<OrderResult>> call = newapi.getQuickOrderDetail(order_sn);
    enqueueCallback(call,callback);
  }

  //购物记录
  public void getRecord(WDNewNetServiceCallback<ResponseData<OrderResult[]>> callback) {
    Call<ResponseData<OrderResult[]>> call = newapi.getRecord();
    enqueueCallback(call,callback);
  }

  //关闭订单
  public void orderCancel(String order_sn, String total_order_sn, WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.orderCancel(order_sn,total_order_sn);
    enqueueCallback(call,callback);
  }

  //归集售货信息
  public void getInfo(String id,String total_order_sn,String type,WDNewNetServiceCallback<ResponseData<OrderResult>> callback) {
    Call<ResponseData<OrderResult>> call = newapi.getInfo(id,total_order_sn,type);
    enqueueCallback(call,callback);
  }

  public void addCart(String pid,String size, String num,String type, String order_id,String is_over_sale,WDNewNetServiceCallback<ResponseData> callback) {

  }

  //获取新增换码可选项
  public void modifySize(String goods_code, String sale_product_id, String sale_product_spec, WDNewNetServiceCallback<ResponseData<ChangeSizeResult>> callback) {
    Call<ResponseData<ChangeSizeResult>> call = newapi.modifySize(goods_code,sale_product_id,sale_product_spec);
    enqueueCallback(call,callback);
  }

  //提交换码
  public void updateSize(String orderSn, List<OrderItemModel> data, WDNewNetServiceCallback<ResponseData> callback) {

    // Only items with a current selection carrying a non-empty sku_id are sent. For example, with
    // three items where one has a null getCurr(), "item" holds two objects. If every item is
    // skipped, an empty "item" array is still sent along with order_sn.
    JSONObject jo = new JSONObject();
    try {
      JSONArray ja = new JSONArray();
      // data must not be null, or iterating it throws outside the JSONException handler.
      for (OrderItemModel itemModel: data) {
        if(itemModel.getCurr() == null || StringUtil.isEmpty(itemModel.getCurr().getSku_id())){
          continue;
        }
        JSONObject json = new JSONObject();
        json.put("id",itemModel.getId());
        json.put("sku_id",itemModel.getCurr().getSku_id());
        // sku_spec is filled from the current selection's name, not from a separate spec field.
        json.put("sku_spec",itemModel.getCurr().getName());
        ja.put(json);
      }
      jo.put("item",ja);
      jo.put("order_sn",orderSn);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.updateSize(body);
    enqueueCallback(call,callback);
  }

  //获取物流信息
  public void getWulius(String kuaidi,WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.getWulius(kuaidi);
    enqueueCallback(call,callback);
  }

  //退款列表
  public void refundList(WDNewNetServiceCallback<ResponseData<RefundResult[]>> callback){
    Call<ResponseData<RefundResult[]>> call = newapi.refundList();
    enqueueCallback(call,callback);
  }

  //退款详情
  public void refundDetail(String refund_id,String refund_sn,WDNewNetServiceCallback<ResponseData<RefundResult[]>> callback){
    Call<ResponseData<RefundResult[]>> call = newapi.refundDetail(refund_id,refund_sn);
    enqueueCallback(call,callback);
  }
  //关闭退款订单
  public void cancelRefund(String order_id,String refund_sn,WDNewNetServiceCallback<ResponseData> callback){
    Call<ResponseData> call = newapi.cancelrefund(order_id,refund_sn);
    enqueueCallback(call,callback);
  }


  //post申请退款
  public void addRefunds(JSONArray data, String details_reason, String order_sn,WDNewNetServiceCallback<ResponseData> callback){
    JSONObject jo = new JSONObject();
    try {
      // The caller's array is embedded as given, next to the reason and order number.
      jo.put("data",data);
      jo.put("details_reason",details_reason);
      jo.put("order_sn",order_sn);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.addRefunds(body);
    enqueueCallback(call,callback);
  }
  //post换码申请退款
  public void addSizeRefunds(JSONArray data, String details_reason, String order_sn,WDNewNetServiceCallback<ResponseData> callback){
    // Builds the same body as addRefunds; only the service endpoint differs.
    JSONObject jo = new JSONObject();
    try {
      jo.put("data",data);
      jo.put("details_reason",details_reason);
      jo.put("order_sn",order_sn);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.addSizeRefunds(body);
    enqueueCallback(call,callback);
  }

  //post申退款订单物流
  public void addExpressRefund(JSONArray ids, String order_id, String kuaidi_sn,String kuaidi_company ,WDNewNetServiceCallback<ResponseData> callback){
    // Note the key renaming: kuaidi_sn is sent as "express_sn" and kuaidi_company as
    // "express_company", while ids and order_id keep their names.
    JSONObject jo = new JSONObject();
    try {
      jo.put("ids",ids);
      jo.put("order_id",order_id);
      jo.put("express_sn",kuaidi_sn);
      jo.put("express_company",kuaidi_company);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
    Call<ResponseData> call = newapi.addExpress(body);
    enqueueCallback(call,callback);
  }
  //退款订单详情
  public void getRefundOrder(String order_id, WDNewNetServiceCallback<ResponseData<RefundLogisticsResult[]>> callback){
    // The reply is an array of RefundLogisticsResult for the one order id.
    Call<ResponseData<RefundLogisticsResult[]>> call = newapi.getRefundOrder(order_id);
    enqueueCallback(call,callback);
  }

  public void batchChangeSize(String pids ,String schoolId ,WDNewNetServiceCallback<ResponseData> callback){
    // pids is one string passed as is; any list format inside it is up to the caller.
    Call<ResponseData> call = newapi.batchChangeSize(pids,schoolId);
    enqueueCallback(call,callback);
  }

  public void uploadRefundPic(File uploadFile,WDNewNetServiceCallback<ResponseData> callback){
    // Builds the same multipart part as uploadAvatar but sends it to the refund picture endpoint
    // with an untyped reply. A null file again means no request and no callback.
    if(uploadFile != null ) {
      RequestBody imageBody = RequestBody.create(MediaType.parse(MEDIA_TYPE), uploadFile);
      MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("file", uploadFile.getName(), imageBody);
      Call<ResponseData> call = newapi.uploadRefundPic("file", imageBodyPart);
      enqueueCallback(call, callback);
    }
  }

  public void demo( WDNewNetServiceCallback<ResponseData> callback){

  }

  public void getPreDetail(String id, WDNewNetServiceCallback<ResponseData> callback){
  }

  /**
   * The callback type is ResponseBody rather than ResponseData, so the caller must read the body
   * itself. It still receives the shared delegate through enqueueCallback.
   */
  public void getNewRobotWelcome(String userName, String token, WDNewNetServiceCallback<ResponseBody> callback) {
    // The URL comes from Configs; the tenant, org and app names are fixed values passed exactly as
    // written. Only userName and token vary per call. The raw ResponseBody is returned undecoded.
    Call<ResponseBody> call = newapi.getNewRobotWelcome(Configs.getRobotWelcomeUrl(), "300018", "1499240813025274", "kefuchannelapp300018", userName, token);
    enqueueCallback(call, callback);
  }

  public void getRecommendList(String id, WDNewNetServiceCallback<ResponseData> callback) {
  }

}
