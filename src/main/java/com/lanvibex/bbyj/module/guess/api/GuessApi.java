/*
 * Declares Retrofit endpoints for the idiom game, reward saving, ad-view reporting and the
 * scratch-card claim. Each method builds a POST whose body is the given request wrapper, on a path
 * relative to the Retrofit base URL, and returns a Call the caller must enqueue or execute.
 */
package com.lanvibex.bbyj.module.guess.api;

import com.lanvibex.bbyj.module.guess.response.GuessResponse;
import com.lanvibex.bbyj.module.guess.response.WordResponse;
import com.lanvibex.bbyj.module.home.request.RewardRequest;
import com.lanvibex.bbyj.module.pub.response.CoinsResponse;
import com.lanvibex.library_base.http.BaseReq;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.BaseRequest2;
import com.lanvibex.library_base.http.BaseRespone;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GuessApi {
    @POST("idiom/queryIdiomSequence")
    Call<WordResponse> idiomSequence(@Body BaseRequest baseRequest);

    @POST("idiom/giveUpChallenge")
    Call<BaseRespone> giveUp(@Body BaseRequest baseRequest);

    @POST("idiom/queryUserIdiomSequence")
    Call<GuessResponse> idiomNewSequence(@Body BaseRequest baseRequest);

    @POST("person/saveMyReward")
    Call<BaseRespone> saveRewardRequest(@Body BaseRequest2<RewardRequest> req);

    /**
     * Overloads the same path as the method above, so callers can send either a typed BaseRequest2
     * wrapper or a plain BaseRequest to it.
     */
    @POST("person/saveMyReward")
    Call<BaseRespone> saveRewardRequest(@Body BaseRequest req);

    @POST("person/saveMyReward1")
    Call<BaseRespone> saveRewardRequest1(@Body BaseRequest req);

    @POST("person/saveMyReward2")
    Call<BaseRespone> saveRewardRequest2(@Body BaseRequest req);

    @POST("carduser/v1/saveUserAdvinfo")
    Call<BaseRespone> lookvideo(@Body BaseRequest2<BaseReq> req);

    // 刮刮卡领取
    @POST("scratch/saveDruckLuck")
    Call<CoinsResponse> saveDruckRequest(@Body BaseRequest req);

}
