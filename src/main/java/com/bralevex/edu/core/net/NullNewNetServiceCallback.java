/*
 * Callback that ignores every outcome, since all four hooks have empty bodies. Because it
 * overrides handleNormalResponse, setCall does not run on success. The inherited header handling,
 * token refresh and login redirect still take place.
 */
package com.bralevex.edu.core.net;

import android.content.Context;

import com.bralevex.edu.core.net.service.NetworkFailure;

import retrofit2.Call;
import retrofit2.Response;

public class NullNewNetServiceCallback<T> extends WDNewNetServiceCallback<T> {

	public NullNewNetServiceCallback(Context ctx) {
		super(ctx);
	}

	@Override
	protected void onSuccess(Call<T> call, Response<T> response, T data) {

	}

	@Override
	protected void onFailure(Call<T> call, NetworkFailure failure) {

	}

	@Override
	protected void handleNormalResponse(Call<T> call, Response<T> response, T bean) {

	}

	@Override
	protected void onClientError(int code, String message) {

	}
}
