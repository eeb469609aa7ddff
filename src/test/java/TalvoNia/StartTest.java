/*
 * Drives the MIDlet from launch through the logo, the sound question, the splash and the main
 * menu, checking the canvas state, form and menu text and a colour sample at each stage. Select on
 * the prompt turns sound on, and choosing the third menu row turns it off again and relabels that
 * row.
 */
package TalvoNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Phone {
    @Test
    public void logoThenSoundPromptThenSplashThenMenu() throws Exception {
        assertEquals(DConsts.STATE_LOGO, canvas.mState);
        seen("logo", 0x00897B, 120, 160);
        waitFor("sound prompt", () -> canvas.mState == DConsts.STATE_SOUND_ONOFF);
        assertEquals("Sound", canvas.m_pDataForm.title);
        assertEquals("Do you want to play with sound? ", canvas.m_pDataForm.lineStr[0]);
        seen("prompt panel", 0xFFF3C4, 30, 250);
        key(DConsts.KEY_SELECT);
        assertTrue(midlet.bSound);
        assertEquals(DConsts.STATE_SPLASH, canvas.mState);
        seen("splash background", 0x7FA7C9, 120, 160);
        waitFor("menu", () -> canvas.mState == DConsts.STATE_MENU);
        assertArrayEquals(new String[] {"Play", "About Us", "Sound Off", "Help"}, canvas.m_pMenuClass.menuString);
        seen("menu button", 0x1A237E, 60, 120);
        // Index 2 is the third entry, "Sound Off", in the array asserted just above.
        choose(2);
        assertEquals("one press turns it off", false, midlet.bSound);
        assertEquals(" Sound On ", canvas.m_pMenuClass.menuString[2]);
    }
}
