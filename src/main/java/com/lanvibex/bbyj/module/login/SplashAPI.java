/*
 * Retrofit interface for the startup screen: one POST sends a BaseRequest for ad positions, the
 * other a BaseRequest2 of RequestBean for version info.
 */
package com.lanvibex.bbyj.module.login;

import com.lanvibex.bbyj.module.login.response.AdResponse;
import com.lanvibex.bbyj.module.pub.response.UpdateResponse;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.BaseRequest2;
import com.lanvibex.library_base.http.RequestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SplashAPI {
    @POST("advpos/queryAdvPosList1")
    public Call<AdResponse> adRequest(@Body BaseRequest baseRequest);

    @POST("appversion/queryAppVserionInfo")
    Call<UpdateResponse> updateRequest(@Body BaseRequest2<RequestBean> baseRequest2);
}
