/*
 * Drives the scratch tab of MainActivity, ScratchListActivity and ScratchActivity against the
 * backend's scratch routes. Tests launch the app through GameTest, set the user's Cards state or
 * rewrite replies through settings.edit, then scratch with GameTest.scratch, click dialog buttons
 * and check counts, coins, dialogs, toasts and result codes. openFirstCard and showCard walk from
 * the list to a card: find a visible card row, click it, check that the intent targets
 * ScratchActivity, and start it until its 6 prizes and 14-cell pay table have loaded. A claimed
 * card finishes with result 101, which is handed back to the list so that it refreshes its count.
 */
package com.lanvibex.bbyj.game;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.scratch.activity.ScratchActivity;
import com.lanvibex.bbyj.module.scratch.activity.ScratchListActivity;
import com.lanvibex.stub.backend.GuessRoutes;
import com.lanvibex.stub.backend.MineRoutes;
import com.lanvibex.stub.backend.ScratchRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1 the scratch tab, C2 the scratch list and one card, and the rules they rest on. */
public class ScratchTest extends GameTest {

    /**
     * The backend's Cards record for the app's user; tests read its reward and attach and set
     * used.
     */
    private ScratchRoutes.Cards cards() {
        return user().part(ScratchRoutes.Cards.class, ScratchRoutes.Cards::new);
    }

