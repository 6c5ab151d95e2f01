/*
 * Declares the Retrofit service for the home module's server calls: sign-in queries and the
 * sign-in action, new-user coins, random time, ad-view logging, welfare center rewards, the big
 * wheel and treasure box, the puzzle, red rain and user activation. Every method is a POST whose
 * single BaseRequest argument becomes the request body. Each returns a Call that does nothing
 * until the caller executes or enqueues it. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that creates this interface.
 */
package com.lanvibex.bbyj.module.home.api

import com.lanvibex.bbyj.module.home.response.ArtResponse
import com.lanvibex.bbyj.module.home.response.CenterInfoResponse
import com.lanvibex.bbyj.module.home.response.GoldInfoResponse
import com.lanvibex.bbyj.module.home.response.PanBaoResponse
import com.lanvibex.bbyj.module.home.response.PanResponse
import com.lanvibex.bbyj.module.home.response.PatchResponse
import com.lanvibex.bbyj.module.home.response.RedRainRespone
import com.lanvibex.bbyj.module.mine.response.SignDayListResponse
import com.lanvibex.bbyj.module.mine.response.SignDayResponse
import com.lanvibex.bbyj.module.mine.response.SignNewListResponse
import com.lanvibex.library_base.http.BaseRequest
import com.lanvibex.library_base.http.BaseRespone

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Some methods share a description yet differ in path and reply type. userCheckListRequest parses
 * SignDayListResponse, while userCheckListNewRequest parses SignNewListResponse.
 * welfareRewardRequest1 posts to queryRewardInfoList2 and welfareRewardRequest3 posts to
 * queryRewardInfoList3, both into GoldInfoResponse. welfareCenterRequest and welfareCenterRequest1
 * both parse CenterInfoResponse from different paths. The wheel query uses PanResponse and box
 * opening uses PanBaoResponse. signInfoRequest, randomTimeRequest, newUserRequest, remindRequest,
 * the ad logging calls, both coin saves, patchInfo, savePatch and redRainadv return only
 * BaseRespone.
 */
interface HomeApi {

    /**
     * 查询签到列表信息
     */
    @POST("register/queryRegisterRewardList")
    fun userCheckListRequest(@Body request: BaseRequest): Call<SignDayListResponse>

    /**
     * 查询签到列表信息
     */
    @POST("register/queryUserCheckedInfo2")
    fun userCheckListNewRequest(@Body request: BaseRequest): Call<SignNewListResponse>

    /**
     * 用户签到
     */
    @POST("register/queryUserCheckedInfo1")
    fun userCheckRequest(@Body request: BaseRequest): Call<SignDayResponse>

    /**
     * 签到新用戶接口
     */
    @POST("register/signedIn1")
    fun signInfoRequest(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 服务器领取随机时间
     */
    @POST("welfarectenter/addUserRandomTime")
    fun randomTimeRequest(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 新用户充值接口
     */
    @POST("person/newUserAddCoin")
    fun newUserRequest(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 签到提醒回退
     */
    @POST("register/updateRemindsign")
    fun remindRequest(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 做任务，看广告日志上报接口
     */
    @POST("person/recordUserAdvInfo")
    fun userAdInfoRequest(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 看广告记录插入接口
     */
    @POST("person/insertClickOption")
    fun clickOptionRequest(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 看广告记录插入接口1
     */
    @POST("person/insertShowOption")
    fun showOptionRequest(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 任务中心兑换  1：金币 2：红包 3：福气+1
     */
    @POST("welfarectenter/queryRewardInfoList2")
    fun welfareRewardRequest1(@Body request: BaseRequest): Call<GoldInfoResponse>


    /**
     * 任务中心兑换  1：金币 2：红包 3：福气+1
     */
    @POST("welfarectenter/queryRewardInfoList3")
    fun welfareRewardRequest3(@Body request: BaseRequest): Call<GoldInfoResponse>

    /**
     * 保存任务中心兑换奖励
     */
    @POST("welfarectenter/saveMyRewardCoin")
    fun saveCoinRequest(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 保存任务中心兑换奖励1
     */
    @POST("welfarectenter/saveMyRewardCoin1")
    fun saveCoinRequest1(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 获取任务中心信息
     */
    @POST("welfarectenter/queryWelfareCenterInfo")
    fun welfareCenterRequest(@Body request: BaseRequest): Call<CenterInfoResponse>

    /**
     * 获取任务中心信息1
     */
    @POST("welfarectenter/queryAllCategoryInfoList1")
    fun welfareCenterRequest1(@Body request: BaseRequest): Call<CenterInfoResponse>

    /**
     * 大转盘信息请求接口
     */
    @POST("bigwheel/queryBigWheelRewardInfo")
    fun bigInfoRequest(@Body request: BaseRequest): Call<PanResponse>

    /**
     * 开宝箱接口
     */
    @POST("bigwheel/openTreasureBox")
    fun openBoxRequest(@Body request: BaseRequest): Call<PanBaoResponse>

    /**
     * 查询拼图数据
     */
    @POST("patch/queryPatchRewardList")
    fun patchList(@Body request: BaseRequest): Call<PatchResponse>

    /**
     * 拼图活动生成
     */
    @POST("patch/queryMyPatchRewardinfo")
    fun patchInfo(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 拼图提交
     */
    @POST("patch/saveMyPatchReward")
    fun savePatch(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 红包雨请求接口
     */
    @POST("redrain/queryRedRaininfo")
    fun redRaininfo(@Body request: BaseRequest): Call<RedRainRespone>

    /**
     * 红包雨点击动画接口
     */
    @POST("redrain/viewRedRainadv")
    fun redRainadv(@Body request: BaseRequest): Call<BaseRespone>

    /**
     * 用戶激活活動上報
     */
    @POST("person/queryUserAct")
    fun userAct(@Body request: BaseRequest): Call<ArtResponse>

}
