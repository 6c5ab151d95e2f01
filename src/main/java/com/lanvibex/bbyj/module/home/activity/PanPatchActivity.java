/*
 * Shows a lucky turntable and fills it with prize entries fetched from the server when the screen
 * opens. onCreate runs initView before bindData, so the turntable exists and has its end listener
 * before the request goes out. The success callback then hands the fetched list to the view. When
 * the spin animation ends, the listener shows the landing position as a toast.
 */
package com.lanvibex.bbyj.module.home.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.module.home.api.HomeApi;
import com.lanvibex.bbyj.module.home.bean.PatchBean;
import com.lanvibex.bbyj.module.home.response.PatchResponse;
import com.lanvibex.bbyj.widget.LuckyTurntableView;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;

import java.util.ArrayList;
import java.util.List;

public class PanPatchActivity extends BaseActivity {
    LuckyTurntableView mTurntableView;
    private List<PatchBean> mList = new ArrayList<>();
    private List<Bitmap> mBitmaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pan_patch);
        initView();
        initValidata();
        initListener();
        bindData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mTurntableView = findViewById(R.id.mTurntableView);
        mTurntableView.setLuckAnimationEndListener(new LuckyTurntableView.OnLuckAnimationEndListener() {
            @Override
            public void onLuckAnimationEnd(int position, String patch) {
                ToastUtils.showLong("pos=" + position);
            }
        });
    }

    @Override
    public void initValidata() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void bindData() {
        patchList();
    }

    private void patchList() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        // Group 1 selects which prize list the server returns. The actId string is reused as the
        // tag that onSuccessCallBack matches.
        requestBean.setGroupid(1);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("patch/queryPatchRewardList");
        RequestAPIUtil.getRestAPI(HomeApi.class).
                patchList(baseRequest).
                enqueue(getCallBack("patch/queryPatchRewardList", false));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String actId) {
        super.onSuccessCallBack(response, actId);
        if (actId.endsWith("patch/queryPatchRewardList")) {
            PatchResponse patchResponse = (PatchResponse) response;
            List<PatchBean> list = patchResponse.getData();
            // A null or empty result leaves the current lists and the turntable's prizes as they
            // were.
            if (list != null && list.size() > 0) {
                mList.clear();
                mBitmaps.clear();
                // Clearing first and then copying in keeps mList free of entries from an earlier
                // response.
                mList.addAll(list);
                // 设置抽奖的奖项
                mTurntableView.setPatchlist(mList);
            }
        }
    }
}
