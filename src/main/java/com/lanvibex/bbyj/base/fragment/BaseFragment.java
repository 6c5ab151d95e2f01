package com.lanvibex.bbyj.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.common.DefineView;
import com.lanvibex.library_base.http.RequestCallBack;

import retrofit2.Callback;

/**
 * Base of every tab: the four set-up steps, clicks, moving to other screens with a Bundle under
 * "data", and the backend's answers routed to onSuccessCallBack / onFailureCallBack.
 */
public abstract class BaseFragment extends Fragment implements DefineView, View.OnClickListener,
        RequestCallBack.Host {

    /**
     * Set in onAttach and null before it; skip and intentOf depend on it.
     */
    protected Activity mActivity;
    protected View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    /** Wraps Retrofit's callback for the action actId; answers after the tab is gone are dropped. */
    public <T> Callback<T> getCallBack(final String actId, boolean showLoading) {
        // Tabs show no dialog: showLoading is ignored and there is nothing to hide on an answer.
        return new RequestCallBack<>(this, actId, () -> { });
    }

    @Override
    public boolean isGone() {
        // True both before the tab is attached and after it is detached.
        return !isAdded();
    }

    @Override
    public <T> void onSuccessCallBack(T response, String actId) {
    }

    @Override
    public void onFailureCallBack(String message, String actId) {
        ToastUtils.showShort(message);
    }

    public void skip(Class<?> cls, boolean finish) {
        skip(cls, null, finish);
    }

    public void skip(Class<?> cls, Bundle bundle, boolean finish) {
        startActivity(intentOf(cls, bundle));
        if (finish) {
            // Finishes the host activity, which closes every tab it holds, not just this one.
            mActivity.finish();
        }
    }

    public void skipForesult(Class<?> cls, int requestCode) {
        skipForesult(cls, null, requestCode);
    }

    public void skipForesult(Class<?> cls, Bundle bundle, int requestCode) {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intentOf(cls, bundle), requestCode);
    }

    private Intent intentOf(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        return intent;
    }
}
