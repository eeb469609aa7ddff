package TalvoNia;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in headless MicroEmulator (a 240x320 touch phone) and drives it as a
 * user does. Every step runs on the emulator's event thread, between the canvas's own ticks.
 */
public abstract class Phone {
    /** No run; rotating row 4 right stacks three 2s in column 0 (rows 2 to 4). */
    static final int[][] MATCH = {
        {1, 2, 3, 4, 5, 6}, {4, 5, 6, 7, 8, 1}, {2, 8, 1, 2, 3, 4},
        {2, 3, 4, 5, 6, 7}, {5, 6, 7, 8, 1, 2}, {8, 1, 2, 3, 4, 5}};

    /** Where MicroEmulator keeps record stores in files (the tests' home folder). */
    static final File STORES = new File(System.getProperty("user.home"), ".microemulator");

    TalvoNia_2 midlet;
    BaseCanvas canvas;
    game game;
    Image screen;
    Graphics g;

    @Before
    public void boot() throws Exception {
        boot(rms());
    }

    /** The record store: in memory unless a test keeps it in files across starts. */
    String[] rms() {
        return new String[] {"--rms", "memory"};
    }

    void boot(String... rms) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String[] args = new String[rms.length + 6];
        System.arraycopy(rms, 0, args, 0, rms.length);
        System.arraycopy(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "TalvoNia.TalvoNia_2"}, 0, args, rms.length, 6);
        Headless.main(args);
        midlet = (TalvoNia_2) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.canvas;
        game = canvas.m_pGameClass;
        screen = Image.createImage(240, 320);
        g = screen.getGraphics();
    }

    static void delete(File f) {
        File[] inside = f.listFiles();
        for (int i = 0; inside != null && i < inside.length; i++) {
            delete(inside[i]);
        }
        f.delete();
    }

    /** Runs r on the event thread and waits for it; a failure in r fails the test. */
    void ui(final Runnable r) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failed = new Throwable[1];
        midlet.getDisplay().callSerially(new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (Throwable t) {
                    failed[0] = t;
                } finally {
                    done.countDown();
                }
            }
        });
        assertTrue("event thread stuck", done.await(60, TimeUnit.SECONDS));
        if (failed[0] instanceof Error) {
            throw (Error) failed[0];
        } else if (failed[0] != null) {
            throw new RuntimeException(failed[0]);
        }
    }

    /** Waits, while the MIDlet's own ticks run, until the condition holds on the event thread. */
    void waitFor(String what, final BooleanSupplier cond) throws Exception {
        final boolean[] ok = new boolean[1];
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ui(() -> ok[0] = cond.getAsBoolean());
            if (ok[0]) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    void key(final int code) throws Exception {
        ui(() -> {
            canvas.keyPressed(code);
            canvas.keyReleased(code);
        });
    }

    void tap(final int x, final int y) throws Exception {
        ui(() -> {
            canvas.pointerPressed(x, y);
            canvas.pointerReleased(x, y);
        });
    }

    /** Paints one frame; the game takes one step a paint. */
    void paint() throws Exception {
        ui(() -> canvas.paint(g));
    }

    /** Paints frames until the condition holds, all in one go on the event thread. */
    void paintUntil(final String what, final BooleanSupplier cond, final int most) throws Exception {
        ui(() -> {
            for (int i = 0; i < most && !cond.getAsBoolean(); i++) {
                canvas.paint(g);
            }
            assertTrue("never reached: " + what, cond.getAsBoolean());
        });
    }

    /** The colour the user sees at (x, y) after a fresh paint. */
    int pixel(final int x, final int y) throws Exception {
        final int[] rgb = new int[1];
        ui(() -> {
            canvas.paint(g);
            screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        });
        return rgb[0] & 0xFFFFFF;
    }

    /** The user sees about this colour at (x, y); JPEG art is near, not exact. */
    void seen(String what, int rgb, int x, int y) throws Exception {
        int got = pixel(x, y);
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(what + ": " + Integer.toHexString(got), Math.abs((got >> shift & 255) - (rgb >> shift & 255)) < 12);
        }
    }

    /** Logo, sound prompt (Select for sound, Back for none), splash, menu. */
    void toMenu(int answer) throws Exception {
        waitFor("sound prompt", () -> canvas.mState == DConsts.STATE_SOUND_ONOFF);
        key(answer);
        waitFor("menu", () -> canvas.mState == DConsts.STATE_MENU);
    }

    /** Focuses row n of the menu with the down key and selects it. */
    void choose(int n) throws Exception {
        ui(() -> canvas.m_pMenuClass.focus_id = 100);
        for (int i = 0; i <= n; i++) {
            key(DConsts.KEY_DOWN);
        }
        key(DConsts.KEY_SELECT);
    }

    /** Paints until the target banner has passed and the board takes input. */
    void boardReady() throws Exception {
        paintUntil("board ready", () -> game.targetImageDown > canvas.height - 20 && game.shiftY >= 42, 400);
    }

    /** Lays out a board; rows[r][c] is what the user sees in row r, column c. */
    void lay(final int[][] rows) throws Exception {
        ui(() -> {
            for (int r = 0; r < 6; r++) {
                for (int c = 0; c < 6; c++) {
                    game.levelArr[c][r] = rows[r][c];
                }
            }
        });
    }

    int cell(final int c, final int r) throws Exception {
        final int[] v = new int[1];
        ui(() -> v[0] = game.levelArr[c][r]);
        return v[0];
    }

    /** From the menu, Play and wait for the board. */
    void play() throws Exception {
        choose(0);
        assertTrue(canvas.mState == DConsts.STATE_GAME);
        boardReady();
    }

    /** Lays MATCH and makes its run of three. */
    void scoreARun() throws Exception {
        lay(MATCH);
        shift(0, 4, DConsts.KEY_RIGHT);
        release();
    }

    /** The menu is back with its background and its rows. */
    void menuShown() throws Exception {
        assertTrue(canvas.mState == DConsts.STATE_MENU);
        seen("background", 0x7FA7C9, 10, 100);
        seen("second row", 0x1A237E, 60, 170);
        assertTrue("Play".equals(canvas.m_pMenuClass.menuString[0]));
    }

    /** Ends the selection and paints the one frame that matches and clears. */
    void release() throws Exception {
        ui(() -> {
            canvas.keyPressed(DConsts.KEY_SELECT);
            canvas.keyReleased(DConsts.KEY_SELECT);
            canvas.paint(g);
        });
    }

    /** True while the board is full and no blast is playing. */
    boolean full() {
        for (int c = 0; c < 6; c++) {
            for (int r = 0; r < 6; r++) {
                if (game.levelArr[c][r] == 0 || game.SAMEArr[c][r] != 0) {
                    return false;
                }
            }
        }
        return game.stopPress;
    }

    /** Paints until the board is full and one more frame finds no new run: input is taken again. */
    void settle() throws Exception {
        ui(() -> {
            for (int i = 0; i < 200; i++) {
                boolean before = full();
                canvas.paint(g);
                if (before && full()) {
                    return;
                }
            }
            throw new AssertionError("the board never settled");
        });
    }

    int[][] board() throws Exception {
        final int[][] b = new int[6][];
        ui(() -> {
            for (int c = 0; c < 6; c++) {
                b[c] = game.levelArr[c].clone();
            }
        });
        return b;
    }

    /** Moves the cursor from the top-left corner to (c, r), selects, and presses the arrow. */
    void shift(int c, int r, int arrow) throws Exception {
        for (int i = 0; i < 5; i++) {
            key(DConsts.KEY_LEFT);
            key(DConsts.KEY_UP);
        }
        for (int i = 0; i < c; i++) {
            key(DConsts.KEY_RIGHT);
        }
        for (int i = 0; i < r; i++) {
            key(DConsts.KEY_DOWN);
        }
        key(DConsts.KEY_SELECT);
        key(arrow);
        paintUntil("shift done", () -> !game.candyshiftBool, 10);
    }
}