    /** Taps the list's first card once the list shows it, and returns the screen it opens. */
    private static Intent openFirstCard(ScratchListActivity list) {
        ViewGroup recycler = list.findViewById(R.id.iRecyclerView);
        View[] card = new View[1];
        await(() -> {
            // A row counts as a card only when its rel_scratch view is visible; the loop stops at
            // the first such row.
            for (int i = 0; i < recycler.getChildCount() && card[0] == null; i++) {
                View row = recycler.getChildAt(i).findViewById(R.id.rel_scratch);
                card[0] = row != null && row.getVisibility() == View.VISIBLE ? recycler.getChildAt(i) : null;
            }
            return card[0] != null;
        });
        assertTrue(card[0].performClick());
        Intent next = nextStarted(list);
        // The intent is returned so the caller can start the card and later hand it back to the
        // list with a result.
        assertEquals(ScratchActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the card and waits for its prizes and pay table. */
    private static ScratchActivity showCard(Intent intent) {
        ScratchActivity card = start(ScratchActivity.class, intent);
        GridView prizes = card.findViewById(R.id.gridView_gua), table = card.findViewById(R.id.gridView);
        // The backend's card carries 6 prizes and a pay table of 14 cells.
        await(() -> prizes.getCount() == 6 && table.getCount() == 14);
        return card;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scratchListOpensACardWhoseClaimPaysItsPrizeAndUsesIt() {
        launch();
        ScratchListActivity list = start(ScratchListActivity.class, null);
        // 20/20 is the full daily allowance before any card is used.
        await(() -> "剩余可刮卡数: 20/20".equals(text(list, R.id.tv_ci)));
        Intent intent = openFirstCard(list);
        ScratchActivity card = showCard(intent);
        int coins = user().coins, prize = cards().reward;
        scratch(card.findViewById(R.id.scratch_view), 1);
        clickInDialog(R.id.btn_other);   // 继续抽奖, no video
        await(card::isFinishing);
        assertEquals(101, shadowOf(card).getResultCode());
        // the prize, and the first card of the day signs in
        assertEquals(coins + prize + ScratchRoutes.SIGN[0], user().coins);
        // claimed for the card's own activity, not as an idiom answer of the task wall
        assertEquals(0, (int) MineRoutes.mine(user()).attempts.getOrDefault(GuessRoutes.ACTIVITY, 0));
        // The card's result is delivered to the list here by hand, which makes the list reload and
        // count one card fewer, 19/20.
        shadowOf(list).receiveResult(intent, 101, null);
        await(() -> "剩余可刮卡数: 19/20".equals(text(list, R.id.tv_ci)));
    }

    @Test
    public void anAdRowOpensNoCardAndTheListsCountdownEndsWithTheScreen() {
        launch();
        ActivityController<ScratchListActivity> screen = Robolectric.buildActivity(ScratchListActivity.class).setup();
        ScratchListActivity list = screen.get();
        Intent first = openFirstCard(list);
        // the next load shows an ad in the first row, on a holder that showed a card
        backend.settings.edit = (path, params, data) -> {
            if (path.equals("scratch/queryScratchList")) {
                data.getAsJsonObject().getAsJsonArray("scratchList").get(0).getAsJsonObject().addProperty("adIndex", 1);
            }
            return data;
        };
        // Handing back a result triggers the list's reload, the one that the edit above turns into
        // an ad row.
        shadowOf(list).receiveResult(first, 101, null);
        ViewGroup recycler = list.findViewById(R.id.iRecyclerView);
        View[] ad = new View[1];
        await(() -> {
            for (int i = 0; i < recycler.getChildCount() && ad[0] == null; i++) {
                View frame = recycler.getChildAt(i).findViewById(R.id.framelayout);
                ad[0] = frame != null && frame.getVisibility() == View.VISIBLE ? recycler.getChildAt(i) : null;
            }
            return ad[0] != null;
        });
        // An ad row must start no activity when clicked.
        ad[0].performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        TextView time = list.findViewById(R.id.tv_time);
        // Once the screen is destroyed, three seconds of clock must leave the countdown text
        // unchanged.
        screen.pause().stop().destroy();
        String shown = time.getText().toString();
        idle(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void aCardThatDoesNotLoadCanBeLeft() {
        launch();
        // A null reply to queryUserScratchInfo leaves the card unloaded.
        backend.settings.edit = (path, params, data) -> path.equals("scratch/queryUserScratchInfo") ? null : data;
        ScratchActivity card = start(ScratchActivity.class, null);
        // Back, sent as a down-up key pair, must still finish an unloaded card.
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(card.isFinishing());
        // A second unloaded card checks that the on-screen back button also finishes it.
        ScratchActivity other = start(ScratchActivity.class, null);
        assertTrue(other.findViewById(R.id.img_back).performClick());
        assertTrue(other.isFinishing());
    }

    @Test
    public void aCardCountsAsScratchedOncePastItsThresholdAndOnlyOnce() {
        launch();
        ScratchActivity card = showCard(null);
        View layer = card.findViewById(R.id.scratch_view);
        int shown = ShadowDialog.getShownDialogs().size();
        // A stroke down to 0.4 of the height stays under the threshold and shows no dialog; a full
        // stroke passes it and shows one, and a further full stroke adds no second dialog.
        scratch(layer, 0.4f);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        scratch(layer, 1);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("恭喜获得", dialogText(R.id.tv_title));
        scratch(layer, 1);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aVideoComesBeforeEverySixthCardAndARestAfterTheThird() {
        launch();
        // With 6 used, the list shows 14/20 and the card opened gets index 6, which a video comes
        // before.
        cards().used = 6;
        ScratchListActivity list = start(ScratchListActivity.class, null);
        await(() -> "剩余可刮卡数: 14/20".equals(text(list, R.id.tv_ci)));
        Intent intent = openFirstCard(list);   // after the video
        assertTrue(ShadowToast.showedToast("看完视频再挂奖吧"));
        assertEquals(6, intent.getBundleExtra("data").getInt("index"));

        ShadowToast.reset();
        // With 3 used, the fourth card opens without a video, and after its claim a rest dialog
        // comes before the card closes, bringing used to 4.
        cards().used = 3;
        ScratchListActivity third = start(ScratchListActivity.class, null);
        await(() -> "剩余可刮卡数: 17/20".equals(text(third, R.id.tv_ci)));
        ScratchActivity card = showCard(openFirstCard(third));
        assertFalse(ShadowToast.showedToast("看完视频再挂奖吧"));
        scratch(card.findViewById(R.id.scratch_view), 1);
        clickInDialog(R.id.btn_other);   // no video: a rest first
        assertEquals("休息一下", dialogText(R.id.tv_title));
        clickInDialog(R.id.btn_ok);
        await(card::isFinishing);
        assertEquals(4, cards().used);
    }

    @Test
    public void scratchTabRevealsBothCardsClaimsThemAndDealsTheNextInTheirPlace() {
        MainActivity main = launch();
        openTab(main, 2);
        assertEquals("刮刮卡玩法", dialogText(R.id.tv_title));   // the first visit tells how
        clickInDialog(R.id.btn_ok);
        GridView prizes = main.findViewById(R.id.gridView_gua), table = main.findViewById(R.id.gridView);
        await(() -> "20/20".equals(text(main, R.id.tv_num)));
        assertEquals(6, prizes.getCount());
        assertEquals(14, table.getCount());
        // The countdown shows as two digits each of hours, minutes and seconds.
        assertTrue(text(main, R.id.tv_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        int coins = user().coins, prize = cards().reward, attach = cards().attach;
        scratch(main.findViewById(R.id.scratch_view), 1);
        scratch(main.findViewById(R.id.scratch_view2), 1);
        clickInDialog(R.id.btn_other);   // 继续抽奖, no video
        await(() -> "19/20".equals(text(main, R.id.tv_num)));
        // the next card's prizes and pay table replace the last one's
        assertEquals(6, prizes.getCount());
        assertEquals(14, table.getCount());
        // One claim pays both cards, attach and prize, plus the first day's sign-in amount.
        assertEquals(coins + attach + prize + ScratchRoutes.SIGN[0], user().coins);
        assertTrue(main.findViewById(R.id.imgage_sign).performClick());
        assertEquals("已连续签到 1 天", dialogText(R.id.tv_content));
    }

    @Test
    public void theAttachedCardOpensOnlyOnceMoreThanHalfOfTheFirstIsScratched() {
        MainActivity main = launch();
        // With saveScratch(1) saved, the tab is used without dismissing a first-visit how-to
        // dialog.
        DataModule.getInstance().saveScratch(1);
        openTab(main, 2);
        await(() -> "20/20".equals(text(main, R.id.tv_num)));
        View first = main.findViewById(R.id.scratch_view), second = main.findViewById(R.id.scratch_view2);
        int shown = ShadowDialog.getShownDialogs().size();
        // Scratching the second card first, or after only 0.3 of the first, brings no dialog; only
        // after the first is scratched in full does a full stroke on the second bring the prize
        // dialog.
        scratch(second, 1);
        scratch(first, 0.3f);
        scratch(second, 1);
        idle(Duration.ofSeconds(1));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        scratch(first, 1);
        scratch(second, 1);
        await(() -> ShadowDialog.getShownDialogs().size() == shown + 1);
        assertEquals("恭喜获得", dialogText(R.id.tv_title));
    }

    @Test
    public void scratchTabBearsAnswersWithoutTheirPartsAndACardNotYetLoaded() {
        MainActivity main = launch();
        DataModule.getInstance().saveScratch(1);
        cards().used = 10;   // day eleven, here with no daily task
        AtomicBoolean empty = new AtomicBoolean();
        // Every info reply loses extraDaily; once empty is set, the reply has no data, so the
        // refresh after the claim loads no card.
        backend.settings.edit = (path, params, data) -> {
            if (path.equals("scratch/queryUserScratchInfo")) {
                data.getAsJsonObject().remove("extraDaily");
                return empty.get() ? null : data;
            }
            return data;
        };
        openTab(main, 2);
        await(() -> "10/20".equals(text(main, R.id.tv_num)));
        empty.set(true);
        View first = main.findViewById(R.id.scratch_view), second = main.findViewById(R.id.scratch_view2);
        View banner = main.findViewById(R.id.linear_fushu);
        scratch(first, 1);
        scratch(second, 1);   // hides the banner
        clickInDialog(R.id.btn_other);   // the claim, then a refresh without data shows the banner
        await(() -> banner.getVisibility() == View.VISIBLE);
        // With no card loaded, scratching both layers claims nothing and adds no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        scratch(first, 1);
        scratch(second, 1);   // no card loaded: nothing to claim
        idle(Duration.ofSeconds(1));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningTheExtraPacketWithNoVideoPaysTheCardOnce() {
        // Slot 31 turned off leaves the card no video, so the double button has none to show.
        backend.settings.slotsOff.add(31);   // the card's video
        MainActivity main = launch();
        DataModule.getInstance().saveScratch(1);
        cards().used = 2;   // the third card has an extra packet
        openTab(main, 2);
        await(() -> "18/20".equals(text(main, R.id.tv_num)));
        int coins = user().coins, prize = cards().reward, attach = cards().attach;
        scratch(main.findViewById(R.id.scratch_view), 1);
        scratch(main.findViewById(R.id.scratch_view2), 1);
        clickInDialog(R.id.btn_ok);      // 看视频翻倍, with no video to show
        clickInDialog(R.id.btn_other);   // 放弃 the extra packet
        await(() -> "17/20".equals(text(main, R.id.tv_num)));
        // Giving up the extra packet still pays the card once: attach, prize and the first
        // sign-in, nothing doubled or paid twice.
        assertEquals(coins + attach + prize + ScratchRoutes.SIGN[0], user().coins);
    }

    @Test
    public void aCountdownWithNoTimeLeftAsksOnlyOnce() {
        MainActivity main = launch();
        DataModule.getInstance().saveScratch(1);
        AtomicInteger asked = new AtomicInteger();
        backend.settings.edit = (path, params, data) -> {
            if (path.equals("scratch/queryUserScratchInfo")) {
                asked.incrementAndGet();
                // A nextGrepTime of 0 gives the countdown no time left when it arrives.
                data.getAsJsonObject().addProperty("nextGrepTime", "0");
            }
            return data;
        };
        openTab(main, 2);
        await(() -> "20/20".equals(text(main, R.id.tv_num)));
        // await runs 50 ms of clock per pass and sleeps 5 ms, so half a second of real time runs
        // up to about 5 s of clock; a countdown already at zero must still ask for the info only
        // once.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        assertEquals(1, asked.get());
    }
}
