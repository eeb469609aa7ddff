/*
 * Runs the game's front menu: it builds the row labels from saved data, draws the rows with a
 * highlight, and turns key and touch input into a chosen row. Curr_state picks one of three lists
 * (the main menu, a continue list shown when a saved game exists, and a settings list reached from
 * the continue list), and menuString holds that list's labels. Keys flow through keyPressed to
 * keyPress, which sets flags, and then through keyReleased to handleEvent and selected. Touch
 * flows through pointerPressed, which picks a row, pointerDragged, which moves or cancels it, and
 * pointerReleased, which fires selected. loadImage must run before paint or any input, because it
 * fills menuString and the row geometry that both drawing and hit tests read.
 */
package TalvoNia;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

public class MenuCanvas {

    /**
     * Which list is shown and handled, one of the three constants below; paint, handleEvent and
     * selected all switch on it.
     */
    public int Curr_state;
    public static final int MenuState = 10;
    public static final int Settings = 11;
    public static final int Continue_State = 12;
    /**
     * Vertical shift in pixels that moves the block of rows up from the exact screen centre; set
     * to 25 by loadImage and also used by every touch hit test, so both must agree.
     */
    int menuDiffY;
    MyImage playImage;
    MyImage helpImage;
    MyImage soundOnImage;
    MyImage soundOffImage;
    MyImage aboutUsImage;

    MyImage playS;
    MyImage helpS;
    MyImage soundOnS;
    MyImage soundOffS;
    MyImage aboutS;
    /**
     * Set by pointerPressed when a touch lands on a row.
     */
    boolean touchPress;
    /**
     * Inverse of the midlet's sound flag: loadImage sets it to !bSound, and each sound row press
     * in selected flips it together with bSound.
     */
    boolean soundOff = true;
    boolean allSoundOff = false;
    /**
     * Touch arming flag: pointerPressed clears it on a row, pointerDragged sets it when the finger
     * moves to another row, and pointerReleased fires selected only while it is still false, then
     * sets it back to true.
     */
    boolean focus = true;
    /**
     * Set while the back (right soft) key or its touch area is held, cleared on release or drag.
     */
    boolean backClked;
    /**
     * Set while the select (left soft or centre) key or its touch area is held; keyReleased clears
     * it before acting.
     */
    boolean selectClk;
    boolean appPaused = false;
    boolean threadFlag = false;
    boolean isSelect;
    int j;
    int keyValue;
    int startX;
    int startY;
    int endX;
    int endY;
    int menuX;
    int menuY;
    int menuW;
    int menuH;
    /**
     * Index of the highlighted row, starting at 0 for keys and 100 for touch; paint draws the
     * highlight at playImgy + focus_id * menuHeight, so 100 puts it 4500 pixels below the first
     * row and no row shows as selected.
     */
    int focus_id;
    int menuLenght;
    /**
     * Vertical pitch of one row in pixels; row i starts at playImgy + i * 45.
     */
    int menuHeight;
    int state;
    int i;
    int sfontHelpX;
    int sfontHelpY;
    int swidth;
    int sheight;
    /**
     * Left edge of every row button, centring btnSelect horizontally; filled by loadImage.
     */
    int playImx;
    /**
     * Top of the first row; filled by loadImage.
     */
    int playImgy;
    int playSx;
    int playSy;
    int mnenubuttonNameX;
    int mnenubuttonNameY;
    int helpX;
    int helpY;
    int gameTitleX;
    int gameTitleY;
    int error;
    int rectX;
    int rectY;
    int rectW;
    int recth;
    int gap;
    int font_black;
    int font_white;
    int CFONT_HEIGHT;
    /**
     * Extra margin in pixels added around the soft-key images to widen their touch areas.
     */
    int selectWH = 20;
    Thread menuThread;
    Player player;
    Thread thread;
    BaseCanvas m_pBase;
    AboutHelp spAhelp;
    /**
     * Labels of the current list, indexed by row; loadImage and the settings branch of selected
     * replace the array, and the sound rows rewrite one entry in place.
     */
    String[] menuString;
    /**
     * Number of slots in menuString: 3 for the continue list, 4 for the main menu and for
     * settings.
     */
    int menuItems;
    /**
     * Text anchor for the row labels (horizontal centre, top), so the x passed to drawString is
     * the screen centre.
     */
    int Anchor;

