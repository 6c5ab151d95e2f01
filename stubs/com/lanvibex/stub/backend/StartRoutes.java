// Part of the stand-in backend (not the real server): the launch's answers: version check, ad
// slots and user, and the ad show and click reports.
package com.lanvibex.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class StartRoutes {

    static void register(Backend backend) {
        backend.route("appversion/queryAppVserionInfo", (params, user) -> {
            Settings settings = backend.settings;
            int current = Backend.intParam(params, "currentUserVersion", 0);
            JsonObject data = new JsonObject();
            boolean offered = settings.forceUpdate >= 0 && settings.updateVersion > current;
            data.addProperty("forceUpdate", offered ? settings.forceUpdate : 2);
            data.addProperty("ifShow", settings.ifShow);
            if (offered) {
                data.addProperty("updateDescription", "版本" + settings.updateVersion);
                String apk = "bbyj-" + settings.updateVersion + ".apk";
                backend.file(apk, ("APK " + settings.updateVersion).getBytes());
                data.addProperty("downloadUrl", "files/" + apk);
            }
            return data;
        });
        backend.route("advpos/queryAdvPosList1", (params, user) -> {
            JsonObject data = new JsonObject();
            JsonArray slots = new JsonArray();
            for (int id = 1; id <= backend.settings.slotCount; id++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("advposId", id);
                slot.addProperty("id", id);
                slot.addProperty("setConfirm", backend.settings.slotsOff.contains(id) ? "0" : "1");
                slot.addProperty("manisCode", "9" + (100000 + id));
                slot.addProperty("platformCode", 1);
                slots.add(slot);
            }
            data.add("advPosInfos", slots);
            data.addProperty("userId", user.id);
            data.addProperty("userFlag", user.newUser ? 0 : 1);
            data.addProperty("newUserGetCoin", user.newUserCoins);
            return data;
        });
        backend.route("person/insertShowOption", (params, user) -> count(user, params, 0));
        backend.route("person/insertClickOption", (params, user) -> count(user, params, 1));
    }

    /** Shows and clicks of each ad slot, per user. */
    public static class AdCounts {
        public final Map<Integer, int[]> bySlot = new HashMap<>();
    }

    private static Object count(UserState user, JsonObject params, int kind) {
        int slot = Backend.intParam(params, "id", 0);
        user.part(AdCounts.class, AdCounts::new).bySlot.computeIfAbsent(slot, k -> new int[2])[kind]++;
        return null;
    }
}
