/*
 * Lets the 180-second level-one clock run out to the loss screen and checks that the stored game
 * cannot be continued. It then tries the three ways out: one Left and Select retries level one,
 * tapping the retry area returns to the menu, and two Lefts and Select also return to the menu.
 */
package TalvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LossTest extends Phone {
    void runOut() throws Exception {
        // The game takes one step per paint, so up to 4000 paints give the clock time to reach
        // zero.
        paintUntil("loss", () -> game.CURR_STATE == game.LOSS, 4000);
        assertTrue(game.game_OVER);
        assertEquals(DConsts.STATE_GAME, canvas.mState);
        seen("game over", 0xB71C1C, 120, 90);
    }

    @Test
    public void theClockRunsDownToTheLossScreenThenRetryOrMenu() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        play();
        paintUntil("one second", () -> game.LevelStartTimeSec < 180, 30);
        paint();
        assertEquals(179, game.LevelStartTimeSec);
        // 179 seconds shows as 02:59.
        assertEquals("02:59", game.minuteStr + ":" + game.Secondstr);
        runOut();
        GameRMS store = new GameRMS();
        // Without a record the fields keep their values, so a false after reading shows that a
        // record was read with the continue flag off.
        store.gameContinue = true;
        ui(() -> store.readParamsFromDB());
        assertFalse("no game to continue", store.gameContinue);

        key(DConsts.KEY_LEFT);
        key(DConsts.KEY_SELECT);
        // Retry resets the level to its start values: target 1500, a 180-second clock and a score
        // of 0.
        assertEquals("retry", game.GAME, game.CURR_STATE);
        assertEquals(1, game.levelNo);
        assertEquals(1500, game.targetScore);
        assertEquals(180, game.LevelStartTimeSec);
        assertEquals(0, game.score);

        boardReady();
        runOut();
        tap(game.retry_X + game.shiftR + 25, game.all_Y - game.shiftU + 20);
        menuShown();

        play();
        runOut();
        key(DConsts.KEY_LEFT);
        key(DConsts.KEY_LEFT);
        key(DConsts.KEY_SELECT);
        menuShown();
    }
}
