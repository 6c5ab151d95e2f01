// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) AdScene: the ad position that a request asks
// ads for. Not the real SDK.
package com.kwad.sdk.protocol.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdScene {
    public final long posId;

    public AdScene(long posId) {
        this.posId = posId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("posId", posId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
