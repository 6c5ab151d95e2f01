// Part of the stand-in backend (not the real server): the mine tab. The daily task wall (a task's
// attempts are counted from the reward claims that carry its activity id, its reward is claimed
// once they reach the limit; the video task pays each view), the withdraw options, the deals
// (coins or cash taken, a record waiting for review) and their records, and the WeChat binding.
package com.lanvibex.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineRoutes {

    /** The activity id of the video task, which person/viewAdv pays view by view. */
    public static final int VIDEO = 28;
    /** The tasks of the wall: activity id, name, subtitle, attempts a day, reward. */
    private static final Object[][] TASKS = {
            {22, "猜成语", "答对成语领金豆", 5, 200},
            {1, "幸运大转盘", "转动转盘赢大奖", 5, 200},
            {24, "摇一摇", "摇一摇领金豆", 3, 100},
            {VIDEO, "看视频", "看完视频领金豆", 3, 300},
    };
    /** The withdraw options: id, yuan, coins needed; type 0 pays with coins, type 1 with cash. */
    private static final Object[][][] OPTIONS = {
            {{1, "0.3", 3000}, {2, "1", 10000}, {3, "5", 50000}},
            {{11, "0.3", 0}, {12, "1", 0}, {13, "5", 0}},
    };

    /** One user's task wall of a day and cash records. */
    public static class Mine {
        public LocalDate day = LocalDate.now();
        public final Map<Integer, Integer> attempts = new HashMap<>();
        public final Set<Integer> claimed = new HashSet<>();
        public final List<Record> records = new ArrayList<>();
    }

    /** A withdrawal: yuan, time, status (0 under review, 2 sent). */
    public static class Record {
        public String cashNum;
        public String createTime;
        public int status;
    }

    static void register(Backend backend) {
        backend.onReward((path, params, user) -> {
            int activity = Backend.intParam(params, "activityid", 0);
            if (task(activity) != null && activity != VIDEO) {
                mine(user).attempts.merge(activity, 1, Integer::sum);
            }
        });
        backend.route("person/queryTaskwallInfo3", (params, user) -> {
            JsonObject data = balances(user);
            data.addProperty("id", user.id);
            JsonArray wall = new JsonArray();
            for (Object[] task : TASKS) {
                int activity = (int) task[0];
                JsonObject bean = new JsonObject();
                bean.addProperty("activityid", activity);
                bean.addProperty("taskid", Backend.intParam(params, "taskid", 0));
                bean.addProperty("taskname", (String) task[1]);
                bean.addProperty("subtittle", (String) task[2]);
                bean.addProperty("limittimes", (int) task[3]);
                bean.addProperty("currentattendnum", Math.min((int) task[3], mine(user).attempts.getOrDefault(activity, 0)));
                bean.addProperty("rewardnum", (int) task[4]);
                bean.addProperty("status", status(user, task));
                wall.add(bean);
            }
            data.add("wallList", wall);
            return data;
        });
        backend.route("person/saveTaskwallReward3", (params, user) -> {
            Object[] task = task(Backend.intParam(params, "activityid", 0));
            if (task == null || status(user, task) == 0) {
                throw new Backend.Refused("任务还没完成");
            }
            if (!mine(user).claimed.add((Integer) task[0])) {
                throw new Backend.Refused("您已经领过了");
            }
            user.coins += (int) task[4];
            return RewardRoutes.coins(user, (int) task[4]);
        });
        backend.route("person/viewAdv", (params, user) -> {
            Object[] task = task(VIDEO);
            Mine mine = mine(user);
            if (mine.claimed.contains(VIDEO)) {
                throw new Backend.Refused("今天的视频任务已完成");
            }
            if (mine.attempts.merge(VIDEO, 1, Integer::sum) >= (int) task[3]) {
                mine.claimed.add(VIDEO);
            }
            user.coins += (int) task[4];
            return RewardRoutes.coins(user, (int) task[4]);
        });
        backend.route("person/queryCashDealParams1", (params, user) -> {
            JsonObject data = balances(user);
            JsonArray list = new JsonArray();
            for (Object[] option : OPTIONS[Backend.intParam(params, "type", 0) == 1 ? 1 : 0]) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", (int) option[0]);
                bean.addProperty("cash", (String) option[1]);
                bean.addProperty("needCoin", (int) option[2]);
                list.add(bean);
            }
            data.add("cashList", list);
            return data;
        });
        backend.route("person/cashCoinDeal", (params, user) -> deal(user, params, 0));
        backend.route("person/cashDeal", (params, user) -> deal(user, params, 1));
        backend.route("person/queryCashRecord", (params, user) -> {
            List<Record> records = mine(user).records;
            int size = Math.max(1, Backend.intParam(params, "pageSize", 20));
            int from = (Math.max(1, Backend.intParam(params, "pageIndex", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = records.size() - 1 - from; i >= 0 && list.size() < size; i--) {
                Record record = records.get(i);
                JsonObject bean = new JsonObject();
                bean.addProperty("cashNum", record.cashNum);
                bean.addProperty("createTime", record.createTime);
                bean.addProperty("status", record.status);
                list.add(bean);
            }
            JsonObject data = new JsonObject();
            data.add("cashList", list);
            return data;
        });
        backend.route("person/bindOpenid", (params, user) -> {
            String openid = params.has("openid") ? params.get("openid").getAsString() : "";
            if (openid.isEmpty()) {
                throw new Backend.Refused("微信授权信息有误");
            }
            user.openid = openid;
            return null;
        });
    }

    public static Mine mine(UserState user) {
        Mine mine = user.part(Mine.class, Mine::new);
        if (!mine.day.equals(LocalDate.now())) {
            mine.day = LocalDate.now();
            mine.attempts.clear();
            mine.claimed.clear();
        }
        return mine;
    }

    private static Object[] task(int activity) {
        for (Object[] task : TASKS) {
            if ((int) task[0] == activity) {
                return task;
            }
        }
        return null;
    }

    /** 0 not done, 1 done and its reward not claimed, 2 claimed. */
    private static int status(UserState user, Object[] task) {
        Mine mine = mine(user);
        if (mine.claimed.contains(task[0])) {
            return 2;
        }
        return mine.attempts.getOrDefault(task[0], 0) >= (int) task[3] ? 1 : 0;
    }

    private static JsonObject balances(UserState user) {
        JsonObject data = new JsonObject();
        data.addProperty("totalCoins", user.coins);
        data.addProperty("myCash", user.cash);
        data.addProperty("openid", user.openid);
        return data;
    }

    /** Takes an option of the type (0 coins, 1 cash) to the bound WeChat, kept for review. */
    private static Object deal(UserState user, JsonObject params, int type) {
        Object[] option = null;
        for (Object[] candidate : OPTIONS[type]) {
            if ((int) candidate[0] == Backend.intParam(params, "cashpid", 0)) {
                option = candidate;
            }
        }
        if (option == null) {
            throw new Backend.Refused("提现选项有误");
        }
        if (user.openid.isEmpty()) {
            throw new Backend.Refused("请先绑定微信");
        }
        double yuan = Double.parseDouble((String) option[1]);
        if (type == 0 && user.coins < (int) option[2]) {
            throw new Backend.Refused("金豆不足，还差" + ((int) option[2] - user.coins) + "金豆");
        }
        if (type == 1 && user.cash < yuan) {
            throw new Backend.Refused("余额不足");
        }
        if (type == 0) {
            user.coins -= (int) option[2];
        } else {
            user.cash -= yuan;
        }
        Record record = new Record();
        record.cashNum = (String) option[1];
        record.createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        mine(user).records.add(record);
        return null;
    }
}
