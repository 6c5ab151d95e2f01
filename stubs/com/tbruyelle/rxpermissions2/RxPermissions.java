// Replacement for RxPermissions (com.tbruyelle.rxpermissions2), written from its callers: asks the
// activity for runtime permissions and emits, on the main thread, whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        // No shortcut below Android 6, where RxPermissions reports every permission granted.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true at once when every permission is held; else asks for the missing ones and emits
     * whether the user granted them all.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            java.util.List<String> missing = new java.util.ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            PublishSubject<Boolean> result = PublishSubject.create();
            ResultFragment fragment = new ResultFragment();
            fragment.ask(missing.toArray(new String[0]), result);
            // A new fragment per request, unlike RxPermissions, which reuses one fragment per
            // activity.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, ResultFragment.TAG).commitNow();
            return result.take(1);
        });
    }

    /** A headless fragment that receives the permission answer. */
    public static class ResultFragment extends androidx.fragment.app.Fragment {
        static final String TAG = "RxPermissions";
        private static final int REQUEST = 42;
        private String[] permissions;
        private PublishSubject<Boolean> result;

        void ask(String[] permissions, PublishSubject<Boolean> result) {
            this.permissions = permissions;
            this.result = result;
        }

        @Override
        public void onAttach(android.content.Context context) {
            super.onAttach(context);
            requestPermissions(permissions, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grants) {
            boolean all = grants.length > 0;
            for (int grant : grants) {
                all &= grant == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(all);
            result.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
