/*
 * Runs a 6x6 tile-shifting match game on a MIDP Graphics canvas. The player picks up a tile,
 * rotates its row or column one cell at a time, and any run of matching tiles is blasted, scored
 * and refilled from the top. Key and pointer handlers only set flags, counters and the cursor;
 * each paint() call then advances the countdown and every pending animation (shift, blast, refill,
 * rollback, banner) by one step. A shift that has not produced a match when the tile is dropped is
 * undone step by step through the tmp_* counters. loadlevel() or continueGame() must run before
 * paint(), because they allocate levelArr and SAMEArr and set TILE_SIZE and candy_ANIM, and
 * load_game_image() must have loaded the images that paint() draws.
 */
package TalvoNia;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Keeps the whole state of one play session: board, cursor, animation counters, timer, layout
 * positions and images. It works with the owning BaseCanvas for screen size, sound, save data and
 * the switch back to the menu.
 */
public class game {

    /**
     * CURR_STATE is static, so it is shared by every instance and can be read without one.
     * keypress() copies it into m_STATE so that HandleEvent() can ignore a keypad key when the
     * state has changed since that key was first seen.
     */
    public static int CURR_STATE, m_STATE;
    /**
     * Values held by CURR_STATE. GAME is set while playing; WIN and LOSS are set by show_time()
     * together with game_OVER, and they select which result board game_Over() draws and which
     * buttons the handlers offer.
     */
    public static final int LOSS = 10, WIN = 11, GAME = 12, welcomeScreen = 13;

    /**
     * timeRemaining is the denominator of the star percentage on the WIN board. bonuceMinute and
     * bonuceSeconds split the seconds left at a win. timeCounter counts paint calls between
     * one-second ticks of the countdown.
     */
    int displayWelCount, timeRemaining, minute, seconds, bonuceMinute, bonuceSeconds, timeCounter;
    /**
     * Zero-padded minute and second text shown in the header. On a win show_time() overwrites them
     * with the time left, and game_Over() then prints that as the time bonus.
     */
    String minuteStr, Secondstr;
    /**
     * isDrag is set by Pointer_Drag() so that a release over a soft button after a drag does not
     * trigger it. stopPress gates touch input and goes false while holes or rollbacks are pending.
     * gameContinue marks a level that was saved for resuming.
     */
    boolean isDrag, stopPress, gameContinue;
    /**
     * scoreAdd is what loadlevel() adds to targetScore for the next level. shiftR and shiftU move
     * the LOSS board's score and buttons right and up, and the pointer hit tests apply the same
     * offsets.
     */
    int shiftRX, scorediffY, scoreI, timeToDisplay, targetScore, percentage, countinue, scoreAdd = 0, shiftR, shiftU, x;
    int candyDownAnim;
       /**
        * Both arrays hold 37 preallocated points; mypoint is searched by hasinarray() and
        * Phasinarray().
        */
       Point mypoint[];
    /**
     * Seconds left when the last level was won. loadlevel() adds them to the next level's 180
     * seconds, and game_Over() rates stars from them.
     */
    int bounce_time;
    /**
     * Last pointer position. Pointer_Drag() moves it to the current point each time a drag step
     * fires, so it acts as the anchor for the next step.
     */
    int pointerPressX, pointerPressY;
    Point mypoint_BLAST[];
    /**
     * Owning canvas, which supplies width, height, DIFF_Y, the touch flag, the midlet's sound
     * calls, save data and the menu screen.
     */
    BaseCanvas m_pBase;
    Image time_img, back, levelComplete, gameback, TILE_img, back_BUTTON_img, select_BUTTON_img, button_board_img, lines_img, blast_img,
            level_BOARD_img, cong_IMG, back_IMG_B, select_IMG_B, retry_IMG_B, retry_IMG_S,
            menu_IMG_B, menu_IMG_selecttion, scoreaa_img, TarScoreImg, nextImg, moveBoxImg;
    boolean up, down, right, left;
    /**
     * targetImageDown is the welcome banner's vertical offset. The board and all gameplay input
     * only become active once it exceeds height - 20. The other fields are layout positions
     * recomputed while drawing.
     */
    int targetImageDown, setBgX, setBgY, scoreBoxX, scoreBoxy, next_Levely, moveBoxy;
    Image blankStar1, fillStar1, blankStar2, fillStar2, blankStar3, fillStar3;
    int blankStarX1, blankStarY1, blankStarX2, blankStarY2, blankStarX3, blankStarY3;
    String message;
    /**
     * nMove counts cursor steps taken while a tile is held (left and down steps only).
     * LevelStartTimeSec is the countdown in seconds. score is the points earned in the current
     * level.
     */
    int nMove, levelNo, LevelStartTimeSec, score;
    /**
     * Board size. The shift, refill, scan and boundary code also uses the literals 5 and 6, so
     * changing these two constants alone does not resize the board.
     */
    final int ROW = 6, COLOUM = 6;
    /**
     * Step counter of the blast animation. Values 0 to 3 show blast frames 3 down to 0, value 4
     * scores and clears the marks, and passing 4 triggers the refill.
     */
    int count_STAR;
    /**
     * select_flag is true while a tile is held. The moveMy flags record which axis the current
     * hold has shifted along and lock it to that axis. retryCilck switches which retry button
     * image is drawn.
     */
    boolean moveMyleft, moveMyRight, moveMyUp, moveMyDown, select_flag, game_FONT_flag, touchSelect, retryCilck;
    /**
     * selectX and selectY are the cursor in board cells, kept in 0..5. allDifference is a small
     * upward nudge subtracted from several draw positions.
     */
    int selectX, selectY, allDifference;
    /**
     * The board. The first index is the horizontal cell (column) and the second is the vertical
     * cell (row). 0 is empty, 1..8 are plain tiles, 9..16 clear their whole column when blasted,
     * 17..24 clear their whole row, and 26 is a bomb.
     */
    int levelArr[][];
    int timeBoxdif;
    boolean backClked, levelcomplete;
    /**
     * Blast marks parallel to levelArr: 1 means the cell is part of a blast. The match scan writes
     * marks, and the blast phase of candy_blast() draws and clears them.
     */
    int SAMEArr[][], my_arrayindex;
    long T1, T2, diff;
    /**
     * i and j are fields, so every method that loops with them shares the same two counters.
     */
    int current_score, i, j;
    boolean partical_effect;
    /**
     * tmp_x and tmp_y are the pixel offsets of the row or column being shifted. selectTEMP_X and
     * selectTEMP_Y name that column and row and are copied from the cursor when a shift starts.
     * shiftY is the board's top edge in pixels.
     */
    int tmp_x, tmp_y, move_direction, selectTEMP_X, selectTEMP_Y, shiftY;
    boolean flag_SOUND, focusid;
    /**
     * Left margin of the board in pixels; drawcolor() sets it to 5 and the pointer handlers
     * subtract it to find the tapped column.
     */
    int shiftX;
   
    boolean blast_flag, move_flag, valueInserted, mylevelarry;
    /**
     * Numbers of right, down, up and left shifts made in the current hold that still have to be
     * rolled back unless a match clears them. bombCounter is one counter shared by every bomb on
     * the board.
     */
    int tmp_Counter, tmp_Down_Counter, tmp_UP_Counter, tmp_left_Counter,bombCounter=0;

    /**
     * showBlast flips on every even-frame draw of a bomb, so the bomb alternates between two
     * frames. isbomb is raised when the scan finds a 2x2 square.
     */
    boolean showBlast=true,isbomb=false;
    
    int blast_COUNTER, blast_CANDY;
    boolean blast_CANDY_flag;
    /**
     * All gameplay key handling requires all_MIX_candy to be 0. drawcolor() picks special-tile
     * frames from its parity.
     */
    int all_MIX_candy, candy_X, candy_Y;
    boolean power_ACTIVATE_flag;
    int blast_ARRAY_count, count_STAR_power;
    boolean power_BLAST_flag;
    int which_CANDY;
    boolean candy_FLAG_vertical, candy_FLAG_horizontal;
    int which_CANDY_move, time_X, time_X_diff, move_X, move_X_diff, time_BUTTON_X, time_BUTTON_X1, time_BUTTON_Y,
            header_Y, bottom_FRAME_X, bottom_FRAME_Y, score_X_B, score_X_diff_B, score_Y_B, gameover_SCORE_X, gameover_SCORE_X1, gameover_SCORE_X_diff, gameover_SCORE_Y, gameover_SCORE_Y1, cong_Y, retry_X, all_Y, menu_X, back_X, all_X_diff, game_FOCUS_id, selection_COUNT;
    /**
     * diff_TILE_X and diff_TILE_Y are extra gaps between tiles, set to 0, so the tile pitch equals
     * TILE_SIZE. candy_ANIM is how many pixels a shifting row or column moves per call.
     */
    int diff_TILE_X, diff_TILE_Y, candy_ANIM;
    Random random;
    boolean restore_ANIM_flag;
    int power_show_timer;
    /**
     * Becomes true when show_time() reaches WIN or LOSS. It stops the countdown and makes paint()
     * draw the result board instead of the playfield.
     */
    boolean game_OVER;
    /**
     * Cell size in pixels, set to 38 by loadlevel() and continueGame(). Touch mapping, drawing and
     * candy_ANIM all derive from it.
     */
    int TILE_SIZE;

    /**
     * Only allocates the point arrays and the random source. The board and the timers stay unset
     * until loadlevel() or continueGame() runs.
     */
    public game(BaseCanvas base) {
        showBlast = true;
        m_pBase = base;
        // 37 entries each, one more than the 36 board cells.
        mypoint = new Point[37];
        mypoint_BLAST = new Point[37];
        for (int i = 0; i < mypoint.length; i++) {
            mypoint[i] = new Point();
        }
        for (int i = 0; i < mypoint_BLAST.length; i++) {
            mypoint_BLAST[i] = new Point();
        }

        random = new Random();
        nMove = 0;
        scoreI = 0;
    }

    /**
     * Called when a key goes down. It snapshots the current state for HandleEvent() and flags the
     * pressed soft key; all other keys only refresh the snapshot.
     */
    public void keypress(int keyCode) {
        m_STATE = CURR_STATE;
        switch (keyCode) {
            case DConsts.KEY_LEFT_SOFT:
                retryCilck = true;
                break;
            case DConsts.KEY_RIGHT_SOFT:
                backClked = true;
                break;
        }
    }

