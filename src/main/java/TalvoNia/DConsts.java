/*
 * Holds the game's shared constants and text. The negative key codes are compared directly against
 * raw key events by DataForm and Exit. The other groups are the screen states stored in the
 * canvas's mState, counts, sound and event codes, layout sizes, and the text pages that DataForm
 * wraps.
 */
package TalvoNia;

public class DConsts {
    // Key values
  public static final int KEY_UP = -1;
  public static final int KEY_DOWN = -2;
  public static final int KEY_LEFT = -3;
  public static final int KEY_RIGHT = -4;
  public static final int KEY_SELECT = -5;
  public static final int KEY_LEFT_SOFT = -6;
  public static final int KEY_RIGHT_SOFT = -7;
  /**
   * Screen states run from 0 to 13, each value distinct. DataForm and Exit read and assign
   * m_pBase.mState with them. TalvoNia_2.sound_play takes several of them as track numbers to
   * choose its music.
   */
  public static final int STATE_LOGO = 0;
    public static final int STATE_SOUND_ONOFF = 1;
    public static final int STATE_SPLASH = 2;
    public static final int STATE_MENU = 3;
    public static final int STATE_EXIT = 4;
    public static final int STATE_HELP = 5;
    public static final int STATE_ABOUT_US = 6;
    public static final int STATE_GAME = 7;
    public static final int STATE_LEVEL = 8;
    public static final int STATE_GAME_OVER = 9;
    public static final int STATE_LEVELCOMP = 10;
    public static final int STATE_UPDATE = 11;
    public static final int STATE_DISPLAY = 12;
    public static final int STATE_DEAD = 13;
    public static final int NO_OF_BOMBS = 13;
    public static final int NO_OF_COINS = 13;
    public static final int NO_OF_STONES = 13;
    /**
     * These codes sit in the 5000s and the event codes in the 2000s, apart from the state values 0
     * to 13.
     */
    public static final int GSOUND = 5001;
    public static final int SND_GAME_PLAY = 5002;

    public static final int WELCOME = 5003;

    public static final int WIN = 5004;

    public static final int EVT_KEY_PRESS = 2001;
    public static final int EVT_KEY_RELEASE = 2002;
    public static final int NO_OF_LEVEL_DEMO=5;
    public static final int NO_OF_LEVEL=15;
    public static final int TILE_SIZE_WIDTH = 46;
  public static final int TILE_SIZE_HIEGHT = 30;
    public static final int START_HEIGHT = 121;
    public static final int MENU_HEIGHT = 49;
  public static final int DISPLAY_HEIGHT = 250;
  public static  final  int MENU_START_Y = 15;
  public static  final  int START_GRID_X = 50;
  public static  final  int START_GRID_Y = 54;
  public static  final  int BOTTOM_HEIGHT = 22;
  public static  final  int S_BUTTON_W = 40;
  public static  final  int GRID_DOT_GAP = 15;
  public static  final  int GRID_DOT_WIDTH = 10;
  public static  final  int MENU_SOUND_HGT=90;
  public static  final  int S_KEY_H=25;
  public static  final  int S_KEY_W=66;
  public static  final  int BOX_W=120;
  public static  final  int BOX_H=50;
  /**
   * Holds three text pages, in which each '\r' is a line break that DataForm.setMessage turns into
   * a new wrapped line. Entry 0 holds the application details, entry 1 the help for key controls,
   * and entry 2 the same help for touch controls.
   */
  public final static String data[] = {

    "Developed By:\r" + "Sample Games Studio \r" +
    "Application Name:\r" + "Candy Boomer\r" +
    "Version No.: 1.0",

	 "Select the Candy to Pull the rows or columns in order to form group of at least three same Candy.\r" +
	 "Group of more then three same Candy in same row or colum generate a power Candy.\r" +
	 "Group of four Candy in square shape generate a bomb. \r" +
	 "Reach target score before the time expires to advance to the next level.\r" +
	 "Game controls:\r" +
	 "Select Candy : Select Key/Key 5.\r" +
	 "Move Candy Left : Key Left/Key 4.\r" +
	 "Move Candy Right : Key Right/Key 6.\r" +
	 "Move Candy Up : Key Up/Key 2.\r" +
	 "Move Candy Down : Key Down/Key 8.",

	  "Select the Candy to Pull the rows or columns in order to form group of at least three same Candy.\r" +
	 "Group of more then three same Candy in same row or colum generate a power Candy.\r" +
	 "Group of four Candy in square shape generate a bomb. \r" +
	 "Reach target score before the time expires to advance to the next level.\r" +
	 "Game controls:\r" +
	 "Select Candy : tap on Candy.\r" +
	 "Move Candy Left : Drag left.\r" +
	 "Move Candy Right : Drag Right.\r" +
	 "Move Candy Up : Drag Up.\r" +
	 "Move Candy Down : Drag Down."
  };

}
