/*
 * Shows one scratch card, loads its details from the server and files the claim once the card is
 * scratched off. onCreate runs initView, initValidata, initListener and bindData in that order:
 * the first two read the used-card count and the activity id from the "data" bundle, and bindData
 * attaches the grid adapters before luckData sends the detail request. The detail response fills
 * luckBean, the prize images and the reward table, and while luckBean is set the screen refuses to
 * be left. Finishing the scratch opens a dialog whose choice leads to sendData with 1 or 2 as the
 * double flag, and a saved claim returns result 101 to the caller and closes the screen.
 */
package com.lanvibex.bbyj.module.scratch.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.scratch.adapter.GuaGridAdapter;
import com.lanvibex.bbyj.module.scratch.adapter.JiGridAdapter;
import com.lanvibex.bbyj.module.scratch.api.ScratchApi;
import com.lanvibex.bbyj.module.scratch.bean.LuckBean;
import com.lanvibex.bbyj.module.scratch.bean.LuckChildBean;
import com.lanvibex.bbyj.module.scratch.response.LuckResponse;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.bbyj.widget.scratch.ScratchView;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScratchActivity extends BaseActivity {

    /**
     * Reward table grid, fed by jiGridAdapter from luckList.
     */
    private GridView gridView;
    /**
     * Prize image grid, fed by guaGridAdapter from imgString.
     */
    private GridView gridView_gua;
    private ImageView img_center;
    private TextView tv_money;
    private TextView tv_coins;
    /**
     * Activity id sent with the detail request; it is 22 when the screen opens without a bundle.
     */
    private int id;

    private JiGridAdapter jiGridAdapter;
    private GuaGridAdapter guaGridAdapter;

    /**
     * Both lists go to their adapters in bindData and are filled in place by the detail response,
     * so the adapters only need notifyDataSetChanged.
     */
    private List<String> imgString = new ArrayList<>();
    private List<LuckChildBean> luckList = new ArrayList<>();

    /**
     * Card detail from the server, null until a detail response brings data; while it is set a
     * claim can be sent and leaving is blocked.
     */
    private LuckBean luckBean;
    /**
     * Reward amount of the loaded card, passed to both completion dialogs.
     */
    private int money;
    /**
     * When this is nonzero and leaves remainder 3 after division by 6 (3, 9, 15), the plain path
     * shows an extra timed dialog before it claims.
     */
    private int usedCount;

    private StatisticsUtil statisticsUtil;

    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Created in initValidata and used to load the video ad; onDestroy releases the ad it holds.
     */
    AdUtil adUtil;

    /**
     * Scratch layer whose completion starts the claim flow.
     */
    private ScratchView scratch_view;

    TTFullScreenVideoAd mttFullVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        TextView tv_right = toolbar.findViewById(R.id.tv_right);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        toolbar_title.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);

        // The toolbar back button is routed to onClick, which checks whether a card is loaded.
        img_back.setOnClickListener(this);

        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        toolbar_title.setText("幸运刮刮乐");
        tv_right.setText("活动规则");

        // The order matters: initView finds the views that initListener and bindData use, and
        // initValidata sets id and adUtil before bindData sends the request.
        initView();
        initValidata();
        initListener();
        bindData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // With no card loaded there is nothing to claim, so the user may leave.
                if (luckBean != null) {
                    ToastUtils.showShort("刮完大奖在离开吧亲！");
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void initView() {
        // usedCount is the number of cards already used, passed in by the list screen; it defaults
        // to 0 when no bundle is given.
        Bundle bundle = getIntent().getBundleExtra("data");

        if (bundle != null) {
            usedCount = bundle.getInt("index", 0);
        } else {
            usedCount = 0;
        }
        scratch_view=findViewById(R.id.scratch_view);
        gridView = findViewById(R.id.gridView);
        gridView_gua = findViewById(R.id.gridView_gua);
        img_center = findViewById(R.id.img_center);
        tv_money = findViewById(R.id.tv_money);
        tv_coins = findViewById(R.id.tv_coins);
    }

    @Override
    public void initValidata() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (null != bundle) {
            // getInt gives 0 when the bundle has no id key.
            id = bundle.getInt("id");
        }else{
            id=22;
        }

        adUtil = new AdUtil(this);
        statisticsUtil = new StatisticsUtil(this);
    }

    @Override
    public void initListener() {
        // Only completion drives anything; progress updates are ignored.
        scratch_view.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onCompleted(View view) {
                // The scratch layer is cleared first, then the completion dialog opens with the
                // card's reward amount.
                scratch_view.clear();
                //看广告
                AdBean adGua = ADCommon.getGuaLikeAd();

                // The callback bundle carries the chosen option under "index":
                // DialogUtil.INDEX_VIDEO selects the video path, and any other value selects the
                // plain path.
                DialogUtil.adAutoDialog(ScratchActivity.this, adGua, 1, "继续抽奖", money, new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle data) {
                        if (data.getInt("index", 0) == DialogUtil.INDEX_VIDEO) {
                            //看广告
                            AdBean guaVideoAd = ADCommon.getGuaVideoAd();
                            // The video ad is used only when it exists and its confirm flag is
                            // "1"; otherwise the claim goes out at once with doubleTimes 1.
                            if (guaVideoAd != null && guaVideoAd.getSetConfirm().equals("1")) {
                                // Once the video load callback fires, a second dialog opens in
                                // mode 0, and its click claims with doubleTimes 2.
                                adUtil.loadJVideoAd(guaVideoAd, TTAdConstant.VERTICAL, guaVideoAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                                    @Override
                                    public void onLoadCallBack(Bundle data) {
                                        DialogUtil.adAutoDialog(ScratchActivity.this, adGua, 0, "继续抽奖", money, new OnClickCallBackListener() {
                                            @Override
                                            public void onClickCallBack(Bundle data) {
                                                // sendData reads luckBean, so every claim is guarded
                                                // against a card that never loaded.
                                                if (luckBean != null) {
                                                    sendData(2);
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                if (luckBean != null) {
                                    sendData(1);
                                }
                            }

                        } else {
                            //普通
                            if (usedCount != 0 && usedCount % 6 == 3) {
                                // For example, usedCount 9 gives 9 % 6 == 3, so the timed dialog
                                // runs first and its callback claims; usedCount 4 claims directly.
                                DialogUtil.timeDialog(ScratchActivity.this, new OnClickCallBackListener() {
                                    @Override
                                    public void onClickCallBack(Bundle data) {
                                        if (luckBean != null) {
                                            sendData(1);
                                        }

                                    }
                                });
                            } else {
                                if (luckBean != null) {

                                    sendData(1);
                                }
                            }
                        }
                    }
                });

            }
        });
    }


    @Override
    public void bindData() {
        // The adapters must hold the lists before luckData runs, because the response changes
        // those same lists and then only notifies.
        jiGridAdapter = new JiGridAdapter(this, luckList);
        gridView.setAdapter(jiGridAdapter);
        guaGridAdapter = new GuaGridAdapter(this, imgString);
        gridView_gua.setAdapter(guaGridAdapter);

        luckData();
    }

    /**
     * Requests the card detail for id; the reply is handled in onSuccessCallBack under the same
     * tag.
     */
    private void luckData() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean body = new RequestBean();
        body.setUuid(ADCommon.getUuid());
        body.setActivityid(id);
        baseRequest.setDataParams(body);
        baseRequest.setActId("scratch/scratchDruckLuck");
        RequestAPIUtil.getRestAPI(ScratchApi.class).druckDetailRequest(baseRequest)
                .enqueue(getCallBack("scratch/scratchDruckLuck", false));
    }

    /**
     * Posts the claim for the loaded card, with doubleTimes 1 for a plain claim or 2 after a
     * watched video; callers must make sure luckBean is not null.
     */
    private void sendData(int doubleTimes) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean body = new RequestBean();
        body.setUuid(ADCommon.getUuid());
        // The claim names the activity of the card that the detail response loaded.
        body.setActivityid(luckBean.getActivityid());
        body.setDoubleTimes(doubleTimes);//非翻倍(1-非翻倍 2-翻倍)
        // The card's serial id is parsed to an int for the claim body.
        body.setId(StringUtils.StrTrimInt(luckBean.getSerioId()));
        baseRequest.setDataParams(body);
        baseRequest.setActId("scratch/saveDruckLuck");
        RequestAPIUtil.getRestAPI(GuessApi.class).saveDruckRequest(baseRequest)
                .enqueue(getCallBack("scratch/saveDruckLuck", false));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Tags are matched by suffix, so each branch handles the reply to the request that was
        // sent under that name.
        if (tag.endsWith("scratch/scratchDruckLuck")) {
            LuckResponse respone = (LuckResponse) response;
            luckBean = respone.getData();
            if (luckBean != null) {

                Glide.with(this).load(StringUtils.setUrl(luckBean.getInnerimgUrl())).into(img_center);

                tv_money.setText("¥" + luckBean.getMyCash());
                tv_coins.setText("" + StringUtils.StrTrimInt(luckBean.getMyTotalCoins()));

                // Prize URLs are appended, not replaced; this is fine because luckData is called
                // only from bindData.
                imgString.addAll(luckBean.getPrizesResult());
                guaGridAdapter.notifyDataSetChanged();

                money=luckBean.getRewardNum();

                List<LuckChildBean> list = luckBean.getRewardinfoList();
                // The table is built only when the server sends exactly six rewards; with any
                // other count luckList stays empty.
                if (list.size() == 6) {

                    // With six rewards the list becomes 14 entries: a header with index 1, six
                    // name cells with index 2, a second header with index 1, then six cells with
                    // index 3 that carry the type and the amount.
                    LuckChildBean quantityHeader = new LuckChildBean();
                    quantityHeader.setName("数量");
                    quantityHeader.setIndex(1);
                    luckList.add(quantityHeader);

                    for (int i = 0; i < list.size(); i++) {
                        LuckChildBean bean = new LuckChildBean();
                        LogUtils.e("luckList", list.get(i).getAwardName() + "!!!!!!!!!!!");
                        bean.setAwardName(list.get(i).getAwardName());
                        bean.setIndex(2);
                        luckList.add(bean);
                    }

                    LuckChildBean rewardHeader = new LuckChildBean();
                    rewardHeader.setName("奖励");
                    rewardHeader.setIndex(1);
                    luckList.add(rewardHeader);
                    for (int i = 0; i < list.size(); i++) {
                        LuckChildBean bean = new LuckChildBean();
                        bean.setAwardType(list.get(i).getAwardType());
                        bean.setAwardNum(list.get(i).getAwardNum());
                        bean.setIndex(3);
                        luckList.add(bean);
                    }
                }


                for (int i = 0; i < luckList.size(); i++) {
                    LogUtils.e("luckList", luckList.get(i).getIndex() + "!!!!!!!!!!!");
                }
                jiGridAdapter.notifyDataSetChanged();
            }
        } else if (tag.endsWith("scratch/saveDruckLuck")) {
            LogUtils.e("成功", "!!!!!!!!!!!");
            setResult(101);
            finish();
        }
    }

    @Override
    public void onFailureCallBack(String message, String url) {
        super.onFailureCallBack(message, url);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a loaded card waits for its claim the back key is consumed, so the user cannot
        // leave; the toolbar back button only shows a toast too.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && luckBean != null) {
            ToastUtils.showShort("刮完大奖在离开吧亲！");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad held by adUtil is released only if one was loaded.
        if (adUtil.getmTTAd() != null) {
            adUtil.getmTTAd().destroy();
        }
    }
}
