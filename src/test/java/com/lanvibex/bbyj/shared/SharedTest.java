/*
 * Checks pieces shared across screens: the native ad ADTenUtil draws into a container, three
 * classes of the com.kwad.sdk packages, and the index each DialogUtil dialog passes back through
 * its OnClickCallBackListener. Tests that need ad slots first run the launch, so ADCommon holds
 * the slots loaded from the stub backend. adCounts then reads the per-slot counters the backend
 * keeps for the launched user. answer opens one dialog through a caller-supplied lambda, presses a
 * view, and returns the index in the callback's Bundle, or null when the dialog closed without
 * calling back.
 */
package com.lanvibex.bbyj.shared;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.f.i;
import com.kwad.sdk.f.k;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.protocol.request.a.b;
import com.lanvibex.bbyj.AppTest;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.bean.SignNewBean;
import com.lanvibex.bbyj.module.login.SplashActivity;
import com.lanvibex.bbyj.module.mine.bean.DayReward;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.widget.ad.ADTenUtil;
import com.lanvibex.stub.backend.StartRoutes;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S8 native ad, S9 Kuaishou pieces, and the answers of the shared dialogs. */
public class SharedTest extends AppTest {

    /** The app as a user reaches it: the launch loads the slots and opens MainActivity. */
    private MainActivity launch() {
        // The intent the splash started is what MainActivity is then started with.
        Intent main = nextStarted(start(SplashActivity.class, null));
        return start(MainActivity.class, main);
    }

    private int[] adCounts(int slot) {
        int userId = DataModule.getInstance().getUserId();
        // The counters live in a part of the backend user made on first use; getOrDefault gives
        // two zeros for a slot with no report yet, so callers can index it safely.
        return backend.user("" + userId).part(StartRoutes.AdCounts.class, StartRoutes.AdCounts::new)
                .bySlot.getOrDefault(slot, new int[2]);
    }

    @Test
    public void nativeAdFillsContainerAndReportsClicks() {
        MainActivity main = launch();
        AdBean slot = ADCommon.getTongGdtAd();
        // The test relies on this getter's slot being 41, the number adCounts reads below.
        assertEquals(41, slot.getAdvposId());
        FrameLayout container = new FrameLayout(main);
        new ADTenUtil(main).customAd(main, container, slot.getManisCode(), slot.getAdvposId(), () -> {
            throw new AssertionError("an ad was served");
        });
        TextView title = container.findViewById(R.id.text_title);
        await(() -> title.getText().length() > 0);
        // The title joins a fixed prefix with the slot's code, which shows the ad came from this
        // slot.
        assertEquals("广告 " + slot.getManisCode(), title.getText().toString());
        assertEquals(View.VISIBLE, container.findViewById(R.id.img_poster).getVisibility());

        assertTrue(container.findViewById(R.id.btn_download).performClick());
        // Clicking the download button reports a click, so index 1 of slot 41's counters rises to
        // 1.
        await(() -> adCounts(41)[1] == 1);
    }

    @Test
    public void kuaishouVisibleRectHandlerAndRequestBody() throws Exception {
        android.app.Activity main = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View view = new View(main);
        main.addContentView(view, new FrameLayout.LayoutParams(200, 100));
        // Idling lets the window lay the view out at 200 by 100 before its rectangle is read.
        idle(java.time.Duration.ofMillis(100));
        i check = new i(view);
        assertTrue(check.a());
        assertEquals(200, check.a.width());
        assertEquals(100, check.a.height());
        assertEquals(check.a, check.b);
        // moved out of the window, nothing of it is visible
        view.setTranslationY(2000);
        assertFalse(check.a());

        // k hands messages to its listener; a listener's exception does not stop later messages
        List<Integer> seen = new ArrayList<>();
        k handler = new k(message -> {
            seen.add(message.what);
            if (message.what == 1) {
                throw new IllegalStateException("bad message");
            }
        });
        handler.sendEmptyMessage(1);
        handler.sendMessage(Message.obtain(handler, 2));
        await(() -> seen.size() == 2);
        assertEquals(List.of(1, 2), seen);

        // The value 123 set here reappears in the 123_ext key asserted below.
        System.setProperty("kwad.product.id", "123");
        JSONObject body = new b(new AdScene(7), new JSONObject().put("x", 1)).getBody();
        assertEquals(7, body.getJSONArray("impInfo").getJSONObject(0).getLong("posId"));
        assertEquals(1, body.getJSONObject("ext").getJSONObject("123_ext").getInt("x"));
        assertFalse(new b(new AdScene(7), null).getBody().has("ext"));
    }

