/*
 * Loads a school summary and the student list for a logged-in user and hands each result to a
 * view. The constructor registers itself with the view, so the view must be ready to accept
 * setPresenter while this object is still being built. start issues both requests, and each
 * callback is built with the view's context. Failures and client errors have empty handlers, so on
 * error the view is never updated.
 */
package com.bralevex.edu.module.base.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.market.model.SchoolResult;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CloverPresenter implements CloverContract.Presenter {

    protected final CloverContract.View mView;

    public CloverPresenter(CloverContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void fetchPure() {
        APINewUtil.getUtil().getStudentList(
                new WDNewNetServiceCallback<ResponseData<StudentModel[]>>(mView.getContextImpl()) {
                    @Override
                    protected void onSuccess(Call<ResponseData<StudentModel[]>> call, Response<ResponseData<StudentModel[]>> response, ResponseData<StudentModel[]> data) {
                        // The same array drives both the list copy and the search for a default
                        // student, and each is skipped when the array is null or empty.
                        StudentModel[] lst = data.data;

                        List<StudentModel> users = new ArrayList<StudentModel>();
                        if (lst != null
                                && lst.length > 0) {
                            for (int i = 0; i < lst.length; i++) {
                                users.add(lst[i]);
                            }
                        }

                        // If several students are flagged default, the loop keeps overwriting, so
                        // the last flagged one in array order wins. If none is flagged, the
                        // application's current student is left unchanged.
                        StudentModel aDefault = null;
                        if (lst != null
                                && lst.length > 0) {
                            for (int i = 0; i < lst.length; i++) {
                                if (lst[i].isDefault()) {
                                    aDefault = lst[i];
                                }
                            }
                        }

                        if (aDefault != null) {
                            HflApplication.getAppCtx().fillStudent(aDefault);
                        }

                        // A null or empty array leaves users empty, which sets the user status
                        // type to 0; showPure runs on every successful response.
                        if (users.size() == 0) {
                            UserStore.setUserStatusType(0);
                        }
                        mView.showPure();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<StudentModel[]>> call, NetworkFailure t) {

                    }

                    @Override
                    protected void onClientError(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void fetchHome() {
        APINewUtil.getUtil().fetchHome(new WDNewNetServiceCallback<ResponseData<SchoolResult>>(
                mView.getContextImpl())
        {

            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> data) {
                // The payload is passed to the view without a null check.
                mView.showTop(data.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void start() {
        // When the user is not logged in, no request is made and the view gets no callbacks.
        if (UserStore.isUserLogin()) {
            fetchHome();
            fetchPure();
        }

    }
}
