/*
 * Lays fixed boards and makes one shift on each to check the special candies. Four in a row leaves
 * a row clearer holding the candy value plus 16. Four in a column leaves a column clearer holding
 * the value plus 8. A run through a clearer empties that clearer's whole row or column. A 2x2
 * square leaves a bomb, 26, which later empties the 3x3 block around it. settle waits between
 * boards so that each new layout starts from a still board.
 */
package TalvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpecialTest extends Phone {
    static final int[][] ROW_FOUR = {
        {2, 1, 4, 1, 8, 7}, {7, 4, 5, 4, 4, 5}, {6, 1, 7, 2, 3, 4},
        {2, 8, 3, 4, 8, 3}, {7, 2, 7, 1, 5, 1}, {4, 3, 2, 3, 4, 8}};
    static final int[][] COLUMN_FOUR = {
        {8, 2, 5, 1, 4, 7}, {4, 5, 4, 7, 8, 3}, {5, 6, 5, 2, 5, 8},
        {2, 5, 2, 7, 8, 2}, {8, 5, 7, 8, 4, 5}, {2, 8, 1, 4, 3, 7}};
    /** A row clearer (23, a 7) in row 2. */
    static final int[][] ROW_CLEARER = {
        {6, 4, 1, 5, 6, 4}, {5, 8, 2, 7, 4, 6}, {2, 3, 23, 4, 6, 3},
        {4, 1, 7, 2, 3, 4}, {8, 7, 6, 5, 8, 2}, {3, 4, 2, 3, 6, 3}};
    /** A column clearer (11, a 3) in column 2. */
    static final int[][] COLUMN_CLEARER = {
        {1, 7, 4, 2, 1, 2}, {8, 4, 8, 6, 3, 7}, {2, 1, 11, 3, 8, 2},
        {7, 8, 1, 6, 1, 6}, {2, 5, 2, 4, 3, 2}, {5, 6, 4, 7, 8, 1}};
    static final int[][] SQUARE = {
        {1, 3, 7, 2, 5, 1}, {2, 5, 2, 4, 2, 5}, {8, 1, 1, 7, 5, 3},
        {1, 4, 2, 1, 1, 4}, {5, 8, 3, 5, 6, 1}, {1, 4, 8, 4, 8, 2}};

    /** Where the bomb (26) lies, or null once it has gone off. */
    int[] bomb() {
        for (int c = 0; c < 6; c++) {
            for (int r = 0; r < 6; r++) {
                if (game.levelArr[c][r] == 26) {
                    return new int[] {c, r};
                }
            }
        }
        return null;
    }

    @Test
    public void fourInALineLeavesAClearerAndASquareABomb() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        play();
        lay(ROW_FOUR);
        // Column 2 rotated down brings its bottom 2 to row 0 and its 4 into row 1, making 4, 4, 4,
        // 4 across columns 1 to 4. The clearer stays at the first of them: 4 + 16 = 20.
        shift(2, 0, DConsts.KEY_DOWN);
        release();
        assertEquals("row clearer", 4 + 16, cell(1, 1));
        for (int c = 2; c <= 4; c++) {
            assertEquals(0, cell(c, 1));
        }
        settle();

        lay(COLUMN_FOUR);
        // Row 2 rotated right puts a 5 into column 1, making 5s in rows 1 to 4. The clearer at the
        // top holds 5 + 8 = 13.
        shift(0, 2, DConsts.KEY_RIGHT);
        release();
        assertEquals("column clearer", 5 + 8, cell(1, 1));
        for (int r = 2; r <= 4; r++) {
            assertEquals(0, cell(1, r));
        }
        settle();

        lay(ROW_CLEARER);
        // Row 4 rotated right puts a 7 in column 2, so column 2 reads 23, 7, 7 in rows 2 to 4.
        // That run includes the row clearer, which empties all of row 2.
        shift(0, 4, DConsts.KEY_RIGHT);
        release();
        for (int c = 0; c < 6; c++) {
            assertEquals("row 2 emptied", 0, cell(c, 2));
        }
        assertEquals(0, cell(2, 4));
        // Column 1 row 3 keeps its 1, since only row 2 and the run itself are emptied.
        assertEquals("below the run", 1, cell(1, 3));
        settle();

        lay(COLUMN_CLEARER);
        // Column 4 rotated down puts a 3 in row 2, so row 2 reads 11, 3, 3 in columns 2 to 4. The
        // column clearer then empties all of column 2.
        shift(4, 0, DConsts.KEY_DOWN);
        release();
        for (int r = 0; r < 6; r++) {
            assertEquals("column 2 emptied", 0, cell(2, r));
        }
        assertEquals(0, cell(4, 2));
        assertEquals("beside the run", 1, cell(1, 2));
        settle();

        lay(SQUARE);
        // Two left rotations turn row 3 into 2, 1, 1, 4, 1, 4. Its 1s in columns 1 and 2 sit under
        // row 2's 1s, making a 2x2 square. The bomb goes to the square's top-left cell, and the
        // other three cells are cleared.
        shift(4, 3, DConsts.KEY_LEFT);
        key(DConsts.KEY_LEFT);
        paintUntil("second shift", () -> !game.candyshiftBool, 10);
        release();
        assertEquals("bomb", 26, cell(1, 2));
        assertEquals(0, cell(2, 2));
        assertEquals(0, cell(1, 3));
        ui(() -> {
            for (int i = 0; i < 200; i++) {
                int[] at = bomb();
                canvas.paint(g);
                if (bomb() == null) {
                    // The 3x3 block is clipped at the board edges by the max and min bounds.
                    for (int c = Math.max(at[0] - 1, 0); c <= Math.min(at[0] + 1, 5); c++) {
                        for (int r = Math.max(at[1] - 1, 0); r <= Math.min(at[1] + 1, 5); r++) {
                            assertEquals("3x3 around the bomb", 0, game.levelArr[c][r]);
                        }
                    }
                    // The bomb must stay on the board through at least the first 60 paints before
                    // it goes off.
                    assertTrue("after 60 scans", i >= 60);
                    return;
                }
            }
            throw new AssertionError("the bomb never went off");
        });
    }
}
