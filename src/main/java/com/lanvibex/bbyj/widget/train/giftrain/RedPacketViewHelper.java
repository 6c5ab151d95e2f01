package com.lanvibex.bbyj.widget.train.giftrain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.widget.train.model.BoxInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The red-packet rain over an activity: one packet per BoxInfo falls from above the top to below
 * the bottom, each a little after the one before. A tap on a packet opens it (it goes, and the
 * listener's openBoom is called); endGiftRain stops the rain and takes the packets away.
 */
public class RedPacketViewHelper {

    /** Time of one packet's fall, and the gap between two packets' starts. */
    private static final int FALL_MS = 2000;
    /**
     * 10 boxes with delay 0: the last starts at 1440 ms and lands at 3440 ms.
     */
    private static final int GAP_MS = 160;

    private final Activity activity;
    private final Random random = new Random();
    /**
     * Kept so endGiftRain can cancel every fall of this rain.
     */
    private final List<Animator> falling = new ArrayList<>();
    /**
     * The overlay of the current rain; null when no rain is up.
     */
    private FrameLayout layer;

    public interface GiftRainListener {
        void startLaunch();

        void startRain();

        void endRain();

        void openBoom();
    }

    public RedPacketViewHelper(Activity activity) {
        this.activity = activity;
    }

    /** Starts the rain after delay ms, one packet per box. */
    public void launchGiftRainRocket(int delay, List<BoxInfo> boxes, GiftRainListener listener) {
        // Any earlier rain is taken away first, so only one layer exists at a time.
        endGiftRain();
        ViewGroup content = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        layer.setId(R.id.red_rain_layer);
        // Added last to the content view, so it lies over the activity's own views.
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.startLaunch();
        // At least 1 so that nextInt and the fall target stay valid before the content view is
        // laid out.
        int width = Math.max(content.getWidth(), 1);
        int height = Math.max(content.getHeight(), 1);
        int size = width / 6;
        // Captures this launch's layer, so the handlers below act on it even after the field is
        // reset or replaced.
        FrameLayout rain = layer;
        for (int i = 0; i < boxes.size(); i++) {
            ImageView packet = new ImageView(activity);
            packet.setImageResource(R.mipmap.red_packet);
            packet.setContentDescription(boxes.get(i).getVoucher());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            // nextInt needs a positive bound; the margin keeps the packet inside the width. Width
            // 1080: size 180, margin 0 to 899.
            params.leftMargin = random.nextInt(Math.max(width - size, 1));
            // Held above the top until its start delay has passed.
            packet.setTranslationY(-size);
            rain.addView(packet, params);
            packet.setOnClickListener(v -> {
                // The fall keeps running; its end then removes a view that is already gone.
                rain.removeView(v);
                listener.openBoom();
            });
            ObjectAnimator fall = ObjectAnimator.ofFloat(packet, View.TRANSLATION_Y, -size, height);
            fall.setInterpolator(new LinearInterpolator());
            fall.setDuration(FALL_MS);
            // The i-th packet starts at delay + i * 160 ms.
            fall.setStartDelay(delay + (long) i * GAP_MS);
            // With no boxes there is no fall, so startLaunch is called but neither startRain nor
            // endRain.
            boolean first = i == 0;
            boolean last = i == boxes.size() - 1;
            fall.addListener(new AnimatorListenerAdapter() {
                // Cancelling runs onAnimationCancel and then onAnimationEnd; this flag tells the
                // two ends apart.
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (first) {
                        listener.startRain();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs on a cancelled fall too, so endGiftRain leaves no packet behind.
                    rain.removeView(packet);
                    // Equal durations and rising delays make the last packet land last. A
                    // cancelled rain does not report endRain.
                    if (last && !cancelled) {
                        listener.endRain();
                    }
                }
            });
            falling.add(fall);
            fall.start();
        }
    }

    /** Stops the rain that is falling, if any, and takes its packets away. */
    public void endGiftRain() {
        // Loops over a copy, so the loop is unaffected by changes to falling while the listeners
        // run.
        for (Animator fall : new ArrayList<>(falling)) {
            fall.cancel();
        }
        falling.clear();
        // Calling this again, or before any launch, does nothing more.
        if (layer != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            layer = null;
        }
    }
}
