/*
 * Declares HTTP endpoints for Retrofit. Each method POSTs its argument, serialized by the Retrofit
 * converter, to a path under person/ relative to the base URL. It returns an unexecuted Call typed
 * to the expected response.
 */
package com.lanvibex.bbyj.module.mine.api;

import com.lanvibex.bbyj.module.mine.WXRequest;
import com.lanvibex.bbyj.module.mine.response.DayTaskResponse;
import com.lanvibex.bbyj.module.mine.response.MineResponse;
import com.lanvibex.bbyj.module.mine.response.MoneyResponse;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.BaseRespone;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MineApi {
    /**
     * The result body is parsed as MineResponse; nothing is sent until the Call is executed or
     * enqueued.
     */
    @POST("person/queryUserInfo")
    Call<MineResponse> userInfo(@Body BaseRequest baseRequest);

    /**
     * 绑定用户Openid
     * @param wxRequest
     * @return
     */
    @POST("person/bindOpenid")
    Call<BaseRespone> bindOpenid(@Body WXRequest wxRequest);

    /**
     * 解绑用户OpenId
     * @param baseRequest
     * @return
     */
    @POST("person/unBindOpenid")
    Call<BaseRespone> unBindOpenid(@Body BaseRequest baseRequest);

    /**
     * Parses into MineResponse, the same type as userInfo, though the path differs.
     */
    @POST("person/queryCashDealParams1")
    Call<MineResponse> userInfo1(@Body BaseRequest baseRequest);

    @POST("person/saveTaskwallReward3")
    Call<BaseRespone> taskWallReward(@Body BaseRequest baseRequest);

    @POST("person/cashDeal")
    Call<BaseRespone> cashDeal(@Body BaseRequest baseRequest);

    @POST("person/cashCoinDeal")
    Call<BaseRespone> cashCoin(@Body BaseRequest baseRequest);

    /**
     * The task list comes back as DayTaskResponse, while taskWallReward and taskWallAd post to
     * separate paths and return BaseRespone.
     */
    @POST("person/queryTaskwallInfo3")
    Call<DayTaskResponse> userTask(@Body BaseRequest baseRequest);

    @POST("person/queryCashRecord")
    Call<MoneyResponse> cashRecordOpenid(@Body BaseRequest baseRequest);

    @POST("person/viewAdv")
    Call<BaseRespone> taskWallAd(@Body BaseRequest baseRequest);

}
