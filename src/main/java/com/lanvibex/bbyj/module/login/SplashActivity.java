/*
 * Runs the startup screen. It asks for phone-state and storage permissions, checks for an app
 * update, then fetches user data and ad positions, and finally either shows a splash ad or opens
 * MainActivity. Each network step answers in onSuccessCallBack, which routes on the action id: the
 * update result chooses between an upgrade dialog and the ad request, and the ad result chooses
 * between loading a splash ad and leaving. The flags mHasLoaded and mForceGoMain, together with a
 * delayed handler message, coordinate the ad timeout, the return from the background and the final
 * jump. The install-permission callbacks install a downloaded package.
 */
package com.lanvibex.bbyj.module.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.ClientUpgrade;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.Utils.ad.WeakHandler;
import com.lanvibex.bbyj.base.DevicesUtil;
import com.lanvibex.bbyj.base.MyApplication;
import com.lanvibex.bbyj.base.TTAdManagerHolder;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.login.response.AdChildBean;
import com.lanvibex.bbyj.module.login.response.AdResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.bean.UpdateBean;
import com.lanvibex.bbyj.module.pub.response.UpdateResponse;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.BaseRequest2;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.AppUtil;
import com.lanvibex.library_base.util.LogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity implements WeakHandler.IHandler, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    private static final String TAG = "SplashActivity";
    //AD 相关
    private static final int AD_TIME_OUT = 3000;
    /**
     * When this message fires after AD_TIME_OUT (3000 ms) and no ad has loaded yet, handleMsg
     * leaves for the main page.
     */
    private static final int MSG_GO_MAIN = 1;
    /**
     * This one code is shared by the unknown-sources settings screen, the onActivityResult check
     * and the EasyPermissions install request, so all three must keep the same value.
     */
    public static final int REQUEST_CODE = 10086;
    /**
     * Permission array passed to EasyPermissions when the user comes back from the settings screen
     * without enabling installs.
     */
    public static String[] INSTALL_APK = {Manifest.permission.REQUEST_INSTALL_PACKAGES};

    //是否强制跳转到主页面
    private boolean mForceGoMain;
    /**
     * Delivers delayed messages back to handleMsg on this activity. Its queue is cleared when an
     * ad loads and when the screen resumes after being stopped.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private FrameLayout mSplashContainer;
    //是否已经拉取到广告了, 如果仍未拉取到就进入主页面
    private boolean mHasLoaded;
    /**
     * Reports ad shows and clicks by ad position id.
     */
    private StatisticsUtil statisticsUtil;
    /**
     * Assigned only in onSuccessCallBack when a splash ad is enabled, just before loadSplashAd
     * uses it.
     */
    private TTAdNative mTTAdNative;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        statisticsUtil = new StatisticsUtil(this);
        // A device-derived uuid is stored only when the saved one is empty, so later launches keep
        // the first value. getAdList sends it with the ad request.
        if (DataModule.getInstance().getUuid().equals("")) {
            DataModule.getInstance().saveUuid(AppUtil.getUniquePsuedoID(this));
        }
        LogUtils.e("配置", "" + AppUtil.getDeviceSerial());
        // Of these init calls only bindData does work here: it finds the container and starts the
        // permission, update and ad chain.
        initView();
        initValidata();
        initListener();
        bindData();
    }

    /**
     * onStop sets mForceGoMain, so this branch runs only when the screen returns from the
     * background, for example after leaving through an ad click. Pending timeout messages are
     * dropped, and the jump happens only if an ad callback has already set mHasLoaded.
     */
    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            if (mHasLoaded) {
                goToMainActivity();
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the screen has gone to the background, so the next onResume can go straight
        // to MainActivity once the ad request has finished.
        mForceGoMain = true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initValidata() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Several paths can call this: error, SDK timeout, skip, end of the ad countdown, the
        // handler timeout and resume. The isFinishing check makes every call after finish() return
        // without starting MainActivity again.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Relies on mSplashContainer having been set in bindData. Every path that reaches this
        // point starts after bindData, because the request chain begins there.
        mSplashContainer.removeAllViews();
        finish();
    }


    private void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void handleMsg(Message msg) {
        // Only MSG_GO_MAIN is handled. If a load callback has already set mHasLoaded, the message
        // does nothing, since those callbacks handle navigation themselves.
        switch (msg.what) {
            case MSG_GO_MAIN:
                if (!mHasLoaded) {
                    showToast("广告已超时，跳到主页面");
                    goToMainActivity();
                }
                break;
        }

    }

    @Override
    public void bindData() {
        // The container must be found before requestStartupPermissions starts the chain, because
        // the ad and navigation callbacks use it.
        mSplashContainer = findViewById(R.id.splash_container);
        requestStartupPermissions();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd(String codeId, final int advposId) {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, message);
                // Setting mHasLoaded before leaving means handleMsg ignores the pending timeout
                // message, which is not removed on this path.
                mHasLoaded = true;
                showToast(message);
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                // The SDK's own timeout uses the AD_TIME_OUT passed at the end of loadSplashAd. It
                // goes straight to the main page without a toast.
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                mHasLoaded = true;
                // Cancels the pending MSG_GO_MAIN so the 3000 ms fallback cannot cut the ad short
                // once it has loaded.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // With a view, the ad replaces whatever the container held. Without one there is
                // nothing to show, so the screen moves on at once.
                if (view != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // A click is reported with flag 1 and a show with flag 0, both for the
                    // advposId passed into loadSplashAd.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        statisticsUtil.getTong(advposId, 1);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        statisticsUtil.getTong(advposId, 0);
                    }

                    // Skipping and the end of the ad countdown both leave for the main page. If
                    // both fire, goToMainActivity ignores the second call.
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // The download listener is attached only to ads whose interaction type is a
                // download, so download toasts appear only for those ads.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Limits the "downloading" toast to the first progress callback for this
                        // ad, while pause and failure toasts show every time.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }



    /**
     * The consumer gets one result for all three permissions. Both branches call getUpdate, so
     * startup continues whether or not they are granted.
     */
    private void requestStartupPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            getUpdate();
                        } else {
                            getUpdate();
                        }
                    }
                });
    }


    /**
     * Keeps the update response so the null-mode check reads the same object that decided the
     * upgrade path.
     */
    UpdateBean updateBean;

    /**
     * Runs after the update step, either directly or after an optional upgrade is declined or
     * cancelled. It sends the saved uuid, the ADCommon id, version code, channel, IMEI and OAID,
     * and the response arrives in onSuccessCallBack.
     */
    private void getAdList() {
        BaseRequest request = new BaseRequest();
        RequestBean bean = new RequestBean();
        bean.setUuid(DataModule.getInstance().getUuid());
        bean.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        bean.setCurrentUserVersion(AppUtil.getVersionCode(this));
        bean.setChannelId(MyApplication.getChannelId(this));
        bean.setImei(AppUtil.getIMEI(this));
        bean.setOaid(DevicesUtil.getOaid());
        request.setDataParams(bean);
        RequestAPIUtil.getRestAPI(SplashAPI.class).adRequest(request).enqueue(//异步回调
                getCallBack("advpos/queryAdvPosList1", true)
        );
    }

    /**
     * First network step of the chain. It sends the installed version code and channel, and the
     * answer is handled in onSuccessCallBack under this action id.
     */
    private void getUpdate(){
        BaseRequest2<RequestBean> request = new BaseRequest2<>();
        RequestBean bean = new RequestBean();
        bean.setCurrentUserVersion(AppUtil.getVersionCode(this));
        bean.setChannelId(MyApplication.getChannelId(this));
        //端 0 安卓 1ios
        bean.setOs(0);
        request.setDataParams(bean);
        // The action id set on the body matches the endpoint path and the id given to getCallBack.
        request.setActId("appversion/queryAppVserionInfo");
        RequestAPIUtil.getRestAPI(SplashAPI.class).updateRequest(request).enqueue(//异步回调
                getCallBack("appversion/queryAppVserionInfo", true)
        );
    }

    /**
     * Routes on the suffix of the action id. The two suffixes are the ones passed to getCallBack
     * in getAdList and getUpdate, so renaming an endpoint means changing all three places.
     */
    @Override
    public <T> void onSuccessCallBack(T response, String actId) {
        super.onSuccessCallBack(response, actId);
        if (actId.endsWith("advpos/queryAdvPosList1")) {
            AdChildBean adChildBean = ((AdResponse) response).getData();
            // Missing data, a null or empty position list, or a splash ad that is absent or not
            // enabled each end in goToMainActivity.
            if (adChildBean != null) {
                DataModule.getInstance().saveUserId(adChildBean.getUserId());
                // Registers the user id, as a string, as the JPush alias with sequence 1.
                JPushInterface.setAlias(this, 1, "" + adChildBean.getUserId());
                DataModule.getInstance().saveUserFlag(StringUtils.StrTrimInt(adChildBean.getUserFlag()));
                DataModule.getInstance().saveUserFlagCoin(StringUtils.StrTrimInt(adChildBean.getNewUserGetCoin()));
                LogUtils.e("saveUserFlagCoin", "" + StringUtils.StrTrimInt(adChildBean.getNewUserGetCoin()));
                if (adChildBean.getAdvPosInfos() != null && adChildBean.getAdvPosInfos().size() > 0) {
                    DataModule.saveAdList(adChildBean.getAdvPosInfos());
                    LogUtils.e("是否新用户", StringUtils.StrTrimInt(adChildBean.getUserFlag()) + "*******************");
                    AdBean adBean = ADCommon.getSplashAd();
                    LogUtils.e("adList", "" + adBean);
                    // A splash ad is loaded only when its setConfirm equals the string "1"; any
                    // other value goes straight to the main page.
                    if (adBean != null && adBean.getSetConfirm().equals("1")) {
                        // The ad native object is created before loadSplashAd needs it. The
                        // fallback message is queued first, so if no ad callback arrives the main
                        // page still opens after 3000 ms.
                        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
                        //预留3s处理超时
                        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
                        new AdUtil(this);
                        loadSplashAd(adBean.getManisCode(),adBean.getAdvposId());
                    } else {
                        goToMainActivity();
                    }
                } else {
                    goToMainActivity();
                }
            } else {
                goToMainActivity();
            }
        } else if (actId.endsWith("appversion/queryAppVserionInfo")){
            UpdateBean bean = ((UpdateResponse) response).getData();
            updateBean = bean;
            // Only forceUpdate values 0 and 1 open the upgrade dialog. A null bean or any other
            // value skips to the ad request.
            if (bean!=null && (bean.getForceUpdate()==0 || bean.getForceUpdate()==1)) {
                doClientUpdate(bean);
            } else {
                getAdList();
            }

            // ifShow equal to 1 turns null mode on; any other value, or no update data, turns it
            // off. This runs right after the dialog or ad request has been started, not after
            // either finishes.
            if (updateBean != null && StringUtils.StrTrimInt(updateBean.getIfShow()) == 1) {
                DataModule.setNullMode(true);
            } else {
                DataModule.setNullMode(false);
            }
        }
    }

    /**
     * Shows the upgrade prompt, which is made non-cancelable. With forceUpdate 1, every cancel
     * path finishes the activity; with 0, cancelling continues to getAdList.
     */
    private void doClientUpdate(final UpdateBean updateBean) {
        String cancle = "";
        // A forced update gets an empty cancel label and an optional one gets a postpone label;
        // nothing else in the prompt differs here.
        if (updateBean.getForceUpdate() == 1) {
            cancle = "";
        } else {
            cancle = "下次再说";
        }
        // The response path is appended to ClientUpgrade's download host, so host "h/" and url
        // "a.apk" give "h/a.apk".
        final String downloadUrl = ClientUpgrade.getDownloadHost() + updateBean.getDownloadUrl();
        DialogUtil.confirmDialog(this, "发现新版本" + updateBean.getUpdateDescription(), "立即更新", cancle, new DialogUtil.ConfirmDialog() {
            @Override
            public void onOKClick(Bundle bundle) {
                new ClientUpgrade(SplashActivity.this).downloadApk(downloadUrl, new ClientUpgrade.ClientUpgradeCallback() {
                    @Override
                    public void onSuccess() {
                        // After a successful download the splash screen closes instead of going on
                        // to the ad request.
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        // A failed download offers a retry, which reopens the whole prompt through
                        // doClientUpdate. Cancelling follows the same forced or optional rule as
                        // the first prompt.
                        DialogUtil.confirmDialog(SplashActivity.this, "下载失败", "再试一次", "取消", new DialogUtil.ConfirmDialog() {
                            @Override
                            public void onOKClick(Bundle bundle) {
                                doClientUpdate(updateBean);
                            }

                            @Override
                            public void onCancleClick() {
                                if (updateBean.getForceUpdate() == 1) {
                                    finish();
                                } else {
                                    getAdList();
                                }
                            }
                        }).show();
                    }

                    @Override
                    public void onCancel() {
                        if (updateBean.getForceUpdate() == 1) {
                            finish();
                        } else {
                            getAdList();
                        }
                    }
                });
            }

            @Override
            public void onCancleClick() {
                if (updateBean.getForceUpdate() == 1) {
                    finish();
                } else {
                    getAdList();
                }
            }
        }).setCancelable(false).setTitle("升级").show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //转发给pub.devrel.easypermissions.EasyPermissions处理。
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        Log.e("版本升级", "55555555");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        // Only REQUEST_CODE, the install-permission code, is handled. The package is installed
        // only when the saved app info has a file url.
        if (requestCode == REQUEST_CODE) {
            Log.e("版本升级", "666666666");
            //判断安装包地址是否存在
            if (DataModule.getInstance().getAppinfo().getFile_url() != null) {
                ClientUpgrade.installApk();

            } else {
                ToastUtils.showShort("未知系统错误，请重启应用");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // When install permission is refused, confirm opens the unknown-sources settings screen
        // and cancel just closes the dialog.
        if (requestCode == REQUEST_CODE) { //拒绝的状态
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("提示");
            builder.setMessage("需要打开允许来自此来源，请去设置中开启此权限,是否同意?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startInstallPermissionSettingActivity();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create();
            builder.show();

        }
    }

    private void startInstallPermissionSettingActivity() {
        // Identifies this app with a "package:" uri so the system shows its install-sources
        // switch. The result returns to onActivityResult with REQUEST_CODE.
        Uri packageURI = Uri.parse("package:" + SplashActivity.this.getPackageName());
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Returning with OK installs the package if a file url is saved. Returning cancelled
            // asks again through EasyPermissions, whose outcome reaches onPermissionsGranted or
            // onPermissionsDenied and can lead back to the settings screen.
            if (resultCode == RESULT_OK) {
                //判断安装包地址是否存在
                if (DataModule.getInstance().getAppinfo().getFile_url() != null) {
                    ClientUpgrade.installApk();
                } else {
                    ToastUtils.showShort("未知系统错误，请重启应用");
                }
            } else if (resultCode == RESULT_CANCELED) {
                //用户未开启时再次申请安装未知应用权限
                EasyPermissions.requestPermissions(this, "安装app需要您勾选允许安装未知应用权限", REQUEST_CODE, INSTALL_APK);
            }
        }
    }
}
