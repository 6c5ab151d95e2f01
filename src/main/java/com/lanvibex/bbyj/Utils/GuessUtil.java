package com.lanvibex.bbyj.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The question grid of the idiom game.
 */
public class GuessUtil {

    /** Columns of the question grid (gv_question): one idiom's four characters. */
    public static final int SIZE = 4;

    /**
     * The cells of a SIZE x SIZE grid, row by row: the first idiom across, the second down, crossing
     * at the answer character; every other cell is "". The answer's cell holds the answer, which
     * QuestionGridAdapter shows as the blank to guess.
     */
    public static List<String> getGameList(String first, String second, String answer) {
        // Both idioms should contain answer. If not, indexOf gives -1 and that idiom's line is
        // left out. For example, answer at index 2 of first and 1 of second puts first across row
        // 1 and second down column 2.
        int column = first.indexOf(answer);
        int row = second.indexOf(answer);
        List<String> cells = new ArrayList<>();
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                // The row check comes first, so the crossing cell takes first's character, which
                // is the answer either way. Characters past SIZE are dropped.
                if (r == row && c < first.length()) {
                    cells.add(String.valueOf(first.charAt(c)));
                } else if (c == column && r < second.length()) {
                    cells.add(String.valueOf(second.charAt(r)));
                } else {
                    cells.add("");
                }
            }
        }
        return cells;
    }
}
