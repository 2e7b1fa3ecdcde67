/*
 * Base callback that accepts Retrofit results either through Call.enqueue or as Response items
 * from an RxJava stream, and routes both into three hooks. Every response first goes to
 * handleHeaders with its status code. A 200 then passes its body to handleNormalResponse, while
 * any other status wraps the error body text in a NetworkFailure for handleFailure. Transport
 * failures and Rx errors are also wrapped in a NetworkFailure and passed to handleFailure.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.net.service.NetworkFailure;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetServiceCallback<T>implements Callback<T>, Observer<Response<T>> {

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(Response<T> value) {
		// Rx delivers no Call, so on this path and in onError subclasses receive null as the call.
		onResponse(null, value);
	}

	@Override
	public void onError(Throwable e) {
		onFailure(null, e);
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		int statusCode = response.code();
		// handleHeaders runs before the status check, so it sees successful responses as well as
		// failed ones.
		handleHeaders(statusCode, call, response);

		// Only exactly 200 counts as success. A 201 or 204 takes this branch, and because Retrofit
		// gives a successful response no error body, NetworkFailure gets null text.
		if (statusCode != HttpURLConnection.HTTP_OK) {
			try {
				ResponseBody responseBody = response.errorBody();
				String responseBodyText = null;
				if(responseBody != null){
					// string() reads the body to the end and closes it, so the body can be read
					// only once.
					responseBodyText = responseBody.string();
				}

				NetworkFailure failure = new NetworkFailure(responseBodyText);
				handleFailure(call, failure);

			} catch (IOException ex) {
				// If reading the error body fails, the error is reported through handleFailure.
				ex.printStackTrace();
				handleFailure(call, new NetworkFailure(ex));
			} catch (Exception ex) {
				// Any other exception is only printed.
				ex.printStackTrace();
			}
		} else {

			T bean = response.body();

			handleNormalResponse(call, response, bean);

		}
	}

	@Override
	public final void onFailure(Call<T> call, Throwable t) {
		NetworkFailure failure = new NetworkFailure(t);
		handleFailure(call, failure);
	}

	protected abstract void handleNormalResponse(Call<T> call, Response<T> response, T bean);

	protected abstract void handleFailure(Call<T> call, NetworkFailure failure);

	public abstract void handleHeaders(int rspCode, Call<T> call, Response<T> response);

}
