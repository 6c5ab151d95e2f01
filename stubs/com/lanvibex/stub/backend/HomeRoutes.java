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
        HomeState s = user.part(HomeState.class, HomeState::new);
        if (!s.day.equals(LocalDate.now())) {
            s.day = LocalDate.now();
            s.stepsClaimed = s.steps = s.rainPlays = s.rainVideos = s.phoneVideos = 0;
            s.dailyClaimed = s.wheelGiftClaimed = false;
            s.drawsUsed.clear();
            s.boxOpened.clear();
        }
        return s;
    }

    static void register(Backend backend) {
        Random random = new Random();
        backend.route("welfarectenter/queryAllCategoryInfoList1", (params, user) -> {
            HomeState s = state(user);
            JsonArray data = new JsonArray();
            data.add(category("热门活动",
                    card(7, "幸运大转盘", "剩余" + (DRAWS - s.drawsUsed.getOrDefault(1, 0)) + "次", "最高1000金币", "HOT"),
                    card(6, "摇一摇", "摇出好运", "最高500金币", ""),
                    card(3, "红包雨", "可玩" + (RAIN_PLAYS - s.rainPlays) + "次", "手慢无", "NEW")));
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
            HomeState s = state(user);
            s.steps = Math.max(s.steps, Backend.intParam(params, "currentSteps", 0));
            JsonArray bubbles = new JsonArray();
            for (int id = 1; id <= 3; id++) {
                int amount = bubble(s, id);
                if (amount > 0) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", id);
                    b.addProperty("type", 1);
                    b.addProperty("rewardAmount", "" + amount);
                    b.addProperty("rewardSource", "" + (id == 1 ? 0 : id == 2 ? backend.settings.dailySource : 5));
                    b.addProperty("rewardSourceText", id == 1 ? "步数奖励" : id == 2 ? "每日红包" : "转盘奖励");
                    bubbles.add(b);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCoins", user.coins);
            data.addProperty("currentSteps", s.steps);
            data.add("coinslist", bubbles);
            return data;
        });
        backend.route("welfarectenter/saveMyRewardCoin1", (params, user) -> {
            HomeState s = state(user);
            int id = Backend.intParam(params, "id", 0);
            int amount = bubble(s, id);
            if (amount <= 0) {
                throw new Backend.Refused("奖励已领取");
            }
            if (id == 1) {
                s.stepsClaimed = s.steps;
            } else if (id == 2) {
                s.dailyClaimed = true;
            } else {
                s.wheelGiftClaimed = true;
            }
            int credited = amount * (Backend.intParam(params, "doubleTimes", 1) > 1 ? 2 : 1);
            user.coins += credited;
            return RewardRoutes.coins(user, credited);
        });
        backend.route("person/queryUserAct", (params, user) -> {
            HomeState s = state(user);
            JsonArray data = new JsonArray();
            data.add(act(1, "幸运大转盘", s.drawsUsed.getOrDefault(1, 0), DRAWS));
            data.add(act(24, "摇一摇", s.drawsUsed.getOrDefault(24, 0), DRAWS));
            data.add(act(30, "红包雨", s.rainPlays, RAIN_PLAYS));
            return data;
        });
        // a draw (triggerType 1) uses one of the day's draws and issues the prize's serial id
        backend.route("bigwheel/queryBigWheelRewardInfo", (params, user) -> {
            HomeState s = state(user);
            int activity = Backend.intParam(params, "activityid", 1);
            int used = s.drawsUsed.getOrDefault(activity, 0);
            JsonObject data = new JsonObject();
            if (Backend.intParam(params, "triggerType", 0) == 1) {
                if (used >= DRAWS) {
                    throw new Backend.Refused("今日的抽奖次数用完了，明天再来抽啊");
                }
                s.drawsUsed.put(activity, ++used);
                int type = activity != 1 ? 0 : backend.settings.wheelDraw >= 0 ? backend.settings.wheelDraw : random.nextInt(3);
                int coins = 10 * (1 + random.nextInt(10));
                s.lastDrawType = type;
                data.addProperty("rewardType", type);
                data.addProperty("rewardNum", coins);
                data.addProperty("serioId", user.issuePrize(coins));
            }
            data.addProperty("reaminNum", DRAWS - used);
            for (int box : BOXES) {
                data.addProperty("paramStatus" + box, s.boxOpened.getOrDefault(box, false) ? 1 : 0);
            }
            return data;
        });
        // a box opens once its draws are used: its base coins plus its draw count
        backend.route("bigwheel/openTreasureBox", (params, user) -> {
            HomeState s = state(user);
            int box = Backend.intParam(params, "extrarewardNum", 0);
            if (java.util.Arrays.stream(BOXES).noneMatch(b -> b == box) || s.drawsUsed.getOrDefault(1, 0) < box) {
                throw new Backend.Refused("抽奖" + box + "次后才能开启宝箱");
            }
            if (s.boxOpened.getOrDefault(box, false)) {
                throw new Backend.Refused("宝箱已开启");
            }
            s.boxOpened.put(box, true);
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
            HomeState s = state(user);
            int points = Backend.intParam(params, "points", -1);
            JsonObject data = new JsonObject();
            if (points >= 0) {
                if (s.rainPlays >= RAIN_PLAYS || s.rainPlays >= RAIN_FREE + s.rainVideos) {
                    throw new Backend.Refused("今天次数用完了明天再来吧！");
                }
                s.rainPlays++;
                int coins = points * RAIN_COINS;
                data.addProperty("rewardNum", coins);
                data.addProperty("serioId", user.issuePrize(coins));
            }
            data.addProperty("activityid", 30);
            data.addProperty("activityName", "红包雨");
            data.addProperty("attendedTimes", s.rainPlays);
            data.addProperty("advAttendLimit", RAIN_FREE);
            data.addProperty("advseentimes", s.rainVideos);
            data.addProperty("maxAttendNum", RAIN_PLAYS);
            data.addProperty("uuid", user.id);
            return data;
        });
        // a watched video (or a share) earns one more rain
        backend.route("redrain/viewRedRainadv", (params, user) -> {
            HomeState s = state(user);
            if (RAIN_FREE + s.rainVideos >= RAIN_PLAYS) {
                throw new Backend.Refused("今天次数用完了明天再来吧！");
            }
            s.rainVideos++;
            return null;
        });
        backend.route("carduser/v1/saveUserAdvinfo", (params, user) -> {
            state(user).phoneVideos++;
            return null;
        });
    }

    /** The coins of a bubble that can be claimed now, or 0. */
    private static int bubble(HomeState s, int id) {
        if (id == 1) {
            return (s.steps - s.stepsClaimed) / 100;
        }
        if (id == 2) {
            return s.dailyClaimed ? 0 : 30;
        }
        return id == 3 && !s.wheelGiftClaimed ? 20 : 0;
    }

    private static JsonObject category(String name, JsonObject... cards) {
        JsonObject c = new JsonObject();
        c.addProperty("keyName", name);
        c.addProperty("imgurl", "");
        JsonArray list = new JsonArray();
        for (JsonObject card : cards) {
            list.add(card);
        }
        c.add("dataList", list);
        return c;
    }

    private static JsonObject card(int activityid, String title, String subtitle, String showvalue, String level) {
        JsonObject c = new JsonObject();
        c.addProperty("activityid", activityid);
        c.addProperty("title", title);
        c.addProperty("subtitle", subtitle);
        c.addProperty("showvalue", showvalue);
        c.addProperty("level", level);
        c.addProperty("url", "");
        return c;
    }

    private static JsonObject act(int activityid, String name, int used, int max) {
        JsonObject a = new JsonObject();
        a.addProperty("activityid", activityid);
        a.addProperty("activityName", name);
        a.addProperty("canAttend", used < max ? "1" : "0");
        a.addProperty("currentAttendNum", used);
        a.addProperty("maxattendNum", max);
        return a;
    }
}
