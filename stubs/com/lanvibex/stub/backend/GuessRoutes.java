// Part of the stand-in backend (not the real server): the idiom game. Puzzles come from the
// idioms.txt beside this file, one pair a line: the first idiom goes across, the second down,
// crossing at the one character they share, which is the answer.
package com.lanvibex.stub.backend;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GuessRoutes {

    /** The idiom game's activity id (both screens ask with it), and that of a round's box. */
    public static final int ACTIVITY = 22, BOX_ACTIVITY = 25;
    /** Answers a day in the game with a daily limit (GuessActivity). */
    public static final int DAILY_LIMIT = 50;
    /** Questions in a round, rounds to the next level, coins of an answer and of the round's box. */
    public static final int ROUND = 10, ROUNDS_PER_LEVEL = 3, REWARD = 30, BOX_REWARD = 100;
    /** Answers a day for the daily task, and its reward. */
    public static final int DAILY_TASK = 20, DAILY_TASK_REWARD = 200;
    private static final String[] LEVELS = {"童生", "秀才", "举人", "贡士", "进士", "探花", "榜眼", "状元"};
    private static final List<String[]> PAIRS = load();

    /** One user's idiom state. */
    public static class Idioms {
        /** The round game (GuessNewFragment): puzzles passed, answers in this round, rounds done. */
        public int seq, progress, rounds;
        /** The game with a daily limit: puzzles passed, and the serial id of the shown puzzle's prize. */
        public int limitSeq, pending;
        /** Today's answers in either game. */
        public int today, todayLimited;
        LocalDate day = LocalDate.now();

        void newDay() {
            if (!day.equals(LocalDate.now())) {
                day = LocalDate.now();
                today = 0;
                todayLimited = 0;
            }
        }
    }

    static void register(Backend backend) {
        backend.route("idiom/queryIdiomSequence", (params, user) -> {
            Idioms idioms = state(user);
            int remain = DAILY_LIMIT - idioms.todayLimited;
            if (idioms.pending == 0 && remain > 0) {
                idioms.pending = user.issuePrize(REWARD);
            }
            JsonObject word = word(idioms.limitSeq);
            word.addProperty("remainTimes", String.valueOf(remain));
            word.addProperty("rightAnswerTimes", String.valueOf(idioms.todayLimited));
            word.addProperty("serioId", remain > 0 ? idioms.pending : 0);
            return word;
        });
        backend.route("idiom/queryUserIdiomSequence", (params, user) -> {
            Idioms idioms = state(user);
            int level = Math.min(idioms.rounds / ROUNDS_PER_LEVEL, LEVELS.length - 1);
            JsonObject data = new JsonObject();
            data.addProperty("activityid", ACTIVITY);
            data.addProperty("progress", idioms.progress);
            data.addProperty("proRound", ROUND);
            data.addProperty("curentRound", idioms.rounds);
            data.addProperty("nextNum", ROUNDS_PER_LEVEL - idioms.rounds % ROUNDS_PER_LEVEL);
            data.addProperty("currentPos", LEVELS[level]);
            data.addProperty("nextPos", LEVELS[Math.min(level + 1, LEVELS.length - 1)]);
            data.addProperty("currentattendnum", idioms.today);
            data.addProperty("myTotalCoins", user.coins);
            data.addProperty("myCash", user.cash);
            data.addProperty("rewardNum", REWARD);
            data.addProperty("rewardType", 1);
            data.add("idiom", word(idioms.seq));
            if (idioms.progress == ROUND - 1) {
                data.add("extra", reward(BOX_ACTIVITY, BOX_REWARD, 1));
            }
            JsonObject daily = reward(ACTIVITY, DAILY_TASK_REWARD, 1);
            daily.addProperty("operaState", idioms.today >= DAILY_TASK ? 1 : 0);
            data.add("extraDaily", daily);
            return data;
        });
        backend.route("idiom/giveUpChallenge", (params, user) -> {
            Idioms idioms = state(user);
            idioms.progress = 0;
            idioms.seq++;
            return null;
        });
        backend.onReward((path, params, user) -> {
            Idioms idioms = state(user);
            if (path.equals("scratch/saveDruckLuck") && idioms.pending != 0 && Backend.intParam(params, "id", 0) == idioms.pending) {
                idioms.pending = 0;
                idioms.todayLimited++;
                idioms.limitSeq++;
            } else if (path.equals("person/saveMyReward") && Backend.intParam(params, "activityid", 0) == ACTIVITY) {
                idioms.seq++;
                if (++idioms.progress == ROUND) {
                    idioms.progress = 0;
                    idioms.rounds++;
                }
                if (++idioms.today == DAILY_TASK) {
                    user.coins += DAILY_TASK_REWARD;
                }
            }
        });
    }

    private static Idioms state(UserState user) {
        Idioms idioms = user.part(Idioms.class, Idioms::new);
        idioms.newDay();
        return idioms;
    }

    /** The n-th puzzle: its two idioms, the answer, and eight characters to choose from. */
    public static JsonObject word(int n) {
        String[] pair = PAIRS.get(n % PAIRS.size());
        String answer = "";
        for (char c : pair[0].toCharArray()) {
            if (pair[1].indexOf(c) >= 0) {
                answer = String.valueOf(c);
            }
        }
        Random random = new Random(n);
        List<String> choices = new ArrayList<>();
        choices.add(answer);
        while (choices.size() < 8) {
            String other = PAIRS.get(random.nextInt(PAIRS.size()))[random.nextInt(2)];
            String c = String.valueOf(other.charAt(random.nextInt(other.length())));
            if (!choices.contains(c) && !(pair[0] + pair[1]).contains(c)) {
                choices.add(c);
            }
        }
        Collections.shuffle(choices, random);
        JsonObject word = new JsonObject();
        word.addProperty("firstColumn", pair[0]);
        word.addProperty("secondColumn", pair[1]);
        word.addProperty("answer", answer);
        word.addProperty("confuseWord", String.join("", choices));
        word.addProperty("rewardNum", REWARD);
        return word;
    }

    /** A reward of an activity, as ExtraBean, ExtraDailyBean and the scratch rewards carry it. */
    static JsonObject reward(int activityid, int num, int type) {
        JsonObject reward = new JsonObject();
        reward.addProperty("activityid", activityid);
        reward.addProperty("rewardNum", num);
        reward.addProperty("rewardType", type);
        return reward;
    }

    private static List<String[]> load() {
        List<String[]> pairs = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                GuessRoutes.class.getResourceAsStream("idioms.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank()) {
                    pairs.add(line.trim().split("\\s+"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return pairs;
    }
}
