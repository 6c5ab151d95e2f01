/*
 * Downloads an APK with OkHttp into the app's external downloads directory while a non-cancelable
 * progress dialog shows the percentage. It then records the file path through
 * DataModule.saveAppInfo and starts the system installer. Bytes are written on OkHttp's callback
 * thread, while the dialog and the caller's callback are only touched on the main thread through a
 * Handler. installApk reads the path back from DataModule, so it needs a saved download first.
 * When the unknown-sources permission is missing, the download ends with a permission request
 * instead of onSuccess.
 */
package com.lanvibex.bbyj.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lanvibex.bbyj.base.MyApplication;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.login.SplashActivity;
import com.lanvibex.bbyj.module.pub.bean.AppInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Downloads the offered APK with a progress dialog, keeps its path (DataModule.saveAppInfo) and
 * installs it, or asks for the unknown-sources permission first.
 */
public class ClientUpgrade {

    /** Where the offered APKs are served; a setting, the system property "bbyj.download.host". */
    public static String getDownloadHost() {
        // The default host applies whenever the property is unset.
        return System.getProperty("bbyj.download.host", "https://www.download-host.example/");
    }

    /**
     * onCancel comes from the 取消 button, onFailed from a network, HTTP or write failure, and
     * onSuccess after the installer is started; when the install permission has to be requested,
     * none of them is called.
     */
    public interface ClientUpgradeCallback {
        void onSuccess();

        void onFailed();

        void onCancel();
    }

    /**
     * Must match a FileProvider authority the app declares, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.lanvibex.bbyj.installapk";

    private final Activity activity;
    /**
     * OkHttp callbacks run on a background thread, and dialogs and callers must be reached on the
     * UI thread, so every UI step is posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ClientUpgrade(Activity activity) {
        this.activity = activity;
    }

    public void downloadApk(String url, final ClientUpgradeCallback callback) {
        final File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The file name is fixed, so each download overwrites the previous APK.
        final File apk = new File(dir, "bbyj.apk");
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载新版本...");
        // The only way out is the 取消 button, which also cancels the call.
        progress.setCancelable(false);
        final Call call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        progress.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                call.cancel();
                callback.onCancel();
            }
        });
        progress.show();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call fails with an IOException; skipping it here keeps onFailed from
                // following onCancel.
                if (!call.isCanceled()) {
                    handler.post(() -> {
                        progress.dismiss();
                        callback.onFailed();
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean saved = false;
                if (response.isSuccessful()) {
                    // contentLength is -1 when the server sends no length, and then the bar never
                    // moves.
                    long total = response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Computed in long before dividing, e.g. 4,000,000 of 8,000,000
                                // bytes gives 400,000,000 / 8,000,000 = 50.
                                final int percent = (int) (done * 100 / total);
                                handler.post(() -> progress.setProgress(percent));
                            }
                        }
                        saved = true;
                    } catch (IOException e) {
                        // A read or write error, including one caused by cancelling mid-stream,
                        // leaves saved false.
                        saved = false;
                    }
                }
                // Closes the response on every path, including an unsuccessful one whose body was
                // never read.
                response.close();
                final boolean ok = saved;
                handler.post(() -> {
                    // Checked on the main thread, so a cancel that raced the end of the download
                    // suppresses the dialog work and the callbacks.
                    if (call.isCanceled()) {
                        return;
                    }
                    progress.dismiss();
                    if (!ok) {
                        callback.onFailed();
                        return;
                    }
                    AppInfoBean info = new AppInfoBean();
                    info.setFile_url(apk.getAbsolutePath());
                    // Saved before installing because installApk, which may also be called later
                    // once the permission is granted, reads the path from DataModule.
                    DataModule.saveAppInfo(info);
                    // Before Android 8.0 there is no per-app install permission; from 8.0
                    // canRequestPackageInstalls tells whether it is granted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                            || activity.getPackageManager().canRequestPackageInstalls()) {
                        installApk();
                        callback.onSuccess();
                    } else {
                        // The result goes to the activity's permission handling under
                        // SplashActivity's codes; the caller's callback is not told.
                        EasyPermissions.requestPermissions(activity, "安装app需要您勾选允许安装未知应用权限",
                                SplashActivity.REQUEST_CODE, SplashActivity.INSTALL_APK);
                    }
                });
            }
        });
    }

    /** Opens the system installer on the downloaded APK. */
    public static void installApk() {
        // This is the application context, not an activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = MyApplication.getInstance();
        File apk = new File(DataModule.getAppinfo().getFile_url());
        // A content URI from FileProvider is used because file URIs cannot be handed to another
        // app from Android 7.0 on.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the APK through the provider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
