/*
 * Moves the menu focus with Up and Down, then selects Play. Checks level one's start values and
 * that the dealt board holds only candies 1 to 8 with no run of three in any row or column. It
 * then checks that ten seconds without a move score nothing.
 */
package TalvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest extends Phone {
    @Test
    public void upAndDownMoveTheFocusAndPlayStartsLevelOne() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        MenuCanvas menu = canvas.m_pMenuClass;
        int[] keys = {DConsts.KEY_DOWN, DConsts.KEY_DOWN, DConsts.KEY_UP, DConsts.KEY_UP, DConsts.KEY_DOWN};
        // From row 0, Up wraps to row 3, the last of four rows, and Down from row 3 wraps back to
        // row 0.
        int[] focus = {0, 1, 0, 3, 0};
        for (int i = 0; i < keys.length; i++) {
            key(keys[i]);
            assertEquals(focus[i], menu.focus_id);
        }
        seen("focused row", 0xAD1457, 60, 120);
        seen("other row", 0x1A237E, 60, 170);
        key(DConsts.KEY_SELECT);
        assertEquals(DConsts.STATE_GAME, canvas.mState);
        assertEquals(1, game.levelNo);
        assertEquals(1500, game.targetScore);
        assertEquals(180, game.LevelStartTimeSec);
        boardReady();
        for (int c = 0; c < 6; c++) {
            for (int r = 0; r < 6; r++) {
                int v = cell(c, r);
                assertTrue("candy " + v, v >= 1 && v <= 8);
                if (c < 4) {
                    // A run needs v to equal both following cells, so the check passes when either
                    // cell differs.
                    assertTrue("row run", v != cell(c + 1, r) || v != cell(c + 2, r));
                }
                if (r < 4) {
                    assertTrue("column run", v != cell(c, r + 1) || v != cell(c, r + 2));
                }
            }
        }
        // Up to 400 paints are allowed for the clock to fall from 180 to 170.
        paintUntil("ten seconds", () -> game.LevelStartTimeSec <= 170, 400);
        assertEquals("nothing cleared", 0, game.score);
    }
}
