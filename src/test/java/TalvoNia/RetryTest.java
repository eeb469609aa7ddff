/*
 * After one run has scored, the left soft key deals a new board of candies 1 to 8 and keeps the
 * score, the clock and the level unchanged.
 */
package TalvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RetryTest extends Phone {
    @Test
    public void retryDealsANewBoardAndKeepsScoreClockAndLevel() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        play();
        scoreARun();
        settle();
        paintUntil("clock runs", () -> game.LevelStartTimeSec < 178, 100);
        int[][] before = board();
        int time = game.LevelStartTimeSec;
        int score = game.score;
        // One run of three scores 60, so one scored run is enough to pass.
        assertTrue(score >= 60);
        key(DConsts.KEY_LEFT_SOFT);
        assertFalse("new board", Arrays.deepEquals(before, board()));
        assertEquals(score, game.score);
        assertEquals(time, game.LevelStartTimeSec);
        assertEquals(1, game.levelNo);
        for (int c = 0; c < 6; c++) {
            for (int r = 0; r < 6; r++) {
                assertTrue(cell(c, r) >= 1 && cell(c, r) <= 8);
            }
        }
    }
}
