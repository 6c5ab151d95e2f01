/*
 * Shows the user's cash-out history in a pull-to-refresh list. onCreate sets up the toolbar and
 * then runs initView, initValidata, initListener and bindData in that order. Both bindData and
 * each pull-to-refresh call getCashRecord, which enqueues one request for page 1 with up to 1000
 * records. The reply is routed by actId to onSuccessCallBack or onFailureCallBack, and both stop
 * the refresh spinner. On success the same recordList object that was given to MoneyAdapter is
 * refilled in place and the adapter is notified.
 */
package com.lanvibex.bbyj.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.mine.adapter.MoneyAdapter;
import com.lanvibex.bbyj.module.mine.api.MineApi;
import com.lanvibex.bbyj.module.mine.bean.MoneyRecord;
import com.lanvibex.bbyj.module.mine.response.MoneyRequest;
import com.lanvibex.bbyj.module.mine.response.MoneyResponse;
import com.lanvibex.bbyj.widget.ClassicRefreshHeaderView;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;

import java.util.ArrayList;
import java.util.List;

public class MoneyRecordActivity extends BaseActivity {
 private IRecyclerView mIRecyclerView;
    private MoneyAdapter mMoneyAdapter;
    /**
     * The same list object is passed to MoneyAdapter in initView and refilled by onSuccessCallBack
     * with clear and addAll, so it is never reassigned.
     */
    private List<MoneyRecord> recordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_record);
        Toolbar toolbar = findViewById(R.id.my_toolbar);

        setSupportActionBar(toolbar);

        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        img_back.setOnClickListener(this);
        tv_title.setText(StringUtils.StrTrim("提现记录"));
        initView();
        initValidata();
        initListener();
        bindData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
    @Override
    public void initView() {
        mIRecyclerView = findViewById(R.id.iRecyclerView);
        mIRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ClassicRefreshHeaderView headerView = new ClassicRefreshHeaderView(this);

        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pullRefreshHeight)));

        mIRecyclerView.setRefreshHeaderView(headerView);

        // The cast succeeds only because recordList is created as an ArrayList above; giving that
        // field another List type would make this line throw.
        mMoneyAdapter = new MoneyAdapter(this, (ArrayList<MoneyRecord>) recordList);
        mIRecyclerView.setIAdapter(mMoneyAdapter);
    }

    @Override
    public void initValidata() {

    }

    @Override
    public void initListener() {
        // A pull reloads the whole list from page 1, and the spinner is cleared by either callback
        // below.
        mIRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCashRecord();
            }
        });
    }

    @Override
    public void bindData() {
        getCashRecord();
    }

    //提现记录
    private void getCashRecord() {
        BaseRequest request = new BaseRequest();

        RequestBean bean = new RequestBean();
        bean.setUuid(DataModule.getInstance().getUuid());
        bean.setUserId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        // Only page 1 is ever requested, with a size of 1000, and no further pages are fetched
        // from this screen.
        bean.setPageIndex(1);
        bean.setPageSize(1000);
        request.setDataParams(bean);
        request.setActId("person/queryCashRecord");
        // The actId passed to getCallBack is matched with endsWith in both callbacks, so the three
        // strings must stay identical.
        RequestAPIUtil.getRestAPI(MineApi.class).cashRecordOpenid(request).enqueue(getCallBack("person/queryCashRecord", false));
    }

    @Override
    public <T> void onSuccessCallBack(T result, String actId) {
        super.onSuccessCallBack(result, actId);
        if (actId.endsWith("person/queryCashRecord")) {
            mIRecyclerView.setRefreshing(false);
            MoneyResponse rep = (MoneyResponse) result;
            MoneyRequest data = rep.getData();
            // If data is null the old rows stay on screen. If data is present but cashList is
            // null, the list is emptied and the adapter shows nothing.
            if(data != null) {
                List<MoneyRecord> cashList = data.getCashList();
                recordList.clear();
                if (cashList != null) {
                    recordList.addAll(cashList);
                }
            }
            mMoneyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailureCallBack(String message, String actId) {
        super.onFailureCallBack(message, actId);
        if (actId.endsWith("person/queryCashRecord")) {
            // On failure only the spinner is reset and the rows already shown are kept.
            mIRecyclerView.setRefreshing(false);
        }
    }
}
