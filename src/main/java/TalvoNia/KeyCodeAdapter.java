package TalvoNia;

import javax.microedition.lcdui.Canvas;

/**
 * Maps a device's raw key codes to the codes the screens use: -1 up, -2 down, -3 left, -4 right,
 * -5 select, -6 left soft key, -7 right soft key, and the digits 50, 52, 53, 54, 56.
 */
public class KeyCodeAdapter {
    static KeyCodeAdapter instance;
    Canvas canvas;

    public static KeyCodeAdapter getInstance(Canvas canvas) {
        if (instance == null) {
            instance = new KeyCodeAdapter();
        }
        instance.canvas = canvas;
        return instance;
    }

    public int adaptKeyCode(int keyCode) {
        // Codes already in the set pass unchanged.
        if ((keyCode <= DConsts.KEY_UP && keyCode >= DConsts.KEY_RIGHT_SOFT) || keyCode == 50 || keyCode == 52 || keyCode == 53 || keyCode == 54 || keyCode == 56) {
            return keyCode;
        }
        try {
            switch (canvas.getGameAction(keyCode)) {
                case Canvas.UP:
                    return DConsts.KEY_UP;
                case Canvas.DOWN:
                    return DConsts.KEY_DOWN;
                case Canvas.LEFT:
                    return DConsts.KEY_LEFT;
                case Canvas.RIGHT:
                    return DConsts.KEY_RIGHT;
                case Canvas.FIRE:
                    return DConsts.KEY_SELECT;
            }
        } catch (IllegalArgumentException e) {
        }
        return keyCode;
    }
}
