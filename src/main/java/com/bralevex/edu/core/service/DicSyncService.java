/*
 * A started service that asks the server for the config dictionary on each start command. It
 * stores the reply's data map as JSON through UserStore, then has the Application reload its
 * config fields from there. Each start is stopped with its own startId, so a request that finishes
 * early does not stop the service while a later start is pending.
 */
package com.bralevex.edu.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 字典同步服务: fetches the shop's config (return address, over-sale text, ...) into the settings and
 * the Application, then stops.
 */
public class DicSyncService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        APINewUtil.getUtil().getConfigInfo(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {
                    // The data map goes to JSON text and then to a JSONObject; if that text is not
                    // an object, the JSONException skips both the save and the reload, but the
                    // service is still stopped below.
                    UserStore.saveSettingStr(new JSONObject(GsonHelper.mapToJson(result.data)));
                    HflApplication.getAppCtx().loadSetting();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                stopSelf(startId);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                stopSelf(startId);
            }

            @Override
            protected void onClientError(int code, String message) {
            }
        });
        // If the process is killed, the service is not restarted, so the sync waits for the next
        // explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
