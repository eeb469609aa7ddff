/*
 * During a game, Back shows the three-row menu, and its Settings row opens About Us, Sound On and
 * Help. Each of these opens its screen, and Back from that screen returns to the Settings list.
 * Back from the list returns to the three-row menu, and Continue brings back the same board.
 */
package TalvoNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest extends Phone {
    @Test
    public void settingsRowsOpenTheirScreensAndBackReturnsToTheContinueMenu() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        play();
        int[][] board = board();
        key(DConsts.KEY_RIGHT_SOFT);
        MenuCanvas menu = canvas.m_pMenuClass;
        choose(2);
        // The menu array keeps four slots; this list fills three, so the fourth stays null.
        assertArrayEquals(new String[] {"About Us", "Sound On", "Help", null}, menu.menuString);
        choose(0);
        assertEquals(DConsts.STATE_ABOUT_US, canvas.mState);
        assertEquals("About Us", canvas.m_pDataForm.title);
        key(DConsts.KEY_RIGHT_SOFT);
        choose(2);
        assertEquals(DConsts.STATE_HELP, canvas.mState);
        assertEquals("Help", canvas.m_pDataForm.title);
        key(DConsts.KEY_RIGHT_SOFT);
        assertEquals(DConsts.STATE_MENU, canvas.mState);
        // Back from Help lands in the Settings list, not in the top menu.
        assertEquals("About Us", menu.menuString[0]);

        key(DConsts.KEY_RIGHT_SOFT);
        assertEquals(DConsts.STATE_MENU, canvas.mState);
        assertArrayEquals(new String[] {"Continue", "New Game", "Settings"}, menu.menuString);
        choose(0);
        assertEquals("continued", DConsts.STATE_GAME, canvas.mState);
        assertArrayEquals(board, board());
    }
}
