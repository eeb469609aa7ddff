/*
 * Lays the MATCH board and shifts row 3, which makes no run, so the shift is rolled back without
 * score. Then shifting row 4 makes a run of three 2s in column 0. The run is cleared for 60
 * points, the cells above fall and the board refills, while the kept shift stays in row 4.
 */
package TalvoNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShiftTest extends Phone {
    @Test
    public void aRunOfThreeIsClearedAndScoredAndAShiftWithoutOneIsRolledBack() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        play();
        lay(MATCH);
        shift(0, 3, DConsts.KEY_RIGHT);
        // Shifting right rotates the row: its last value, 7, wraps to column 0.
        int[] row3 = {7, 2, 3, 4, 5, 6};
        for (int c = 0; c < 6; c++) {
            assertEquals("shifted", row3[c], cell(c, 3));
        }
        release();
        paintUntil("rolled back", () -> game.tmp_Counter == 0 && game.tmp_x == 0, 10);
        for (int c = 0; c < 6; c++) {
            assertEquals("rolled back", MATCH[3][c], cell(c, 3));
        }
        assertEquals(0, game.score);

        shift(0, 4, DConsts.KEY_RIGHT);
        release();
        // Row 4 rotated right puts its 2 in column 0 under the 2s in rows 2 and 3.
        for (int r = 2; r <= 4; r++) {
            assertEquals("cleared", 0, cell(0, r));
        }
        ui(() -> {
            while (game.score == 0) {
                canvas.paint(g);
            }
            assertEquals(60, game.score);
            assertTrue("refilled", full());
            // Column 0 held 1 and 4 in rows 0 and 1. With rows 2 to 4 cleared, they fall to rows 3
            // and 4, and row 5 keeps its 8.
            assertEquals("fell down", 1, game.levelArr[0][3]);
            assertEquals("fell down", 4, game.levelArr[0][4]);
            assertEquals(8, game.levelArr[0][5]);
        });
        assertArrayEquals("shift kept", new int[] {5, 6, 7, 8, 1}, new int[] {cell(1, 4), cell(2, 4), cell(3, 4), cell(4, 4), cell(5, 4)});
    }
}
