// Part of the stand-in backend (not the real server): the daily sign-in. Each user has a streak
// and the day of the last sign-in; a sign-in claim (person/saveMyReward with the sign-in's
// activity id, credited by RewardRoutes) marks today and adds to the streak. A missed day ends
// the streak; rounds are seven days.
package com.lanvibex.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class SignRoutes {

    /** The activity id of a sign-in claim. */
    public static final int ACTIVITY = 21;
    /** The reward of each day of a round, and its type (1 red packet, 2 coins). */
    static final int[] REWARDS = {100, 200, 300, 400, 500, 600, 1000};
    static final int[] TYPES = {2, 2, 2, 2, 2, 2, 1};

    /** One user's sign-in. */
    public static class SignState {
        public int checkDays;
        /** The day of the last sign-in, null before the first. */
        public LocalDate lastDay;
        public int remindSign;
    }

    static void register(Backend backend) {
        backend.route("register/queryUserCheckedInfo2", (params, user) -> info(state(user)));
        backend.route("register/updateRemindsign", (params, user) -> {
            state(user).remindSign = Backend.intParam(params, "remindSign", 0);
            return null;
        });
        backend.onReward((path, params, user) -> {
            SignState state = state(user);
            if (path.equals("person/saveMyReward") && Backend.intParam(params, "activityid", 0) == ACTIVITY
                    && !LocalDate.now().equals(state.lastDay)) {
                state.checkDays = streak(state) + 1;
                state.lastDay = LocalDate.now();
            }
        });
    }

    public static SignState state(UserState user) {
        return user.part(SignState.class, SignState::new);
    }

    /** The streak that still counts: signed today or yesterday, else none. */
    private static int streak(SignState state) {
        return state.lastDay != null && !state.lastDay.isBefore(LocalDate.now().minusDays(1)) ? state.checkDays : 0;
    }

    /** The SignNewBean: streak, whether today is signed, today's reward, the round's days. */
    private static JsonObject info(SignState state) {
        boolean today = LocalDate.now().equals(state.lastDay);
        int days = streak(state);
        int signed = today ? (days - 1) % 7 + 1 : days % 7;
        int day = today ? signed - 1 : signed;
        JsonObject data = new JsonObject();
        data.addProperty("activityid", ACTIVITY);
        data.addProperty("checkDays", days);
        data.addProperty("registeToday", today ? 1 : 0);
        data.addProperty("registeDate", today ? state.lastDay.toString() : "");
        data.addProperty("rewardNum", REWARDS[day]);
        data.addProperty("rewardType", TYPES[day]);
        JsonArray list = new JsonArray();
        for (int i = 0; i < REWARDS.length; i++) {
            JsonObject reward = new JsonObject();
            reward.addProperty("id", i + 1);
            reward.addProperty("daynum", i + 1);
            reward.addProperty("rewadnum", REWARDS[i]);
            reward.addProperty("rewwardtype", TYPES[i]);
            reward.addProperty("selected", i < signed ? 1 : 0);
            list.add(reward);
        }
        data.add("list", list);
        return data;
    }
}
