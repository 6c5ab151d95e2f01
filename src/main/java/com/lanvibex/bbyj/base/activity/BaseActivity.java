/*
 * Gives every screen a shared request callback, navigation helpers and one reusable progress
 * dialog. getCallBack can show the dialog, then builds a RequestCallBack with this activity as
 * host and dismissLoading as its closing action. Subclasses override onSuccessCallBack and
 * onFailureCallBack to handle answers, and isGone reports a destroyed activity. The skip methods
 * build their intents through intentOf, so every target finds its extras under "data". onDestroy
 * closes the dialog before the window goes away.
 */
package com.lanvibex.bbyj.base.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.common.DefineView;
import com.lanvibex.library_base.http.RequestCallBack;

import retrofit2.Callback;

/**
 * Base of every screen: the four set-up steps, clicks, moving to other screens with a Bundle
 * under "data", and the backend's answers routed to onSuccessCallBack / onFailureCallBack.
 */
public abstract class BaseActivity extends AppCompatActivity implements DefineView, View.OnClickListener,
        RequestCallBack.Host {

    /**
     * Built on first need and reused by later requests, so repeated calls show the same dialog
     * rather than stacking new ones.
     */
    private ProgressDialog loading;

    /**
     * Wraps Retrofit's callback for the action actId; with showLoading a progress dialog shows
     * until the answer arrives.
     */
    public <T> Callback<T> getCallBack(final String actId, boolean showLoading) {
        // Skipped while the activity is finishing; the callback is returned either way.
        if (showLoading && !isFinishing()) {
            if (loading == null) {
                loading = new ProgressDialog(this);
                loading.setMessage("加载中...");
            }
            loading.show();
        }
        // The activity is both the host that receives the answer and the owner of the dialog that
        // dismissLoading closes.
        return new RequestCallBack<>(this, actId, this::dismissLoading);
    }

    @Override
    public boolean isGone() {
        // True only after onDestroy; a finishing activity still counts as present.
        return isDestroyed();
    }

    /**
     * Does nothing when no dialog was ever built or it is already hidden. It is handed to each
     * RequestCallBack and also called from onDestroy.
     */
    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String actId) {
    }

    @Override
    public void onFailureCallBack(String message, String actId) {
        // Default failure handling shows the message as a short toast; an override that does not
        // call super loses it.
        ToastUtils.showShort(message);
    }

    public void skip(Class<?> cls, boolean finish) {
        skip(cls, null, finish);
    }

    public void skip(Class<?> cls, Bundle bundle, boolean finish) {
        startActivity(intentOf(cls, bundle));
        // With finish true the current screen closes after the new one starts, so Back does not
        // return to it.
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

    /**
     * Without a bundle the intent has no extras at all, so the target's "data" extra is absent
     * rather than empty.
     */
    private Intent intentOf(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the dialog is not left attached to a destroyed window.
        dismissLoading();
        super.onDestroy();
    }
}
