/*
 * Back from the menu opens the exit panel, and a second Back returns to the four-row menu. Then
 * Back and Select save and end the MIDlet. StoredPhone keeps the store in files, so the file
 * growing shows that a record was written.
 */
package TalvoNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends StoredPhone {
    @Test
    public void backFromTheMenuAsksAndSelectSavesAndEnds() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        key(DConsts.KEY_RIGHT_SOFT);
        assertEquals(DConsts.STATE_EXIT, canvas.mState);
        seen("exit panel", 0xFFF3C4, 30, 150);
        key(DConsts.KEY_RIGHT_SOFT);
        assertEquals(DConsts.STATE_MENU, canvas.mState);
        assertArrayEquals(new String[] {"Play", "About Us", "Sound On", "Help"}, canvas.m_pMenuClass.menuString);
        key(DConsts.KEY_RIGHT_SOFT);
        File store = new File(STORES, "suite-null/TalvoNia.rs");
        // The store file is measured before Select, so any growth afterwards comes from the save
        // made on exit.
        long empty = store.length();
        key(DConsts.KEY_SELECT);
        assertTrue("saved a record", store.length() > empty);
        assertNotSame("ended", midlet, MIDletBridge.getCurrentMIDlet());
    }
}
