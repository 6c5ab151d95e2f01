// Part of the stand-in backend (not the real server): the home tab and its games. Steps and coin
// bubbles, the task center, the lucky wheel and the shake (draws, serial ids, treasure boxes),
// the red-packet rain, the puzzle prizes and the phone page's video report; counts start anew
// each day.
package com.lanvibex.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class HomeRoutes {

    /** Draws a day for the wheel (activity 1) and the shake (24). */
    public static final int DRAWS = 100;
    /** Wheel boxes: draws used that open each one. */
    static final int[] BOXES = {5, 30, 60, 100};
    /** Red rain: plays a day, free plays before a video is needed, coins per packet opened. */
    static final int RAIN_PLAYS = 10, RAIN_FREE = 3, RAIN_COINS = 2;

    /** One user's state of the home tab, started anew each day. */
    public static class HomeState {
        LocalDate day = LocalDate.now();
        public int steps;
        int stepsClaimed;
        boolean dailyClaimed, wheelGiftClaimed;
        /** Draws used by activity id, and the wheel's opened boxes. */
        public final Map<Integer, Integer> drawsUsed = new HashMap<>();
        final Map<Integer, Boolean> boxOpened = new HashMap<>();
        /** The reward type of the last draw (0 coins, 1 red packet, 2 box). */
        public int lastDrawType;
        public int rainPlays, rainVideos, phoneVideos;
    }

    static HomeState state(UserState user) {
        HomeState state = user.part(HomeState.class, HomeState::new);
        if (!state.day.equals(LocalDate.now())) {
            state.day = LocalDate.now();
            state.stepsClaimed = state.steps = state.rainPlays = state.rainVideos = state.phoneVideos = 0;
            state.dailyClaimed = state.wheelGiftClaimed = false;
            state.drawsUsed.clear();
            state.boxOpened.clear();
        }
        return state;
    }

    static void register(Backend backend) {
        Random random = new Random();
        backend.route("welfarectenter/queryAllCategoryInfoList1", (params, user) -> {
            HomeState state = state(user);
            JsonArray data = new JsonArray();
            data.add(category("热门活动",
                    card(7, "幸运大转盘", "剩余" + (DRAWS - state.drawsUsed.getOrDefault(1, 0)) + "次", "最高1000金币", "HOT"),
                    card(6, "摇一摇", "摇出好运", "最高500金币", ""),
                    card(3, "红包雨", "可玩" + (RAIN_PLAYS - state.rainPlays) + "次", "手慢无", "NEW")));
            data.add(category("更多福利",
                    card(1, "充话费", "集碎片换话费", "话费", ""),
                    card(2, "猜成语", "答对领金币", "金币", ""),
                    card(4, "刮刮卡", "刮开有奖", "金币", ""),
                    card(5, "每日签到", "连签奖励翻倍", "金币", "")));
            return data;
        });
        // the coin bubbles: one for the steps not yet claimed (a coin per 100), a daily gift and
        // a wheel gift; the app sends its step count, the higher count is kept
        backend.route("welfarectenter/queryRewardInfoList3", (params, ignored) -> {
            UserState user = backend.user("" + Backend.intParam(params, "id", 0));
            HomeState state = state(user);
            state.steps = Math.max(state.steps, Backend.intParam(params, "currentSteps", 0));
            JsonArray bubbles = new JsonArray();
            for (int id = 1; id <= 3; id++) {
                int amount = bubble(state, id);
                if (amount > 0) {
                    JsonObject bubble = new JsonObject();
                    bubble.addProperty("id", id);
                    bubble.addProperty("type", 1);
                    bubble.addProperty("rewardAmount", "" + amount);
                    bubble.addProperty("rewardSource", "" + (id == 1 ? 0 : id == 2 ? backend.settings.dailySource : 5));
                    bubble.addProperty("rewardSourceText", id == 1 ? "步数奖励" : id == 2 ? "每日红包" : "转盘奖励");
                    bubbles.add(bubble);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCoins", user.coins);
            data.addProperty("currentSteps", state.steps);
            data.add("coinslist", bubbles);
            return data;
        });
        backend.route("welfarectenter/saveMyRewardCoin1", (params, user) -> {
            HomeState state = state(user);
            int id = Backend.intParam(params, "id", 0);
            int amount = bubble(state, id);
            if (amount <= 0) {
                throw new Backend.Refused("奖励已领取");
            }
            if (id == 1) {
                state.stepsClaimed = state.steps;
            } else if (id == 2) {
                state.dailyClaimed = true;
            } else {
                state.wheelGiftClaimed = true;
            }
            int credited = amount * (Backend.intParam(params, "doubleTimes", 1) > 1 ? 2 : 1);
            user.coins += credited;
            return RewardRoutes.coins(user, credited);
        });
        backend.route("person/queryUserAct", (params, user) -> {
            HomeState state = state(user);
            JsonArray data = new JsonArray();
            data.add(act(1, "幸运大转盘", state.drawsUsed.getOrDefault(1, 0), DRAWS));
            data.add(act(24, "摇一摇", state.drawsUsed.getOrDefault(24, 0), DRAWS));
            data.add(act(30, "红包雨", state.rainPlays, RAIN_PLAYS));
            return data;
        });
        // a draw (triggerType 1) uses one of the day's draws and issues the prize's serial id
        backend.route("bigwheel/queryBigWheelRewardInfo", (params, user) -> {
            HomeState state = state(user);
            int activity = Backend.intParam(params, "activityid", 1);
            int used = state.drawsUsed.getOrDefault(activity, 0);
            JsonObject data = new JsonObject();
            if (Backend.intParam(params, "triggerType", 0) == 1) {
                if (used >= DRAWS) {
                    throw new Backend.Refused("今日的抽奖次数用完了，明天再来抽啊");
                }
                state.drawsUsed.put(activity, ++used);
                int type = activity != 1 ? 0 : backend.settings.wheelDraw >= 0 ? backend.settings.wheelDraw : random.nextInt(3);
                int coins = 10 * (1 + random.nextInt(10));
                state.lastDrawType = type;
                data.addProperty("rewardType", type);
                data.addProperty("rewardNum", coins);
                data.addProperty("serioId", user.issuePrize(coins));
            }
            data.addProperty("reaminNum", DRAWS - used);
            for (int box : BOXES) {
                data.addProperty("paramStatus" + box, state.boxOpened.getOrDefault(box, false) ? 1 : 0);
            }
            return data;
        });
        // a box opens once its draws are used: its base coins plus its draw count
        backend.route("bigwheel/openTreasureBox", (params, user) -> {
            HomeState state = state(user);
            int box = Backend.intParam(params, "extrarewardNum", 0);
            if (java.util.Arrays.stream(BOXES).noneMatch(b -> b == box) || state.drawsUsed.getOrDefault(1, 0) < box) {
                throw new Backend.Refused("抽奖" + box + "次后才能开启宝箱");
            }
            if (state.boxOpened.getOrDefault(box, false)) {
                throw new Backend.Refused("宝箱已开启");
            }
            state.boxOpened.put(box, true);
            int coins = Backend.intParam(params, "rewardNum", 0) + box;
            user.coins += coins;
            return "" + coins;
        });
        backend.route("patch/queryPatchRewardList", (params, user) -> {
            int group = Backend.intParam(params, "groupid", 0);
            if (group != 1) {
                throw new Backend.Refused("没有这组奖品");
            }
            JsonArray data = new JsonArray();
            for (String name : new String[]{"10金币", "手机碎片", "50金币", "谢谢参与", "100金币", "手机碎片", "200金币", "红包"}) {
                JsonObject patch = new JsonObject();
                patch.addProperty("rewardName", name);
                data.add(patch);
            }
            return data;
        });
        // points -1 asks the state; otherwise a rain ended with that many packets opened
        backend.route("redrain/queryRedRaininfo", (params, user) -> {
            HomeState state = state(user);
            int points = Backend.intParam(params, "points", -1);
            JsonObject data = new JsonObject();
            if (points >= 0) {
                if (state.rainPlays >= RAIN_PLAYS || state.rainPlays >= RAIN_FREE + state.rainVideos) {
                    throw new Backend.Refused("今天次数用完了明天再来吧！");
                }
                state.rainPlays++;
                int coins = points * RAIN_COINS;
                data.addProperty("rewardNum", coins);
                data.addProperty("serioId", user.issuePrize(coins));
            }
            data.addProperty("activityid", 30);
            data.addProperty("activityName", "红包雨");
            data.addProperty("attendedTimes", state.rainPlays);
            data.addProperty("advAttendLimit", RAIN_FREE);
            data.addProperty("advseentimes", state.rainVideos);
            data.addProperty("maxAttendNum", RAIN_PLAYS);
            data.addProperty("uuid", user.id);
            return data;
        });
        // a watched video (or a share) earns one more rain
        backend.route("redrain/viewRedRainadv", (params, user) -> {
            HomeState state = state(user);
            if (RAIN_FREE + state.rainVideos >= RAIN_PLAYS) {
                throw new Backend.Refused("今天次数用完了明天再来吧！");
            }
            state.rainVideos++;
            return null;
        });
        backend.route("carduser/v1/saveUserAdvinfo", (params, user) -> {
            state(user).phoneVideos++;
            return null;
        });
    }

    /** The coins of a bubble that can be claimed now, or 0. */
    private static int bubble(HomeState state, int id) {
        if (id == 1) {
            return (state.steps - state.stepsClaimed) / 100;
        }
        if (id == 2) {
            return state.dailyClaimed ? 0 : 30;
        }
        return id == 3 && !state.wheelGiftClaimed ? 20 : 0;
    }

    private static JsonObject category(String name, JsonObject... cards) {
        JsonObject category = new JsonObject();
        category.addProperty("keyName", name);
        category.addProperty("imgurl", "");
        JsonArray list = new JsonArray();
        for (JsonObject card : cards) {
            list.add(card);
        }
        category.add("dataList", list);
        return category;
    }

    private static JsonObject card(int activityid, String title, String subtitle, String showvalue, String level) {
        JsonObject card = new JsonObject();
        card.addProperty("activityid", activityid);
        card.addProperty("title", title);
        card.addProperty("subtitle", subtitle);
        card.addProperty("showvalue", showvalue);
        card.addProperty("level", level);
        card.addProperty("url", "");
        return card;
    }

    private static JsonObject act(int activityid, String name, int used, int max) {
        JsonObject act = new JsonObject();
        act.addProperty("activityid", activityid);
        act.addProperty("activityName", name);
        act.addProperty("canAttend", used < max ? "1" : "0");
        act.addProperty("currentAttendNum", used);
        act.addProperty("maxattendNum", max);
        return act;
    }
}
