// Part of the stand-in backend (not the real server): scratch cards. Each user has DAILY cards a
// day; the card dealt is kept until it is claimed, with the prizes under it decided when it is
// dealt: 1 to 6 lucky symbols among six cells, paid by the pay table.
package com.lanvibex.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

public class ScratchRoutes {

    /** The scratch tab's activity id, and those of its attached card and extra packet. */
    public static final int ACTIVITY = 23, ATTACH_ACTIVITY = 26, EXTRA_ACTIVITY = 27;
    /** Cards a day; cards for the daily task and its reward. */
    public static final int DAILY = 20, DAILY_TASK = 10, DAILY_TASK_REWARD = 100;
    /** Coins of a card with 1 to 6 lucky symbols, and of each day of a sign-in streak. */
    public static final int[] PAY = {20, 50, 100, 200, 500, 1000}, SIGN = {10, 20, 30, 40, 50, 60, 100};
    public static final String LUCKY = "files/scratch/lucky.png", BLANK = "files/scratch/blank.png";
    private static final String[] NAMES = {"幸运刮刮乐", "金币刮刮卡", "好运连连", "财运亨通"};

    /** One user's cards. */
    public static class Cards {
        /** Cards claimed today; the dealt card's prize serial (0: none) and coins. */
        public int used, serial, reward, attach, extra;
        public List<String> cells = new ArrayList<>();
        /** Days in a row with a card claimed, the last of them lastSigned. */
        public int streak;
        LocalDate day = LocalDate.now(), lastSigned;
    }

    static void register(Backend backend) {
        backend.file("scratch/lucky.png", png(0xFFC107));
        backend.file("scratch/blank.png", png(0xBDBDBD));
        backend.file("scratch/card.png", png(0xFF7043));
        backend.file("scratch/cover.png", png(0xE53935));
        backend.route("scratch/queryScratchList", (params, user) -> {
            Cards cards = state(user);
            JsonArray list = new JsonArray();
            for (int i = cards.used; i < DAILY; i++) {
                JsonObject card = new JsonObject();
                card.addProperty("id", i + 1);
                card.addProperty("activityName", NAMES[i % NAMES.length]);
                card.addProperty("coverimgUrl", "files/scratch/cover.png");
                card.addProperty("innerimgUrl", "files/scratch/card.png");
                list.add(card);
            }
            JsonObject data = new JsonObject();
            data.addProperty("myCash", user.cash);
            data.addProperty("myTotalCoins", user.coins);
            data.addProperty("nextGrepTime", secondsToNextDay());
            data.addProperty("remainDruckTimes", DAILY - cards.used);
            data.add("scratchList", list);
            return data;
        });
        backend.route("scratch/queryUserScratchInfo", (params, user) -> {
            Cards cards = state(user);
            if (cards.serial == 0 && cards.used < DAILY) {
                deal(cards, user);
            }
            JsonObject data = new JsonObject();
            data.addProperty("activityid", ACTIVITY);
            data.addProperty("serioId", cards.serial);
            data.addProperty("rewardNum", cards.reward);
            JsonArray cells = new JsonArray();
            if (cards.serial != 0) {
                cards.cells.forEach(cells::add);
            }
            data.add("prizesResult", cells);
            JsonArray table = new JsonArray();
            for (int pay : PAY) {
                JsonObject row = new JsonObject();
                row.addProperty("awardName", LUCKY);
                row.addProperty("awardType", 0);
                row.addProperty("awardNum", String.valueOf(pay));
                table.add(row);
            }
            data.add("rewardinfoList", table);
            data.addProperty("innerimgUrl", "files/scratch/card.png");
            data.addProperty("myTotalCoins", String.valueOf(user.coins));
            data.addProperty("myCash", user.cash);
            int days = cards.lastSigned != null && !cards.lastSigned.isBefore(LocalDate.now().minusDays(1)) ? cards.streak : 0;
            JsonArray signs = new JsonArray();
            for (int i = 0; i < SIGN.length; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("daynum", i + 1);
                day.addProperty("rewardnum", SIGN[i]);
                day.addProperty("selected", i < days ? 1 : 0);
                signs.add(day);
            }
            data.add("registerLists", signs);
            data.addProperty("registerDays", days);
            data.addProperty("currentdayNum", cards.used + 1);
            data.add("attachReward", GuessRoutes.reward(ATTACH_ACTIVITY, cards.attach, 0));
            if (cards.extra > 0) {
                data.add("extraReward", GuessRoutes.reward(EXTRA_ACTIVITY, cards.extra, 0));
            }
            JsonObject daily = GuessRoutes.reward(ACTIVITY, DAILY_TASK_REWARD, 0);
            daily.addProperty("operaState", cards.used >= DAILY_TASK ? 1 : 0);
            data.add("extraDaily", daily);
            data.addProperty("nextGrepTime", String.valueOf(secondsToNextDay()));
            data.addProperty("totalDruckTimes", DAILY);
            data.addProperty("remainDruckTimes", DAILY - cards.used);
            return data;
        });
        // a card is used when its prize is claimed: by serial id (ScratchActivity), or as the
        // scratch tab's reward (ScratchNewFragment), which pays through person/saveMyReward
        backend.onReward((path, params, user) -> {
            Cards cards = state(user);
            boolean tab = path.equals("person/saveMyReward") && Backend.intParam(params, "activityid", 0) == ACTIVITY;
            if (cards.serial == 0 || Backend.intParam(params, "id", 0) != cards.serial
                    || !(tab || path.equals("scratch/saveDruckLuck"))) {
                return;
            }
            user.prizes.remove(cards.serial);
            cards.serial = 0;
            if (++cards.used == DAILY_TASK) {
                user.coins += DAILY_TASK_REWARD;
            }
            LocalDate today = LocalDate.now();
            if (!today.equals(cards.lastSigned)) {
                cards.streak = today.minusDays(1).equals(cards.lastSigned) ? cards.streak % SIGN.length + 1 : 1;
                cards.lastSigned = today;
                user.coins += SIGN[cards.streak - 1];
            }
        });
    }

    private static Cards state(UserState user) {
        Cards cards = user.part(Cards.class, Cards::new);
        if (!cards.day.equals(LocalDate.now())) {
            cards.day = LocalDate.now();
            cards.used = 0;
        }
        return cards;
    }

    /** Decides the next card: its lucky symbols (fewer more often), its coins and side rewards. */
    private static void deal(Cards cards, UserState user) {
        Random random = new Random(user.id * 100_000L + cards.day.getDayOfYear() * 100L + cards.used);
        double roll = random.nextDouble();
        int lucky = 1 + (int) (PAY.length * roll * roll);
        cards.cells.clear();
        for (int i = 0; i < PAY.length; i++) {
            cards.cells.add(i < lucky ? LUCKY : BLANK);
        }
        Collections.shuffle(cards.cells, random);
        cards.reward = PAY[lucky - 1];
        cards.serial = user.issuePrize(cards.reward);
        cards.attach = 10 * (1 + random.nextInt(5));
        cards.extra = cards.used % 3 == 2 ? 50 : 0;
    }

    private static long secondsToNextDay() {
        LocalDateTime now = LocalDateTime.now();
        return Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
    }

    /** A plain square of one colour, for the card's pictures. */
    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 24 * 24; i++) {
            image.setRGB(i % 24, i / 24, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
