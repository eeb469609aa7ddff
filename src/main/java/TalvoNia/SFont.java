package TalvoNia;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text for every screen, drawn and measured with the device's own MIDP font. WHITE and BLACK are
 * the colour codes the screens pass; anchor 0 or -1 draws from the top-left.
 */
public class SFont {
    public static int CFONT_HEIGHT;
    public static final int WHITE = 3;
    public static final int BLACK = 5;
    static Font font;

    public static void initFont() {
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public static void drawString(Graphics g, String s, int x, int y, int anchor, int height, int colour) {
        if (anchor == 0 || anchor == -1) {
            anchor = Graphics.TOP | Graphics.LEFT;
        }
        g.setFont(font);
        g.setColor(colour == WHITE ? 0xFFFFFF : 0x000000);
        g.drawString(s, x, y, anchor);
    }

    public static int charWidth(char c, int height) {
        return font.charWidth(c);
    }

    public static int stringWidth(String s, int height) {
        return font.stringWidth(s);
    }
}
