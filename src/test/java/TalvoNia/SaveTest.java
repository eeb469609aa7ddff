/*
 * Back from a game saves it, and the menu then shows Continue, New Game and Settings. Continue
 * restores the board, score, clock and level. The MIDlet is then ended and booted again on the
 * same file store, and Continue must restore the same game.
 */
package TalvoNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SaveTest extends StoredPhone {
    void continued(int[][] board, int score, int time) throws Exception {
        assertArrayEquals(new String[] {"Continue", "New Game", "Settings"}, canvas.m_pMenuClass.menuString);
        choose(0);
        assertEquals(DConsts.STATE_GAME, canvas.mState);
        assertArrayEquals(board, board());
        assertEquals(score, game.score);
        assertEquals(time, game.LevelStartTimeSec);
        assertEquals(1, game.levelNo);
        assertEquals(1500, game.targetScore);
    }

    @Test
    public void backSavesTheGameAndContinueRestoresItAlsoAfterARestart() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        play();
        scoreARun();
        settle();
        paintUntil("clock runs", () -> game.LevelStartTimeSec < 178, 100);
        int[][] board = board();
        int time = game.LevelStartTimeSec;
        int score = game.score;
        key(DConsts.KEY_RIGHT_SOFT);
        assertEquals(DConsts.STATE_MENU, canvas.mState);
        continued(board, score, time);

        // Back leaves the game for the menu, Back again opens the exit prompt, and Select saves
        // and ends the MIDlet.
        key(DConsts.KEY_RIGHT_SOFT);
        key(DConsts.KEY_RIGHT_SOFT);
        key(DConsts.KEY_SELECT);
        assertNotSame("ended", midlet, MIDletBridge.getCurrentMIDlet());
        // A second boot reads the files the first MIDlet wrote, so the restore comes from the
        // stored record.
        boot();
        toMenu(DConsts.KEY_RIGHT_SOFT);
        continued(board, score, time);
    }
}
