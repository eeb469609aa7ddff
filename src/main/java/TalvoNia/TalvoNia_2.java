/*
 * Serves as the application entry point. The constructor creates the canvas and shows it, pauseApp
 * flags the canvas as paused, and destroyApp saves the canvas's data, releases sound and ends the
 * application. sound_play and sound_stop manage one MIDI player chosen by a screen-state constant.
 * soundcheck and soundPlaying keep a track from restarting while it plays.
 */
package TalvoNia;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class TalvoNia_2 extends MIDlet {
    /**
     * soundOnTouchOff makes Exit ignore input while set. bSound is switched by DataForm's sound
     * prompt and gates both playing and stopping.
     */
    boolean soundOnTouchOff = false;
    BaseCanvas canvas;
    Player player;
    boolean soundState;
    boolean bSound = false;
    boolean soundPlaying = false;
    Thread thread;
    Display display;
    int soundcheck;

    public TalvoNia_2() {
        soundState = false;
        display = Display.getDisplay(this);
        canvas = new BaseCanvas(this);
        display.setCurrent(canvas);
    }

    public Display getDisplay() {
        return display;
    }

    public void startApp() {
    }

    public void pauseApp() {
        canvas.appPaused = true;
    }

    public void destroyApp(boolean unconditional) {
        // Saves data before savedata is cleared, and calls notifyDestroyed last, after the player
        // is released.
        canvas.savedata.saveParamsToDB();
        canvas.savedata = null;
        sound_stop();
        notifyDestroyed();
    }


    public void sound_play(int trackNo) {
        // A new track stops the current one first. Repeating the same track while it plays does
        // nothing, since soundPlaying stays true.
        if (soundcheck != trackNo) {
            sound_stop();
            soundcheck = trackNo;
        }
        if (bSound && !soundPlaying) {
            // Each finally breaks out of the switch, so only one player is created. Menu-type
            // states share menu.mid and the game uses gamePlay.mid, both looping without end,
            // while loss.mid and win.mid play once. Other numbers create no player.
            switch (trackNo) {
                case DConsts.STATE_SPLASH:
                case DConsts.STATE_MENU:
                case DConsts.STATE_EXIT:
                case DConsts.STATE_HELP:
                case DConsts.STATE_ABOUT_US:
                    try {
                        player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/menu.mid")), "audio/midi");
                        player.setLoopCount(-1);
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    } finally {
                        break;
                    }
                case DConsts.STATE_GAME:
                    try {
                        player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/gamePlay.mid")), "audio/midi");
                        player.setLoopCount(-1);
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    } finally {
                        break;
                    }
                case DConsts.STATE_GAME_OVER:
                    try {
                        player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/loss.mid")), "audio/midi");
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    } finally {
                        break;
                    }
                case DConsts.STATE_LEVELCOMP:
                    try {
                        player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/win.mid")), "audio/midi");
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    } finally {
                        break;
                    }
            }
            try {
                if (player != null) {
                    // sleep is static, so the calling thread pauses 750 ms before start.
                    // soundPlaying is set only after start returns.
                    thread.sleep(750);
                    player.start();

                    soundPlaying = true;
                }
            } catch (InterruptedException ex) {
            } catch (MediaException ex) {
            }
        }
    }

    public void sound_stop() {
        // Nothing happens unless sound is on and a player exists. A player that was created but
        // never started is closed here too.
        if (player != null && bSound) {
            // The flag is cleared before stopping. A failed stop still closes and drops the player.
            soundPlaying = false;
            try {
                player.stop();
                player.deallocate();
                player.close();
                player = null;
            } catch (MediaException ex) {
                Alert alert = new Alert("sorry for intrruption", " in stopSound", null, null);
                alert.setTimeout(Alert.FOREVER);
                System.out.println("error" + ex.getMessage());
                ex.printStackTrace();
                player.close();
                player = null;

            }
        }
    }

}
