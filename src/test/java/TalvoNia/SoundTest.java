/*
 * Back at the sound prompt leaves sound off. Each press of the Sound row flips bSound and switches
 * the label between " Sound Off " and " Sound On ", padded with spaces after the first flip. In
 * the in-game Settings list the same toggle is the second row.
 */
package TalvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundTest extends Phone {
    @Test
    public void backAtThePromptLeavesSoundOffAndOnePressOnTheSoundRowFlipsIt() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        assertFalse(midlet.bSound);
        MenuCanvas menu = canvas.m_pMenuClass;
        assertEquals("Sound On", menu.menuString[2]);
        choose(2);
        assertTrue(midlet.bSound);
        assertEquals(" Sound Off ", menu.menuString[2]);
        choose(2);
        assertFalse(midlet.bSound);
        assertEquals(" Sound On ", menu.menuString[2]);

        play();
        key(DConsts.KEY_RIGHT_SOFT);
        choose(2);
        assertEquals("Sound On", menu.menuString[1]);
        choose(1);
        assertTrue(midlet.bSound);
        assertEquals(" Sound Off ", menu.menuString[1]);
    }
}
