package com.lanvibex.library_base.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit's callback for one action of a screen: an answer that succeeded goes to
 * onSuccessCallBack, any other answer or a network failure to onFailureCallBack with its
 * message; answers that arrive after the screen is gone are dropped.
 */
public class RequestCallBack<T> implements Callback<T> {

    /** The screen that asked. */
    public interface Host {
        boolean isGone();

        <T> void onSuccessCallBack(T response, String actId);

        void onFailureCallBack(String message, String actId);
    }

    private final Host host;
    private final String actId;
    private final Runnable done;

    public RequestCallBack(Host host, String actId, Runnable done) {
        this.host = host;
        this.actId = actId;
        this.done = done;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Runs before the gone check, so it runs once for every answer or failure, including the
        // ones that are then dropped.
        done.run();
        if (host.isGone()) {
            return;
        }
        T body = response.body();
        // A BaseRespone that reports no success counts as a failure even on an HTTP success. A
        // null body is never an instance, so it falls through to the next branch.
        if (body instanceof BaseRespone && !((BaseRespone) body).isSuccess()) {
            host.onFailureCallBack(((BaseRespone) body).getMessage(), actId);
        } else if (body == null) {
            // Retrofit gives no body for a non-2xx status, so the message carries the HTTP code,
            // e.g. 500.
            host.onFailureCallBack("服务器异常(" + response.code() + ")", actId);
        } else {
            host.onSuccessCallBack(body, actId);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        done.run();
        if (!host.isGone()) {
            host.onFailureCallBack("网络异常，请稍后再试", actId);
        }
    }
}
