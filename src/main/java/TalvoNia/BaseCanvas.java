/*
 * Hosts every screen of the game on one full-screen canvas: mState selects which screen object
 * paints, runs and receives key and pointer events. run queues itself again through callSerially,
 * so the display's event queue drives ticks, at most one per 50 ms, that advance the current
 * screen and repaint. showNotify creates that loop once and wakes it; hideNotify pauses it and
 * stops sound. Touches in the bottom corners become soft-key events, and shared helpers for
 * clipped drawing, rectangle and line collision and bounded random numbers serve the screens.
 */
package TalvoNia;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BaseCanvas extends Canvas implements Runnable,CommandListener {

	public TalvoNia_2 midlet;

	Thread thread;
	boolean threadFlag=false;
	boolean appPaused;
	long currentTime, startTime, timeDiff;
	boolean pointDragged = false;		
	boolean isTouchDevice = false;		
	private Command backCommand;
	
	/**
	 * Soft-key images; select and back choose the pressed version when drawn.
	 */
	Image selectNor, selectClk, backNor, backClk;		
	Image background, btnSelect, btnUnSelect, name;		
	private int nameX, nameY;
	int selectX, selectY;			
	boolean select = false;							
	boolean back = false;								
	int mState;		
	/**
	 * width and height are the screen size clamped to 240x400; DIFF_Y is the extra height above a
	 * 320-pixel layout.
	 */
	int width, height, DIFF_Y;	
	
	RandomNum random;

	Splash m_pSplash;			
	MenuCanvas m_pMenuClass;				
	Exit m_pexit;
	DataForm m_pDataForm;
	game m_pGameClass;
	GameRMS savedata;
	int GameCoins;
	
	  /**
	   * Counts as touch only when both pointer press and pointer motion events are supported.
	   */
	  public	boolean isTouchDevice(){
			
			if(this.hasPointerEvents() && this.hasPointerMotionEvents()){
				
				return true;
			}
			return false;
		}
	  
	  
	/**
	 * The loop thread is created only once; later calls just set threadFlag and notify, waking a
	 * run that is blocked in wait.
	 */
	public void showNotify() {
			
			if(appPaused)
			{
				appPaused = false;
				
			}

			threadFlag = true;
		
			if(thread == null)
			{
				
				thread = new Thread(this);
			
				thread.start();
			}
			
			
			synchronized(this){
				
				this.notify();
			}
		}
		
	public void hideNotify() {
			
		appPaused = true;
			
			
			threadFlag = false;
			midlet.sound_stop();
		}
	
	/**
	 * inIt must run before setCommnadListner because it sets isTouchDevice, which decides whether
	 * the Back command is added.
	 */
	public BaseCanvas(TalvoNia_2 midlet) {
			
		setFullScreenMode(true);
			
		this.midlet=midlet;
		inIt();							
		setCommnadListner(this);
		
		random = new RandomNum(this);				
		SFont.initFont();						
		savedata = new GameRMS();	

		m_pSplash = new Splash(this);
		m_pSplash.loadImage();
		m_pMenuClass = new MenuCanvas(this);					
		m_pexit = new Exit(this);
		m_pDataForm = new DataForm(this);
		m_pGameClass=new game(this);
		
		loadImages();
	
		}

	public void setCommnadListner(BaseCanvas m_pBase){
		if(isTouchDevice){
			backCommand = new Command("Back", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(m_pBase);
			}
	}

	/**
	 * The Back command acts like releasing the right soft key.
	 */
	public void commandAction(Command c, Displayable d) {
		if(c == backCommand){
			keyReleased(DConsts.KEY_RIGHT_SOFT);			
			}
	}
	
	/**
	 * Each image loads in its own try so one missing resource leaves the others loaded; a failed
	 * image stays null.
	 */
	public void loadImages() {
			try
			{
				if (selectNor == null) {
					selectNor = Image.createImage("/select.png");
				}
			}
			catch(Exception e){}

			try
			{
				if (selectClk == null) {
					selectClk = Image.createImage("/select_click.png");
				}
			}
			catch(Exception e){}
			
			try
			{
				if (backNor == null) {
					backNor = Image.createImage("/back_0.png");
				}
			}
			catch(Exception e){}
			
			try
			{
				if (backClk == null) {
					backClk = Image.createImage("/back1.png");
				}
			}
			catch(Exception e){}

			try
			{
				if (btnSelect == null) {
					btnSelect = Image.createImage("/button_select.png");
				}
			}
			catch(Exception e){}
			
			try
			{
				if (btnUnSelect == null) {
					btnUnSelect = Image.createImage("/button_unselect.png");
				}
			}
			catch(Exception e){}

			try
			{
				if(background == null)
				{
					background = Image.createImage("/menuback.jpg");
				}
			}
			catch(Exception e){}
		
			try
			{
				if(name == null)
				{
					name = Image.createImage("/name.png");
				}
			}
			catch(Exception e){}
			
	}
	
	/**
	 * Drops the background, name and button images; the soft-key images are kept.
	 */
	public void nullImage() {
			
	
			
			background = null;
			btnSelect = null;
			btnUnSelect = null;
			name = null;
			

			System.gc();
		}
		
	
	/**
	 * For a 240x400 screen DIFF_Y is 80 and the name title sits 20 pixels down, centred at x 120;
	 * a 320-high screen gives DIFF_Y 0 and nameY 0.
	 */
	public void inIt() {
		
	
			width = getWidth();
			height = getHeight();
			
			if(width > 240)
			{
				width = 240;
			}
			
			if(height > 400)
			{
				height = 400;
			}
			
			DIFF_Y = height - 320;

			
			
			nameX = width / 2;
			nameY = DIFF_Y / 4;
			
			selectX = 20;
			selectY = 20;
			
			
			SFont.CFONT_HEIGHT = 12;										

			// Minimum milliseconds between game ticks in run.
			timeDiff = 50;													
			startTime = System.currentTimeMillis();
			currentTime = startTime;

		
			isTouchDevice = isTouchDevice();

			mState = DConsts.STATE_LOGO;															
		}
		
	/**
	 * The name title is drawn only when the background is present.
	 */
	public void drawBackGround(Graphics g) {
			
		
			if(background != null)
			{
				g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
				if(name != null)
				{
					g.drawImage(name, nameX, nameY, Graphics.HCENTER | Graphics.TOP);
				}
			}
		}
		
		/**
		 * Each image is drawn centred 20 pixels in from its bottom corner; any drawing exception
		 * is swallowed so a missing image skips only that key.
		 */
		public void drawSoftKeys(Graphics g, String left, String right) {
			
	
			try
			{
				
				if(left == "Select")
				{
					if(select)
					{
						g.drawImage(selectClk, selectX, height - selectY, Graphics.HCENTER | Graphics.VCENTER);
					}
					else
					{
						g.drawImage(selectNor, selectX, height - selectY, Graphics.HCENTER | Graphics.VCENTER);
					}					
				}	
			}
			catch(Exception e){}
			
			try
			{
				if(right == "Back")
				{
					if(back)
					{
						g.drawImage(backClk, width - selectX, height - selectY, Graphics.HCENTER | Graphics.VCENTER);
					}
					else
					{
						g.drawImage(backNor, width - selectX, height - selectY, Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}
			catch(Exception e){}
		}
		
		
		
		/**
		 * Paints the area outside the clamped size dark, then the clamped area white, before the
		 * current screen draws over it.
		 */
		public void paint(Graphics g) {

			g.setColor(2, 2, 2);		
			g.fillRect(0, 0, getWidth(), getHeight());	
			g.setColor(255, 255, 255);	
			g.fillRect(0, 0, width, height);	
			

									
			switch(mState){		
			case DConsts.STATE_LOGO:																
			case DConsts.STATE_SPLASH: 
				drawBackGround(g);
				m_pSplash.paint(g);
				break;
					
			case DConsts.STATE_SOUND_ONOFF:
				drawBackGround(g);										
				drawSoftKeys(g, "Select", "Back");						
				m_pDataForm.paint(g);									
				break;
		
			
			case DConsts.STATE_MENU:	
				drawBackGround(g);										
				// Touch devices show no Select key on the menu.
				if(!isTouchDevice){										
					drawSoftKeys(g, "Select", "Back");						
				}else{													
					drawSoftKeys(g, null, "Back");							
				}
			
				m_pMenuClass.paint(g);										
				break;

			
			case DConsts.STATE_EXIT:	
				drawBackGround(g);										
				drawSoftKeys(g, "Select", "Back");						
				m_pexit.paint(g);										
				break;
			
				
			case DConsts.STATE_HELP:
			case DConsts.STATE_ABOUT_US:
				drawBackGround(g);										
				drawSoftKeys(g, null, "Back");							
				m_pDataForm.paint(g);									
				break;
				
				// Game
			case DConsts.STATE_GAME:
				// In the game the soft keys are drawn after the game so they stay on top.
				m_pGameClass.paint(g);
				drawSoftKeys(g, null, "Back");
				break;
			
			}
		}
		int rectWidth = 200;
		int rectHeight = 100;
		/**
		 * Side codes returned by getCollideSide.
		 */
		public static final int TOP_SIDE = 1;
		public static final int RIGHT_SIDE = 2;
		public static final int BOTTOM_SIDE = 3;
		public static final int LEFT_SIDE = 4;
		
		
		public void keyPressed(int keyCode) {				
			
			
			
		
			// Device key codes are mapped to DConsts codes before any comparison.
			keyCode = KeyCodeAdapter.getInstance(this).adaptKeyCode(keyCode);
			
			switch(keyCode)
			{
			
				// These flags only set the pressed look; keyReleased clears both.
				case DConsts.KEY_RIGHT_SOFT:
					back = true;	// Pressed
					break;
				case DConsts.KEY_LEFT_SOFT:
					select = true;
					break;
				case DConsts.KEY_SELECT:
					select = true;
					break;
			
			}
			
			switch(mState) {
			
				case DConsts.STATE_GAME:
					// In the game the select key does not keep its pressed look.
					if(keyCode == DConsts.KEY_SELECT){
						select = false;
				}
					m_pGameClass.keypress(keyCode);
					break;
			}
			
			
			
		}

		public void keyReleased(int keyCode) {					
			
			keyCode = KeyCodeAdapter.getInstance(this).adaptKeyCode(keyCode);
			
			// Both flags clear on any release, whichever key it was.
			select = false;
			back = false;
			
			switch(mState) {
			
				case DConsts.STATE_SOUND_ONOFF:	
				case DConsts.STATE_HELP:
				case DConsts.STATE_ABOUT_US:
					m_pDataForm.keyReleased(keyCode);
					break;
								
					case DConsts.STATE_MENU:
					m_pMenuClass.handleEvent(keyCode);
					break;

				case DConsts.STATE_EXIT:
					m_pexit.keyReleased(keyCode);
					break;
				
				case DConsts.STATE_GAME:
					// Game
					m_pGameClass.HandleEvent(keyCode);
					break;
			}
		}

		public void pointerPressed(int x, int y) {
			
			if(!isTouchDevice)return;
			
			// Soft-key hit tests run before the screen handler, using pointDragged reset here for
			// the new touch.
			pointDragged = false;		
			softKeyPressed(x, y);		
			
			
			switch(mState) {			
				case DConsts.STATE_SOUND_ONOFF:	
				case DConsts.STATE_HELP:
				case DConsts.STATE_ABOUT_US:
					m_pDataForm.pointerPressed(x, y);
					break;
				
				case DConsts.STATE_MENU:	
					m_pMenuClass.pointerPressed(x, y);
					break;
				
				case DConsts.STATE_EXIT:						
					m_pexit.pointerPressed(x, y);
					break;
				
				case DConsts.STATE_GAME:										// Game
					m_pGameClass.pointerpress(x, y,true);
					break;
			}
		}

		public void pointerDragged(int x, int y) {
			
			if(!isTouchDevice)return;
			pointDragged = true;
			
			switch(mState) {
			
				case DConsts.STATE_SOUND_ONOFF:	
				case DConsts.STATE_HELP:
				case DConsts.STATE_ABOUT_US:
					m_pDataForm.pointerDragged(x, y);
					break;
				
				case DConsts.STATE_MENU:	
					m_pMenuClass.pointerDragged(x, y);
					break;
				
				case DConsts.STATE_EXIT:						
					m_pexit.pointerDragged(x, y);
					break;
				
				case DConsts.STATE_GAME:										// Game
					m_pGameClass.Pointer_Drag(x, y);
					break;
			}
		}
		public void pointerReleased(int x, int y) {
			if(!isTouchDevice)return;
			// When the touch ended on a soft key, non-game screens skip their own release handler
			// so one tap is not handled twice; the game always gets it.
			boolean soft = softKeyReleased(x, y);			
			select = false;
			back = false;
			switch(mState) {
			
				case DConsts.STATE_SOUND_ONOFF:	
				case DConsts.STATE_HELP:
				case DConsts.STATE_ABOUT_US:
					if(!soft){
						m_pDataForm.pointerReleased(x, y);	
					}
					
					break;
				
				case DConsts.STATE_MENU:	
					if(!soft){
						m_pMenuClass.pointerReleased(x, y);	
					}
					
					break;
				
				case DConsts.STATE_EXIT:
					if(!soft){
						m_pexit.pointerReleased(x, y);	
					}
					
					break;
				
				case DConsts.STATE_GAME:										// Game
					m_pGameClass.pointerReleased(x, y);
					break;
			}
		}
		
		/**
		 * Hit areas span 2*selectX wide and 3*selectX tall at the bottom corners: with selectX 20
		 * and height 320, Select covers x 0..40 and y 260..320. The left area acts only in the
		 * exit, sound and game states; the right one acts in every state.
		 */
		public void softKeyPressed(int x, int y) {		
					
			if(!pointDragged && x >= 0 && x <= selectX * 2 &&		// Select
				y >= (height - (selectX * 3)) && y <= height)			
			{
				if(mState == DConsts.STATE_EXIT){	// Exit
					keyPressed(DConsts.KEY_SELECT);								
				}else{
					if(mState == DConsts.STATE_SOUND_ONOFF){
					keyPressed(DConsts.KEY_SELECT);
					}
					else if(mState == DConsts.STATE_GAME)
						keyPressed(DConsts.KEY_SELECT);
				}												
			}else if(!pointDragged && x >= (width - (selectX * 2)) &&	
					x <= width && y >= (height - (selectX * 3)) && y <= height)		
			{																
				keyPressed(DConsts.KEY_RIGHT_SOFT);					
			}
		}
		
		/**
		 * Mirrors softKeyPressed but fires releases and reports whether the touch was used; a
		 * left-corner touch in other states returns false so it reaches the screen.
		 */
		public boolean softKeyReleased(int x, int y) {		
			
			if(!pointDragged && x >= 0 && x <= selectX * 2 &&		// Select
				y >= (height - (selectX * 3)) && y <= height)						
			{
				if(mState == DConsts.STATE_EXIT){	// Exit
					keyReleased(DConsts.KEY_SELECT);
					return true;	// Handled as a soft key
				}else{
					if(mState == DConsts.STATE_SOUND_ONOFF){
					keyReleased(DConsts.KEY_SELECT);
					return true;
					}
					else if(mState == DConsts.STATE_GAME)
						{
						keyReleased(DConsts.KEY_SELECT);
						return true;
						}
				}											
			}
			else if(!pointDragged && x >= (width - (selectX * 2)) &&	// Back
					x <= width && y >= (height - (selectX * 3)) && y <= height)		
			{ 
				System.out.println("base right key press");
				keyReleased(DConsts.KEY_RIGHT_SOFT);
				return true;	// Handled as a soft key
			}
			return false;							// Not a soft key touch
		}
	
		/**
		 * Each call queues itself again through callSerially, so ticks repeat for as long as the
		 * display runs them. A call within timeDiff (50 ms) of the last tick does nothing, and
		 * while appPaused is set no screen advances.
		 */
		public void run() {
			

			midlet.getDisplay().callSerially(this);
				
			 if(!appPaused) {
				
					currentTime = System.currentTimeMillis();
				
					if(currentTime - startTime >= timeDiff) {
						
						startTime = currentTime;
						
						if(threadFlag) 
						{
					
							switch(mState){
							
								case DConsts.STATE_LOGO:														
								case DConsts.STATE_SPLASH:
									m_pSplash.run();							
									break;
								
								case DConsts.STATE_MENU:	
									m_pMenuClass.run();
									break;
									
							
								case DConsts.STATE_EXIT:	
								case DConsts.STATE_HELP:
								case DConsts.STATE_ABOUT_US:
									m_pDataForm.run();
									break;
								
								
								case DConsts.STATE_GAME:							// Game
									m_pGameClass.run();
									break;
							}
							
							repaint();
							
							
						}
						else 
						{
							// With threadFlag cleared, wait blocks until showNotify's notify.
							try 
							{
							
								synchronized(this){
									
									this.wait(0);
								}
							}
							catch(Exception e){}
						}
					}
				}
		}
		/**
		 * Shows the region of img starting at cx,cy inside a width by height window at xPos,yPos:
		 * the image is shifted back by cx,cy under a clip, then the clip is reset to the whole
		 * canvas. For example cx 32 puts image column 32 at xPos.
		 */
		public void cropImage(Graphics g, Image img, int width, int height,
		int xPos, int yPos, int cx, int cy) {

			g.setClip(xPos, yPos, width, height);
			g.drawImage(img, xPos - cx, yPos - cy, 0);
			g.setClip(0, 0, getWidth(), getHeight());
		}
		
		/**
		 * Edges count as touching, so boxes that share only a border still collide; point tests
		 * pass the same corner twice.
		 */
		public boolean rectCollide(int imagex1, int imagey1, int imagex2,
		int imagey2, int objx1, int objy1, int objx2, int objy2) {

			if ((objy1 > imagey2) || (imagey1 > objy2) || (objx1 > imagex2)
			|| (imagex1 > objx2))
				return false;

			return true;
		}


		/**
		 * The narrower rectangle by width becomes X,Y,W,H and its corners are tested against the
		 * other. A corner inside the other box that leaves it when moved by mY vertically marks a
		 * top or bottom hit, swapped by which rectangle was narrower; when none fits but the
		 * narrow box straddles a vertical edge of the wide one, left or right is returned. Returns
		 * -1 when no case matches.
		 */
		public int getCollideSide(int x, int y, int w, int h, int ox, int oy,
		int ow, int oh, int mY) {

			int X = -1, Y = -1, W = -1, H = -1;
			int oX = -1, oY = -1, oW = -1, oH = -1;
			int collideSide = -1;

			// Equal widths keep the first rectangle as the narrow one.
			if (w > ow) {
				X = ox;
				Y = oy;
				W = ow;
				H = oh;
				oX = x;
				oY = y;
				oW = w;
				oH = h;
			} else {
				X = x;
				Y = y;
				W = w;
				H = h;
				oX = ox;
				oY = oy;
				oW = ow;
				oH = oh;
			}

			if (rectCollide(X, Y, X, Y, oX, oY, oX + oW, oY + oH)
			&& !rectCollide(X, Y + mY, X, Y + mY, oX, oY, oX + oW, oY + oH)) {
				collideSide = w > ow ? TOP_SIDE : BOTTOM_SIDE;
			} else if (rectCollide(X, Y + H, X, Y + H, oX, oY, oX + oW, oY
			+ oH)
			&& !rectCollide(X, Y + H - mY, X, Y + H - mY, oX, oY, oX + oW,
			oY + oH)) {
				collideSide = w > ow ? BOTTOM_SIDE : TOP_SIDE;
			} else if (rectCollide(X + W, Y, X + W, Y, oX, oY, oX + oW, oY
			+ oH)
			&& !rectCollide(X + W, Y + mY, X + W, Y + mY, oX, oY,
			oX + oW, oY + oH)) {
				collideSide = w > ow ? TOP_SIDE : BOTTOM_SIDE;
			} else if (rectCollide(X + W, Y + H, X + W, Y + H, oX, oY, oX
			+ oW, oY + oH)
			&& !rectCollide(X + W, Y + H - mY, X + W, Y + H - mY, oX,
			oY, oX + oW, oY + oH)) {
				collideSide = w > ow ? BOTTOM_SIDE : TOP_SIDE;
			} else if (X < oX && X + W > oX) {

				if (rectCollide(X + W, Y + H, X + W, Y + H, oX, oY, oX + oW,
				oY + oH)
				&& !rectCollide(X + W, Y + H - mY, X + W, Y + H - mY,
				oX, oY, oX + oW, oY + oH)) {
					collideSide = w > ow ? BOTTOM_SIDE : TOP_SIDE;
				} else if (rectCollide(X + W, Y, X + W, Y, oX, oY, oX + oW,
				oY + oH)
				&& !rectCollide(X + W, Y + mY, X + W, Y + mY, oX, oY, oX
				+ oW, oY + oH)) {
					collideSide = w > ow ? TOP_SIDE : BOTTOM_SIDE;
				} else
					collideSide = w > ow ? RIGHT_SIDE : LEFT_SIDE;
			} else if (X < oX + oW && X + W > oX + oW) {

				if (rectCollide(X, Y + H, X, Y + H, oX, oY, oX + oW, oY + oH)
				&& !rectCollide(X, Y + H - mY, X, Y + H - mY, oX, oY, oX
				+ oW, oY + oH)) {
					collideSide = w > ow ? BOTTOM_SIDE : TOP_SIDE;
				} else if (rectCollide(X, Y, X, Y, oX, oY, oX + oW, oY + oH)
				&& !rectCollide(X, Y + mY, X, Y + mY, oX, oY, oX + oW, oY
				+ oH)) {
					collideSide = w > ow ? TOP_SIDE : BOTTOM_SIDE;
				} else
					collideSide = w > ow ? LEFT_SIDE : RIGHT_SIDE;
			}
			return collideSide;
		}
		
		/**
		 * Intersects the two infinite lines with integer determinant arithmetic, then requires the
		 * point to lie within the bounding box of both segments. Parallel lines divide by zero and
		 * the caught ArithmeticException returns false. An intersection with x or y equal to 0 is
		 * also reported as false. Example: (0,10)-(20,10) and (10,0)-(10,20) meet at (10,10),
		 * inside both, so true.
		 */
		boolean lineIntersect(int x1, int y1, int x2, int y2, int x3, int y3,
		int x4, int y4) {

			try {
			
			int x = 0, y = 0;

			x = ((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2) * (x3 * y4 - y3
			* x4))
			/ ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));

			y = ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2) * (x3 * y4 - y3
			* x4))
			/ ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));

			if (x == 0 || y == 0)
				return false;

			if (x1 >= x2) {
				if (!(x2 <= x && x <= x1))
					return false;
			} else {
				if (!(x1 <= x && x <= x2))
					return false;
			}
			if (y1 >= y2) {
				if (!(y2 <= y && y <= y1))
					return false;
			} else {
				if (!(y1 <= y && y <= y2))
					return false;
			}
			if (x3 >= x4) {
				if (!(x4 <= x && x <= x3))
					return false;
			} else {
				if (!(x3 <= x && x <= x4))
					return false;
			}
			if (y3 >= y4) {
				if (!(y4 <= y && y <= y3))
					return false;
			} else {
				if (!(y3 <= y && y <= y4))
					return false;
			}

			} catch (Exception e) {
			return false;
			}

			return true;
		}
		
		static class RandomNum extends Random
		{
			        final private BaseCanvas baseCanvas;
		
			        public RandomNum(BaseCanvas canvas)
			        {
			            this.baseCanvas = canvas;
			        }
		
			        /**
			         * next(7) yields 0..127, so retrying until the value lies in min..max only
			         * ends for a range that overlaps 0..127; next(0, 10) takes about 12 draws on
			         * average.
			         */
			        public int next(int min, int max)
			        {
			            int r;
			            do
			            {
			                r = next(7);
			            }while(r < min || r > max);
			            return r;
			         }
		
			
		}

		
}
