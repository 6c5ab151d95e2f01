/*
 * Declares the two Retrofit POST calls for scratch cards, each sending a BaseRequest as the
 * request body: one returns the scratch list and the other the user's scratch detail.
 */
package com.lanvibex.bbyj.module.scratch.api;

import com.lanvibex.bbyj.module.scratch.response.LuckListResponse;
import com.lanvibex.bbyj.module.scratch.response.LuckResponse;
import com.lanvibex.library_base.http.BaseRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ScratchApi {
    @POST("scratch/queryScratchList")
    Call<LuckListResponse> druckListRequest(@Body BaseRequest baseRequest);


    @POST("scratch/queryUserScratchInfo")
    Call<LuckResponse> druckDetailRequest(@Body BaseRequest baseRequest);
}
