/*
 * Receives JPush message callbacks. For alias add, delete and set results it keeps the default
 * handling and writes the whole message to the verbose log.
 */
package com.lanvibex.bbyj.common.provider;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyPushProvider extends JPushMessageReceiver {

    /**
     * 极光别名，添加、删除、设置
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.v("alex", "onAliasOperatorResult:"+jPushMessage.toString());
        jPushMessage.getErrorCode();
    }
}
