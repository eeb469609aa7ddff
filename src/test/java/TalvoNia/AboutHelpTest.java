/*
 * Opens About Us from menu row 1 and Help from row 3, and checks that each wraps its DConsts.data
 * text into DataForm lines that fit and lose no words. Help shows seven lines at a time and
 * scrolls with Up and Down and with a pointer drag, stopping at both ends. Back returns to the
 * menu from each screen.
 */
package TalvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AboutHelpTest extends Phone {
    /** Every line fits the panel, and together they hold the whole text. */
    void wrapped(String text, int left) {
        DataForm form = canvas.m_pDataForm;
        assertTrue(form.lineCount > 4);
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < form.lineCount; i++) {
            // Each line is trimmed before it is measured, so spaces left at a break do not count
            // against the limit.
            int w = SFont.stringWidth(form.lineStr[i].trim(), SFont.CFONT_HEIGHT);
            assertTrue("line " + i + " fits: " + form.lineStr[i], left + w <= 228);
            all.append(form.lineStr[i]);
        }
        // With all whitespace removed, any dropped or doubled word makes the strings differ,
        // wherever the breaks fell.
        assertEquals(text.replaceAll("\\s", ""), all.toString().replaceAll("\\s", ""));
    }

    @Test
    public void aboutAndHelpShowWrappedTextAndHelpScrolls() throws Exception {
        toMenu(DConsts.KEY_RIGHT_SOFT);
        choose(1);
        assertEquals(DConsts.STATE_ABOUT_US, canvas.mState);
        assertEquals("About Us", canvas.m_pDataForm.title);
        seen("panel", 0xFFF3C4, 30, 250);
        // About Us text starts at the centred panel's left edge: with integer division, 240/2 -
        // 185/2 = 120 - 92 = 28.
        wrapped(DConsts.data[0], 240 / 2 - 185 / 2);
        key(DConsts.KEY_RIGHT_SOFT);
        assertEquals(DConsts.STATE_MENU, canvas.mState);

        choose(3);
        final DataForm form = canvas.m_pDataForm;
        assertEquals(DConsts.STATE_HELP, canvas.mState);
        assertEquals("Help", form.title);
        wrapped(DConsts.data[2], form.dispStartX);
        paint();
        // With startLine at 0, seven visible lines put lineEnd at 7, so lineEnd stays startLine +
        // 7.
        assertEquals("seven lines show", 7, form.lineEnd);
        key(DConsts.KEY_DOWN);
        paint();
        assertEquals(1, form.startLine);
        key(DConsts.KEY_UP);
        key(DConsts.KEY_UP);
        assertEquals(0, form.startLine);
        for (int i = 0; i < 40; i++) {
            key(DConsts.KEY_DOWN);
            paint();
        }
        assertEquals("stops at the last line", form.lineCount, form.lineEnd);
        assertEquals(form.lineCount - 7, form.startLine);

        // Dragging down 20 pixels moves the text back one line, from lineCount - 7 to lineCount -
        // 8. Dragging up again restores it.
        ui(() -> {
            canvas.pointerPressed(100, 150);
            canvas.pointerDragged(100, 170);
        });
        assertEquals("drag down scrolls up", form.lineCount - 8, form.startLine);
        paint();
        ui(() -> canvas.pointerDragged(100, 150));
        assertEquals(form.lineCount - 7, form.startLine);
        ui(() -> canvas.pointerReleased(100, 150));
        key(DConsts.KEY_RIGHT_SOFT);
        assertEquals(DConsts.STATE_MENU, canvas.mState);
    }
}
