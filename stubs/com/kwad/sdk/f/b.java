// Stand-in for a Kuaishou ad SDK (com.kwad.sdk) internal, f.b: JSON puts that never throw. Not
// the real SDK.
package com.kwad.sdk.f;

import com.kwad.sdk.b.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    /** Adds the object to the array unless it is null. */
    public static void a(JSONArray array, JSONObject value) {
        if (value != null) {
            array.put(value);
        }
    }

    public static void a(JSONObject json, String key, JSONObject value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            a_2.a(e);
        }
    }
}
