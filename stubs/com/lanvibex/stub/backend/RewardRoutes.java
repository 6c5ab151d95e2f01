// Part of the stand-in backend (not the real server): the reward claims that several screens
// share. A claim credits the user; each part of the backend that keeps state for a game adds a
// hook (Backend.onReward) that sees every claim and changes its own state.
package com.lanvibex.stub.backend;

import com.google.gson.JsonObject;

public class RewardRoutes {

    /** Sees a claim after it is credited: the path, the request's params and the user. */
    public interface Hook {
        void claimed(String path, JsonObject params, UserState user);
    }

    static void register(Backend backend) {
        for (String path : new String[]{"person/saveMyReward", "person/saveMyReward1", "person/saveMyReward2"}) {
            backend.route(path, (params, user) -> {
                int reward = Backend.intParam(params, "rewardNum", 0);
                if (reward < 0) {
                    throw new Backend.Refused("奖励数值有误");
                }
                user.coins += reward * Math.max(1, Backend.intParam(params, "doubleTimes", 1));
                backend.claimed(path, params, user);
                return coins(user, reward);
            });
        }
        // the prize of a serial id that a draw issued, doubled when asked
        backend.route("scratch/saveDruckLuck", (params, user) -> {
            Integer prize = user.prizes.remove(Backend.intParam(params, "id", 0));
            if (prize == null) {
                throw new Backend.Refused("奖励已领取或不存在");
            }
            int credited = prize * (Backend.intParam(params, "doubleTimes", 1) > 1 ? 2 : 1);
            user.coins += credited;
            backend.claimed("scratch/saveDruckLuck", params, user);
            return coins(user, credited);
        });
        backend.route("person/newUserAddCoin", (params, user) -> {
            if (!user.newUser) {
                throw new Backend.Refused("新人红包已领取");
            }
            user.newUser = false;
            user.coins += user.newUserCoins;
            return coins(user, user.newUserCoins);
        });
    }

    /** The CoinsBean of an answer: the user's total and what this claim credited. */
    public static JsonObject coins(UserState user, int result) {
        JsonObject data = new JsonObject();
        data.addProperty("myTotalCoins", user.coins);
        data.addProperty("result", result);
        return data;
    }
}
