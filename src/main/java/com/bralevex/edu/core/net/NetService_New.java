/*
 * Builds Retrofit service proxies that share one base URL, 60-second timeouts and one request
 * interceptor. On each request the interceptor appends common device fields (device, system
 * version, app version, brand, model, sale channel) in the form the request already uses. GET and
 * bodiless requests get them as query parameters, JSON bodies as extra keys, multipart bodies as
 * extra parts, and other bodies as appended form fields. It then sets the Content-Type and, when a
 * token is stored, the Authorization header. Obtain the shared instance through getInstance and
 * then call createService.
 */
package com.bralevex.edu.core.net;

import com.google.gson.Gson;
import com.bralevex.edu.core.exception.BaseException;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.WDMiscUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetService_New {

    /**
     * Declared before builder, and field initializers run in textual order, so the delegate
     * already exists when builder reads its base URL.
     */
    protected final NetServiceDelegate delegate = new WDNewNetServiceDelegate();

    private static NetService_New inst;

    /**
     * Lazy singleton guarded by the class lock. The first caller builds the instance, and the base
     * URL it reads is fixed for that instance.
     */
    public static NetService_New getInstance() {
        synchronized (NetService_New.class) {
            if (inst == null) {
                inst = new NetService_New();
            }
            return inst;
        }
    }

    /**
     * The next getInstance builds a fresh instance that reads the current base URL. Services
     * created earlier keep their old client.
     */
    public static void resetInstance() {
        inst = null;
    }

    /**
     * Shared builder that is reused by every createService call, which is why the interceptor list
     * is cleared before a new interceptor is added.
     */
    private OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                                                        .connectTimeout(60, TimeUnit.SECONDS)
                                                        .writeTimeout(60, TimeUnit.SECONDS)
                                                        .readTimeout(60, TimeUnit.SECONDS);

    /**
     * The base URL is read once here, when the instance is constructed.
     */
    private Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(delegate.getBaseUrl())
                    .addConverterFactory(SoftGsonConverterFactory.create());

    /**
     * Each call builds a new OkHttpClient and Retrofit from the shared builders and returns a
     * proxy for serviceClass.
     */
    public <S> S createService(Class<S> serviceClass) {
        if (delegate == null) {
            throw new BaseException("NetService should set delegate first!");
        } else {
            GsonConverterFactory.create(new Gson());

            // adds the common device parameters and the auth header to every request
            httpClient.interceptors().clear();
            // The lambda reads the auth token at request time, so a token stored later applies to
            // later requests without creating the service again.
            httpClient.addInterceptor(chain -> {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();

                // Multipart requests are rebuilt with the common fields prepended as parts and are
                // always sent as POST.
                if (request.body() instanceof MultipartBody) {
                    requestBuilder.post(addParamsToMultipartBody((MultipartBody) request.body()));
                } else {
                    // GET requests and requests without a body carry the common fields as query
                    // parameters instead of in a body.
                    if (request.method().equals("GET") || request.body() == null) {
                        // Example: GET /list?page=1 becomes
                        // /list?page=1&device=2&sysversion=…&sale_channel=1, keeping the original
                        // parameters first.
                        HttpUrl httpUrl = request.url().newBuilder()
                                .addQueryParameter("device", "2")
                                .addQueryParameter("sysversion", WDMiscUtil.getInst().getSystemVersion())
                                .addQueryParameter("version", WDMiscUtil.getInst().getPackageVersionName())
                                .addQueryParameter("phoneType", WDMiscUtil.getInst().getDeviceBrand())
                                .addQueryParameter("userPhoneName", WDMiscUtil.getInst().getDeviceModel())
                                .addQueryParameter("sale_channel", "1")
                                .build();
                        requestBuilder.url(httpUrl);

                    } else {
                        // Only a body whose content type equals this parsed type is treated as
                        // JSON. Any other non-GET body with a body, such as a form, takes the form
                        // branch.
                        if (MediaType.parse("application/json; charset=utf-8").equals(request.body().contentType())) {
                            String bodyString = bodyToString(request.body());

                            JSONObject jsonObject = null;
                            // If the body is not a JSON object, the exception is printed and the
                            // request goes on with its original body, because newBuilder copied
                            // it.
                            try {
                                jsonObject = new JSONObject(bodyString);
                                jsonObject.put("device", "2");
                                jsonObject.put("sysversion", WDMiscUtil.getInst().getSystemVersion());
                                jsonObject.put("version", WDMiscUtil.getInst().getPackageVersionName());
                                jsonObject.put("phoneType", WDMiscUtil.getInst().getDeviceBrand());
                                jsonObject.put("userPhoneName", WDMiscUtil.getInst().getDeviceModel());
                                jsonObject.put("sale_channel", "1");

                                requestBuilder.post(
                                        RequestBody.create(
                                                MediaType.parse("application/json; charset=utf-8"),
                                                jsonObject.toString()
                                        )
                                );

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Encodes the common fields as a separate form body so their
                            // url-encoded text can be appended to the original body text.
                            FormBody.Builder formBuilder = new FormBody.Builder();

                            formBuilder.add("device", "2");
                            formBuilder.add("sysversion", WDMiscUtil.getInst().getSystemVersion());
                            formBuilder.add("version", WDMiscUtil.getInst().getPackageVersionName());
                            formBuilder.add("phoneType", WDMiscUtil.getInst().getDeviceBrand());
                            formBuilder.add("userPhoneName", WDMiscUtil.getInst().getDeviceModel());
                            formBuilder.add("sale_channel", "1");

                            FormBody formBody = formBuilder.build();
                            String oldParams = bodyToString(request.body());
                            // Example: old body "page=1" gives "page=1&device=2&sysversion=…". An
                            // empty old body gives no leading "&".
                            String newParams = oldParams + (oldParams.length() > 0 ? "&" : "") + bodyToString(formBody);

                            requestBuilder.post(
                                    RequestBody.create(
                                            MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                                            newParams
                                    )
                            );


                        }
                    }
                }

                // header() replaces any Content-Type header already present, on every branch
                // including form and multipart.
                requestBuilder.header("Content-Type", "application/json");
                // The Authorization header is added only when the stored token is non-empty, and
                // it carries the stored value unchanged.
                if (StringUtil.isNotEmpty(delegate.getAuthToken())) {
                    requestBuilder.header("Authorization", delegate.getAuthToken());
                }

                return chain.proceed(requestBuilder.build());
            });

            OkHttpClient client = httpClient.build();
            Retrofit retrofit = builder.client(client).build();

            return retrofit.create(serviceClass);
        }
    }

    /**
     * A null body gives an empty string, which is what keeps the form branch from adding a leading
     * "&".
     */
    private String bodyToString(final RequestBody request){
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if(copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            // An IOException returns this fixed text instead of throwing, so the interceptor
            // continues with that text as the body content.
            return "did not work";
        }
    }

    /**
     * The fields differ from the other branches: this one adds token and sends no version.
     */
    private MultipartBody addParamsToMultipartBody(MultipartBody body) {
        MultipartBody.Builder newRequestBuilder = new MultipartBody.Builder();
        newRequestBuilder.setType(MultipartBody.FORM);

        newRequestBuilder.addFormDataPart("device", "2");
        newRequestBuilder.addFormDataPart("token", delegate.getAuthToken());
        newRequestBuilder.addFormDataPart("sysversion", WDMiscUtil.getInst().getSystemVersion());
        newRequestBuilder.addFormDataPart("phoneType", WDMiscUtil.getInst().getDeviceBrand());
        newRequestBuilder.addFormDataPart("userPhoneName", WDMiscUtil.getInst().getDeviceModel());
        newRequestBuilder.addFormDataPart("sale_channel", "1");
        // The original parts follow the common fields in their original order. The multipart type
        // is forced to FORM whatever the original type was.
        for(int i = 0; i < body.size(); i++) {
            newRequestBuilder.addPart(body.part(i));
        }
        // build a new request body
        return newRequestBuilder.build();
    }
}
