/*
 * Builds an ad request body: impInfo is a one-element array holding the scene's JSON, and an
 * optional ext object nests the given JSON under the product id plus "_ext".
 */
package com.kwad.sdk.protocol.request.a;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.protocol.request.a_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class b extends a_2 {
    public b(AdScene adScene, JSONObject jsonObject) {
        c_3 = adScene;
        JSONArray array = new JSONArray();
        com.kwad.sdk.f.b.a(array, adScene.toJson());
        a("impInfo", array);
        if (jsonObject != null) {
            // For product id P the key is "P_ext".
            String extKey = KsAdSDK.getProductId() + "_ext";
            JSONObject extObj = new JSONObject();
            com.kwad.sdk.f.b.a(extObj, extKey, jsonObject);
            a("ext", extObj);
        }
    }

    public String d() {
        return "https://open.e.kuaishou.com/rest/e/v2/open/univ";
    }
}
