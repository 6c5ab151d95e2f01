package com.lanvibex.bbyj.base.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.common.DefineView;
import com.lanvibex.library_base.http.BaseRespone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen: the four set-up steps, clicks, moving to other screens with a Bundle
 * under "data", and the backend's answers routed to onSuccessCallBack / onFailureCallBack.
 */
public abstract class BaseActivity extends AppCompatActivity implements DefineView, View.OnClickListener {

    private ProgressDialog loading;

    /**
     * Wraps Retrofit's callback for the action actId; with showLoading a progress dialog shows
     * until the answer arrives.
     */
    public <T> Callback<T> getCallBack(final String actId, boolean showLoading) {
        if (showLoading && !isFinishing()) {
            if (loading == null) {
                loading = new ProgressDialog(this);
                loading.setMessage("加载中...");
            }
            loading.show();
        }
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                dismissLoading();
                if (isDestroyed()) {
                    return;
                }
                T body = response.body();
                if (body instanceof BaseRespone && !((BaseRespone) body).isSuccess()) {
                    onFailureCallBack(((BaseRespone) body).getMessage(), actId);
                } else if (body == null) {
                    onFailureCallBack("服务器异常(" + response.code() + ")", actId);
                } else {
                    onSuccessCallBack(body, actId);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                dismissLoading();
                if (!isDestroyed()) {
                    onFailureCallBack("网络异常，请稍后再试", actId);
                }
            }
        };
    }

    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public <T> void onSuccessCallBack(T response, String actId) {
    }

    public void onFailureCallBack(String message, String actId) {
        ToastUtils.showShort(message);
    }

    public void skip(Class<?> cls, boolean finish) {
        skip(cls, null, finish);
    }

    public void skip(Class<?> cls, Bundle bundle, boolean finish) {
        startActivity(intentOf(cls, bundle));
        if (finish) {
            finish();
        }
    }

    public void skipForResult(Class<?> cls, int requestCode) {
        skipForResult(cls, null, requestCode);
    }

    public void skipForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intentOf(cls, bundle), requestCode);
    }

    private Intent intentOf(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        return intent;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
