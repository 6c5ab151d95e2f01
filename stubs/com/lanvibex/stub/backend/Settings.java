// Part of the stand-in backend (not the real server): what a test or the start may set.
package com.lanvibex.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class Settings {

    /** The update on offer: -1 none, 0 optional, 1 forced. */
    public int forceUpdate = -1;
    /** The version code of the offered update. */
    public int updateVersion = 2;
    /** 1 puts the app in its plain mode. */
    public int ifShow = 0;
    /** Ad slots (position ids) that are switched off. */
    public final Set<Integer> slotsOff = new HashSet<>();
    /** The highest ad position id. */
    public int slotCount = 41;
    /** The kind that the wheel draws (0 coins, 1 red packet, 2 box); -1 draws one at random. */
    public int wheelDraw = -1;
    /** The reward source of the daily coin bubble. */
    public int dailySource = 2;
    /** Changes the data of each answer (null: an answer without data) before it is sent. */
    public Edit edit = (path, params, data) -> data;

    public interface Edit {
        JsonElement apply(String path, JsonObject params, JsonElement data);
    }
}
