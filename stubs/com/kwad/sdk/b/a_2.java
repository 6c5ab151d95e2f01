// Stand-in for a Kuaishou ad SDK (com.kwad.sdk) internal, under the name the app's copy of
// f/k.java imports: where the SDK reports a caught exception. Not the real SDK: it logs it.
package com.kwad.sdk.b;

import android.util.Log;

public class a_2 {
    public static void a(Throwable throwable) {
        Log.e("KsAdSDK", "caught", throwable);
    }
}
