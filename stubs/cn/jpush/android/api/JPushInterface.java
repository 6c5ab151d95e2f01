// Stand-in for JPush's JPushInterface. Not the real SDK: no push server; setAlias hands its result,
// on the main looper, to the receivers that the app's manifest registers for RECEIVE_MESSAGE.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /**
     * Does nothing, unlike the SDK's init, which starts the push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(final Context context, final int sequence, final String alias) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                try {
                    JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(info.activityInfo.name)
                            .getDeclaredConstructor().newInstance();
                    // Always reports errorCode 0 for the given alias. In the SDK the result comes
                    // back from the push server and can be an error.
                    receiver.onAliasOperatorResult(app, new JPushMessage(sequence, alias, 0));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("push receiver " + info.activityInfo.name, e);
                }
            }
        });
    }
}