    /**
     * Carries out one key in the current state. In GAME: SELECT picks up or drops a tile, arrows
     * move the cursor or shift the held tile's row or column, left soft reshuffles, and right soft
     * saves and goes to the menu. In WIN and LOSS, arrows move the button focus and SELECT runs
     * the focused button.
     */
    public void HandleEvent(int keyCode) {
        // On touch devices input is refused while stopPress is false, which covers blasts, refills
        // and rollbacks in progress.
        if (m_pBase.isTouchDevice && !stopPress) {
            return;
        }
        // Keypad keys are dropped when CURR_STATE has changed since keypress() saw the key, for
        // example when a press during play ends after the WIN board has appeared.
        if (!m_pBase.isTouchDevice && m_STATE != CURR_STATE) {
            System.out.println("   collide return ");
            return;
        }
        if (all_MIX_candy == 0) {
            if (CURR_STATE == GAME) {
                // Gameplay keys only work once the welcome banner has moved past height - 20,
                // which is also when the board starts being drawn.
                if (targetImageDown > m_pBase.height - 20) {
                    switch (keyCode) {

                        case DConsts.KEY_RIGHT_SOFT:
                            // Saves everything continueGame() reads back: seconds left, score,
                            // target, level number and a copy of the board. It then persists the
                            // data, reloads menu images and switches the canvas to the menu.
                            backClked = false;
                            if (m_pBase.midlet.bSound) {                                
                                m_pBase.midlet.sound_stop();
                                m_pBase.midlet.sound_play(DConsts.STATE_MENU);
                            }
                            gameContinue = true;
                            m_pBase.savedata.gameContinue = gameContinue;
                            levelcomplete = false;
                            if (!m_pBase.savedata.gameContinue) {
                                targetScore = 0;
                            }
                            m_pBase.savedata.total_time = LevelStartTimeSec;
                            m_pBase.savedata.currentScore = score;
                            m_pBase.savedata.targetScore = targetScore;
                            m_pBase.savedata.levelNo = levelNo;
                            scoreAdd = 0;
                            scoreI = 0;
                            // Copies the board cell by cell, so savedata.C_levelArr must already
                            // be at least ROW x COLOUM.
                            for (int i = 0; i < ROW; i++) {
                                for (int j = 0; j < COLOUM; j++) {
                                    m_pBase.savedata.C_levelArr[i][j] = levelArr[i][j];
                                }
                            }
                            m_pBase.savedata.saveParamsToDB();
                            m_pBase.loadImages();
                            m_pBase.m_pMenuClass.loadImage();
                            m_pBase.mState = DConsts.STATE_MENU;
                            if (!m_pBase.isTouchDevice) {
                                m_pBase.m_pMenuClass.focus_id = 0;
                            }
                            flag_SOUND = false;
                            break;
                        case DConsts.KEY_LEFT_SOFT:
                            retryCilck = false;
                            // Reshuffles the board only. Score, time, target and level stay as
                            // they are.
                            reset();
                            break;
                        case DConsts.KEY_SELECT:
                        case 53:
                            System.out.println("continue 1 " + select_flag);
                            // SELECT toggles the hold. Dropping a held tile lets paint() run the
                            // match scan, and then roll back any shifts that left no match.
                            if (select_flag) {
                                select_flag = false;
                                System.out.println("continue  2" + select_flag);
                                move_flag = false;
                                moveMyRight = false;
                                moveMyDown = false;
                                moveMyleft = false;
                                moveMyUp = false;
                                partical_effect = true;
                            } else {
                                move_flag = false;
                                moveMyRight = false;
                                moveMyDown = false;
                                moveMyleft = false;
                                moveMyUp = false;
                                partical_effect = true;
                                blast_CANDY_flag = false;
                                select_flag = true;
                                System.out.println("continue 3" + select_flag);
                                partical_effect = false;
                                tmp_Counter = 0;
                                tmp_Down_Counter = 0;
                                tmp_left_Counter = 0;
                                tmp_UP_Counter = 0;
                                tmp_x = 0;
                                tmp_y = 0;
                            }
                            break;
                        case DConsts.KEY_RIGHT:
                        case 54:
                            if (game_OVER) {
                                if (game_FOCUS_id < 2) {
                                    game_FOCUS_id++;
                                } else {
                                    break;
                                }
                            } else if (select_flag && !moveMyDown && !moveMyUp) {
                                Move_RIGHT();
                                up = false;
                                right = true;
                                left = false;
                                down = false;
                                Move_RIGHT_candy();
                                candyshiftBool = true;
                                moveMyRight = true;
                                moveMyDown = false;
                                moveMyleft = false;
                                moveMyUp = false;

                            } else if (!select_flag) {
                                Move_RIGHT();

                            }

                            break;
                        case DConsts.KEY_LEFT:
                        case 52:
                            if (game_OVER) {
                                if (game_FOCUS_id > 0) {
                                    game_FOCUS_id--;
                                } else {
                                    break;
                                }
                            } else if (select_flag && !moveMyDown && !moveMyUp) {
                                Move_left();
                                up = false;
                                right = false;
                                left = true;
                                down = false;

                                Move_left_candy();
                                candyshiftBool = true;

                                moveMyRight = false;
                                moveMyDown = false;
                                moveMyleft = true;
                                moveMyUp = false;
                            } else if (!select_flag) {
                                Move_left();
                            }
                            break;
                        case DConsts.KEY_DOWN:
                        case 56:
                            if (game_OVER) {
                                break;
                            } else if (select_flag && !moveMyRight && !moveMyleft) {
                                Move_Down();
                                up = false;
                                right = false;
                                left = false;
                                down = true;
                                Move_Down_candy();
                                candyshiftBool = true;
                                moveMyRight = false;
                                moveMyDown = true;
                                moveMyleft = false;
                                moveMyUp = false;

                            } else if (!select_flag) {
                                Move_Down();
                            }

                            break;
                        case DConsts.KEY_UP:
                        case 50:
                            if (game_OVER) {
                                break;
                            } else if (select_flag && !moveMyRight && !moveMyleft) {
                                Move_Up();
                                up = true;
                                right = false;
                                left = false;
                                down = false;
                                Move_Up_candy();
                                candyshiftBool = true;
                                moveMyRight = false;
                                moveMyDown = false;
                                moveMyleft = false;
                                moveMyUp = true;
                            } else if (!select_flag) {
                                Move_Up();
                            }

                            break;
                    }
                }
            } else if (CURR_STATE == WIN) {

                // Focus runs over menu (0), retry (1) and next (2). LEFT wraps 0 to 2 and returns
                // early. RIGHT and SELECT fall through to the shared increment after the switch,
                // which wraps 2 to 0.
                switch (keyCode) {
                    case DConsts.KEY_RIGHT:
                    case 54:
                        break;
                    case DConsts.KEY_LEFT:
                    case 52:
                        if (game_OVER) {
                            if (game_FOCUS_id > 0) {
                                game_FOCUS_id--;
                            } else {
                                game_FOCUS_id = 2;
                            }
                        }
                        return;
                    case DConsts.KEY_SELECT:
                    case 53:
                        if (game_OVER) {
                            switch (game_FOCUS_id) {
                                case 0: {
                                    // Menu: reloads menu images and switches the canvas state.
                                    // game_OVER stays true here, so the focus increment below
                                    // still runs.
                                    flag_SOUND = false;
                                    m_pBase.loadImages();
                                    m_pBase.m_pMenuClass.loadImage();
                                    levelcomplete = false;
                                    scoreI = 0;
                                    m_pBase.mState = DConsts.STATE_MENU;
                                    if (m_pBase.midlet.bSound) {                                        
                                    }
                                }
                                break;
                                case 1: {
                                    // Retry from the WIN board: clearing levelcomplete makes
                                    // loadlevel() restart at level 1 with a target of 1500.
                                    levelcomplete = false;
                                    scoreI = 0;
                                    loadlevel();
                                }
                                break;
                                case 2: {
                                    // Next level: levelNo++ cannot give 0 from a level of 1 or
                                    // more, so scoreAdd becomes 500. loadlevel() sees
                                    // levelcomplete still true from show_time() and raises the
                                    // target by it. Example: level 1 won with 40 s left gives
                                    // level 2 with target 2000 and 220 s.
                                    levelNo++;
                                    if (levelNo == 0) {
                                        scoreAdd = 0;
                                    } else {
                                        scoreAdd = 500;
                                    }
                                    displayWelCount = 0;
                                    loadlevel();
                                    if (m_pBase.midlet.bSound) {                                        
                                    }
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        return;
                }
                // After a SELECT that called loadlevel(), game_OVER is false again and the focus
                // is left alone. Otherwise the focus advances with wraparound.
                if (game_OVER) {
                    if (game_FOCUS_id < 2) {
                        game_FOCUS_id++;
                    } else {
                        game_FOCUS_id = 0;
                    }
                }
            } else if (CURR_STATE == LOSS) {

                // The LOSS board has two buttons: menu (0) and retry (1). LEFT wraps 0 to 1 and
                // returns, and the shared increment below wraps 1 to 0.
                switch (keyCode) {
                    case DConsts.KEY_RIGHT:
                    case 54:
                        break;
                    case DConsts.KEY_LEFT:
                    case 52:
                        if (game_OVER) {
                            if (game_FOCUS_id > 0) {
                                game_FOCUS_id--;
                            } else {
                                game_FOCUS_id = 1;
                            }
                        }
                        return;

                    case DConsts.KEY_SELECT:
                    case 53:
                        if (game_OVER) {
                            switch (game_FOCUS_id) {
                                case 0: {
                                    flag_SOUND = false;
                                    m_pBase.loadImages();
                                    m_pBase.m_pMenuClass.loadImage();
                                    levelcomplete = false;
                                    scoreI = 0;
                                    System.out.println("   collide handle ");
                                    m_pBase.mState = DConsts.STATE_MENU;
                                    if (m_pBase.midlet.bSound) {                                        
                                        m_pBase.midlet.sound_stop();
                                        m_pBase.midlet.sound_play(DConsts.STATE_MENU);
                                    }
                                }
                                break;
                                case 1: {
                                    // Retry after a loss: levelcomplete is false, so loadlevel()
                                    // starts again at level 1 with target 1500 and 180 seconds.
                                    levelcomplete = false;
                                    System.out.println(" loss reset call ");
                                    loadlevel();
                                    if (m_pBase.midlet.bSound) {                                        
                                        m_pBase.midlet.sound_stop();
                                        m_pBase.midlet.sound_play(DConsts.STATE_GAME);
                                    }
                                }
                                break;
                                default:
                                    break;
                            }
                        }

                        break;
                    default:
                        return;
                }
                if (game_OVER) {
                    if (game_FOCUS_id < 1) {
                        game_FOCUS_id++;
                    } else {
                        game_FOCUS_id = 0;
                    }

                }
            }

        }

    }

    /**
     * Loads each image only while its field is null, and each load has its own try. A missing
     * resource leaves just that field null while the rest still load. A null image later makes the
     * drawing call that uses it throw, and paint() catches that.
     */
    public void load_game_image() {

        try {
            if (TarScoreImg == null) {
               
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h targetScoreImg");
        }       
        try {
            if (moveBoxImg == null) {
                moveBoxImg = Image.createImage("/move.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h move");
        }
        try {
            if (blankStar1 == null) {
                blankStar1 = Image.createImage("/blank_star1.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h blankStar1");
        }       

         try {
             if (fillStar1 == null) {
                fillStar1 = Image.createImage("/star1.png");
             }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h blankstar2");
        }
        try {
            if (blankStar2 == null) {
                blankStar2 = Image.createImage("/blank_star2.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h blankstar3");
        }

        try {
            if (fillStar2 == null) {
                fillStar2 = Image.createImage("/star2.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h star2");
        }
        try {
            if (blankStar3 == null) {
                blankStar3 = Image.createImage("/blank_star3.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi blankstar3 ");
        }

        try {
            if (fillStar3 == null) {
                fillStar3 = Image.createImage("/star3.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h star3");
        }        

        try {
            if (nextImg == null) {
                nextImg = Image.createImage("/next1.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h next1");
        }

        try {
            if (gameback == null) {
                gameback = Image.createImage("/board.jpg");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h board");
        }
        try {
            if (back_BUTTON_img == null) {
                back_BUTTON_img = Image.createImage("/back_0.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h back0");
        }


        try {
            if (select_BUTTON_img == null) {
                select_BUTTON_img = Image.createImage("/select_click.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h yes");
        }
        try {
            if (time_img == null) {
                time_img = Image.createImage("/moves.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h moves");
        }
        try {
            if (lines_img == null) {
                lines_img = Image.createImage("/lines.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h lines");
        }
        try {
            if (blast_img == null) {
                blast_img = Image.createImage("/blast.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h blast");
        }
        try {
            if (level_BOARD_img == null) {
                level_BOARD_img = Image.createImage("/score_board.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h score_board");
        }
        try {
            if (cong_IMG == null) {
                cong_IMG = Image.createImage("/game_over.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h score_box");
        }
        try {
            if (back_IMG_B == null) {
                back_IMG_B = Image.createImage("/back1.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h back1");
        }

        try {
            if (select_IMG_B == null) {
                select_IMG_B = Image.createImage("/select.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h select");
        }
        try {
            if (retry_IMG_B == null) {
                retry_IMG_B = Image.createImage("/retry1.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h retry1");
        }
        try {
            if (retry_IMG_S == null) {
                retry_IMG_S = Image.createImage("/retry0.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h retry0");
        }
        try {
            if (menu_IMG_B == null) {
                menu_IMG_B = Image.createImage("/menu1.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h menu1");
        }
        try {
            if (menu_IMG_selecttion == null) {
                menu_IMG_selecttion = Image.createImage("/selection01.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h selection01");
        }


        try {
            if (scoreaa_img == null) {
                scoreaa_img = Image.createImage("/score_barA.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h score_barA");
        }
        try {
            if (TILE_img == null) {
                TILE_img = Image.createImage("/tiles.png");
            }
        } catch (Exception e) {
            System.out.println(" image load nhi ho rhi h tiles");
        }
    }

    /**
     * Draws one frame and advances the game by one step: board, countdown and win/loss check,
     * shift animation, rollback, header, result board and welcome banner. Order matters:
     * candy_blast() runs before the Restore_* calls, so a shift that produced a match has its
     * counters zeroed before it can be rolled back.
     */
    public void paint(Graphics g) {
        try {
            g.setColor(0);
            
            // The playfield is drawn only after the welcome banner has moved past height - 20, and
            // it is hidden once the result board is up.
            if (!game_OVER  && targetImageDown > m_pBase.height - 20) {
                g.drawImage(gameback, (m_pBase.width - gameback.getWidth()) / 2, (m_pBase.height - gameback.getHeight()) / 2 - allDifference, 0);
                g.drawImage(lines_img, (m_pBase.width - lines_img.getWidth()) / 2, (m_pBase.height - lines_img.getHeight()) / 2 - allDifference, 0);
                drawTile(g);
            }
            
            
            // Resumed levels draw board, header, cursor and retry button here as well.
            if(gameContinue && !game_OVER)
            {
                g.drawImage(gameback, (m_pBase.width - gameback.getWidth()) / 2, (m_pBase.height - gameback.getHeight()) / 2 - allDifference, 0);
                g.drawImage(lines_img, (m_pBase.width - lines_img.getWidth()) / 2, (m_pBase.height - lines_img.getHeight()) / 2 - allDifference, 0);
                drawTile(g);
                drawHeader(g);
                Draw_selection(g);
                if (retryCilck) {
                    g.drawImage(retry_IMG_B, 0, m_pBase.height - retry_IMG_B.getHeight(), 0);
                } else {
                    g.drawImage(retry_IMG_S, 0, m_pBase.height - retry_IMG_S.getHeight(), 0);
                }
            }
            
            if(gameContinue)
            {
                Draw_selection(g);
            }
            
            if (CURR_STATE == GAME && targetImageDown > m_pBase.height - 20) {
                Draw_selection(g);
            }

            // Matches are scanned and blasted only while no tile is held and at least one second
            // is left. A row can therefore be shifted several times before anything is checked.
            if (!select_flag) {
                if (LevelStartTimeSec >= 1) {                   
                    candy_blast(g);
                }
            }

            if (CURR_STATE == GAME) {
                try {
                    // Countdown and win/loss detection run once per frame during GAME. Exceptions
                    // from them are swallowed so drawing continues.
                    show_time();
                } catch (Exception e) {
                }
            }

            // Each shift animation runs only while holding and while candyshiftBool is set. The
            // step that completes a shift clears the flag, so one key or drag step gives exactly
            // one rotation.
            if (select_flag && candyshiftBool) {
                if (up) {
                    UP();
                }
            }

            if (select_flag && candyshiftBool && down) {
                if (down) {
                    Down();
                } else {
                    restore_ANIM_flag = false;
                }
            }
            if (select_flag && candyshiftBool) {
                if (right) {
                    Right();
                }
            }

            if (select_flag && candyshiftBool) {
                if (left) {
                    left();
                }
            }

            // Dropping the tile cancels any shift request that has not yet started and clears the
            // direction flags.
            if (!select_flag) {
                candyshiftBool = false;
                up = false;
                left = false;
                right = false;
                down = false;
            }

            if (!select_flag) {
                // Rollback runs one undo step per frame. When the offset reaches its end, the
                // opposite rotation is applied and the counter drops by one, until the counter is
                // zero.
                if (tmp_Counter > 0) {
                    Restore_Right();

                }
            }
            if (!select_flag) {
                if (tmp_left_Counter > 0) {
                    Restore_left();
                }
            }

            if (!select_flag) {
                if (tmp_Down_Counter > 0) {
                    Restore_Down();
                } else {
                    restore_ANIM_flag = false;
                }
            }

            if (!select_flag) {
                if (tmp_UP_Counter > 0) {
                    Restore_UP();
                }
            }
            // Header and retry button are drawn over the board during play.
            if (targetImageDown > m_pBase.height - 20 && CURR_STATE == GAME) {

                drawHeader(g);
                if (retryCilck) {
                    g.drawImage(retry_IMG_S, 0, m_pBase.height - retry_IMG_S.getHeight(), 0);
                } else {
                    g.drawImage(retry_IMG_B, 0, m_pBase.height - retry_IMG_B.getHeight(), 0);
                }

            }

            if (game_OVER) {
                game_Over(g);
            }


            // welcomeScreen() sets displayWelCount back to 0 whenever it draws, so this increment
            // keeps it at 1. The banner is therefore drawn on every frame of a fresh level, moving
            // further down each time.
            if (displayWelCount <= timeToDisplay && !gameContinue) {
                welcomeScreen(g);
                displayWelCount++;
            }

        } catch (Exception e) {
            e.printStackTrace();
            g.setColor(255, 255, 255);
            g.setColor(0);
            e.printStackTrace();
            g.drawString("Exception", 100, 100, 0);
            System.out.println("exception a gya-------");
        }
    }

    /**
     * Copies the cursor into selectTEMP_X/Y, fixing which row Right() rotates. HandleEvent() sets
     * moveMyRight itself afterwards.
     */
    void Move_RIGHT_candy() {
        try {
            selectTEMP_X = selectX;
            selectTEMP_Y = selectY;
            if (select_flag && levelArr[selectTEMP_Y][selectTEMP_X] != 0) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One frame of a rightward row shift. tmp_x grows by candy_ANIM until it reaches 2*candy_ANIM;
     * then row selectTEMP_Y rotates one cell right with wraparound, and tmp_Counter records the
     * shift for a possible rollback. With candy_ANIM 2, calls one and two draw offsets 2 and 4,
     * and call three rotates.
     */
    public void Right() {
        try {
            if (tmp_x >= 2 * candy_ANIM) {
                tmp_x = 0;
                candyshiftBool = false;
                tmp_Counter++;
                System.out.println(" r  " + tmp_Counter);
                if (tmp_Counter <= 0) {
                    move_direction = 0;
                }
                move_flag = true;
                // Rotates the row right through two temporaries: cell 0 moves to 1, 1 to 2, up to
                // 4 to 5, and cell 5 wraps to 0. Example: A B C D E F becomes F A B C D E.
                int tmp, tmp2;
                tmp = levelArr[1][selectTEMP_Y];
                levelArr[1][selectTEMP_Y] = levelArr[0][selectTEMP_Y];
                tmp2 = levelArr[2][selectTEMP_Y];
                levelArr[2][selectTEMP_Y] = tmp;
                tmp = levelArr[3][selectTEMP_Y];
                levelArr[3][selectTEMP_Y] = tmp2;
                tmp2 = levelArr[4][selectTEMP_Y];
                levelArr[4][selectTEMP_Y] = tmp;
                tmp = levelArr[5][selectTEMP_Y];
                levelArr[5][selectTEMP_Y] = tmp2;
                levelArr[0][selectTEMP_Y] = tmp;

            } else {
                tmp_x += candy_ANIM;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of Right(). tmp_x falls to -2*candy_ANIM, then row selectTEMP_Y rotates one cell left
     * and tmp_left_Counter records it.
     */
    public void left() {
        try {
            if (tmp_x <= -2 * candy_ANIM) {
                tmp_x = 0;
                candyshiftBool = false;
                tmp_left_Counter++;
                System.out.println(" l  " + tmp_UP_Counter);
                if (tmp_left_Counter <= 0) {
                    move_direction = 0;
                }
                move_flag = true;
                int tmp, tmp2;
                // Rotates the row left: each cell takes its right neighbour's value and cell 5
                // receives cell 0's. Example: A B C D E F becomes B C D E F A.
                tmp = levelArr[5][selectTEMP_Y];
                levelArr[5][selectTEMP_Y] = levelArr[0][selectTEMP_Y];
                tmp2 = levelArr[4][selectTEMP_Y];
                levelArr[4][selectTEMP_Y] = tmp;
                tmp = levelArr[3][selectTEMP_Y];
                levelArr[3][selectTEMP_Y] = tmp2;
                tmp2 = levelArr[2][selectTEMP_Y];
                levelArr[2][selectTEMP_Y] = tmp;
                tmp = levelArr[1][selectTEMP_Y];
                levelArr[1][selectTEMP_Y] = tmp2;
                levelArr[0][selectTEMP_Y] = tmp;

            } else {
                tmp_x -= candy_ANIM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One frame of a downward shift of column selectTEMP_X. tmp_y grows by candy_ANIM until
     * 2*candy_ANIM, then the column rotates down and tmp_Down_Counter records it.
     * restore_ANIM_flag stays raised while the offset is still moving.
     */
    public void Down() {
        try {
            if (tmp_y >= 2 * candy_ANIM) {
                tmp_y = 0;

                candyshiftBool = false;
                tmp_Down_Counter++;
                System.out.println(" d  " + tmp_Down_Counter);

                if (tmp_Down_Counter <= 0) {
                    move_direction = 0;
                }
                move_flag = true;
                int tmpY;
                // Rotates toward larger y with wraparound. Top to bottom, A B C D E F becomes F A
                // B C D E.
                tmpY = levelArr[selectTEMP_X][5];
                levelArr[selectTEMP_X][5] = levelArr[selectTEMP_X][4];
                levelArr[selectTEMP_X][4] = levelArr[selectTEMP_X][3];
                levelArr[selectTEMP_X][3] = levelArr[selectTEMP_X][2];
                levelArr[selectTEMP_X][2] = levelArr[selectTEMP_X][1];
                levelArr[selectTEMP_X][1] = levelArr[selectTEMP_X][0];
                levelArr[selectTEMP_X][0] = tmpY;

            } else {
                tmp_y += candy_ANIM;
                restore_ANIM_flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One frame of an upward shift of column selectTEMP_X. tmp_y falls to -2*candy_ANIM, then the
     * column rotates up and tmp_UP_Counter records it.
     */
    public void UP() {
        try {
            if (tmp_y <= -2 * candy_ANIM) {
                tmp_y = 0;
                tmp_UP_Counter++;
                System.out.println(" u  " + tmp_UP_Counter);
                candyshiftBool = false;

                if (tmp_Down_Counter <= 0) {
                    move_direction = 0;
                }
                move_flag = true;
                int tmpY;
                // Rotates toward smaller y. Top to bottom, A B C D E F becomes B C D E F A.
                tmpY = levelArr[selectTEMP_X][0];
                levelArr[selectTEMP_X][0] = levelArr[selectTEMP_X][1];
                levelArr[selectTEMP_X][1] = levelArr[selectTEMP_X][2];
                levelArr[selectTEMP_X][2] = levelArr[selectTEMP_X][3];
                levelArr[selectTEMP_X][3] = levelArr[selectTEMP_X][4];
                levelArr[selectTEMP_X][4] = levelArr[selectTEMP_X][5];
                levelArr[selectTEMP_X][5] = tmpY;

            } else {
                tmp_y -= candy_ANIM;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes one Right(). tmp_x is walked down to -2*candy_ANIM, then row selectTEMP_Y is rotated
     * left and tmp_Counter drops. On touch devices stopPress is false after each undo and becomes
     * true again only when the last pending right shift is undone, so touches are ignored during
     * the rollback.
     */
    public void Restore_Right() {
        try {
            if (tmp_x <= -2 * candy_ANIM) {
                tmp_x = 0;
                if (m_pBase.isTouchDevice) {
                    stopPress = false;
                }
                tmp_Counter--;
                if (tmp_Counter == 0 && m_pBase.isTouchDevice) {
                    stopPress = true;
                }
                System.out.println(" tc  " + tmp_Counter);

                if (tmp_Counter <= 0) {
                    move_direction = 0;
                }
                move_flag = true;
                int tmp, tmp2;
                // The same left rotation as left(), which exactly reverses one right rotation of
                // this row.
                tmp = levelArr[5][selectTEMP_Y];
                levelArr[5][selectTEMP_Y] = levelArr[0][selectTEMP_Y];
                tmp2 = levelArr[4][selectTEMP_Y];
                levelArr[4][selectTEMP_Y] = tmp;
                tmp = levelArr[3][selectTEMP_Y];
                levelArr[3][selectTEMP_Y] = tmp2;
                tmp2 = levelArr[2][selectTEMP_Y];
                levelArr[2][selectTEMP_Y] = tmp;
                tmp = levelArr[1][selectTEMP_Y];
                levelArr[1][selectTEMP_Y] = tmp2;
                levelArr[0][selectTEMP_Y] = tmp;
            } else {
                tmp_x -= candy_ANIM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes one Down(). tmp_y is walked to -2*candy_ANIM, then column selectTEMP_X is rotated up
     * and tmp_Down_Counter drops. Touch input stays blocked until the counter reaches zero.
     */
    public void Restore_Down() {
        try {
            if (tmp_y <= -2 * candy_ANIM) {
                tmp_y = 0;
                if (m_pBase.isTouchDevice) {
                    stopPress = false;
                }
                tmp_Down_Counter--;
                System.out.println(" td  " + tmp_Down_Counter);
                if (tmp_Down_Counter == 0 && m_pBase.isTouchDevice) {
                    stopPress = true;
                }

                if (tmp_Down_Counter <= 0) {
                    move_direction = 0;
                }

                if (selectY > 0) {
                }

                move_flag = true;
                int tmp, tmp2;
                // Rotates up: each cell takes the value below it and the bottom cell receives the
                // old top, reversing one downward rotation.
                tmp = levelArr[selectTEMP_X][5];
                levelArr[selectTEMP_X][5] = levelArr[selectTEMP_X][0];
                tmp2 = levelArr[selectTEMP_X][4];
                levelArr[selectTEMP_X][4] = tmp;
                tmp = levelArr[selectTEMP_X][3];
                levelArr[selectTEMP_X][3] = tmp2;
                tmp2 = levelArr[selectTEMP_X][2];
                levelArr[selectTEMP_X][2] = tmp;
                tmp = levelArr[selectTEMP_X][1];
                levelArr[selectTEMP_X][1] = tmp2;
                levelArr[selectTEMP_X][0] = tmp;
            } else {
                tmp_y -= candy_ANIM;
                restore_ANIM_flag = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes one UP(). tmp_y is walked up to 2*candy_ANIM, then column selectTEMP_X is rotated
     * down and tmp_UP_Counter drops, with the same touch blocking as the other restores.
     */
    public void Restore_UP() {
        try {
            if (tmp_y >= 2 * candy_ANIM) {
                tmp_y = 0;
                if (m_pBase.isTouchDevice) {
                    stopPress = false;
                }
                tmp_UP_Counter--;
                System.out.println(" tu  " + tmp_UP_Counter);
                if (tmp_UP_Counter == 0 && m_pBase.isTouchDevice) {
                    stopPress = true;
                }

                if (tmp_Down_Counter <= 0) {
                    move_direction = 0;
                }
                if (selectY < 5) {
                }
                move_flag = true;
                int tmp, tmp2;

                // Rotates down: each cell takes the value above it and the top receives the old
                // bottom, reversing one upward rotation.
                tmp = levelArr[selectTEMP_X][1];
                levelArr[selectTEMP_X][1] = levelArr[selectTEMP_X][0];
                tmp2 = levelArr[selectTEMP_X][2];
                levelArr[selectTEMP_X][2] = tmp;
                tmp = levelArr[selectTEMP_X][3];
                levelArr[selectTEMP_X][3] = tmp2;
                tmp2 = levelArr[selectTEMP_X][4];
                levelArr[selectTEMP_X][4] = tmp;
                tmp = levelArr[selectTEMP_X][5];
                levelArr[selectTEMP_X][5] = tmp2;
                levelArr[selectTEMP_X][0] = tmp;
            } else {
                tmp_y += candy_ANIM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes one left(). tmp_x is walked up to 2*candy_ANIM, then row selectTEMP_Y is rotated
     * right and tmp_left_Counter drops.
     */
    public void Restore_left() {
        try {
            if (tmp_x >= 2 * candy_ANIM) {
                tmp_x = 0;
                if (m_pBase.isTouchDevice) {
                    stopPress = false;
                }
                tmp_left_Counter--;
                System.out.println(" tl  " + tmp_left_Counter);
                if (tmp_left_Counter == 0 && m_pBase.isTouchDevice) {
                    stopPress = true;
                }

                if (tmp_left_Counter <= 0) {
                    move_direction = 0;
                }

                if (selectX < 5) {
                }
                move_flag = true;
                int tmp, tmp2;
                // The same right rotation as Right(), which reverses one left rotation of this
                // row.
                tmp = levelArr[1][selectTEMP_Y];
                levelArr[1][selectTEMP_Y] = levelArr[0][selectTEMP_Y];
                tmp2 = levelArr[2][selectTEMP_Y];
                levelArr[2][selectTEMP_Y] = tmp;
                tmp = levelArr[3][selectTEMP_Y];
                levelArr[3][selectTEMP_Y] = tmp2;
                tmp2 = levelArr[4][selectTEMP_Y];
                levelArr[4][selectTEMP_Y] = tmp;
                tmp = levelArr[5][selectTEMP_Y];
                levelArr[5][selectTEMP_Y] = tmp2;
                levelArr[0][selectTEMP_Y] = tmp;
            } else {
                tmp_x += candy_ANIM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the result board on every frame while game_OVER is true. WIN shows one to three stars,
     * score, time bonus and level, with menu, retry and next buttons. LOSS shows the score with
     * menu and retry. The focused button is outlined with menu_IMG_selecttion according to
     * game_FOCUS_id.
     */
    public void game_Over(Graphics g) {
        try {
            if (game_OVER) {

                String current_BUFF = "" + score;
                // minuteStr and Secondstr hold the time left at the win, because show_time()
                // overwrote them then.
                String bonucetime = minuteStr + ":" + Secondstr;

                gameover_SCORE_X = 53;
                gameover_SCORE_X1 = 85;
                gameover_SCORE_Y = 131 + m_pBase.DIFF_Y / 2;
                gameover_SCORE_X_diff = 8;
                gameover_SCORE_Y1 = gameover_SCORE_Y + 21;

                scoreBoxX = (m_pBase.width / 2)- 55;
                blankStarX2 = (m_pBase.width - blankStar1.getWidth()) / 2;
                blankStarX1 = (((m_pBase.width - blankStar1.getWidth()) / 2) - blankStar2.getWidth());
                blankStarX3 = (((m_pBase.width - blankStar1.getWidth()) / 2) + blankStar2.getWidth());
                cong_Y = 77 + m_pBase.DIFF_Y / 2;
                menu_X = (m_pBase.width - menu_IMG_B.getWidth()) / 2;
                // retry_X and back_X read all_X_diff, and all_Y reads next_Levely, before those
                // fields are recomputed further down. They therefore use the values left by the
                // previous call or by welcomeScreen().
                retry_X = menu_X - menu_IMG_B.getWidth() - all_X_diff;
                back_X = menu_X + retry_IMG_B.getWidth() + all_X_diff;
                all_Y = next_Levely + moveBoxImg.getHeight() + 10;
                all_X_diff = retry_IMG_B.getWidth() / 2;
                blankStarY1 = cong_Y - 17;
                blankStarY2 = blankStarY1 - 7;
                blankStarY3 = blankStarY1;

                scoreBoxX =(m_pBase.width - moveBoxImg.getWidth()) / 2;
                shiftR = 25;
                scorediffY = 40;
                shiftU = 30;

                scoreBoxy = blankStarY1 + blankStar1.getHeight() - 2;
                moveBoxy = scoreBoxy + moveBoxImg.getHeight() + 2;
                next_Levely = moveBoxy + moveBoxImg.getHeight() + 2;
               for (i = 0; i < m_pBase.width / 10; i++) {
                    for (j = 0; j < m_pBase.height / 3; j++) {
                    }
                }
                g.drawImage(level_BOARD_img, (m_pBase.width - level_BOARD_img.getWidth()) / 2, (m_pBase.height - level_BOARD_img.getHeight()) / 2 - allDifference, 0);

                if (CURR_STATE == WIN) {
                    
                    // Stars come from the share of bonus time: percentage = bounce_time * 100 /
                    // timeRemaining. It gives one star below 25, two for 25..49 and three from 50.
                    // Example: level 1 with 30 s left gives 50, three stars; level 2 with 30 s
                    // gives 30 * 100 / 90 = 33, two stars.
                    if (levelNo == 1) {
                        timeRemaining = 60;
                    } else {
                        // Beyond level 1 the denominator is at least 60, and bounce_time is at
                        // least 1 after a win, so the division cannot be by zero.
                        timeRemaining = 60 + bounce_time;
                    }

                    m_pBase.midlet.sound_play(DConsts.STATE_LEVELCOMP);                    
                    percentage = bounce_time * 100 / timeRemaining;
                    g.drawImage(blankStar1, blankStarX1, blankStarY1, 0);
                    g.drawImage(blankStar2, blankStarX2, blankStarY2, 0);
                    g.drawImage(blankStar3, blankStarX3, blankStarY3, 0);
                    if (percentage < 25) {
                        g.drawImage(fillStar1, blankStarX1, blankStarY1, 0);
                    } else if (percentage >= 25 && percentage <= 49) {
                        g.drawImage(fillStar1, blankStarX1, blankStarY1, 0);
                        g.drawImage(fillStar2, blankStarX2, blankStarY2, 0);
                    } else if (percentage >= 50) {
                        g.drawImage(fillStar1, blankStarX1, blankStarY1, 0);
                        g.drawImage(fillStar2, blankStarX2, blankStarY2, 0);
                        g.drawImage(fillStar3, blankStarX3, blankStarY3, 0);
                    }

                    g.drawImage(moveBoxImg, scoreBoxX, scoreBoxy, 0);
                    g.drawImage(moveBoxImg, scoreBoxX, moveBoxy, 0);
                    g.drawImage(moveBoxImg, scoreBoxX, next_Levely, 0);

                    SFont.drawString(g,"Score : " + current_BUFF, scoreBoxX + 10, scoreBoxy + 9, 0, SFont.CFONT_HEIGHT, SFont.WHITE);
                    SFont.drawString(g,"Time + "+ bonucetime, scoreBoxX + 10, moveBoxy + 9, 0, SFont.CFONT_HEIGHT, SFont.WHITE);
                    SFont.drawString(g,"Level : " + levelNo, scoreBoxX + 10, next_Levely + 9, 0, SFont.CFONT_HEIGHT, SFont.WHITE);
                    // WIN buttons, left to right: the menu image at retry_X, the retry image at
                    // menu_X and the next image at back_X. These match focus 0, 1, 2 and the hit
                    // boxes in pointerpress() and pointerReleased().
                    g.drawImage(menu_IMG_B, retry_X, all_Y, 0);
                    g.drawImage(retry_IMG_B, menu_X, all_Y, 0);
                    g.drawImage(nextImg, back_X, all_Y, 0);
                     } else if (CURR_STATE == LOSS) 
                     {
                         // On loss, the gameContinue flag that show_time() cleared is persisted,
                         // and targetScore, scoreAdd and scoreI are reset.
                         m_pBase.savedata.gameContinue=gameContinue;
                         m_pBase.savedata.saveParamsToDB();
                        m_pBase.midlet.sound_play(DConsts.STATE_GAME_OVER);                        
                        targetScore=0;
                        scoreAdd=0;
                        scoreI=0;
                    g.drawImage(cong_IMG,  (m_pBase.width - cong_IMG.getWidth()) / 2, cong_Y, 0);
                    // LOSS items are offset by shiftR to the right and shiftU upward. The pointer
                    // hit tests for LOSS add the same offsets.
                    SFont.drawString(g,"Score : " + current_BUFF,  retry_X + 12+shiftR, all_Y - scorediffY-shiftU, 0, SFont.CFONT_HEIGHT, SFont.WHITE);
                    g.drawImage(menu_IMG_B, retry_X+shiftR, all_Y-shiftU, 0);
                    g.drawImage(retry_IMG_B, menu_X+shiftR, all_Y-shiftU, 0);
                    
                }

                // The focus outline is drawn one pixel left of the focused button, at the same
                // spots used for the buttons above.
                if (CURR_STATE == WIN) 
                {
                    switch (game_FOCUS_id) 
                    {
                        case 0: 
                        {
                            if (m_pBase.isTouchDevice) {
                                g.drawImage(menu_IMG_selecttion, retry_X - 1, all_Y, 0);
                            } else {
                                g.drawImage(menu_IMG_selecttion, retry_X - 1, all_Y, 0);
                            }
                        }
                        break;
                        case 1: 
                        {
                            if (m_pBase.isTouchDevice) 
                            {
                                g.drawImage(menu_IMG_selecttion, menu_X - 1, all_Y, 0);
                            } else {
                                g.drawImage(menu_IMG_selecttion, menu_X - 1, all_Y, 0);
                            }
                        }
                        break;
                        case 2: 
                        {
                            if (m_pBase.isTouchDevice) 
                            {
                                g.drawImage(menu_IMG_selecttion, back_X - 1, all_Y, 0);
                            } else {
                                g.drawImage(menu_IMG_selecttion, back_X - 1, all_Y, 0);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                } else if(CURR_STATE == LOSS)
                {
                   switch (game_FOCUS_id) 
                    {
                        case 0: 
                        {
                            if (m_pBase.isTouchDevice) {
                                g.drawImage(menu_IMG_selecttion, retry_X - 1+shiftR, all_Y-shiftU, 0);
                            } else {
                                g.drawImage(menu_IMG_selecttion, retry_X - 1+shiftR, all_Y-shiftU, 0);
                            }
                        }
                        break;
                        case 1: 
                        {
                            if (m_pBase.isTouchDevice) 
                            {
                                g.drawImage(menu_IMG_selecttion, menu_X - 1 +shiftR, all_Y-shiftU, 0);
                            } else {
                                g.drawImage(menu_IMG_selecttion, menu_X - 1+shiftR, all_Y-shiftU, 0); 
                            }
                        }
                        break;
                    }
                }
            }
          
        } catch (Exception e) {
           e.printStackTrace();
        }
    }    

    /**
     * Slides the target-score banner down from the top of a fresh level. Each call recomputes the
     * layout fields, moves targetImageDown by TILE_SIZE / 2 (19 px), and pauses the banner for a
     * while near the star line.
     */
    public void welcomeScreen(Graphics g) {
        try {

            if (!game_OVER) {

                String current_BUFF = "" + score;
                if (m_pBase.midlet.bSound) {                    
                }

                gameover_SCORE_X = 53;
                gameover_SCORE_X1 = 85;
                gameover_SCORE_Y = 131 + m_pBase.DIFF_Y / 2;
                gameover_SCORE_X_diff = 8;
                gameover_SCORE_Y1 = gameover_SCORE_Y + 21;

                cong_Y = 77 + m_pBase.DIFF_Y / 2;
                retry_X = 49;
                menu_X = retry_X + retry_IMG_B.getWidth() + all_X_diff;
                back_X = menu_X + retry_IMG_B.getWidth() + all_X_diff;
                // all_Y uses next_Levely before this call recomputes it, so it takes the value
                // from the previous call.
                all_Y = next_Levely + moveBoxImg.getHeight() + 5;
                all_X_diff = retry_IMG_B.getWidth() / 2;
                blankStarY1 = cong_Y - 17;

                scoreBoxX = (m_pBase.width / 2)- 55;
                scoreBoxy = 0;
                moveBoxy = scoreBoxy + moveBoxImg.getHeight() + 2;
                next_Levely = moveBoxy + moveBoxImg.getHeight() + 2;

                // Pause rule: while the offset lies between starBottom - 2 and starBottom + 30
                // (starBottom = blankStarY1 plus the star image height), only countinue grows, by
                // 4 per call. Movement resumes once countinue reaches starBottom - 10. Example:
                // with starBottom 100 the banner waits 23 calls (4 * 23 = 92 >= 90).
                if (displayWelCount <= (blankStarY1 + blankStar1.getHeight()) - 2) {
                    if (targetImageDown >= ((blankStarY1 + blankStar1.getHeight()) - 2) && targetImageDown <= (blankStarY1 + blankStar1.getHeight()) + 30) {
                        countinue += 4;
                        if (countinue >= (blankStarY1 + blankStar1.getHeight()) - 10) {
                            targetImageDown += TILE_SIZE / 2;
                        }
                    } else {
                        targetImageDown += TILE_SIZE / 2;
                    }

                    displayWelCount = 0;
                    // The banner image and its text both follow targetImageDown, so they move
                    // together.
                    g.drawImage(scoreaa_img, (m_pBase.width - scoreaa_img.getWidth()) / 2, scoreBoxy + 5 + targetImageDown, 0);
                    SFont.drawString(g,"Target Score : " + targetScore, scoreBoxX, scoreBoxy + 17 + targetImageDown, 0, SFont.CFONT_HEIGHT, SFont.WHITE);
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }

    /**
     * Draws every non-empty cell. Empty cells leave the board background visible, which shows
     * holes during a blast.
     */
    void drawTile(Graphics g) {
        try {
            for (int i = 0; i < ROW; i++) {
                for (int j = 0; j < COLOUM; j++) {
                    if (levelArr[i][j] != 0) 
                    {
                        drawcolor(i, j, g);
                        if (power_ACTIVATE_flag) {

                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores a level saved by the right-soft handler. Time, level, target, score and the board
     * come from m_pBase.savedata, and the rest is reset as in loadlevel(). targetImageDown starts
     * at height - 10, already past the height - 20 gate, so the banner is skipped and input is
     * live at once.
     */
    public void continueGame() {
        try{
        CURR_STATE = GAME;
        stopPress = true;
        setBgX = 0;
        setBgY = 9 + m_pBase.DIFF_Y / 2;
        shiftRX = 0;
        targetImageDown = m_pBase.height - 10;
        candyDownAnim = 0;
        countinue = 0;
        targetScore =m_pBase.savedata.targetScore;
        LevelStartTimeSec = m_pBase.savedata.total_time;
        levelNo = m_pBase.savedata.levelNo;
        allDifference = 3;
        backClked = false;
        timeBoxdif = 3;
        // Allocated as [COLOUM][ROW]; with both at 6 this is the same shape loadlevel() uses.
        levelArr = new int[COLOUM][ROW];
        SAMEArr = new int[ROW][COLOUM];
        TILE_SIZE = 38;
        restore_ANIM_flag = false;
        game_OVER = false;
        if (m_pBase.isTouchDevice) {
            game_FOCUS_id = -1;
        } else {
            game_FOCUS_id = 1;
        }
           
        power_show_timer = 22;
        candy_FLAG_vertical = false;
        candy_FLAG_horizontal = false;
        count_STAR_power = 0;
        power_BLAST_flag = false;
        power_ACTIVATE_flag = false;
        blast_CANDY = 9;
        score = 0;
        count_STAR = 0;
        tmp_x = 0;
        tmp_y = 0;
        partical_effect = false;
        T1 = System.currentTimeMillis();
        // score is first zeroed with the other counters and then replaced by the saved value, so
        // the resumed level keeps its points.
        score = m_pBase.savedata.currentScore;
      
        move_flag = false;
        selectTEMP_X = 0;
        selectTEMP_Y = 0;
        selectX = 0;
        selectY = 0;
        tmp_Counter = 0;
        tmp_left_Counter = 0;
        tmp_Down_Counter = 0;
        tmp_UP_Counter = 0;
        blast_flag = false;
        valueInserted = false;
        select_flag = false;
        flag_SOUND = false;
        focusid = false;
        moveMyRight = false;
        moveMyDown = false;
        moveMyleft = false;
        moveMyUp = false;
        for (i = 0; i < ROW; i++) {
            for (j = 0; j < COLOUM; j++) {
                levelArr[i][j] =m_pBase.savedata.C_levelArr[i][j];
            }
        }       
     
        selection_COUNT = 0;
        // 38 / 19 = 2 pixels per shift step, so each shift or undo completes on the third call.
        candy_ANIM = TILE_SIZE / 19;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a level. If levelcomplete is false it is a new game: level 1, target 1500, no bonus.
     * Otherwise the target grows by scoreAdd. In both cases the board is zeroed and refilled with
     * generateRandom(), and the timer gets 180 seconds plus the previous bonus.
     */
    void loadlevel() {

        try {

            CURR_STATE = GAME;
            stopPress = true;
            setBgX = 0;
            setBgY = 9 + m_pBase.DIFF_Y / 2;
            shiftRX = 0;
            // Caps how long paint() keeps calling welcomeScreen(), measured against
            // displayWelCount.
            timeToDisplay = m_pBase.height;
            nMove = 0;
            candyDownAnim = 0;
            countinue = 0;
            // The board starts 300 px above its place. drawcolor() adds 1 to shiftY per tile
            // drawn, so 36 tiles bring it down to 42 + DIFF_Y / 2 in about 10 frames (342 / 36).
            shiftY = -300;
            displayWelCount = 0;
            // Example: after a level-1 win with 45 s left and scoreAdd 500, the next level has
            // target 2000 and 225 seconds. After a loss or retry it is level 1, target 1500, 180
            // seconds.
            if (!levelcomplete) {
                levelNo = 1;
                bounce_time = 0;
                targetScore = 1500;                
            } else {
                targetScore += scoreAdd;                
            }
            levelcomplete = false;
            targetImageDown = 0;
            LevelStartTimeSec = 180;
            gameContinue = false;
            allDifference = 3;
            backClked = false;
            timeBoxdif = 3;
            levelArr = new int[ROW][COLOUM];
            SAMEArr = new int[ROW][COLOUM];
            TILE_SIZE = 38;
            restore_ANIM_flag = false;
            game_OVER = false; 
            if (m_pBase.isTouchDevice) {
                game_FOCUS_id = -1;
            } else {
                game_FOCUS_id = 1;
            }
            // Leftover seconds from the last win carry into this level's countdown.
            LevelStartTimeSec += bounce_time;
            power_show_timer = 22;
            candy_FLAG_vertical = false;
            candy_FLAG_horizontal = false;
            count_STAR_power = 0;
            power_BLAST_flag = false;
            power_ACTIVATE_flag = false;
            blast_CANDY = 9;
            score = 0;
            count_STAR = 0;
            tmp_x = 0;
            tmp_y = 0;
            partical_effect = false;
            T1 = System.currentTimeMillis();           
            move_flag = false;
            selectTEMP_X = 0;
            selectTEMP_Y = 0;
            selectX = 0;
            selectY = 0;
            tmp_Counter = 0;
            tmp_left_Counter = 0;
            tmp_Down_Counter = 0;
            tmp_UP_Counter = 0;
            blast_flag = false;
            valueInserted = false;
            select_flag = false;
            flag_SOUND = false;
            focusid = false;
            moveMyRight = false;
            moveMyDown = false;
            moveMyleft = false;
            moveMyUp = false;
            // The board must be all zeros before generateRandom(), whose right and lower neighbour
            // checks count on unfilled cells being 0.
            for (i = 0; i < ROW; i++) {
                for (j = 0; j < COLOUM; j++) {
                    levelArr[i][j] = 0;
                }
            }
            generateRandom();
            selection_COUNT = 0;
            candy_ANIM = TILE_SIZE / 19;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set by a direction key while holding and consumed by paint(). The shift step that completes
     * a rotation clears it, which limits each request to a single rotation.
     */
    boolean candyshiftBool;

  

    /**
     * Draws the cursor as four rectangles offset by a pixel around the selected cell. While a tile
     * is held the outline blinks between black and white; otherwise it is white.
     */
    void Draw_selection(Graphics g) {
        try{
        if (!select_flag) {
            g.setColor(250, 250, 250);
        }
        if (select_flag) {
            selection_COUNT++;
            // While holding, selection_COUNT runs 1, 2, 1, 2, so the colour alternates black and
            // white on successive calls.
            if (selection_COUNT == 2) {
                selection_COUNT = 0;
                g.setColor(250, 250, 250);
            } else {
                g.setColor(0, 0, 0);
            }
        }
        int x = 5;
        int y = 44 - allDifference;
        int x1 = 6;
        int y1 = 45 - allDifference;
        // Example with selectX 2, selectY 1, DIFF_Y 0 and allDifference 3: the first rectangle's
        // corner is at (81, 79), one pixel above the tile drawn at (81, 80).
        g.drawRect(selectX * TILE_SIZE + x, selectY * TILE_SIZE + y + m_pBase.DIFF_Y / 2, TILE_SIZE, TILE_SIZE);
        g.drawRect(selectX * TILE_SIZE + x1, selectY * TILE_SIZE + y1 + m_pBase.DIFF_Y / 2, TILE_SIZE, TILE_SIZE);
        g.drawRect((selectX * TILE_SIZE + x1) - 2, selectY * TILE_SIZE + y1 + m_pBase.DIFF_Y / 2 - 2, TILE_SIZE, TILE_SIZE);
        g.drawRect((selectX * TILE_SIZE + x) + 1, selectY * TILE_SIZE + y1 + m_pBase.DIFF_Y / 2 + 1, TILE_SIZE, TILE_SIZE);
        }catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Reshuffles the board for the retry soft key without touching score, timer, target or level.
     * Any hold is dropped first.
     */
    void reset() {
        try{
        select_flag=false;
        levelArr = new int[ROW][COLOUM];
        SAMEArr = new int[ROW][COLOUM];
        for (i = 0; i < ROW; i++) {
            for (j = 0; j < COLOUM; j++) {
                levelArr[i][j] = 0;
            }
        }
        generateRandom();
        }catch (Exception e) {
	    e.printStackTrace();
	}
        }

    /**
     * Called once per paint() in GAME. It ticks the countdown, refreshes the header time text, and
     * switches to LOSS when time runs out or to WIN when the score reaches the target.
     */
    void show_time() {
        try {
            T2++;
            if (!game_OVER) {
                        m_pBase.midlet.sound_play(DConsts.STATE_SPLASH);                
                if (LevelStartTimeSec > 0) {
                    diff = (T2 - T1);                    
                    // The clock runs only once the welcome banner has cleared.
                    if (targetImageDown > m_pBase.height - 20) {
                        // timeCounter cycles 1 through 21: at 20 a second is taken off, and at 21
                        // it restarts. After the first second, one second passes every 21 calls.
                        if (timeCounter == 20) {
                            LevelStartTimeSec--;
                        }
                        else if (timeCounter > 20) {
                            timeCounter = 0;
                        }
                        timeCounter++;
                        // Example: 125 seconds gives minute 2 and second 5, shown as "02" and
                        // "05".
                        minute = LevelStartTimeSec / 60;
                        seconds = LevelStartTimeSec % 60;
                        if (minute > 9) {
                            minuteStr = "" + minute;
                        } else {
                            minuteStr = "0" + minute;
                        }
                        if (seconds > 9) {
                            Secondstr = "" + seconds;
                        } else {
                            Secondstr = "0" + seconds;
                        }
                    }
                    T1 += diff;
                }
            }

            // The loss check comes first, and the win check requires !game_OVER, so running out of
            // time wins over reaching the target in the same call.
            if (LevelStartTimeSec <= 0 && !game_OVER) {
                flag_SOUND = false;
                game_OVER = true;
                gameContinue = false;
                  if (!m_pBase.isTouchDevice) {
                        game_FOCUS_id = 1;
                    }             
                  m_pBase.midlet.sound_play(DConsts.STATE_EXIT);
                CURR_STATE = LOSS;
            }
            
            // On a win the leftover seconds become bounce_time and the header text. The board is
            // refilled with candy_move_Down() before the WIN board is shown.
            if (!game_OVER && score >= targetScore) {
                flag_SOUND = false;
                levelcomplete = true;
                if (!m_pBase.isTouchDevice) {
                    game_FOCUS_id = 2;
                }
                bounce_time = LevelStartTimeSec;
                bonuceMinute = bounce_time / 60;
                bonuceSeconds = bounce_time % 60;
                if (bonuceMinute > 9) {
                    minuteStr = "" + bonuceMinute;
                } else {
                    minuteStr = "0" + bonuceMinute;
                }
                if (bonuceSeconds > 9) {
                    Secondstr = "" + bonuceSeconds;
                } else {
                    Secondstr = "0" + bonuceSeconds;
                }

                game_OVER = true;               

                 m_pBase.midlet.sound_play(DConsts.STATE_MENU);
                        candy_move_Down();
                CURR_STATE = WIN;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the board with values 1..8 so that no cell equals the cell to its left or above it. No
     * two orthogonally adjacent cells start equal, so the first scan finds no run. At most two of
     * the eight values are excluded per cell, so each retry loop ends quickly.
     */
    void generateRandom() {
        try{
        boolean setNo = true;
        int randNum = -1;
        for (int x = 0; x < ROW; x++) {
            for (int y = 0; y < COLOUM; y++) {
                setNo = false;
                if(x<6 && y<6){
                while (!setNo) {
                 randNum = Randomm(8) + 1;
                    // Cells in the last row or column are accepted here and only tested against
                    // their left and upper neighbours below.
                    if (x == 5 || y == 5) {
                        setNo = true;
                    }
                    // After loadlevel() or reset() the right and lower cells are still 0 and never
                    // equal randNum (1..8), so this accepts the value, subject to the rejections
                    // below.
                    if ((x + 1) < 6 && (y + 1) < 6) {
                        if (levelArr[x + 1][y] != randNum && levelArr[x][y + 1] != randNum) {
                            setNo = true;
                        }
                    }
                    // Rejects a value equal to the already filled left or upper neighbour, and the
                    // loop draws again.
                    if (x > 0 && levelArr[x - 1][y] == randNum) {
                        setNo = false;
                    } 
                    if (y > 0 && levelArr[x][y - 1] == randNum) {
                            setNo = false;
                    }
                    if (setNo) {
                        levelArr[x][y] = randNum;                        
                    }
                }
            }
            }
        }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---move left
    void Move_left_candy() {
        // Fixes the row for left() and marks the hold as horizontal if the cell is not empty.
        try {
            selectTEMP_X = selectX;
            selectTEMP_Y = selectY;
            if (select_flag && levelArr[selectTEMP_Y][selectTEMP_X] != 0) {
                moveMyleft = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a hold, the cursor steps left and stops at column 0. With a hold, the cursor follows
     * the shifted tile and nMove counts the step. At column 0 the hold is dropped instead, so the
     * paint loop runs no left() for this key.
     */
    void Move_left() {
        try {
            if (!select_flag) {
                if (selectX > 0) {
                    selectX--;
                    select_flag = false;
                    moveMyRight = false;
                    moveMyDown = false;
                    moveMyleft = false;
                    moveMyUp = false;

                }
            } else if (select_flag) {
                if (selectX > 0) {
                    selectX--;
                    nMove++;
                } else if (selectX < 5) {

                    select_flag = false;
                    move_flag = true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a hold, the cursor steps right up to column 5. With a hold at column 5 the hold is
     * dropped, so no rotation runs for this key.
     */
    void Move_RIGHT() {

        try {
            if (!select_flag) {
                if (selectX < 5) {
                    selectX++;
                }
            } else if (select_flag) {

                if (selectX < 5) {
                    selectX++;
                } else if (selectX == 5) {
                    select_flag = false;
                    move_flag = true;

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cursor up, stopping at row 0. With a hold in row 0 the hold is dropped instead of shifting.
     */
    void Move_Up() {
        try {
            if (!select_flag) {

                if (selectY > 0) {
                    selectY--;
                }
            } else if (select_flag) {
                if (selectY > 0) {
                    selectY--;
                } else if (selectY < 5) {
                    select_flag = false;
                    move_flag = true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixes the column for UP() and marks the hold as vertical when the cell is not empty.
     */
    void Move_Up_candy() {
        try {
            selectTEMP_X = selectX;
            selectTEMP_Y = selectY;
            if (select_flag && levelArr[selectTEMP_Y][selectTEMP_X] != 0) {
                moveMyUp = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cursor down, stopping at row 5. With a hold the step is counted in nMove, and in row 5 the
     * hold is dropped instead.
     */
    void Move_Down() {
        try {
            if (!select_flag) {
                if (selectY < 5) {
                    selectY++;
                }
            } else if (select_flag) {
                if (selectY < 5) {
                    selectY++;
                    nMove++;
                } else if (selectY == 5) {
                    select_flag = false;
                    move_flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixes the column for Down() and marks the hold as vertical when the cell is not empty.
     */
    void Move_Down_candy() {
        try {
            selectTEMP_X = selectX;
            selectTEMP_Y = selectY;
            if (select_flag && levelArr[selectTEMP_Y][selectTEMP_X] != 0) {
                moveMyDown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has two phases per call. If SAMEArr holds marks, it plays one blast frame over them, scores
     * and refills after five calls, and returns without scanning. Otherwise it scans every tile
     * for runs, marks matched cells, upgrades the anchor of long runs into a special tile, then
     * clears the marked cells, with specials clearing their whole row or column.
     */
    void candy_blast(Graphics g) {
        try {

            boolean blast = false;
            int x, y;
            for (x = 0; x < ROW; x++) {
                for (y = 0; y < COLOUM; y++) {
                    if (SAMEArr[x][y] == 1) {
                        blast = true;
                        // On touch devices a blast in progress always drops the hold.
                        if (m_pBase.isTouchDevice) {
                            select_flag = false;
                        }
                        // At count_STAR 4 each mark scores 20 points, but only while more than one
                        // second remains, and is then erased. Example: a run of three cells adds
                        // 60.
                        if (count_STAR > 3) {
                            if ((LevelStartTimeSec > 1)) {                               
                                score += 20;
                                if (m_pBase.isTouchDevice) {
                                  
                                    stopPress = false;
                                }
                            }
                            
                            if (m_pBase.isTouchDevice) {
                                select_flag = false;
                            }
                            System.out.println(" blast "+stopPress);
                            SAMEArr[x][y] = 0;
                        }
                        // Frame 3 - count_STAR of blast_img (a quarter of its width each) is drawn
                        // over the cell, so counts 0..3 show frames 3, 2, 1, 0.
                        clipImage(g, blast_img, blast_img.getWidth() / 4, TILE_SIZE, x * TILE_SIZE + 8, (y * TILE_SIZE)+42 + m_pBase.DIFF_Y / 2, 3 - count_STAR, 0);
                    }

                }
            }

            if (blast) {

                // count_STAR rises once per blasting call. When it passes 4 it resets and
                // candy_move_Down() fills the holes. The early return keeps new matches from being
                // scanned mid-blast.
                count_STAR++;
                if (count_STAR > 4) {
                    count_STAR = 0;
                    if (m_pBase.isTouchDevice) {
                        select_flag = false;
                    }
                    candy_move_Down();

                }
                return;
            }
            int run = 0;
            for (x = 0; x < ROW; x++) {
                for (y = 0; y < COLOUM; y++) {

                    if (levelArr[x][y] != 0) {

                        run = 0;
                        int k = x;
                        int l = y;

                        // a bomb candy explodes its 3x3 neighbourhood after 60 checks
                        if(levelArr[x][y]==26)
                        {
                            // The counter is shared, so each scan advances it once per bomb on the
                            // board; with two bombs it reaches 60 twice as fast.
                            bombCounter++;
                            if(bombCounter==60)
                            {
                                bombCounter=0;
                                levelArr[x][y]=0;
                                if(y>0)
                                {
                                    SAMEArr[x][y-1]=1;
                                }
                                    
                                SAMEArr[x][y]=1;
                                 if(y<5)
                                {
                                    SAMEArr[x][y+1]=1;
                                }
                                 if(x>0)
                                {
                                    SAMEArr[x-1][y]=1;
                                }
                                if(x<5)
                                {
                                    SAMEArr[x+1][y]=1;
                                }
                                
                                 if(x>0 && y>0)
                                {
                                    SAMEArr[x-1][y-1]=1;
                                }
                                 if(y>0 && x<5)
                                {
                                    SAMEArr[x+1][y-1]=1;
                                }
                                 if(x>0 && y<5)
                                {
                                    SAMEArr[x-1][y+1]=1;
                                }
                                 if(x<5 && y<5)
                                {
                                    SAMEArr[x+1][y+1]=1;
                                }                            
                     
                        }
                                isbomb=false;
                    }

                         // k walks right while neighbours match. Matching allows the two values to
                         // differ by 0, 8 or 16, so a special tile matches plain tiles of its
                         // base. On exit k - x is the run length counted from x. Example: equal
                         // tiles at x, x+1 and x+2 only give k = x + 3.
                         do {
                           if (k < 5 && ((levelArr[k][y] == levelArr[k + 1][y]) || (levelArr[k][y] == (levelArr[k + 1][y]) - 8) || (levelArr[k][y] == levelArr[k + 1][y] - 16) || (levelArr[k][y] - 8 == levelArr[k + 1][y]) || (levelArr[k][y] - 8 == levelArr[k + 1][y] - 8) || (levelArr[k][y] - 16 == levelArr[k + 1][y]) || (levelArr[k][y] - 16 == levelArr[k + 1][y] - 16))) 
                          {
                              run = 1;
                            }
                            else 
                            {
                              run = 0;
                            }
                           k++;
                        } while (run == 1);

                        run = 0;
                        // Same walk downward: l - y is the length of the run going down from y,
                        // including it.
                        do {
                            if (l < 5 && ((levelArr[x][l] == levelArr[x][l + 1]) || (levelArr[x][l] == levelArr[x][l + 1] - 8) || (levelArr[x][l] == levelArr[x][l + 1] - 16) || (levelArr[x][l] - 8 == levelArr[x][l + 1]) || (levelArr[x][l] - 8 == levelArr[x][l + 1] - 8) || (levelArr[x][l] - 16 == levelArr[x][l + 1]) || (levelArr[x][l] - 16 == levelArr[x][l + 1] - 16))) {
                                run = 1;
                            } else {
                                run = 0;
                            }
                            l++;
                        } while (run == 1);
                        int n = x;
                        run = 0;
                        // Same walk to the left: x - n is the run length counted leftward from x,
                        // including it.
                        do {
                             if (n > 0 && ((levelArr[n][y] == levelArr[n - 1][y]) || (levelArr[n][y] + 8 == levelArr[n - 1][y]) || (levelArr[n][y] == levelArr[n - 1][y] - 8) || (levelArr[n][y] - 8 == levelArr[n - 1][y]) || (levelArr[n][y] == levelArr[n - 1][y] - 8) || (levelArr[n][y] - 16 == levelArr[n - 1][y]) || (levelArr[n][y] == levelArr[n - 1][y] - 16) || (levelArr[n][y] + 16 == levelArr[n - 1][y]) || (levelArr[n][y] == levelArr[n - 1][y] - 16))) {
                                run = 1;
                            } else {
                                run = 0;
                            }
                            n--;
                        } while (run == 1);
                        int m = y;
                        run = 0;
                        // Same walk upward: y - m is the run length counted upward from y,
                        // including it.
                        do {
                            if (m > 0 && ((levelArr[x][m] == levelArr[x][m - 1]) || (levelArr[x][m] - 8 == levelArr[x][m - 1]) || (levelArr[x][m] == levelArr[x][m - 1] - 16) || (levelArr[x][m] - 16 == levelArr[x][m - 1]) || (levelArr[x][m] + 8 == levelArr[x][m - 1]) || (levelArr[x][m] == levelArr[x][m - 1] - 8) || (levelArr[x][m - 1] + 16 == levelArr[x][m - 1]) || (levelArr[x][m - 1] == levelArr[x][m - 1] - 16))) {
                                run = 1;
                            } else {
                                run = 0;
                            }
                            m--;
                        } while (run == 1);
                        run = 0;
                        
                        int ij = 0;
                       // Two to the right and two down form an L of three cells, which is marked
                       // together with any cells to the left. If the diagonal cell also equals the
                       // anchor exactly, the four form a square, and the anchor becomes a bomb
                       // (26) that the clearing pass leaves in place.
                       if (k - x == 2 && l - y == 2) {
                            
                            isbomb=false;
                            if (levelArr[x][y] == levelArr[x + 1][y + 1]) {
                            System.out.println(" cond met");
                            isbomb=true;
                        } 
                           
                                for (int zz = x; zz < k; zz++) {
                                    
                                        SAMEArr[zz][y] = 1;
                                   
                                }
                                for (int down = y; down < l; down++) {
                                      SAMEArr[x][down] = 1;
                                  
                                }
                           
                                for (int left = x; left > n; left--) {
                                    
                                        SAMEArr[left][y] = 1;
                                   
                                }
                                 
                            
                            if(isbomb)
                            {
                                levelArr[x][y]=26;
                            }
                         
                        }
                        else if (k - x > 1 && l - y > 1 && x - n > 1) 
                        {
                            System.out.println(" 3 cond");
                           for (int zz = x; zz < k; zz++) {
                                       SAMEArr[zz][y] = 1;                                    
                                    }
                                    for (int down = y; down < l; down++) {                                      
                                        SAMEArr[x][down] = 1;                                  
                                    }                              
                                    for (int left = x; left > n; left--) {       
                                        SAMEArr[left][y] = 1;                                   
                                    }
                                     // +40 when exactly four cells run right, otherwise +32 when
                                     // four or more run down. The clearing pass subtracts 24, so a
                                     // plain 3 becomes 19 (clears its row) or 11 (clears its
                                     // column).
                                     if (k - x == 4) {
                                          System.out.println(" blast 1"+stopPress);
                                        levelArr[x][y] = levelArr[x][y] + 40;
                                    }
                                   else if (l - y > 3) {
                                        System.out.println(" blast 2"+stopPress);
                                        levelArr[x][y] = levelArr[x][y] + 32;
                                    }
                                   
                        } 
                        
                          else if (k - x > 1 && l - y > 1 && x - n > 1 && y - m > 1) 
                          {
                                  System.out.println(" blast 3"+stopPress);
                                for (int zz = x; zz < k; zz++) 
                                {
                                       SAMEArr[zz][y] = 1;                                    
                                }
                                for (int down = y; down< l; down++) {                                      
                                        SAMEArr[x][down] = 1;                                  
                                    }                                 
                                    for (int left = x; left > n; left--) {
                                        SAMEArr[left][y] = 1;                                   
                                    }
                                     if (k - x == 4) {
                                         System.out.println(" blast 4"+stopPress);
                                        levelArr[x][y] = levelArr[x][y] + 40;
                                    }
                                    else if (l - y > 3) {
                                         System.out.println(" blast 5"+stopPress);
                                        levelArr[x][y] = levelArr[x][y] + 32;
                                    }                             
                              
                        }
                        else if (l - y > 1 && x - n > 1) {
                            System.out.println(" blast 6"+stopPress);
                                for (int down = y; down < l; down++) {                                      
                                        SAMEArr[x][down] = 1;                                  
                                    }
                                for (int left = x; left > n; left--) {                                                                          
                                        SAMEArr[left][y] = 1;                                                                          
                                }
                                if (k - x == 4) {
                                    System.out.println(" blast 7"+stopPress);
                                        levelArr[x][y] = levelArr[x][y] + 40;
                                    }
                                    else if (l - y > 3) {
                                         stopPress=false;
                                        levelArr[x][y] = levelArr[x][y] + 32;
                                    }
                            
                        } 
                        
                        
                        else if (k - x > 1 && l - y > 1) {
                            System.out.println(" blast 8"+stopPress);
                                for (int zz = x; zz < k; zz++) {
                                      SAMEArr[zz][y] = 1;                                   
                                    }
                                for (int down = y; down < l; down++) {

                                        SAMEArr[x][down] = 1;
                                    
                                }

                                if (k - x == 4) {
                                    System.out.println(" blast 9"+stopPress);
                                        levelArr[x][y] = levelArr[x][y] + 40;
                                    }
                                else if (l - y > 3) {
                                    System.out.println(" blast 10"+stopPress);
                                        levelArr[x][y] = levelArr[x][y] + 32;
                                    }                           
                        } 

                        else if (k - x > 1 && y - m > 1) 
                        {
                          for (int zz = x; zz < k; zz++) {
                                        SAMEArr[zz][y] = 1;                                  
                                }
                                for (int up = y; up > m; up--) {
                                    SAMEArr[x][up] = 1;
                                }
                                if (k - x == 4) {
                                    System.out.println(" blast 11"+stopPress);
                                       levelArr[x][y] = levelArr[x][y] + 40;
                                    }                            
                                    else if (l - y > 3) {
                                             System.out.println(" blast 12"+stopPress);
                                              levelArr[x][y] = levelArr[x][y] + 32;
                                    }
                               
                        }     
                        
                        
                        else if (x - n > 1 && y - m > 1) {
                           System.out.println(" blast 13"+stopPress);
                           for (int zz = x; zz > n; zz--) {
                                        SAMEArr[zz][y] = 1;                                   
                                }
                                for (int up = y; up > m; up--) {                                                                                
                                        SAMEArr[x][up] = 1;                                  
                                }                                
                                if (k - x == 4) {
                                     System.out.println(" blast 14"+stopPress);
                                        levelArr[x][y] = levelArr[x][y] + 40;
                                }
                                else if (l - y > 3) {
                                    System.out.println(" blast 15"+stopPress);
                                               levelArr[x][y] = levelArr[x][y] + 32;
                                       }
                                    
                        } 
                        else if (k - x > 2) {
                           
                                for (int zz = x; zz < k; zz++) {
                                SAMEArr[zz][y] = 1;
                                }
                                if (k - x == 4) {
                                       levelArr[x][y] = levelArr[x][y] + 40;
                                    System.out.println(" blast 16"+stopPress);                                    
                                }
                            

                        } 
                        else if (l - y > 2) {
                            
                                for (int zz = y; zz < l; zz++) {
                                        SAMEArr[x][zz] = 1;                                   
                                          System.out.println(" blast 17"+stopPress);
                                        }
                                if (l - y > 3) {
                                     levelArr[x][y] = levelArr[x][y] + 32;
                                    }
                             
                        } 
                    }
                }
            }

            // Clearing pass over every marked cell, run in the same call as the scan.
            for (y = 0; y < COLOUM; y++) {
                for (x = 0; x < ROW; x++) {

                    if (SAMEArr[x][y] == 1) {
                        stopPress = true;
                        if (m_pBase.isTouchDevice) {
                            stopPress = true;
                        }                        
                        
                        // Upgraded anchors (plain value plus 32 or 40) are not removed; they
                        // become specials 9..24 by subtracting 24.
                        if (levelArr[x][y]>=32 && levelArr[x][y]<=48) {
                            levelArr[x][y] = levelArr[x][y] - 24;                            
                        }
                        else if (levelArr[x][y]>=9 && levelArr[x][y]<=16) {                            
                            for (int kkk = 0; kkk < ROW; kkk++) 
                            {
                                     SAMEArr[x][kkk]=1;
                                     levelArr[x][kkk] =0;                                     
                            }
                        }
                         else if (levelArr[x][y]>=17 && levelArr[x][y]<=24) {                            
                                    for (int kkk = 0; kkk < ROW; kkk++) 
                                    {
                                             SAMEArr[kkk][y]=1;
                                             levelArr[kkk][y] =0;
                                    }                                    
                            }
                        else if(levelArr[x][y]==26)
                        {
                           
                        }
                            
                        else 
                            
                        {
                            levelArr[x][y] = 0;
                        }

                        // Any clear zeroes all four rollback counters, so the shifts that produced
                        // this match are kept and not undone by paint().
                        blast_flag = true;
                        tmp_Counter = 0;
                        tmp_Down_Counter = 0;
                        tmp_UP_Counter = 0;
                        tmp_left_Counter = 0;
                    }
                }
            }
            // Any hole makes stopPress false, and on touch devices drops the hold. Input stays
            // blocked until candy_move_Down() refills the board at the end of the blast.
            for (y = 0; y < COLOUM; y++) {
                for (x = 0; x < ROW; x++) {
                    if (levelArr[x][y] == 0 ) {
                        stopPress = false;
                        if (m_pBase.isTouchDevice) {
                            select_flag = false;
                            stopPress = false;
                        }
                    }
                }

            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for every board and direction.
     */
    boolean check(int a[][], int direction) {
        return true;
    }

    /**
     * Bounds test used when not holding: false outside 0..5 on either axis. While a tile is held
     * it returns true for any coordinates.
     */
    boolean Pboundry(int x, int y) {
        if (!select_flag) {
            if (x < 0) {
                return false;
            }
            if (y < 0) {
                return false;
            }
            if (x > 5) {
                return false;
            }
            if (y > 5) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search of the first index entries of mypoint for (x, y). An index of 0 gives false.
     */
    boolean Phasinarray(int index, int x, int y) {
        int i;

        for (i = 0; i < index; i++) {
            if (mypoint[i].x == x && mypoint[i].y == y) {
                return true;
            }
        }

        return false;

    }

    /**
     * Same search as Phasinarray(): true if (x, y) is among the first index points of mypoint.
     */
    boolean hasinarray(int index, int x, int y) {
        int i;

        for (i = 0; i < index; i++) {
            if (mypoint[i].x == x && mypoint[i].y == y) {
                return true;
            }
        }

        return false;

    }

    /**
     * Same rule as Pboundry(): cells outside 0..5 fail only when no tile is held.
     */
    boolean boundry(int x, int y) {
        if (!select_flag) {
            if (x < 0) {
                return false;
            }
            if (y < 0) {
                return false;
            }
            if (x > 5) {
                return false;
            }
            if (y > 5) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills every empty cell by pulling its column down one cell and drawing a new random top
     * value from 1..8. Rows are handled top to bottom, so several holes in a column keep the
     * surviving tiles in order. Example, top to bottom: A 0 0 C becomes R2 R1 A C. New tiles are
     * not checked for matches here; the next scan finds them.
     */
    void candy_move_Down() {

        try {

            for (int y = 0; y < 6; y++) {
                for (int x = 0; x < 6; x++) {
                    if (levelArr[x][y] == 0) {
                        if (y == 0) {
                            // A hole in the top row is simply given a new random tile.
                            levelArr[x][y] = Randomm(8) + 1;
                            isbomb=false;
                            if (m_pBase.isTouchDevice) {
                                stopPress = true;
                            }
                        }
                        else {
                            int k = y;
                            // Every cell above the hole moves down one, and the loop leaves k at
                            // 0, so the top cell always receives the new tile.
                            while (k > 0) {
                                levelArr[x][k] = levelArr[x][k - 1];
                                k--;
                                isbomb=false;
                                if (m_pBase.isTouchDevice) {
                                    stopPress = true;
                                }                               
                            }
                            if (k == 0) {
                                levelArr[x][k] = Randomm(8) + 1;
                                isbomb=false;
                                if (m_pBase.isTouchDevice) {                                  
                                    stopPress = true;                                   
                                }  
                            }


                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the tile at cell (i, j) from the TILE_img sheet at i * TILE_SIZE + shiftX and j *
     * TILE_SIZE + shiftY. A shifting row or column gets the current tmp_x or tmp_y added, and the
     * tile value picks the frame.
     */
    void drawcolor(int i, int j, Graphics g) {
        try {
            shiftX = 5;
            // Slides the board down 1 px per tile drawn until it reaches TILE_SIZE + 7 + DIFF_Y /
            // 2 - allDifference, which is 42 + DIFF_Y / 2 with the usual values.
            if (shiftY < (TILE_SIZE - 6) + m_pBase.DIFF_Y / 2 + 13 - allDifference) {
                shiftY++;
            } else {
                shiftY = (TILE_SIZE - 6) + m_pBase.DIFF_Y / 2 + 13 - allDifference;
            }
            diff_TILE_X = 0;
            diff_TILE_Y = 0;

            int moveFactX = 0, moveFactY = 0;
            // Every tile of row selectTEMP_Y takes the horizontal offset and every tile of column
            // selectTEMP_X the vertical one, held or not, so shift and rollback animations move
            // the whole line.
            if (!select_flag) {
                if (j == selectTEMP_Y) {
                    moveFactX = tmp_x;
                }
            }
            if (!select_flag) {
                if (i == selectTEMP_X) {
                    moveFactY = tmp_y;
                }
            }
            if (select_flag) {
                if (j == selectTEMP_Y) {
                    moveFactX = tmp_x;
                }
            }
            if (select_flag) {
                if (i == selectTEMP_X) {
                    moveFactY = tmp_y;
                }
            }
                     
            int y = 0;
            // Values 1..8 map to frames 0..7. For 9..24 an even all_MIX_candy shows frame value -
            // 1 (8..23), and an odd one shows the plain frame of the same base.
            switch (levelArr[i][j]) 
            {
                case 1:
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 0, 0);
                    break;
                case 2:
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 1, 0);
                    break;
                case 3:
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 2, 0);
                    break;
                case 4:                   
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 3, 0);
                    break;
                case 5:                   
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 4, 0);
                    break;
                case 6:
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 5, 0);
                    break;
                case 7:
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 6, 0);
                    break;
                case 8:
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 7, 0);
                    break;
                case 9:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 0, 0);
                            break;
                    }
                    break;
                case 10:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 0, 0);
                            break;
                    }
                    break;
                case 11:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 1, 0);
                            break;

                    }
                    break;
                case 12:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 1, 0);
                            break;

                    }
                    break;
                case 13:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 2, 0);
                            break;
                    }
                    break;
                case 14:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 2, 0);
                            break;
                    }
                    break;

                case 15:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 3, 0);
                            break;
                    }
                    break;

                case 16:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 3, 0);
                            break;
                    }
                    break;
                case 17:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 4, 0);
                            break;
                    }
                    break;

                case 18:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 4, 0);
                            break;
                    }
                    break;

                case 19:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 5, 0);
                            break;
                    }
                    break;

                case 20:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 5, 0);
                            break;
                    }
                    break;

                case 21:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 6, 0);
                            break;
                    }
                    break;

                case 22:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 6, 0);
                            break;
                    }
                    break;


                case 23:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 7, 0);
                            break;
                    }
                    break;

                case 24:
                    switch (all_MIX_candy % 2) {
                        case 0:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, levelArr[i][j] - 1, 0);
                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 7, 0);
                            break;
                    }
                    break;

                case 25:
                    // Value 25 is drawn as a circle in one of two colours chosen by
                    // all_MIX_candy's parity, with frame 24 over it.
                    switch (all_MIX_candy % 2) {
                        case 0:
                            g.setColor(255, 255, 0);
                            break;
                        case 1:
                            g.setColor(255, 25, 25);
                            break;
                    }
                    g.fillArc(moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x + TILE_SIZE / 2, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y + TILE_SIZE / 2 + 1, TILE_SIZE / 2 - 1, TILE_SIZE / 2 - 1, 0, 360);
                    clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 24, 0);
                    break;
                // Bombs alternate between frames 25 and 26 on even all_MIX_candy. showBlast is one
                // flag for all bombs, so with several bombs the flag flips once per bomb drawn.
                case 26:
                    

                    switch (all_MIX_candy % 2) {
                        case 0:
                            
                            if(showBlast)
                            {
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 25, 0);
                            showBlast=false;
                            }
                            else
                            {
                               clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 26, 0);  
                               showBlast=true;
                            }

                            break;
                        case 1:
                            clipImage(g, TILE_img, TILE_SIZE, TILE_SIZE, moveFactX + (i * (TILE_SIZE + diff_TILE_X)) + shiftX + x, moveFactY + (j * (TILE_SIZE + diff_TILE_Y)) + shiftY + y, 26, 0);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a touch press. On the WIN and LOSS boards it sets the focus for the button under the
     * finger; the action itself happens on release. In GAME it lights the retry button, records a
     * press on back, and picks up the tapped tile.
     */
    void pointerpress(int x, int y, boolean pressed) {
        pointerPressX = x;
        pointerPressY = y;
        if (CURR_STATE == WIN) {
            if ((pointerPressX >= retry_X && pointerPressX <= retry_X + menu_IMG_B.getWidth()) && (pointerPressY >= all_Y && pointerPressY <= all_Y + menu_IMG_B.getHeight())) {
                game_FOCUS_id = 0;
                // keypress() acts only on soft keys, so these arrow and select calls just refresh
                // m_STATE.
                keypress(DConsts.KEY_LEFT);
            } else if ((pointerPressX >= menu_X && pointerPressX <= menu_X + retry_IMG_B.getWidth()) && (pointerPressY >= all_Y && pointerPressY <= all_Y + retry_IMG_B.getHeight())) {
                game_FOCUS_id = 1;
                keypress(DConsts.KEY_RIGHT);
            } else if ((pointerPressX >= back_X && pointerPressX <= back_X + nextImg.getWidth()) && (pointerPressY >= all_Y && pointerPressY <= all_Y + nextImg.getHeight())) {
                game_FOCUS_id = 2;
                keypress(DConsts.KEY_SELECT);
            }
        } 
        else if(CURR_STATE==LOSS)
        {
            if ((pointerPressX >= retry_X+shiftR && pointerPressX <= retry_X +shiftR+ menu_IMG_B.getWidth()) && (pointerPressY >= all_Y-shiftU && pointerPressY <= all_Y-shiftU + menu_IMG_B.getHeight())) {
                game_FOCUS_id = 0;
                keypress(DConsts.KEY_LEFT);
            } else if ((pointerPressX >= menu_X+shiftR && pointerPressX <= menu_X+shiftR + retry_IMG_B.getWidth()) && (pointerPressY >= all_Y-shiftU && pointerPressY <= all_Y-shiftU + retry_IMG_B.getHeight())) {
                game_FOCUS_id = 1;
                keypress(DConsts.KEY_RIGHT);
            }
        }
        
        else if (CURR_STATE == GAME) {           
            // The bottom-left corner is the retry button; pressing it lights the button through
            // keypress().
            if ((pointerPressX >= 0 && pointerPressX <= retry_IMG_B.getWidth()) && (pointerPressY >= m_pBase.height - retry_IMG_B.getHeight() && pointerPressY <= m_pBase.height)) {
                isDrag = false;
                keypress(DConsts.KEY_LEFT_SOFT);
            }
            if (targetImageDown > m_pBase.height - 20) {
                if ((pointerPressX >= m_pBase.width - back_IMG_B.getWidth() && pointerPressX <= m_pBase.width) && (pointerPressY >= m_pBase.height - back_IMG_B.getHeight() && pointerPressY <= m_pBase.height)) {
                    isDrag = false;
                    backClked = true;
                }
                touchSelect = true;
                // A board tap counts only below the board's top edge, above the bottom button
                // strip, and while no blast or rollback is blocking.
                if (touchSelect && all_MIX_candy == 0 && pointerPressY > shiftY && pointerPressY < m_pBase.height - back_IMG_B.getHeight() - 10) {
                    System.out.println("pointer pres==================");
                    if (stopPress) 
                    {
                        // Pixels map to cells by integer division, clamped to 5 at the right and
                        // bottom. Example: with shiftX 5 and shiftY 42, a tap at (100, 150) gives
                        // cell (95 / 38, 108 / 38) = (2, 2).
                        selectX = (pointerPressX - shiftX) / TILE_SIZE;
                        selectY = (pointerPressY - shiftY) / TILE_SIZE;
                        if (selectX >= 6) {
                            selectX = 5;
                        }
                        if (selectY >= 6) {
                            selectY = 5;
                        }
                        // The hold is forced off first, so the SELECT toggle always picks up the
                        // tapped tile, even if another one was held.
                        if (selectX >= 0 && selectX <= 5 && selectY >= 0 && selectY <= 5 && (levelArr[selectX][selectY] != 0)) 
                        {
                            select_flag = false;
                            HandleEvent(DConsts.KEY_SELECT);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a touch release. On result boards a release over any button runs the focus set at
     * press time. In GAME it runs retry or back if the finger did not drag, and a release on the
     * board toggles the hold off, so paint() scans for matches or rolls the shifts back.
     */
    void pointerReleased(int x, int y) {
        pointerPressX = x;
        pointerPressY = y;

        if (CURR_STATE == WIN) {
            if ((pointerPressX >= retry_X && pointerPressX <= retry_X + menu_IMG_B.getWidth()) && (pointerPressY >= all_Y && pointerPressY <= all_Y + menu_IMG_B.getHeight())) {
                HandleEvent(DConsts.KEY_SELECT);
            } else if ((pointerPressX >= menu_X && pointerPressX <= menu_X + retry_IMG_B.getWidth()) && (pointerPressY >= all_Y && pointerPressY <= all_Y + retry_IMG_B.getHeight())) {
                HandleEvent(DConsts.KEY_SELECT);
            } else if ((pointerPressX >= back_X && pointerPressX <= back_X + nextImg.getWidth()) && (pointerPressY >= all_Y && pointerPressY <= all_Y + nextImg.getHeight())) {
                HandleEvent(DConsts.KEY_SELECT);
            }
        } 
        else if(CURR_STATE==LOSS)
        {
            if ((pointerPressX >= retry_X+shiftR && pointerPressX <= retry_X+shiftR + menu_IMG_B.getWidth()) && (pointerPressY >= all_Y-shiftU && pointerPressY <= all_Y-shiftU + menu_IMG_B.getHeight())) {
                System.out.println("   collide ");
                HandleEvent(DConsts.KEY_SELECT);
            } else if ((pointerPressX >= menu_X+shiftR && pointerPressX <= menu_X+shiftR + retry_IMG_B.getWidth()) && (pointerPressY >= all_Y-shiftU && pointerPressY <= all_Y-shiftU + retry_IMG_B.getHeight())) {
                HandleEvent(DConsts.KEY_SELECT);
            }
        }
        
        else if (CURR_STATE == GAME) {
            // Retry fires only if no drag happened since the press.
            if ((pointerPressX >= 0 && pointerPressX <= retry_IMG_B.getWidth()) && (pointerPressY >= m_pBase.height - retry_IMG_B.getHeight() && pointerPressY <= m_pBase.height) && !isDrag) {                
                HandleEvent(DConsts.KEY_LEFT_SOFT);
            }
            if (targetImageDown > m_pBase.height - 20) {
                if ((pointerPressX >= m_pBase.width - back_IMG_B.getWidth() && pointerPressX <= m_pBase.width) && (pointerPressY >= m_pBase.height - back_IMG_B.getHeight() && pointerPressY <= m_pBase.height)) {
                    backClked = false;
                    if (!isDrag) {
                        HandleEvent(DConsts.KEY_RIGHT_SOFT);

                    }
                }
                // The release cell is computed the same way as on press. The press had picked up a
                // tile, so this SELECT drops it.
                if (all_MIX_candy == 0 && pointerPressY > shiftY && stopPress) {
                    selectX = (pointerPressX - shiftX) / TILE_SIZE;
                    selectY = (pointerPressY - shiftY) / TILE_SIZE;
                    if (selectX >= 6) {
                        selectX = 5;
                    }
                    if (selectY >= 6) {
                        selectY = 5;
                    }
                    if (selectX >= 0 && selectX <= 5 && selectY >= 0 && selectY <= 5 && selectX >= 0 && selectX <= 5 && selectY >= 0 && selectY <= 5 && (levelArr[selectX][selectY] != 0)) {
                        touchSelect = false;
                        HandleEvent(DConsts.KEY_SELECT);
                    }
                }
            }
        }
    }

    /**
     * Turns a drag into arrow keys. The dominant axis is chosen, and each time the finger moves
     * more than one tile (38 px) from the anchor, the anchor jumps to the finger and one key is
     * sent. Example: press at x 50, drag to 90 sends RIGHT once and re-anchors at 90.
     */
    void Pointer_Drag(int x, int y) {
        if (CURR_STATE == GAME) {
            if ((pointerPressX >= 0 && pointerPressX <= retry_IMG_B.getWidth()) && (pointerPressY >= m_pBase.height - retry_IMG_B.getHeight() && pointerPressY <= m_pBase.height)) {
                retryCilck = false;
                
            }
            if (targetImageDown > m_pBase.height - 20) {
                if (selectX >= 6) {
                    selectX = 5;

                }
                if (selectY >= 6) {
                    selectY = 5;
                }
                if (stopPress) 
                {

                    // Dragging above the board's top edge drops the hold.
                    if (y < shiftY) {
                        select_flag = false;
                    }
                    if (y > shiftY && y < m_pBase.height - back_IMG_B.getHeight() && pointerPressX < m_pBase.width) {
                        isDrag = true;
                        // Horizontal wins only when strictly larger than vertical movement; ties
                        // go to the vertical branch.
                        if (Math.abs(pointerPressX - x) > Math.abs(pointerPressY - y)) {
                            if (pointerPressX > x && (pointerPressX - x) > (TILE_SIZE)) {
                                pointerPressX = x;
                                HandleEvent(DConsts.KEY_LEFT);
                            }
                            if (pointerPressX < x && (pointerPressX - x) < -(TILE_SIZE)) {
                                pointerPressX = x;
                                HandleEvent(DConsts.KEY_RIGHT);
                            }
                        } else {
                            if (pointerPressY > y && (pointerPressY - y) > (TILE_SIZE)) {
                                pointerPressY = y;
                                HandleEvent(DConsts.KEY_UP);
                            } else if (pointerPressY < y && (pointerPressY - y) < -(TILE_SIZE)) {
                                pointerPressY = y;
                                HandleEvent(DConsts.KEY_DOWN);
                            }

                            if (y < gameback.getHeight() && y > gameback.getHeight()) {
                                select_flag = false;
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Draws the top bar with time and score and the bottom bar with the target. The time text
     * relies on minuteStr and Secondstr, which show_time() sets once the banner has cleared.
     */
    void drawHeader(Graphics g) {

        String time_buff = "" + minuteStr + ":" + Secondstr;
        String move_buff = "" + nMove;
        String score_buff = "" + score;
        time_BUTTON_X = 11;
        time_BUTTON_X1 = 130;
        time_BUTTON_Y = 0;
        header_Y = 8;
        bottom_FRAME_X = 0;
        bottom_FRAME_Y = 262 + m_pBase.DIFF_Y / 2;
        time_X = 25;
        time_X_diff = 8;
        move_X = m_pBase.width - 98;
        move_X_diff = 5;
        score_X_B = (m_pBase.width - time_img.getWidth()) / 2;
        score_X_diff_B = 8;
        score_Y_B = m_pBase.height - 30;
        g.drawImage(scoreaa_img, (m_pBase.width - scoreaa_img.getWidth()) / 2, 0, 0);
        SFont.drawString(g,"Time :-  " + time_buff, time_X, header_Y + timeBoxdif, -1, SFont.CFONT_HEIGHT, SFont.WHITE);
        SFont.drawString(g,"Score : " + score_buff, move_X, header_Y + timeBoxdif, -1, SFont.CFONT_HEIGHT, SFont.WHITE);

        g.drawImage(time_img, (m_pBase.width - time_img.getWidth()) / 2, m_pBase.height - scoreaa_img.getHeight(), 0);
        SFont.drawString(g,"Target : " + targetScore, score_X_B + 10, score_Y_B, 0, SFont.CFONT_HEIGHT, SFont.WHITE);
    }

    /**
     * Returns true if the cell, or any cell up to two steps left, right, up or down, holds a
     * special value (above 8). Callers must pass a cell at least two away from every edge (2..3 on
     * each axis), because those neighbours are read without bounds checks.
     */
    boolean around_CANDY_select(int x, int y) {
        if (x >= 0 && x < 6 && y >= 0 && y < 6) {
        } else {
            return false;
        }
        if (levelArr[x][y] > 8 || levelArr[x - 1][y] > 8 || levelArr[x - 2][y] > 8 || levelArr[x + 1][y] > 8 || levelArr[x + 2][y] > 8 || levelArr[x][y - 1] > 8 || levelArr[x][y - 2] > 8 || levelArr[x][y + 1] > 8 || levelArr[x][y + 2] > 8) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a value from 0 to limit - 1; callers add 1 to get tile values 1..8.
     */
    int Randomm(int limit) {
        return random.nextInt(limit);
    }

    /**
     * Only calls System.gc(); no image field is cleared here.
     */
    public void unloadImage() {
        System.gc();
    }

    public void run() {
    }

    /**
     * Does nothing; the no-argument reset() does the reshuffle.
     */
    void reset(int levelNo) {
    }

    /**
     * Inclusive box overlap test: boxes that only touch at an edge or corner still collide.
     * Example: (0, 0)-(10, 10) and (10, 10)-(20, 20) return true.
     */
    public boolean rectCollide(int imagex1, int imagey1, int imagex2, int imagey2, int objx1, int objy1, int objx2, int objy2) {

        if (objy1 > imagey2 || imagey1 > objy2) {
            return false;
        }
        if (objx1 > imagex2 || imagex1 > objx2) {
            return false;
        }
        return true;
    }

    /**
     * Draws one frame of a sprite sheet laid out in a grid. The clip is set to the target
     * rectangle and the whole sheet is drawn shifted left by frameX * width and up by frameY *
     * height. Example: frame 3 of width 38 at x 100 draws the sheet at x -14, so sheet columns
     * 114..151 show through.
     */
    public void clipImage(Graphics g, Image paramImage, int width, int height, int xPos, int yPos, int frameX, int frameY) {
        try {
            g.setClip(xPos, yPos, width, height);
            g.drawImage(paramImage, (xPos - (frameX * width)),
                    (yPos - (frameY * height)), 0);
            // Resets the clip to the full screen so that later draws are not confined to this
            // tile.
            g.setClip(0, 0, m_pBase.width, m_pBase.height);
        } catch (Exception i) {
        }
    }
}
