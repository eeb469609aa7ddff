/*
 * Runs the exit confirmation screen: paint draws the board image and a prompt, and keys or taps on
 * the two bottom corners either quit or return to the menu. A press sets selectClick or backClick,
 * and the matching release performs the action. Quitting goes through midlet.destroyApp, while
 * going back reloads the menu images and unloads the board. While midlet.soundOnTouchOff is set,
 * key handling and pointer presses do nothing.
 */
package TalvoNia;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Exit {
  BaseCanvas m_base;
  int endX, endY;
  int rectX, rectY, rectW, recth, selectWH, selectH,backW,backH,CFONT_HEIGHT,startX,startY;
  int focus_id;
 int selImgX,selImgY;
 int font_black,font_white,gap;
 boolean selectClick,backClick;
  Thread exitThread;
  Image board;

  public Exit (BaseCanvas base) {
    m_base = base;

    font_black = SFont.BLACK;
    font_white = SFont.WHITE;

    // Sets a fixed layout for a 12 px font, with the prompt drawn at rectX and rectY + gap - 2.
    rectX = 50;
    rectY = 200;
    rectW = 140;
    recth = 50;
    gap = 15;
    CFONT_HEIGHT = 12;
    selectWH = 20;
   
  }

  public void loadImage() {
    try {
      if (board == null) {
    board = Image.createImage("/board1.jpg");
}
     
    }
    catch (Exception e) {
    	 e.printStackTrace();
    }
  }
  
  public void unloadImage() {
	    board = null;
	    System.gc();
	  }


  void paint(Graphics g) {
	  System.out.println("exit   paintttttt"+m_base.mState);
	  // loadImage must have succeeded first, since the board's height is read here. The board is
	  // centred horizontally and placed 25 px below vertical centre.
	  g.drawImage(board,m_base.width / 2,
			  25+(m_base.height - board.getHeight()) / 2,
              Graphics.HCENTER| Graphics.TOP);
SFont.drawString(g, " Do you want to exit ?",
                            rectX,
                            rectY-2 + gap, 0, CFONT_HEIGHT,
                            font_black);
	
  }



  public void keyPressed(int keycode) {
		  switch (keycode) {

		  case  DConsts.KEY_RIGHT_SOFT:
			  keyPress(keycode);
			  break;
		  case  DConsts.KEY_LEFT_SOFT:
			  keyPress(keycode);
		  case  DConsts.KEY_SELECT:
			  keyPress(keycode);
			  break;
		  default:
			  break;
		  }
  }
  
  public void keyPress(int keyCode) {
	    if (m_base.midlet.soundOnTouchOff) {
	      return;
	    }
	    switch (keyCode) {

	    case DConsts.KEY_RIGHT_SOFT:
	      backClick = true;

	      break;
	    case DConsts.KEY_LEFT_SOFT:
	      // Confirming resets the menu's focus_id to 0 before quitting.
	      m_base.m_pMenuClass.focus_id = 0;
	      selectClick = true;
	      break;

	    case DConsts.KEY_SELECT:
	      m_base.m_pMenuClass.focus_id = 0;
	      selectClick = true;
	      break;
	    }

	  }

	  public void keyReleased(int keyCode) {
	    if (m_base.midlet.soundOnTouchOff) {
	      return;
	    }
	    switch (keyCode) {
	    case DConsts.KEY_RIGHT_SOFT:

	      // Loads the menu images before mState switches, so the menu has them on its next paint;
	      // only then is the board dropped.
	      m_base.m_pMenuClass.loadImage();
	      m_base.mState = DConsts.STATE_MENU;
	      unloadImage();
	      backClick = false;
	      break;
	    case DConsts.KEY_LEFT_SOFT:

	      selectClick = false;

	      m_base.midlet.destroyApp(true);

	      break;
	    case DConsts.KEY_SELECT:
	      selectClick = false;

	      m_base.midlet.destroyApp(true);

	      break;
	    default:

	      break;

	    }

	  }
	  public void pointerPressed(int x, int y) {
		  if (m_base.midlet.soundOnTouchOff) {
			  return;
		  }
		  endX = x + 10;
		  endY = y + 10;
		  startX = x;
		  startY = y;
		  // The left corner spans x up to the selectClk image width plus 20, and y within that
		  // image's height plus 20 of the bottom. The right corner spans x within 2 * selectX of
		  // the right edge.
		  if(startX >=0 && startX <=m_base.selectClk.getWidth()+selectWH &&  startY >=m_base.height-(m_base.selectClk.getHeight()+selectWH) && startY <=m_base.height){
			  selectClick = true;
			  System.out.println("point of startX "+startX);
			  System.out.println("j--------pressed touched----------");
		  } else if(startX>=m_base.width-m_base.selectX*2 && startX <=m_base.width && startY >=m_base.height-(m_base.selectClk.getHeight()+selectWH)&& startY <=m_base.height){
			  backClick=true;
		  }
		  
	  }


	  public void pointerReleased(int x, int y) {

		  startX = x;
		  startY = y;
		  // This method does not check soundOnTouchOff itself, but keyReleased does, so no action
		  // runs while the flag is set.
		  if(startX >=0 && startX <=m_base.selectClk.getWidth()+selectWH &&  startY >=m_base.height-(m_base.selectClk.getHeight()+selectWH) && startY <=m_base.height){
			  selectClick=false;
			  keyReleased(DConsts.KEY_LEFT_SOFT);
			  
		  }else if(startX>=m_base.width-m_base.selectX*2 && startX <=m_base.width && startY >=m_base.height-(m_base.selectClk.getHeight()+selectWH)&& startY <=m_base.height){
			  System.out.println("exit right key press");
			  backClick=false;
			  keyReleased(DConsts.KEY_RIGHT_SOFT);
		  }
	  }
	  public void pointerDragged(int x, int y) {

		  int startX = x;
		  int startY = y;
		  // A drag over a corner clears that corner's pressed flag. The right-corner test here
		  // uses the selectClk width plus 20 from the right edge.
		  if(startX >=0 && startX <=m_base.selectClk.getWidth()+selectWH &&  startY >=m_base.height-(m_base.selectClk.getHeight()+selectWH) && startY <=m_base.height){
			  selectClick=false;
		  }else if(startX >=m_base.width-(m_base.selectClk.getWidth()+selectWH) && startX <=m_base.width && startY >=m_base.height-(m_base.selectClk.getHeight()+selectWH)&& startY <=m_base.height){
			  backClick=false;
		  }

	  }

public void run() {
    if (m_base.midlet.soundState) {}
  }


}
