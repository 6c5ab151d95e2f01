// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) KsAdSDK, only what the app's copy of
// protocol/request/a/b.java calls. Not the real SDK: the product id is a setting
// (system property kwad.product.id), empty when unset.
package com.kwad.sdk;

public class KsAdSDK {
    public static String getProductId() {
        return System.getProperty("kwad.product.id", "");
    }
}
