/*
 * Sends one ad-statistics report per call. getTong fills a RequestBean with the device uuid, the
 * slot id and the type, then picks the click or the show endpoint and enqueues the request. Both
 * the response and any failure are ignored, so a lost report is never retried or noticed.
 */
package com.lanvibex.bbyj.Utils;

import android.content.Context;

import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.module.home.api.HomeApi;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.BaseRespone;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports an ad's show (type 0) or click (type 1) for its slot.
 */
public class StatisticsUtil {

    private final Context context;

    public StatisticsUtil(Context context) {
        this.context = context;
    }

    public void getTong(int advposId, int type) {
        BaseRequest request = new BaseRequest();
        RequestBean bean = new RequestBean();
        bean.setUuid(ADCommon.getUuid());
        bean.setId(advposId);
        bean.setType(type);
        request.setDataParams(bean);
        HomeApi api = RequestAPIUtil.getRestAPI(HomeApi.class);
        Call<BaseRespone> call;
        // Only type 1 counts as a click; any other value, not only 0, is reported as a show.
        if (type == 1) {
            request.setActId("person/insertClickOption");
            call = api.clickOptionRequest(request);
        } else {
            request.setActId("person/insertShowOption");
            call = api.showOptionRequest(request);
        }
        // enqueue runs the request off the calling thread, so getTong returns at once.
        call.enqueue(new Callback<BaseRespone>() {
            @Override
            public void onResponse(Call<BaseRespone> call, Response<BaseRespone> response) {
            }

            @Override
            public void onFailure(Call<BaseRespone> call, Throwable t) {
            }
        });
    }
}
