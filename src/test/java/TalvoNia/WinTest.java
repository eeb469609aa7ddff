/*
 * Checks the level-complete screen and where each of its choices leads. Each win sets the score 60
 * short of the target and scores one more run. Next leads to level 2 with a higher target and
 * carried-over time, and the other choices restart level 1 or return to the menu.
 */
package TalvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinTest extends Phone {
    /** Plays the level up to 60 points short of its target, then makes the last run. */
    void win() throws Exception {
        final int target = game.targetScore;
        ui(() -> game.score = target - 60);
        scoreARun();
        paintUntil("win", () -> game.CURR_STATE == game.WIN, 10);
        assertTrue(game.game_OVER);
        settle();
    }

    void stars(int filled) throws Exception {
        int[] xs = {game.blankStarX1, game.blankStarX2, game.blankStarX3};
        int[] ys = {game.blankStarY1, game.blankStarY2, game.blankStarY3};
        for (int i = 0; i < 3; i++) {
            seen("star " + (i + 1), i < filled ? 0xFFD600 : 0x9E9E9E, xs[i] + 20, ys[i] + 5);
        }
    }

    @Test
    public void theTargetShowsTheWinScreenThenNextRetryOrMenu() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        play();
        // Holding the first win until 20 seconds remain gives the 2 stars and the 180 + 20 start
        // time asserted below.
        paintUntil("20 s left", () -> game.LevelStartTimeSec == 20, 4000);
        win();
        stars(2);
        key(DConsts.KEY_LEFT);
        key(DConsts.KEY_SELECT);
        assertEquals(game.GAME, game.CURR_STATE);
        assertEquals(2, game.levelNo);
        assertEquals(2000, game.targetScore);
        assertEquals(180 + 20, game.LevelStartTimeSec);
        assertEquals(0, game.score);

        boardReady();
        win();
        stars(3);
        // A tap at menu_X restarts level 1 here, while the tap at retry_X further down returns to
        // the menu.
        tap(game.menu_X + 25, game.all_Y + 20);
        assertEquals("retry", game.GAME, game.CURR_STATE);
        assertEquals(1, game.levelNo);
        assertEquals(1500, game.targetScore);
        assertEquals(180, game.LevelStartTimeSec);

        boardReady();
        win();
        // Three moves left instead of the one above reach the choice that returns to the menu.
        key(DConsts.KEY_LEFT);
        key(DConsts.KEY_LEFT);
        key(DConsts.KEY_LEFT);
        key(DConsts.KEY_SELECT);
        menuShown();

        play();
        win();
        tap(game.retry_X + 25, game.all_Y + 20);
        menuShown();
    }
}
