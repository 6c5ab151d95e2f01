// Stand-in for a Kuaishou ad SDK (com.kwad.sdk) internal, protocol.request.a_2 (the name the
// app's copy of protocol/request/a/b.java extends): a request with its scene, a JSON body and
// the URL that it goes to. Not the real SDK.
package com.kwad.sdk.protocol.request;

import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class a_2 {
    protected AdScene c_3;
    private final JSONObject body = new JSONObject();

    /** Puts a value into the request's body. */
    public void a(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            com.kwad.sdk.b.a_2.a(e);
        }
    }

    public JSONObject getBody() {
        return body;
    }

    /** The URL the request is posted to. */
    public abstract String d();
}
