/*
 * App-level Retrofit callback that turns HTTP statuses into app actions before subclasses see the
 * results. NetServiceCallback calls handleHeaders on every response. It then routes a 200 to
 * handleNormalResponse, which saves the call and passes the body to onSuccess, and any other
 * status to handleFailure, which calls onFailure. A 416 starts a token refresh through APINewUtil,
 * and when that succeeds the tokens are stored and the saved call is sent again with this same
 * callback. A 401, or a refresh request that itself gets a 416, opens the login screen in a new
 * task with earlier activities cleared.
 */
package com.bralevex.edu.core.net;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParseException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.core.net.model.NetServiceError;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.RefreshTokenResult;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class WDNewNetServiceCallback<T> extends NetServiceCallback<T> {


	/**
	 * token 失效的错误码
	 */
	private final static int ERROR_CODE_TOKEN_INVALID = 5001;

	private NetServiceCallbackDelegate mDelegate;
	private NetServiceError mError;
	/**
	 * Used for toasts and passed on to the refresh callback.
	 */
	Context mContext;
	private Call<T> mCall;
	private int runCount;

	public void setDelegate(NetServiceCallbackDelegate delegate) {
		mDelegate = delegate;
	}

	public WDNewNetServiceCallback(Context context) {
		mContext = context;
	}

	private final static int REFRESH_TOKEN_COUNT = 1;

	/**
	 * 刷新token
	 */
	protected void refreshToken(String refreshToken) {
		// The refresh request uses its own anonymous callback. Its success and failure act on this
		// outer callback's saved call.
		APINewUtil.getUtil().refreshToken(refreshToken, new WDNewNetServiceCallback<ResponseData<RefreshTokenResult>>(mContext) {

			@Override
			protected void onSuccess(Call<ResponseData<RefreshTokenResult>> call, Response<ResponseData<RefreshTokenResult>> response, ResponseData<RefreshTokenResult> data) {
				UserStore.updateToken(data.data.token, data.data.refresh_token);
				// retryCall is inherited by the anonymous callback, so it resends the call saved
				// in that callback, which ran setCall in handleNormalResponse just before this
				// onSuccess.
				retryCall();
			}

			@Override
			protected void onFailure(Call<ResponseData<RefreshTokenResult>> call, NetworkFailure failure) {
				// The outer onFailure receives the saved call and a null failure, so subclasses
				// must accept null there.
				WDNewNetServiceCallback.this.onFailure(mCall, null);
			}

			@Override
			protected void onClientError(int code, String message) {

			}

			// Overriding this stops recursion: if the refresh request itself gets a 416, it goes
			// to login instead of starting another refresh.
			@Override
			protected void refreshToken(String refreshToken) {
				// The refresh token itself was rejected, so the user has to log in again.
				toLogin();
			}
		});
	}

	/**
	 * mCall is set through setCall, which handleNormalResponse calls after a 200 and handleHeaders
	 * on a 416. If no call was saved, there is nothing to retry.
	 */
	private void retryCall() {
		// A Retrofit Call can run only once, so a clone is enqueued. Passing this sends the
		// retried response through the same status handling and hooks.
		if (mCall != null && mCall.clone() != null) {
			mCall.clone().enqueue(this);
		}
	}

	protected void setCall(Call<T> call) {
		mCall = call;
	}

	@Override
	protected void handleNormalResponse(Call<T> call, Response<T> response, T bean) {
		// The call is saved before onSuccess so that a later retry has something to resend.
		setCall(call);
		onSuccess(call, response, bean);
	}

	protected void toLogin() {
		// NEW_TASK is needed because the application context has no task. CLEAR_TASK removes the
		// activities already open.
		ActivityUtils.startActivity(HflApplication.getAppCtx(), LoginCodeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	@Override
	protected void handleFailure(Call<T> call, NetworkFailure failure) {
		onFailure(call, failure);
	}

	@Override
	public void handleHeaders(int rspCode, Call<T> call, Response<T> response) {
		int errorCode = response.code();

		// After this switch, NetServiceCallback still calls handleFailure for every status other
		// than 200, so a 401, 416 or 500 also reaches onFailure.
		switch (errorCode) {
			case 401:
				String refreshToken = PreferenceManager.getInst().getKeyString("refresh_token", "");
				// Passes an empty access token together with the refresh token read from
				// preferences.
				UserStore.updateToken("", refreshToken);
				toLogin();
				break;

			case 416:
				String refreshToken2 = PreferenceManager.getInst().getKeyString("refresh_token", "");
				UserStore.updateToken("", refreshToken2);
				// The call is saved first, so the refresh success handler has a request to retry.
				setCall(call);
				refreshToken(refreshToken2);

				break;


			// Shows a fixed system-error toast and reports client error code 1 with an empty
			// message.
			case 500:
				ToastUtil.getInstance().showToast(mContext, "系统错误");
				onClientError(1, "");
				break;

			case 200:

				break;

			default:

				try {
					// Expects the error body to be ResponseData JSON. Its msg is shown as a toast
					// and its code goes to onClientError; unreadable or empty bodies are skipped.
					String errorText = response.errorBody().string();
					ResponseData error = GsonHelper.getSerializer().fromJson(errorText, ResponseData.class);
					if (error != null) {
						ToastUtil.getInstance().showToast(mContext, error.msg);
						onClientError(error.code, error.msg);
					}
				} catch (IOException | JsonParseException e) {
					e.printStackTrace();
				}


				break;
		}
	}

	protected abstract void onSuccess(Call<T> call, Response<T> response, T data);
	protected abstract void onFailure(Call<T> call, NetworkFailure failure);
	protected abstract void onClientError(int code, String message);

}
