/*
 * Shows the about screen with a back button in the bottom-right corner, driven by key and touch
 * events from the shared canvas. loadImage must run before paint or any pointer handler, since
 * they read the images it creates; unloadImage drops them. backClick picks the pressed button
 * image, and releasing the right soft key returns to the menu.
 */
package TalvoNia;

import javax.microedition.lcdui.Graphics;

public class AboutHelp {
Thread aboThread;
MyImage splash,aboutUs,help;

MyImage backImage,backGroundImage,backImageClick;

int swidth,sheight,helpx,helpy,gap;
BaseCanvas m_base;
boolean backClick;
MyImage noClick,no;
boolean threadFlag=false;
int startX, startY, selectWH=20, endX = 0, endY = 0;
boolean appPaused=false;
public AboutHelp(BaseCanvas base){
	
	
	m_base=base;
	gap=15;
	swidth=240;
	sheight=320;
	
}
public void loadImage(){
	if(backGroundImage==null)
		backGroundImage=new MyImage("/menuback.png");
	if(aboutUs==null)
	aboutUs=new MyImage("/aboutus.jpg");
	if(no==null)
		no = new MyImage("/back1.png");
	if(noClick==null)
		noClick = new MyImage("/back_0.png");
	
}
public void unloadImage(){
	
	noClick=null;
	no=null;
	aboutUs=null;
	backGroundImage=null;
	System.gc();
	
}

/**
 * Only code 1 draws the background and about image, each centred on a fixed 240x320 area; the back
 * button is drawn for every code.
 */
void paint(Graphics g,int code){
	
	switch(code){
	case 1:
		
		g.drawImage(backGroundImage.img,(swidth-backGroundImage.getWidth())/2,(sheight-backGroundImage.getHeight())/2,0);
		g.drawImage(aboutUs.img,(swidth-aboutUs.getWidth())/2,(sheight-aboutUs.getHeight())/2,0);
		break;
		
	
	}
	
	if(backClick){
		System.out.println(" backclick----------------- ");
		g.drawImage(noClick.img, m_base.width - noClick.img.getWidth(), m_base.height - noClick.img.getHeight(), 0);
	}
	else{
		
		
		g.drawImage(no.img, m_base.width - no.img.getWidth(), m_base.height - no.img.getHeight(), 0);
		
	}
	
	
}
public void keyPress(int keyCode){
	switch(keyCode){
	
	case DConsts.KEY_RIGHT_SOFT:
		backClick=true;
		break;
	}
	
}
public void keyReleased(int keyCode){
	switch(keyCode){
	case DConsts.KEY_RIGHT_SOFT:
		backClick=false;
		// Menu images load before the state switch so the menu's next paint has them; this
		// screen's images are released after.
		m_base.m_pMenuClass.loadImage();
		System.out.println("load menu----------------");
		m_base.mState=DConsts.STATE_MENU;
		unloadImage();
		System.out.println("unload about----------------");
		break;
	
	}
	
}

public void run(){
	if(m_base.midlet.soundState)
	m_base.midlet.sound_play(DConsts.STATE_SOUND_ONOFF);
}
public void pointerPressed(int x,int y){
	startX = x;
	startY = y;
		 
		 // The hit box reaches selectWH (20) pixels left of and above the back image.
		 if (startX >= (m_base.width - (no.img.getWidth() + selectWH))
					&& startX <= m_base.width && startY >= (m_base.height - no.img.getHeight()-selectWH)
					&& startY <= m_base.height) {
		 
				backClick = true;
			
			}
}
public void pointerDragged(int x,int y){
		 // Checks where the press started, not the drag point, so any drag after pressing the
		 // button clears its highlight.
		 if (startX >= (m_base.width - (no.img.getWidth() + selectWH))
					&& startX <= m_base.width && startY >= (m_base.height - no.img.getHeight()-selectWH)
					&& startY <= m_base.height) {
			 backClick = false;
			}
}
public void pointerReleased(int x,int y){
	endX = x;
	endY = y;
	if(endX >= (m_base.width - (no.img.getWidth() + selectWH))
			&& endX <= m_base.width && endY >= (m_base.height - no.img.getHeight()-selectWH)
			&& endY <= m_base.height){
		backClick=false;
		keyReleased(DConsts.KEY_RIGHT_SOFT);
	}
}
}