    /**
     * Sets fixed layout values and the starting focus for the device type. It does not build
     * menuString, so loadImage has to run before the menu is painted. The constructor ends by
     * sleeping 1.5 seconds on the calling thread.
     */
    public MenuCanvas(BaseCanvas base) {
        soundOff = false;
        m_pBase = base;
        touchPress = false;
        state = DConsts.STATE_MENU;
        font_black = SFont.BLACK;
        font_white = SFont.WHITE;
        CFONT_HEIGHT = 12;
        gap = 15;
        // Keypad devices start with row 0 highlighted; touch devices start with the off-screen
        // value 100 until a row is touched.
        if (m_pBase.isTouchDevice == false) {
            focus_id = 0;
        } else {
            focus_id = 100;
        }

        menuLenght = 10;
        sfontHelpX = 100;
        sfontHelpY = 20;
        rectX = 60;
        rectY = 150;
        rectW = 140;
        recth = 50;
        menuHeight = 45;
        j = i = 0;
        allSoundOff = true;
        if (m_pBase.isTouchDevice == true) {
            System.out.println(" true" + "-------" + "menu" + "--------" + "touch" + "   " + m_pBase.isTouchDevice);
        } else {
            System.out.println(" else" + "---------------" + "touch" + "   " + m_pBase.isTouchDevice);
        }
        // Blocks whoever constructs the menu for 1500 ms; an interrupt only prints a trace and
        // construction goes on.
        try {
            Thread.sleep(1500);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prepares the menu for display. It reads the saved parameters, derives soundOff from the
     * midlet's sound flag, and builds either the 3-row continue list or the 4-row main list,
     * setting Curr_state to match. It then computes where the rows sit. It is called when the menu
     * is first shown and again by the back key in settings, which rebuilds the continue list from
     * the saved data.
     */
    void loadImage() {
        backClked = false;
        selectClk = false;
        Anchor = Graphics.HCENTER | Graphics.TOP;
        
        System.out.println("load menu image" + "---1------------" + m_pBase.isTouchDevice);
        // Must come before the gameContinue test below, which reads the value loaded here.
        m_pBase.savedata.readParamsFromDB();
        // soundOff is the opposite of bSound, so the Sound row's first press turns sound on.
        soundOff = !m_pBase.midlet.bSound;
        // A saved game in progress gives the continue list; otherwise the main list is built.
        if (m_pBase.savedata.gameContinue == true) {
            menuItems=3;
            menuString = new String[menuItems];
            //Continue
            menuString[0] = "Continue";
            //New Game
            menuString[1] = "New Game";
            //Settings
            menuString[2] = "Settings";
            Curr_state = Continue_State;
        } else {
            menuItems=4;
            menuString = new String[menuItems];
            //play
            menuString[0] = "Play";
            //about us
            menuString[1] = "About Us";
            //help
            menuString[3] = "Help";

            // The sound row names the action a press will take, so with sound off (bSound false)
            // it reads "Sound On".
            if (m_pBase.midlet.bSound == false) {
                //sound  on
                menuString[2] = "Sound On";
            } else {
                //sound off
                menuString[2] = "Sound Off";
            }
            Curr_state = MenuState;
        }

        // Example with a 240x320 screen and a 160x40 button: playImx = (240-160)/2 = 40, and
        // playImgy = (320-40)/2 - 25 = 115, so the rows start at y 115, 160, 205 and 250.
        menuDiffY = 25;

        playImx = (m_pBase.width - m_pBase.btnSelect.getWidth()) / 2;
        playImgy = ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY;
        gameTitleY = 8;
        mnenubuttonNameX = 20;
        mnenubuttonNameY = 5;
        System.out.println("load menu image" + "---2------------" + m_pBase.isTouchDevice);
    }

    /**
     * Drops the references to the menu's own images so that System.gc can reclaim them before
     * another screen loads its images; error is set to -1 on the way. It is called each time
     * selected or handleEvent leaves the menu.
     */
    void unloadImage() {
        playImage = null;
        helpImage = null;
        soundOnImage = null;
        soundOffImage = null;
        error = -1;
        aboutUsImage = null;
        playS = null;

        helpS = null;
        soundOnS = null;
        soundOffS = null;
        aboutS = null;
        System.gc();
    }

    /**
     * Draws the list that Curr_state selects; a Curr_state outside the three constants draws
     * nothing.
     */
    public void paint(Graphics g) {
        System.out.println("menu paintttttt" + m_pBase.mState);

        switch (Curr_state) {
            case MenuState:
                menuState(g);
                break;
            case Settings:
                settings(g);
                break;
            case Continue_State:
                Continue(g);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the 4-row main menu. It needs menuString to have at least 4 entries, which loadImage's
     * main branch provides.
     */
    public void menuState(Graphics g) {
        // Pass 1 draws each button background with its label; the label y is offset by (menuHeight
        // - font height) / 3, so with a font height of 12 the text sits (45-12)/3 = 11 pixels
        // below the row top.
        for (int i = 0; i < 4; i++) {


            g.drawImage(m_pBase.btnSelect, playImx, (playImgy) + (i * menuHeight), 0);
            SFont.drawString(g, menuString[i], m_pBase.width / 2, playImgy + ((menuHeight - SFont.CFONT_HEIGHT) / 3) + (i * menuHeight), Anchor, SFont.CFONT_HEIGHT, SFont.WHITE);

        }
        // The highlight image is drawn over the focused row's background, which also covers that
        // row's label.
        g.drawImage(m_pBase.btnUnSelect, playImx, (playImgy) + (focus_id * menuHeight), 0);
        // Pass 2 draws the labels again so that the focused row's text shows on top of the
        // highlight.
        for (int i = 0; i < 4; i++) {

            SFont.drawString(g, menuString[i], m_pBase.width / 2, playImgy + ((menuHeight - SFont.CFONT_HEIGHT) / 3) + (i * menuHeight), Anchor, SFont.CFONT_HEIGHT, SFont.WHITE);

        }

    }

    /**
     * Draws the 3-row continue list with the same three passes as menuState: backgrounds and
     * labels, the highlight at focus_id, then labels again above the highlight.
     */
    public void Continue(Graphics g) {
        for (int i = 0; i < 3; i++) {
            g.drawImage(m_pBase.btnSelect, playImx, (playImgy) + (i * menuHeight), 0);
            SFont.drawString(g, menuString[i], m_pBase.width / 2, playImgy + ((menuHeight - SFont.CFONT_HEIGHT) / 3) + (i * menuHeight), Anchor, SFont.CFONT_HEIGHT, SFont.WHITE);

        }
         // A focus_id of 3 or more lands below the three rows, so no row looks selected.
         g.drawImage(m_pBase.btnUnSelect, playImx, (playImgy) + (focus_id * menuHeight), 0);
        
        for (int i = 0; i < 3; i++) {
            SFont.drawString(g, menuString[i], m_pBase.width / 2, playImgy + ((menuHeight - SFont.CFONT_HEIGHT) / 3) + (i * menuHeight), Anchor, SFont.CFONT_HEIGHT, SFont.WHITE);

        }

    }

    /**
     * Draws the 3-row settings list. menuString has 4 slots here, but only indices 0 to 2 are
     * filled and drawn.
     */
    public void settings(Graphics g) {

        for (int i = 0; i < 3; i++) {
            g.drawImage(m_pBase.btnSelect, playImx, (playImgy) + (i * menuHeight), 0);
            SFont.drawString(g, menuString[i], m_pBase.width / 2, playImgy + ((menuHeight - SFont.CFONT_HEIGHT) / 3) + (i * menuHeight), Anchor, SFont.CFONT_HEIGHT, SFont.WHITE);

        }
        // Highlight over the focused row, followed by a second label pass so that the text stays
        // visible.
        g.drawImage(m_pBase.btnUnSelect, playImx, (playImgy) + (focus_id * menuHeight), 0);
        for (int i = 0; i < 3; i++) {
            SFont.drawString(g, menuString[i], m_pBase.width / 2, playImgy + ((menuHeight - SFont.CFONT_HEIGHT) / 3) + (i * menuHeight), Anchor, SFont.CFONT_HEIGHT, SFont.WHITE);

        }

    }
    /**
     * Set when back is touched on the help screen; it is only read for logging below.
     */
    boolean ishelp = false;

    /**
     * Acts on a released key in two independent switches, the first for the soft keys and the
     * second for select, up and down. Left soft and select both activate the focused row through
     * selected, and exceptions from it are caught and printed so that a failed action leaves the
     * menu running. Up and down move focus_id and wrap within the current list's row count.
     */
    public void handleEvent(int keyCode) {
        switch (keyCode) {
            // Right soft is back: from the main or continue list it opens the exit screen and
            // releases the menu images; from settings it calls loadImage to rebuild the continue
            // list.
            case DConsts.KEY_RIGHT_SOFT:
                if (Curr_state == MenuState) {

                    // The exit screen loads its images before mState switches to it, so it is
                    // ready by the next paint.
                    m_pBase.m_pexit.loadImage();
                    System.out.println("loadImage" + "--exit -");
                    m_pBase.mState = DConsts.STATE_EXIT;

                    unloadImage();

                    System.out.println("unloadImage" + "--menu -");
                } else if (Curr_state == Continue_State) {
                    m_pBase.m_pexit.loadImage();
                    System.out.println("loadImage" + "--exit -");
                    m_pBase.mState = DConsts.STATE_EXIT;

                    unloadImage();

                    System.out.println("unloadImage" + "--menu -");
                } else if (Curr_state == Settings) {
                    // Rebuilds menuString and resets Curr_state from the saved data; focus_id is
                    // kept as it was.
                    loadImage();
                }
                break;
            // Left soft activates the focused row directly, with the same effect as select.
            case DConsts.KEY_LEFT_SOFT:
                try {
                    selected(focus_id);
                } catch (Exception ae) {
                    System.out.println("reset " + ae.getMessage());
                }
                break;
            default:
        }


        switch (keyCode) {
            // All three lists call selected the same way; selected itself branches on Curr_state.
            case DConsts.KEY_SELECT:
                selectClk = false;
                try {
                    if (Curr_state == MenuState) {
                        selected(focus_id);
                    } else if (Curr_state == Continue_State) {
                        selected(focus_id);
                    } else if (Curr_state == Settings) {
                        selected(focus_id);
                    }
                } catch (Exception ae) {
                    System.out.println("select " + ae.getMessage());
                }

                break;
            // Down wraps after the last row: in the main menu 3 goes to 0, and in the 3-row lists
            // 2 goes to 0.
            case DConsts.KEY_DOWN:

                switch (Curr_state) {
                    case MenuState:
                        // While mState shows help or the exit screen, the key moves focus to a
                        // fixed row instead of stepping.
                        if (m_pBase.mState == DConsts.STATE_HELP || m_pBase.mState == DConsts.STATE_EXIT) {
                            focus_id = 3;
                        } else if (focus_id < 3) {
                            focus_id++;
                        } else {
                            focus_id = 0;
                        }
                        break;
                    case Settings:
                        if (m_pBase.mState == DConsts.STATE_HELP || m_pBase.mState == DConsts.STATE_EXIT) {
                            focus_id = 3;
                        } else if (focus_id < 2) {
                            focus_id++;
                        } else {
                            focus_id = 0;
                        }
                        break;
                    case Continue_State:
                        if (m_pBase.mState == DConsts.STATE_HELP || m_pBase.mState == DConsts.STATE_EXIT) {
                            focus_id = 3;

                        } else if (focus_id < 2) {
                            focus_id++;
                        } else {
                            focus_id = 0;
                        }
                        break;
                    default:
                        break;

                }
                break;

            // Up wraps before the first row: 0 goes to 3 in the main menu and to 2 in the 3-row
            // lists.
            case DConsts.KEY_UP:
                switch (Curr_state) {
                    case MenuState:
                        if (m_pBase.mState == DConsts.STATE_HELP || m_pBase.mState == DConsts.STATE_EXIT) {
                            focus_id = 3;
                        } else if (focus_id > 0) {
                            focus_id--;
                        } else {
                            focus_id = 3;
                        }

                        break;
                    case Settings:
                        if (m_pBase.mState == DConsts.STATE_HELP || m_pBase.mState == DConsts.STATE_EXIT) {
                            focus_id = 2;

                        } else if (focus_id > 0) {
                            focus_id--;
                        } else {
                            focus_id = 2;
                        }
                        break;
                    case Continue_State:
                        if (m_pBase.mState == DConsts.STATE_HELP || m_pBase.mState == DConsts.STATE_EXIT) {
                            focus_id = 2;

                        } else if (focus_id > 0) {
                            focus_id--;
                        } else {
                            focus_id = 2;
                        }
                        break;
                    default:
                        break;

                }
                break;
            default:
        }

    }

    /**
     * Key-down handler for the menu: it only raises the held flags for the soft and select keys.
     * Actions happen on release in keyReleased.
     */
    public void keyPress(int keyCode) {
        // While the midlet's soundOnTouchOff flag is set, all menu input is ignored; the same
        // check guards keyReleased and every pointer handler.
        if (m_pBase.midlet.soundOnTouchOff) {
            return;
        }
        switch (keyCode) {
            case DConsts.KEY_RIGHT_SOFT:
                backClked = true;
                break;
            case DConsts.KEY_LEFT_SOFT:
                selectClk = true;
                break;
            case DConsts.KEY_SELECT:
                selectClk = true;
                break;
            default:
        }
    }

    /**
     * Key-up handler: it clears the select flag and passes select and both soft keys on to
     * handleEvent. Up and down are not passed on here.
     */
    public void keyReleased(int keyCode) {
        if (m_pBase.midlet.soundOnTouchOff) {
            return;
        }

        // Up and down reach handleEvent only through direct calls to it, since this switch
        // forwards only the soft keys and select.
        switch (keyCode) {

            case DConsts.KEY_SELECT:
                selectClk = false;
                handleEvent(keyCode);
                break;
            case DConsts.KEY_LEFT_SOFT:

                selectClk = false;
                handleEvent(keyCode);
                break;
            case DConsts.KEY_RIGHT_SOFT:

                handleEvent(keyCode);
                break;

            default:
        }

    }

    /**
     * Routes a key-down by the base canvas state: the menu itself in STATE_MENU, and spAhelp for
     * the help and about screens; keys in any other state are dropped here.
     */
    public void keyPressed(int keyCode) {
        // spAhelp is not assigned anywhere in this class, so the help and about branches depend on
        // it being set from outside.
        switch (m_pBase.mState) {
            case DConsts.STATE_MENU:
                //main menu
                keyPress(keyCode);
                break;
            case DConsts.STATE_HELP:
                spAhelp.keyPress(keyCode);
                break;
            case DConsts.STATE_ABOUT_US:
                spAhelp.keyPress(keyCode);
                break;
            default:
        }
    }

    /**
     * Carries out the action for row f_id of the current list. Most actions prepare the next
     * screen (game, about or help data form), set mState, and then unload the menu images. The
     * sound rows toggle sound and relabel in place, and row 2 of the continue list swaps in the
     * settings labels. Any exception is caught and printed, so a failed step can leave mState
     * already changed.
     */
    void selected(int f_id) {

        try {
            System.out.println("current state----------------" + f_id + " state " + Curr_state);
            // The same row number means different actions in each list, so the switch is on
            // Curr_state first and then on the row.
            switch (Curr_state) {

                //main menu
                case MenuState:
                    switch (f_id) {
                        // Play: the game images and the level load before mState becomes
                        // STATE_GAME, so the game screen has its data on the next paint.
                        case 0:
                            //play
                            m_pBase.m_pGameClass.load_game_image();
                            m_pBase.m_pGameClass.loadlevel();
                            System.out.println("load game----------------");
                            f_id = 100;

                            // Releases the base canvas images through nullImage, then the menu's
                            // own images through unloadImage further down.
                            m_pBase.nullImage();
                            m_pBase.mState = DConsts.STATE_GAME;

                            // Stops the menu music only if sound is on, then starts the game track
                            // with sound_play either way.
                            if (m_pBase.midlet.bSound == true) {
                                m_pBase.midlet.sound_stop();
                            }
                            m_pBase.midlet.sound_play(DConsts.STATE_GAME);

                            unloadImage();

                            System.out.println("unload menu----------------");

                            break;
                        case 1:
                            //about Us
                            m_pBase.m_pDataForm.loadImage();
                            // About: the data form is loaded and initialised before the title and
                            // text are set, and then mState is switched to show it.
                            m_pBase.m_pDataForm.init();
                            m_pBase.mState = DConsts.STATE_ABOUT_US;
                            m_pBase.m_pDataForm.setTitle("About Us");
                            //   ABOUT_US
                            m_pBase.m_pDataForm.setMessage(DConsts.data[0]);

                            unloadImage();

                            System.out.println("unload menu----------------");
                            break;

                        case 2:
                            //sound
                            if (soundOff == true) {
                                // Sound toggle: with soundOff true, sound is turned on, the menu
                                // track restarts and the label changes to offer turning it off;
                                // the other branch stops playback and clears bSound, so soundOff
                                // and bSound stay opposite.
                                soundOff = false;
                                m_pBase.midlet.soundState = false;
                                m_pBase.midlet.bSound = true;
                                m_pBase.midlet.sound_play(DConsts.STATE_MENU);
                                menuString[2] = " Sound Off ";
                            } else if (soundOff == false) {
                                soundOff = true;
                                m_pBase.midlet.sound_stop();
                                menuString[2] = " Sound On ";
                                m_pBase.midlet.bSound = false;
                            }
                            break;
                        case 3:
                            //help
                            m_pBase.m_pDataForm.init();
                            // Help: the text depends on input type, with data[1] for keypad
                            // devices and data[2] for touch devices.
                            m_pBase.m_pDataForm.loadImage();

                            System.out.println("load help----------------");
                            m_pBase.mState = DConsts.STATE_HELP;

                            unloadImage();

                            System.out.println("unload menu----------------" + m_pBase.isTouchDevice);
                            // The help title and message are set after unloadImage, which only
                            // touches the menu's own image fields, not the data form.
                            if (m_pBase.isTouchDevice == false) {

                                m_pBase.m_pDataForm.setTitle("Help");
                                m_pBase.m_pDataForm.setMessage(DConsts.data[1]);

                            } else if (m_pBase.isTouchDevice == true) {
                                m_pBase.m_pDataForm.setTitle("Help");
                                m_pBase.m_pDataForm.setMessage(DConsts.data[2]);
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                //Settings
                case Settings:
                    // Settings rows: 0 is About Us, 1 is the sound toggle and 2 is Help, matching
                    // the labels that the continue branch below puts into menuString.
                    switch (f_id) {

                        case 0:
                            //about Us
                            m_pBase.m_pDataForm.init();
                            System.out.println("setting aboutus----------------");
                            m_pBase.m_pDataForm.loadImage();

                            m_pBase.mState = DConsts.STATE_ABOUT_US;
                            m_pBase.m_pDataForm.setTitle("About Us");
                            m_pBase.m_pDataForm.setMessage(DConsts.data[0]);

                            unloadImage();

                            break;
                        case 1:
                            //sound
                            if (soundOff == true) {
                                // Same toggle as main-menu row 2, writing the label into slot 1,
                                // where settings keeps its sound row.
                                soundOff = false;
                                m_pBase.midlet.soundState = false;
                                m_pBase.midlet.bSound = true;
                                m_pBase.midlet.sound_play(DConsts.STATE_MENU);
                                menuString[1] = " Sound Off ";
                            } else if (soundOff == false) {
                                soundOff = true;
                                menuString[1] = " Sound On ";
                                m_pBase.midlet.sound_stop();
                                m_pBase.midlet.bSound = false;
                            }

                            break;
                        // Help from settings behaves like main-menu row 3, picking the text by
                        // input type.
                        case 2:
                            //help
                              m_pBase.m_pDataForm.init();
                            m_pBase.m_pDataForm.loadImage();

                            System.out.println("load help----------------");
                            m_pBase.mState = DConsts.STATE_HELP;

                            unloadImage();

                            System.out.println("unload menu----------------" + m_pBase.isTouchDevice);
                            if (m_pBase.isTouchDevice == false) {

                                m_pBase.m_pDataForm.setTitle("Help");
                                m_pBase.m_pDataForm.setMessage(DConsts.data[1]);

                            } else if (m_pBase.isTouchDevice == true) {
                                m_pBase.m_pDataForm.setTitle("Help");
                                m_pBase.m_pDataForm.setMessage(DConsts.data[2]);
                            }
                           break;
                        default:
                            break;
                    }
                    break;
                case Continue_State:
                    // Continue list: 0 resumes the saved game, 1 starts a new level, and 2 opens
                    // the settings list without leaving the menu screen.
                    switch (f_id) {
                        case 0:
                            // Resume loads the game images, then the saved progress through
                            // continueGame, and switches to STATE_GAME; unlike Play, it leaves the
                            // sound as it is.
                            m_pBase.m_pGameClass.load_game_image();
                            m_pBase.m_pGameClass.continueGame();
                            System.out.println("load game----------------");
                            m_pBase.mState = DConsts.STATE_GAME;

                            unloadImage();

                            System.out.println("unload menu----------------");
                            break;


                        case 1:
                            //new game
                            m_pBase.m_pGameClass.load_game_image();
                            // New game loads a fresh level instead of the saved one; the sound is
                            // left as it is here too.
                            m_pBase.m_pGameClass.loadlevel();
                            System.out.println("load game----------------");
                            m_pBase.mState = DConsts.STATE_GAME;
                            unloadImage();

                            System.out.println("unload menu----------------");
                            break;
                        case 2:
                            //options
                            f_id = 100;
                            // Settings allocates 4 slots, but only indices 0 to 2 are filled,
                            // because the settings painter draws 3 rows.
                            menuItems=4;
                            // Switching to settings replaces menuString. Back from settings calls
                            // loadImage, which brings the continue labels back.
                            menuString = new String[menuItems];
                                   //about us
                            menuString[0] = "About Us";
                                //sound
                            menuString[1] = "About Us";
                             //help
                            menuString[2] = "Help";
                            
                            // The settings sound label starts from soundOff: true gives "Sound On".
                            if (soundOff == true) {
                                menuString[1] = "Sound On";
                            } else {
                                menuString[1] = "Sound Off";
                            }
                            // Curr_state changes only after menuString is rebuilt, so the next
                            // paint draws the settings labels; focus_id keeps its current value.
                            Curr_state = Settings;
                            break;

                        default:
                            break;
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            // Any failure in the actions above ends here as a printed trace and is not passed on
            // to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Touch-down handler. On the menu it records the start point, picks the row under the finger
     * and arms it (focus false), and raises the select or back flag when a soft-key corner is hit.
     * On the exit, about and help screens it only raises the back flag for the bottom-right
     * corner. startX and startY also feed the scroll logic in pointerDragged.
     */
    public void pointerPressed(int x, int y) {
        if (m_pBase.midlet.soundOnTouchOff) {
            return;
        }

        // The start point is stored in fields, not locals, because pointerDragged later compares
        // drag positions with it.
        startX = x;
        startY = y;
        // The row rectangles are recomputed from the screen and button size using the same formula
        // as loadImage, so they match the drawn rows.
        if (m_pBase.mState == DConsts.STATE_MENU) {
            // Each test checks from the first row's top down to the bottom of row n, and the
            // else-if order makes each later test match only row n. Example with playImgy 115: y
            // 150 is row 0 and y 170 is row 1; a y of exactly 160 counts as row 0.
            if (startX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && startX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && startY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && startY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (1 * menuHeight)) {
                focus_id = 0;
                focus = false;
                touchPress = true;
                System.out.println("play");
            } else if (startX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && startX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && startY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && startY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (2 * menuHeight)) {
                focus_id = 1;
                touchPress = true;
                focus = false;
                System.out.println("about us");
            } else if (startX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && startX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && startY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && startY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (3 * menuHeight)) {
                focus_id = 2;
                touchPress = true;
                focus = false;
            } else if (startX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && startX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && startY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && startY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (4 * menuHeight)) {

                // Row 3 is taken only in the main menu, since the other lists have 3 rows; in
                // those lists a touch there still arms with the old focus_id.
                if (Curr_state == MenuState) {
                    focus_id = 3;
                }
                touchPress = true;
                focus = false;
                System.out.println("help");
            }


            // Bottom-left corner, sized by the selectClk image plus the 20-pixel margin, is the
            // select soft key; the bottom-right square of side 2*selectX is back.
            if (startX >= 0 && startX <= (m_pBase.selectClk.getWidth() + selectWH) && startY >= m_pBase.height - m_pBase.selectClk.getHeight() - selectWH && startY <= m_pBase.height) {
                selectClk = true;
                System.out.println("point of startX " + startX);
            } else if (startX >= m_pBase.width - m_pBase.selectX * 2 && startX <= m_pBase.width && startY >= m_pBase.height - m_pBase.selectX * 2 && startY <= m_pBase.height) {
                backClked = true;
            }

        } else if (m_pBase.mState == DConsts.STATE_EXIT) {
            // On the exit screen, the bottom-right corner sized by backNor plus the margin raises
            // the back flag.
            if (startX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && startX <= m_pBase.width && startY >= m_pBase.height - m_pBase.backNor.getHeight() - selectWH && startY <= m_pBase.height) {
                backClked = true;
            }
        }
        // The about and help screens share the same bottom-right back area.
        if (m_pBase.mState == DConsts.STATE_ABOUT_US) {
            if (startX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && startX <= (m_pBase.width) && startY >= (m_pBase.height) - m_pBase.backNor.getHeight() - selectWH && startY <= m_pBase.height) {


                backClked = true;
            }
        } else if (m_pBase.mState == DConsts.STATE_HELP) {
            if (startX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && startX <= (m_pBase.width) && startY >= (m_pBase.height) - m_pBase.backNor.getHeight() - selectWH && startY <= m_pBase.height) {


                backClked = true;
            }
        }
    }

    /**
     * Touch-up handler. On the menu, a release inside the row area fires selected for the row
     * chosen at touch-down, if the press is still armed, and then moves the highlight off-screen;
     * a release in the back corner acts as the right soft key. On the exit screen the bottom
     * corners either close the app or go back. On the other screens a release in the back corner
     * leads back to the menu.
     */
    public void pointerReleased(int x, int y) {
        if (m_pBase.midlet.soundOnTouchOff) {
            return;
        }
        // The release point is stored in the endX and endY fields; pointerDragged declares locals
        // with the same names that hide these fields.
        endX = x;
        endY = y;
        // The row tests here use the same cumulative bands as pointerPressed, but the action uses
        // focus_id from the press, not from the band the finger was released in.
        if (m_pBase.mState == DConsts.STATE_MENU) {
            if (endX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && endX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && endY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && endY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (1 * menuHeight)) {
                // An unarmed release (focus true, after a drag onto another row) does nothing, so
                // sliding off the pressed row cancels it.
                if (focus == false) {
                    try {
                        selected(focus_id);
                    } catch (Exception ae) {
                        System.out.println("play " + ae.getMessage());
                    }
                    focus = true;
                }
                System.out.println("play");
                // Resets the highlight to 100, off-screen, so that on touch devices no row stays
                // lit after the tap.
                focus_id = 100;
            } else if (endX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && endX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && endY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && endY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (2 * menuHeight)) {
                if (focus == false) {
                    try {
                        selected(focus_id);
                    } catch (Exception ae) {
                        System.out.println("about " + ae.getMessage());
                    }
                    focus = true;
                }
                System.out.println("about us");
                focus_id = 100;
            } else if (endX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && endX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && endY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && endY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (3 * menuHeight)) {
                if (focus == false) {
                    try {
                        selected(focus_id);
                    } catch (Exception ae) {
                    }
                    focus = true;
                }

                focus_id = 100;
            } else if (endX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && endX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && endY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && endY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (4 * menuHeight)) {
                if (focus == false) {
                    try {
                        selected(focus_id);
                    } catch (Exception ae) {
                        System.out.println("help " + ae.getMessage());
                    }
                    focus = true;
                }
                System.out.println("help");
                focus_id = 100;
            } else if (endX >= m_pBase.width - m_pBase.selectX * 2 && endX <= m_pBase.width && endY >= m_pBase.height - m_pBase.selectX * 2 && endY <= m_pBase.height) {

                // Back corner: the held flag is cleared and the release goes through keyReleased,
                // so a touch follows the same path as the right soft key.
                backClked = false;

                System.out.println("press right soft key");
                keyReleased(DConsts.KEY_RIGHT_SOFT);
            }
        } else if (m_pBase.mState == DConsts.STATE_EXIT) {
            // Exit screen, bottom-left area sized by backNor plus the margin: confirms and
            // destroys the midlet.
            if (endX >= 0 && endX <= (m_pBase.backNor.getWidth() + selectWH) && endY >= m_pBase.height - m_pBase.backNor.getHeight() - selectWH && endY <= m_pBase.height) {
                selectClk = false;
                // mState is always STATE_EXIT inside this branch, so destroyApp is the path taken.
                if (m_pBase.mState == DConsts.STATE_EXIT) {
                    m_pBase.midlet.destroyApp(true);
                } else {
                    try {
                        selected(focus_id);
                    } catch (Exception ae) {
                        System.out.println("Exit " + ae.getMessage());
                    }
                }
            } else if (endX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && endX <= m_pBase.width && endY >= (m_pBase.height) - m_pBase.backNor.getHeight() - selectWH && endY <= m_pBase.height) {

                // Exit screen, bottom-right area: the release is handed to the exit screen's own
                // right soft handling.
                backClked = false;
                m_pBase.m_pexit.keyReleased(DConsts.KEY_RIGHT_SOFT);
            }
        } else if (endX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && endX <= (m_pBase.width) && endY >= (m_pBase.height) - m_pBase.backNor.getHeight() - selectWH && endY <= m_pBase.height) {


            // Reached for states other than the menu and exit screen when the release falls in the
            // bottom-right back area.
            System.out.println(" realeased  ");
            // The held back flag is cleared before the state is changed.
            backClked = false;
            if (m_pBase.mState == DConsts.STATE_EXIT) {
                System.out.println("=============if=================" + state);
                m_pBase.mState = DConsts.STATE_MENU;

            } else if (m_pBase.mState == DConsts.STATE_HELP) {
                System.out.println("========== else====================" + state);
                ishelp = true;
                System.out.println("========== else==============hhheeelllpp======" + ishelp);
                // Help and about return straight to STATE_MENU; the menu labels are not rebuilt
                // here.
                m_pBase.mState = DConsts.STATE_MENU;
            } else if (m_pBase.mState == DConsts.STATE_ABOUT_US) {
                System.out.println("========== else====================" + state);
                m_pBase.mState = DConsts.STATE_MENU;
            } else {
                System.out.println("========== ====================" + ishelp);
                if (ishelp == false) {
                    System.out.println("==========else help====================" + state);
                }
                // Any other state here switches to the exit screen and then replays a right soft
                // release through keyReleased, which handleEvent acts on by Curr_state.
                m_pBase.mState = DConsts.STATE_EXIT;
                keyReleased(DConsts.KEY_RIGHT_SOFT);
            }
        }
    }

    /**
     * Touch-move handler. On the menu it moves the highlight to the row under the finger, and by
     * setting focus to true when that row differs from the current one it disarms the press, so
     * the release does nothing. On the help screen vertical drags scroll the text, and in back
     * areas the held flag is cleared.
     */
    public void pointerDragged(int x, int y) {
        if (m_pBase.midlet.soundOnTouchOff) {
            return;
        }

        // These locals hide the endX and endY fields, so a drag never changes the values that
        // pointerReleased stores.
        int endX = x;
        int endY = y;

        if (m_pBase.mState == DConsts.STATE_MENU) {
            // Example: press on row 1 (focus_id 1, focus false), then drag onto row 2; focus_id
            // differs, so focus becomes true and focus_id becomes 2. The release then finds focus
            // true and selects nothing. Dragging within row 1 keeps focus false, so the release
            // selects row 1.
            if (endX >= (m_pBase.width - m_pBase.btnSelect.getWidth()) / 2 && endX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && endY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && endY <= (m_pBase.height - m_pBase.btnSelect.getHeight()) / 2 - menuDiffY + (1 * menuHeight)) {
                if (focus_id != 0) {
                    focus = true;
                }
                if (focus == true) {
                    focus_id = 0;
                }
                System.out.println("play");
            } else if (endX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && endX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && endY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && endY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (2 * menuHeight)) {
                if (focus_id != 1) {
                    focus = true;
                }
                if (focus == true) {
                    focus_id = 1;
                }

                System.out.println("about us");
            } else if (endX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && endX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && endY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && endY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (3 * menuHeight)) {
                if (focus_id != 2) {
                    focus = true;
                }
                if (focus == true) {
                    focus_id = 2;
                }
                System.out.println("sound");
            } else if (endX >= ((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) && endX <= (((m_pBase.width - m_pBase.btnSelect.getWidth()) / 2) + (m_pBase.btnSelect.getWidth())) && endY >= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY && endY <= ((m_pBase.height - m_pBase.btnSelect.getHeight()) / 2) - menuDiffY + (4 * menuHeight)) {
                if (Curr_state == MenuState) {
                    if (focus_id != 3) {
                        focus = true;
                    }
                    if (focus == true) {
                        focus_id = 3;
                    }

                }
                System.out.println("help");
            } else {
                // Leaving the rows clears the highlight; dragging back onto any row then differs
                // from 100 and disarms the press.
                focus_id = 100;
            }
            // Dragging over the bottom-left select area clears the held select flag; the back test
            // that follows uses the press point for its vertical and right-edge checks.
            if (endX >= 0 && endX <= (m_pBase.backNor.getWidth() + selectWH) && endY >= m_pBase.height - m_pBase.backNor.getHeight() - selectWH && endY <= m_pBase.height) {
                selectClk = false;
            } else if (endX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && startX <= m_pBase.width && startY >= m_pBase.height - m_pBase.backNor.getHeight() - selectWH && startY <= m_pBase.height) {
                backClked = false;
            }

        } else if ((m_pBase.mState == DConsts.STATE_HELP)) {
            // Help screen: the drag counts only inside the background image's rectangle, placed
            // with the same centring and menuDiffY shift as the menu rows.
            if (endX >= (m_pBase.width - m_pBase.background.getWidth()) / 2 && endX <= (((m_pBase.width - m_pBase.background.getWidth()) / 2) + (m_pBase.background.getWidth())) && endY >= ((m_pBase.height - m_pBase.background.getHeight()) / 2) - menuDiffY && endY <= (m_pBase.height - m_pBase.background.getHeight()) / 2 - menuDiffY + (m_pBase.background.getHeight())) {

                System.out.println(" hel p collide ");
                // focus_id is set to 120 while dragging on the help text, which puts it outside
                // every list's row range.
                focus_id = 120;

                // a vertical drag of more than 20 pixels scrolls the help text
                if (startY < endY && Math.abs(startY - endY) > 20) {
                    // startY moves to the current point after each step, so a long drag sends one
                    // scroll per 20-plus pixels. Example: press at y 100, drag to 125 gives a
                    // 25-pixel move and one KEY_UP, with startY now 125; reaching 140 (15 pixels)
                    // sends nothing, and 146 sends the next one.
                    startY = endY;
                    m_pBase.m_pDataForm.keyReleased(DConsts.KEY_UP);
                } else if (startY > endY && Math.abs(startY - endY) > 20) {
                    startY = endY;
                    m_pBase.m_pDataForm.keyReleased(DConsts.KEY_DOWN);

                }
            }
        } else if (endX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && startX <= m_pBase.width && startY >= m_pBase.height - m_pBase.backNor.getHeight() - selectWH && startY <= m_pBase.height) {
            backClked = false;
        } else if (m_pBase.mState == DConsts.STATE_ABOUT_US) {
            if (endX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && startX <= m_pBase.width && startY >= m_pBase.height - m_pBase.backNor.getHeight() - selectWH && startY <= m_pBase.height) {
                backClked = false;
            }
        } else if (m_pBase.mState == DConsts.STATE_EXIT) {
            if (endX >= (m_pBase.width - (m_pBase.backNor.getWidth() + selectWH)) && startX <= m_pBase.width && startY >= m_pBase.height - m_pBase.backNor.getHeight() - selectWH && startY <= m_pBase.height) {
                backClked = false;
            }
        }
    }

    /**
     * Restarts the menu track when sound is enabled. soundOff is read as last set by loadImage or
     * by a sound row toggle, so this follows the player's current choice.
     */
    public void run() {
        // Plays sound 3 only while soundOff is false.
        if (soundOff == false) {
            // Uses the same sound_play call with STATE_MENU as the sound-on toggle in selected.
            m_pBase.midlet.sound_play(DConsts.STATE_MENU);
        }
    }
}
