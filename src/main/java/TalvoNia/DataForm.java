/*
 * Shows a scrolling page of word-wrapped text over a board image, for states such as help, about,
 * exit and the sound prompt. setMessage breaks a string into lineStr using SFont character widths
 * and resets scrolling. paint then draws lines from startLine until the text area is full, records
 * in lineEnd where it stopped, and lets drawScrollBar size its thumb from those indices. Keys and
 * vertical drags move startLine, while soft keys or taps on the bottom-right corner change
 * m_pBase.mState or the sound flag. init must run before paint, since it sets the layout that
 * every method reads.
 */
package TalvoNia;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DataForm {
  boolean bClick,pointDragged;
  /**
   * startLine is the first visible line and lineEnd the index just past the last line paint drew.
   * lineCount and endLine hold the total line count from setMessage.
   */
  int dispHeight,dispWidth,stringHeight,dispStartX,dispStartY,titleY,scrollX,scrollWid,scrollHgt,lineCount,startLine,endLine,width,lineEnd,curIndex,tmp_y,height,pressY,moveY;
  /**
   * Starts with room for five lines, and checkLength grows it by five whenever a new line index
   * reaches its length.
   */
  String lineStr[] = {
      null, null, null, null, null };
  String defaultStr = new String();
  String title = " ";
  BaseCanvas m_pBase;
  Image board;
  int selectX,selectY,gameTitleX,gameTitleY,boardY;

  public DataForm(BaseCanvas Base) {
    m_pBase = Base;
  }

  public void init() {
    bClick = false;
    pointDragged = false;
    selectX=18;
    selectY=17;
    dispWidth = 165;
    width = 240;
    height = 320;
    dispHeight = 150;
    dispStartX = 20;
    dispStartY = 140;
   
    // With dispStartY of 140, the board sits at y 103 and the title two font heights above the
    // text.
    boardY = dispStartY - 37;
    titleY = dispStartY - 2 * SFont.CFONT_HEIGHT;
    stringHeight = 19;
    scrollWid = 6;
    // Places the scroll bar 12 px in from the right edge, at x 228 on the 240 px width.
    scrollX = width - scrollWid * 2;
    gameTitleX = (m_pBase.width - m_pBase.name.getWidth()) / 2;
    gameTitleY = 8;

  }

  public void loadImage() {
    try {
      // Loads the board only once. A failed load is swallowed and leaves board null, so paint's
      // drawImage throws into its catch and nothing is drawn.
      if (board == null) {
    board = Image.createImage("/board1.jpg");
}
    }
    catch (Exception e) {
    }
  }

  public void UnloadImage() {
    board = null;
    System.gc();
  }

  public void setTitle(String str) {
    title = str;
  }

  public void paint(Graphics g) {
    try {
      g.drawImage(board, (m_pBase.width - board.getWidth()) / 2,
                  boardY, 0);
      // The outer switch has only a default branch, so its body runs for every state.
      switch (m_pBase.mState) {
        default:
          SFont.drawString(g, title, m_pBase.width / 2, titleY,
                           Graphics.HCENTER | Graphics.TOP, SFont.CFONT_HEIGHT,
                           SFont.BLACK);

        int currentX = dispStartX;
        int currentY = dispStartY;
        int anchor = Graphics.TOP | Graphics.LEFT;

        // Exit text is centred below the middle of the 320 px height. About text is centred
        // horizontally but starts at the normal top.
        switch (m_pBase.mState) {
          case DConsts.STATE_EXIT:
            currentX = width / 2;
            currentY = height / 2 + SFont.CFONT_HEIGHT;
            anchor = Graphics.HCENTER | Graphics.TOP;
            break;
          case DConsts.STATE_ABOUT_US:
            currentX = width / 2;
            anchor = Graphics.HCENTER | Graphics.TOP;
            break;
          default:
            break;
        }
        // lineCount stays 0 until setMessage runs, because setMessage always leaves at least one
        // line; until then the empty defaultStr is drawn.
        if (lineCount == 0) {
          SFont.drawString(g, defaultStr, dispStartX, currentY,
                           Graphics.TOP | Graphics.LEFT, SFont.CFONT_HEIGHT,
                           SFont.BLACK);
        }
        else {
          int i;

          for (i = startLine; i < lineCount; i++) {
            // Stops before a line that would reach the area's bottom at dispStartY + dispHeight =
            // 290. From y 140 with 19 px lines, lines start at 140, 159, and so on up to 254, so
            // seven fit and the eighth at 273 is cut.
            if ( (currentY + stringHeight) >= (dispHeight + dispStartY)) {
              break;
            }
            SFont.drawString(g, lineStr[i], currentX, currentY, anchor,
                             SFont.CFONT_HEIGHT,
                             SFont.BLACK);
            currentY += stringHeight;
          }
          // Saved for keyReleased, which allows scrolling down only while endLine exceeds it.
          lineEnd = i;
          drawScrollBar(g);
        }
        tmp_y = currentY;
        break;
     
      }
    }
    catch (Exception e) {
    }
  }

  public void drawScrollBar(Graphics g) {
    // Draws only when some lines are hidden. The track spans the visible lines and is trimmed down
    // to a multiple of hidden + 1, so the thumb, one (hidden + 1)th of it, moves a whole thumb
    // height per line scrolled. With 10 lines and 7 visible, hidden is 3, the thumb is a quarter
    // of the track, and it reaches the bottom at startLine 3.
    if (endLine > (lineEnd - startLine)) {
      scrollHgt = (lineEnd - startLine - 1) * stringHeight + SFont.CFONT_HEIGHT;
      scrollHgt = scrollHgt / ( (endLine - (lineEnd - startLine)) + 1) *
          ( (endLine - (lineEnd - startLine)) + 1);
      g.setColor(0x00020202);
      g.fillRect(scrollX, dispStartY, scrollWid, scrollHgt);
      g.setColor(0x00FFFFFF);
      g.fillRect(scrollX,
                 dispStartY + (scrollHgt / ( (endLine - (lineEnd - startLine)) + 1)) * startLine,
                 scrollWid, scrollHgt / ( (endLine - (lineEnd - startLine)) + 1));
    }
  }

  public void setMessage(String msg) {
    // counter marks the start of text not yet copied into a line. tempWidth is the width of that
    // pending word, and curWidth is the width already committed to the current line.
    int counter = 0;
    int tempWidth = 0;
    int curWidth = 0;
    // The limit adds dispStartX to dispWidth, which gives 185 px with init's values.
    int stdWidth = dispWidth + dispStartX;
    startLine = 0;
    lineCount = 0;
    lineStr[lineCount] = new String();
    // A trailing space sends the last word through the space branch, so it gets copied into a
    // line.
    msg = new StringBuffer().append(msg).append(" ").toString();
    char strData[] = msg.toCharArray();
    boolean space = false;
    for (int i = 0; i < strData.length; i++) {
      tempWidth = tempWidth + SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
      // A carriage return or newline flushes the pending text and forces a new line, as the
      // DConsts pages rely on.
      if (strData[i] == '\r' || strData[i] == '\n') {
        lineStr[lineCount] = new StringBuffer().append(lineStr[lineCount]).append(new
            String(strData, counter,
                   i - counter)).toString();
        lineCount++;
        checkLength(lineCount);
        lineStr[lineCount] = new String();
        curWidth = 0;
        tempWidth = 0;
        counter = i + 1;
        continue;
      }
      // At a space, the pending word and the space join the current line, and the line's measured
      // width becomes the new curWidth.
      if (strData[i] == ' ') {
        lineStr[lineCount] = new StringBuffer().append(lineStr[lineCount]).append(new
            String(strData, counter,
                   i - counter)).append(" ").toString();
        tempWidth = 0;

        curWidth = SFont.stringWidth(lineStr[lineCount], SFont.CFONT_HEIGHT);
        counter = i + 1;
        space = true;
      }
      else if ( (tempWidth + curWidth) > stdWidth) {
        // Reached when the pending word no longer fits. If the line already holds a word, the
        // pending part moves to a new line; otherwise a single word is wider than the limit, so it
        // is cut at this character and the part before it ends the line.
        if (space) {
          lineCount++;
          checkLength(lineCount);
          lineStr[lineCount] = new String(strData, counter, i - counter);

          space = false;
        }
        else {
          lineStr[lineCount] = new StringBuffer().append(lineStr[lineCount]).append(new
              String(strData, counter,
                     i - counter)).toString();
          lineCount++;
          checkLength(lineCount);
          lineStr[lineCount] = new String();

        }
        // The current character begins the next pending segment, so its width starts tempWidth and
        // counter points at it.
        tempWidth = SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
        curWidth = SFont.stringWidth(lineStr[lineCount], SFont.CFONT_HEIGHT);
        counter = i;
      }
    }

    // Counts the last, still open line, so lineCount is at least 1 after any call, and endLine
    // keeps the total for scrolling.
    lineCount++;
    checkLength(lineCount);
    endLine = lineCount;

  }

   /**
    * Wraps the same way as setMessage(String), but against wd + dispStartX. It returns the lineStr
    * field itself, which may have more slots than the lineCount lines it filled.
    */
   public String[] setMessage(String msg,int wd) {
    int counter = 0;
    int tempWidth = 0;
    int curWidth = 0;
    int stdWidth = wd + dispStartX;
    startLine = 0;
    lineCount = 0;
    lineStr[lineCount] = new String();
    msg = new StringBuffer().append(msg).append(" ").toString();
    char strData[] = msg.toCharArray();
    boolean space = false;
    for (int i = 0; i < strData.length; i++) {
      tempWidth = tempWidth + SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
      if (strData[i] == '\r' || strData[i] == '\n') {
        lineStr[lineCount] = new StringBuffer().append(lineStr[lineCount]).append(new
            String(strData, counter,
                   i - counter)).toString();
        lineCount++;
        checkLength(lineCount);
        lineStr[lineCount] = new String();
        curWidth = 0;
        tempWidth = 0;
        counter = i + 1;
        continue;
      }
      if (strData[i] == ' ') {
        lineStr[lineCount] = new StringBuffer().append(lineStr[lineCount]).append(new
            String(strData, counter,
                   i - counter)).append(" ").toString();
        tempWidth = 0;

        curWidth = SFont.stringWidth(lineStr[lineCount], SFont.CFONT_HEIGHT);
        counter = i + 1;
        space = true;
      }
      else if ( (tempWidth + curWidth) > stdWidth) {
        if (space) {
          lineCount++;
          checkLength(lineCount);
          lineStr[lineCount] = new String(strData, counter, i - counter);

          space = false;
        }
        else {
          lineStr[lineCount] = new StringBuffer().append(lineStr[lineCount]).append(new
              String(strData, counter,
                     i - counter)).toString();
          lineCount++;
          checkLength(lineCount);
          lineStr[lineCount] = new String();

        }
        tempWidth = SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
        curWidth = SFont.stringWidth(lineStr[lineCount], SFont.CFONT_HEIGHT);
        counter = i;
      }
    }

    lineCount++;
    checkLength(lineCount);
    endLine = lineCount;


    return lineStr;
  }

  /**
   * Runs after every lineCount increment so the next lineStr[lineCount] write is in range. At
   * length 5 and index 5, the array becomes 10 long with entries 0 to 4 copied.
   */
  public void checkLength(int lineCount) {
    if (lineCount == lineStr.length) {
      String temp[] = new String[lineStr.length + 5];
      System.arraycopy(lineStr, 0, temp, 0, lineStr.length);
      lineStr = null;
      lineStr = temp;
      System.gc();
    }

  }

  public void keyPress(int keyCode) {
	  // Only the right soft key sets bClick.
	  if(keyCode ==DConsts.KEY_RIGHT_SOFT || keyCode==DConsts.KEY_RIGHT_SOFT){
		  	bClick = true;
		  }
  }

  public void keyReleased(int keyCode) {
	  System.out.println("Dataform keyPressed  "+keyCode);
	  switch(keyCode){
		  // Right soft declines the sound prompt, turning sound off and moving to the splash
		  // state. From any other state it returns to the menu.
		  case  DConsts.KEY_RIGHT_SOFT:
			  switch (m_pBase.mState) {
			  case DConsts.STATE_SOUND_ONOFF:
				  m_pBase.midlet.bSound = false;
				  m_pBase.mState = DConsts.STATE_SPLASH;		
				  break;
			  default:
				  m_pBase.mState = DConsts.STATE_MENU;		
				  break;
			  }
		  break;
		  // Left soft and select confirm, quitting from the exit state or turning sound on from
		  // the sound prompt. Other states ignore them.
		  case  DConsts.KEY_LEFT_SOFT:
		  case  DConsts.KEY_SELECT:
			  switch (m_pBase.mState) {
			  case DConsts.STATE_EXIT:
				  m_pBase.midlet.destroyApp(true);
				  break;
			  case DConsts.STATE_SOUND_ONOFF:
				  m_pBase.midlet.bSound = true;
				  m_pBase.mState = DConsts.STATE_SPLASH;				  
				  break;
   
	  }
			  break;
			  // lineEnd comes from the last paint, so the check for each step down uses the extent
			  // drawn in that paint.
			  case DConsts.KEY_DOWN:
				  if(endLine>lineEnd){
					  startLine++;
				  }
				  break;
			  case DConsts.KEY_UP:
				  if(startLine>0){
					  startLine--;
				  }
				  break;
				
	  }

  }

  /**
   * Returns the index of the first space, or -1 when there is none or msg is empty.
   */
  int getIndex(String msg) {
    for (int i = 0; i < msg.length(); i++) {
      if (msg.charAt(i) == ' ') {

        return i;
      }
    }
    return -1;
  }

  public void pointerPressed(int x, int y) {
	  pointDragged = false;
	  softKeyPressed(x,y);
	  // Only presses in the band from the title line to two font heights above the bottom start a
	  // drag.
	  if(y>=(dispStartY-2 * SFont.CFONT_HEIGHT)  && y<=(height-2*SFont.CFONT_HEIGHT)){
		  pressY = y;
	  }
  }

  public void pointerDragged(int x, int y) {
	  if(y>=(dispStartY-2 * SFont.CFONT_HEIGHT)  && y<=(height-2*SFont.CFONT_HEIGHT)){
		  moveY = y;
		  // Each movement of more than one font height from pressY scrolls one line and resets
		  // pressY there, so a long drag scrolls several lines. Dragging downward reveals earlier
		  // lines.
		  if(Math.abs(moveY - pressY) > SFont.CFONT_HEIGHT){
			  if(moveY > pressY){
				  pressY = moveY;
				  keyReleased(DConsts.KEY_UP);
			  } else if(moveY < pressY){
					  pressY = moveY;
					  keyReleased(DConsts.KEY_DOWN);
			  }
		  }
	  }

  }
  public void softKeyPressed(int x, int y) {
	  System.out.println(" soft press out "+pointDragged);
	  // The hit box is the bottom-right corner: x from 204 to 240 and y from 266 to 320, with
	  // selectX of 18.
	  if (!pointDragged&&x >=width-selectX*2 && x <=width && y >=height-selectX*3&& y <=height) {
		  System.out.println(" soft press in ");
		  bClick = true;
	  }

   }
  public boolean softKeyReleased(int x, int y) {
	  System.out.println(" soft released out "+pointDragged);
	  // Uses the same box as softKeyPressed. A release inside it acts as the right soft key and
	  // returns true.
	  if(!pointDragged&&x >=width-selectX*2 && x <=width && y >=height-selectX*3&& y <=height){
		  System.out.println(" soft released in ");
		  keyReleased(DConsts.KEY_RIGHT_SOFT);
		  return true;
	  }
		  return false;

  }
  public void pointerReleased(int x, int y) {
	  softKeyReleased(x,y);
  }

  public void run() {
  }
}