    /** Opens a dialog, clicks one of its views and returns the answered index, null for none. */
    private Integer answer(java.util.function.Consumer<OnClickCallBackListener> open, int viewId) {
        // A one-element array lets the listener lambda store the Bundle it receives.
        Bundle[] got = new Bundle[1];
        open.accept(bundle -> got[0] = bundle);
        // The dialog just opened by open is the latest one ShadowDialog knows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(viewId).performClick());
        // Ends when the callback arrives or the dialog is dismissed, whichever comes first.
        await(() -> got[0] != null || !dialog.isShowing());
        if (got[0] == null) {
            // With no answer yet, two more seconds of idling give a delayed callback time to
            // arrive before null is returned.
            idle(java.time.Duration.ofSeconds(2));
        }
        assertFalse(dialog.isShowing());
        // A Bundle without index gives -1, which none of the expected answers uses.
        return got[0] == null ? null : got[0].getInt("index", -1);
    }

    @Test
    public void dialogButtonsAnswerTheIndexTheirCallersTest() {
        MainActivity a = launch();
        AdBean like = ADCommon.getPanLikeAd();
        // reward with doubling: video 1, the caller's own text 0, close 0
        assertEquals(1, (int) answer(l -> DialogUtil.adAutoDialog(a, like, 1, "继续抽奖", 50, l), R.id.btn_ok));
        assertEquals("继续抽奖", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_other)).getText().toString());
        assertEquals(0, (int) answer(l -> DialogUtil.adAutoDialog(a, like, 1, "继续抽奖", 50, l), R.id.btn_other));
        assertEquals(0, (int) answer(l -> DialogUtil.adAutoDialog(a, like, 1, "继续抽奖", 50, l), R.id.tv_close));
        // the slot's feed ad shows in the dialog
        DialogUtil.adAutoDialog(a, like, 1, "继续抽奖", 50, null);
        FrameLayout adBox = ShadowDialog.getLatestDialog().findViewById(R.id.ad_container);
        // One child means the slot's ad was placed in the dialog.
        await(() -> adBox.getChildCount() == 1);
        // wrong answer: the answer shows, video 1
        assertEquals(1, (int) answer(l -> DialogUtil.adguessDialog(a, like, 3, "一马当先", 10, l), R.id.btn_ok));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("一马当先"));
        // share 2
        assertEquals(2, (int) answer(l -> DialogUtil.videoshareDialog(a, like, 101, "继续抽奖", 0, l), R.id.btn_other));
        // red packet: its video plays when the slot is on, then 1; give up 0
        AdBean video = ADCommon.getGuaVideoAd();
        assertEquals(1, (int) answer(l -> DialogUtil.hongbaoDialog(a, video, 1, l), R.id.btn_ok));
        // Index 0 counts video plays for the slot, so the play is confirmed after the answer.
        await(() -> adCounts(video.getAdvposId())[0] == 1);
        assertEquals(0, (int) answer(l -> DialogUtil.hongbaoDialog(a, video, 1, l), R.id.btn_other));
        // sign-in: sign 1; closing answers nothing (no claim)
        SignNewBean sign = new SignNewBean();
        sign.setRewardNum(30);
        // nCopies repeats one DayReward instance seven times, one per day the dialog lists.
        List<DayReward> days = Collections.nCopies(7, new DayReward());
        assertEquals(1, (int) answer(l -> DialogUtil.adSignDialog(a, sign, days, 0, l), R.id.btn_ok));
        assertNull(answer(l -> DialogUtil.adSignDialog(a, sign, days, 0, l), R.id.tv_close));
        // a withdrawal is not confirmed by closing
        assertNull(answer(l -> DialogUtil.newDialog(a, 1, "0.3", l), R.id.tv_close));
        assertEquals(0, (int) answer(l -> DialogUtil.failGuessDialog(a, 3, l), R.id.btn_other));
    }
}
