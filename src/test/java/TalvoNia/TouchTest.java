/*
 * Repeats the start-up flow by touch instead of keys: taps at soft-key and menu-row points move
 * between the prompt, the menu, About Us and the game. On the board, a press followed by a drag 48
 * pixels right shifts a row, and one 48 pixels down shifts a column, each checked cell by cell
 * against a snapshot.
 */
package TalvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TouchTest extends Phone {
    @Test
    public void tapsSelectMenuRowsAndATapThenDragShiftsALine() throws Exception {
        waitFor("sound prompt", () -> canvas.mState == DConsts.STATE_SOUND_ONOFF);
        tap(20, 300);
        assertTrue("select soft key", midlet.bSound);
        waitFor("menu", () -> canvas.mState == DConsts.STATE_MENU);
        tap(120, 180);
        assertEquals("About Us row", DConsts.STATE_ABOUT_US, canvas.mState);
        tap(220, 300);
        assertEquals("back soft key", DConsts.STATE_MENU, canvas.mState);
        tap(120, 130);
        assertEquals("Play row", DConsts.STATE_GAME, canvas.mState);
        boardReady();

        int[][] before = board();
        ui(() -> {
            canvas.pointerPressed(62, 137);
            canvas.pointerDragged(110, 140);
        });
        assertTrue(game.select_flag);
        paintUntil("row shifted", () -> !game.candyshiftBool, 10);
        for (int c = 0; c < 6; c++) {
            // One step of rotation: cell c now holds what was in c - 1, and (c + 5) % 6 wraps c =
            // 0 to 5, so the last candy comes round to the front.
            assertEquals("row 2 moved right", before[(c + 5) % 6][2], cell(c, 2));
        }
        ui(() -> canvas.pointerReleased(110, 140));
        paintUntil("selection over", () -> !game.select_flag && game.tmp_Counter == 0 && game.tmp_x == 0, 20);
        settle();

        before = board();
        ui(() -> {
            canvas.pointerPressed(62, 137);
            canvas.pointerDragged(64, 185);
        });
        paintUntil("column shifted", () -> !game.candyshiftBool, 10);
        for (int r = 0; r < 6; r++) {
            assertEquals("column 1 moved down", before[1][(r + 5) % 6], cell(1, r));
        }
        ui(() -> canvas.pointerReleased(64, 185));
    }
}
