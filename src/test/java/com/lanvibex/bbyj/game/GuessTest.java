/*
 * Drives the idiom tab of MainActivity, GuessActivity and a free-standing GuessFragment against
 * the backend's idiom routes, checking labels, dialogs and coins. Each test launches the app
 * through GameTest and, where needed, sets the user's Idioms state in the backend before the
 * screen loads. It then answers through choose and the dialog buttons, and reads back the
 * backend's coins and counters. Expected answers come from GuessRoutes.word, so the puzzles the
 * screens show and the ones asserted on are the same.
 */
package com.lanvibex.bbyj.game;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.base.fragment.GuessFragment;
import com.lanvibex.bbyj.module.guess.activity.GuessActivity;
import com.lanvibex.bbyj.module.guess.adapter.AnswerGridAdapter;
import com.lanvibex.stub.backend.GuessRoutes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** G1 the idiom tab, G2 the idiom game with a daily limit, and the rules they rest on. */
public class GuessTest extends GameTest {

    /**
     * The backend's Idioms record for the app's user, which tests both read and set directly.
     */
    private GuessRoutes.Idioms idioms() {
        return user().part(GuessRoutes.Idioms.class, GuessRoutes.Idioms::new);
    }

    /** Taps the choice that holds the text, waiting for the choices to show. */
    private static void choose(GridView answers, String text, boolean right) {
        // The choices arrive over the network, so the grid has no adapter until the question has
        // loaded.
        await(() -> answers.getAdapter() != null);
        for (int i = 0; i < answers.getAdapter().getCount(); i++) {
            // With right false, this taps the first cell whose text differs from the answer, which
            // is a sure wrong choice.
            if (cell(answers, i).equals(text) == right) {
                answers.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    private static String answer(int puzzle) {
        return GuessRoutes.word(puzzle).get("answer").getAsString();
    }

    @Test
    public void idiomTabRightAnswerIsRewardedAndAdvancesTheRound() {
        MainActivity main = openTab(launch(), 1);
        TextView questions = main.findViewById(R.id.tv_ti);
        // The label shows answered questions out of the round of ten; a new user starts at 0.
        await(() -> "0/10题".equals(questions.getText().toString()));
        int coins = user().coins;
        choose(main.findViewById(R.id.gv_answer), answer(0), true);
        assertEquals("恭喜获得", dialogText(R.id.tv_title));
        clickInDialog(R.id.btn_other);   // 继续答题, no video
        await(() -> "1/10题".equals(questions.getText().toString()));
        assertEquals(coins + GuessRoutes.REWARD, user().coins);
        assertEquals(1, idioms().today);
    }

    @Test
    public void dailyLimitGameRightAnswerClaimsItsPrizeAndCountsDown() {
        launch();
        GuessActivity guess = start(GuessActivity.class, null);
        TextView left = guess.findViewById(R.id.tv_times);
        // The daily-limit game starts at 50 answers left and counts down by one per answer.
        await(() -> "今日剩余答题次数50".equals(left.getText().toString()));
        int coins = user().coins;
        choose(guess.findViewById(R.id.gv_answer), answer(0), true);
        clickInDialog(R.id.btn_other);   // 继续答题, no video
        await(() -> "今日剩余答题次数49".equals(left.getText().toString()));
        assertEquals("今日答对次数1", ((TextView) guess.findViewById(R.id.tv_right_times)).getText().toString());
        assertEquals(coins + GuessRoutes.REWARD, user().coins);
    }

    /** The question grid: the first idiom across, the second down, the answer hidden where they cross. */
    private static void assertCrossed(GridView grid, JsonObject word) {
        String first = word.get("firstColumn").getAsString(), second = word.get("secondColumn").getAsString();
        String answer = word.get("answer").getAsString();
        // row is the answer's index in the second idiom and column its index in the first. For
        // example, an answer at index 0 of the second and index 2 of the first puts the hidden
        // cell at row 0, column 2, which is cell 2 of the 4x4 grid.
        int row = second.indexOf(answer), column = first.indexOf(answer);
        assertEquals(16, grid.getAdapter().getCount());
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                boolean crossing = r == row && c == column;
                // Off the crossing, the crossing row spells the first idiom, the crossing column
                // the second, and every other cell is blank.
                String expected = crossing ? "" : r == row ? first.substring(c, c + 1)
                        : c == column ? second.substring(r, r + 1) : "";
                assertEquals("cell " + r + "," + c, expected, cell(grid, r * 4 + c));
                assertEquals(crossing, marked(grid, r * 4 + c));
            }
        }
    }

    @Test
    public void wrongAnswerShowsTheAnswerAndGivingUpRestartsTheRoundOnTheNextGrid() {
        MainActivity main = launch();
        // Setting progress before the tab opens makes the screen start at 3/10.
        idioms().progress = 3;
        openTab(main, 1);
        GridView grid = main.findViewById(R.id.gv_question);
        TextView questions = main.findViewById(R.id.tv_ti);
        await(() -> "3/10题".equals(questions.getText().toString()));
        assertCrossed(grid, GuessRoutes.word(0));   // crosses in the top row
        choose(main.findViewById(R.id.gv_answer), answer(0), false);
        assertEquals("答错了", dialogText(R.id.tv_title));
        assertEquals("正确答案：" + answer(0), dialogText(R.id.tv_content));
        clickInDialog(R.id.btn_other);   // 放弃
        // Three of the ten questions are answered, so 7 are left to pass.
        assertEquals("还差 7 题过关", dialogText(R.id.tv_content));
        clickInDialog(R.id.btn_other);   // 放弃: idiom/giveUpChallenge
        await(() -> "0/10题".equals(questions.getText().toString()));
        assertCrossed(grid, GuessRoutes.word(1));   // crosses in the second row, last column
        assertEquals(0, idioms().today);
    }

    @Test
    public void hintShowsTheAnswerAndTheLastQuestionOpensTheRoundsBox() {
        MainActivity main = launch();
        // With ROUND - 1 already answered, the next question is the round's last, shown as 9/10.
        idioms().progress = GuessRoutes.ROUND - 1;
        openTab(main, 1);
        TextView questions = main.findViewById(R.id.tv_ti);
        await(() -> "9/10题".equals(questions.getText().toString()));
        GridView answers = main.findViewById(R.id.gv_answer);
        assertTrue(main.findViewById(R.id.img_ts).performClick());   // hint after a video
        // After the hint's video, the adapter holds the right answer, which marks that choice.
        await(() -> answer(0).equals(((AnswerGridAdapter) answers.getAdapter()).getAnswer()));
        int coins = user().coins;
        choose(answers, answer(0), true);
        assertEquals("通关宝箱", dialogText(R.id.tv_title));
        clickInDialog(R.id.btn_ok);   // a video opens the box, then the answer's reward
        await(() -> idioms().rounds == 1);
        await(() -> "0/10题".equals(questions.getText().toString()));
        // The round's last right answer pays both the box reward and the answer's reward, and the
        // round counter moves to 1, starting a new round at 0/10.
        assertEquals(coins + GuessRoutes.BOX_REWARD + GuessRoutes.REWARD, user().coins);
        assertEquals("再挑战2轮升级：", ((TextView) main.findViewById(R.id.tv_lun)).getText().toString());
    }

    @Test
    public void restVideoIsForcedAtEverySeventhAnswerLeftExceptAFreshDayOrAfterAWrongAnswer() {
        launch();
        GuessActivity guess = start(GuessActivity.class, null);
        TextView left = guess.findViewById(R.id.tv_times);
        GridView answers = guess.findViewById(R.id.gv_answer);
        await(() -> left.getText().toString().endsWith("50"));
        // At 50 left, a fresh day, no rest toast has shown.
        assertFalse(ShadowToast.showedToast("看个视频休息一下再答题吧!"));
        choose(answers, answer(0), true);
        clickInDialog(R.id.btn_other);
        await(() -> left.getText().toString().endsWith("49"));
        // 49 left is seven times seven, so the rest toast shows.
        assertTrue(ShadowToast.showedToast("看个视频休息一下再答题吧!"));

        ShadowToast.reset();
        idioms().todayLimited = 7;   // the next answer leaves 42
        choose(answers, answer(1), false);
        clickInDialog(R.id.btn_ok);   // 看视频继续: the video, then the save
        await(() -> left.getText().toString().endsWith("42"));
        // 42 is also a multiple of seven, but it follows a wrong answer continued by video, so no
        // rest toast shows.
        assertFalse(ShadowToast.showedToast("看个视频休息一下再答题吧!"));
        // A non-zero limitSeq shows that the save after the video reached the backend.
        assertNotEquals(0, idioms().limitSeq);
    }

    @Test
    public void aReplyWithoutAQuestionTakesNoAnswer() {
        launch();
        GuessActivity guess = start(GuessActivity.class, null);
        TextView left = guess.findViewById(R.id.tv_times);
        GridView answers = guess.findViewById(R.id.gv_answer);
        await(() -> left.getText().toString().endsWith("50"));
        // The edit hook rewrites a reply's data before it is sent; returning null for
        // queryIdiomSequence gives that reply no question.
        backend.settings.edit = (path, params, data) -> path.equals("idiom/queryIdiomSequence") ? null : data;
        choose(answers, answer(0), true);
        clickInDialog(R.id.btn_other);   // the save, then a reply without a question
        // Each pass taps a choice again until the screen answers with the no-more-questions toast,
        // so a reply without a question leaves the screen refusing answers.
        await(() -> {
            answers.performItemClick(null, 0, 0);
            return ShadowToast.showedToast("今天已经答完所有的题了，明天再来吧！");
        });
    }

    @Test
    public void theTwinShowsTheDoubledRewardDialogOnlyAfterADoubledReward() {
        MainActivity main = launch();
        // The fragment is added straight onto the content view, outside the tab host, to test it
        // on its own.
        GuessFragment twin = new GuessFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, twin).commitNow();
        TextView left = twin.getView().findViewById(R.id.tv_times);
        GridView answers = twin.getView().findViewById(R.id.gv_answer);
        await(() -> left.getText().toString().endsWith("50"));
        choose(answers, answer(0), true);
        clickInDialog(R.id.btn_ok);   // 看视频翻倍: the video, the doubled save, its second dialog
        clickInDialog(R.id.btn_ok);   // 继续答题
        await(() -> left.getText().toString().endsWith("49"));
        // The dialog count is taken after the doubled path, so the next single reward can be
        // checked on its own.
        int shown = ShadowDialog.getShownDialogs().size();
        choose(answers, answer(1), true);
        clickInDialog(R.id.btn_other);   // the single reward
        await(() -> left.getText().toString().endsWith("48"));
        // A single reward adds exactly one dialog and no doubled-reward follow-up.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aClearedAnswerDrawsItsCellPlainAgain() {
        // The adapter is built directly with two choices, so no screen is needed.
        AnswerGridAdapter adapter = new AnswerGridAdapter(app, Arrays.asList("天", "地"));
        adapter.setAnswer("天");
        View cell = adapter.getView(0, null, null);
        adapter.setAnswer(null);
        // Reusing the cell drawn for the marked answer checks that clearing the answer resets its
        // text color to guess_text.
        TextView name = adapter.getView(0, cell, null).findViewById(R.id.tv_name);
        assertEquals(app.getResources().getColor(R.color.guess_text), name.getCurrentTextColor());
    }
}
