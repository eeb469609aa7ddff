package TalvoNia;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Logo (mState 0) and splash (mState 2) screens, each shown for about two seconds. The logo
 * leads to the sound prompt, the splash to the menu.
 */
public class Splash {
    BaseCanvas m_pBase;
    Image logo;
    int counter;

    public Splash(BaseCanvas base) {
        m_pBase = base;
    }

    public void loadImage() {
        try {
            if (logo == null) {
                logo = Image.createImage("/logo.png");
            }
        } catch (Exception e) {
            System.out.println("image not loaded logo");
        }
    }

    /**
     * The splash is the background and name that BaseCanvas draws before this.
     */
    public void paint(Graphics g) {
        if (m_pBase.mState == DConsts.STATE_LOGO && logo != null) {
            g.drawImage(logo, m_pBase.width / 2, m_pBase.height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * One tick each 50 ms; 40 ticks make two seconds.
     */
    public void run() {
        counter++;
        if (counter < 40) {
            return;
        }
        counter = 0;
        if (m_pBase.mState == DConsts.STATE_LOGO) {
            m_pBase.m_pDataForm.loadImage();
            m_pBase.m_pDataForm.init();
            m_pBase.m_pDataForm.setTitle("Sound");
            m_pBase.m_pDataForm.setMessage("Do you want to play with sound?");
            m_pBase.mState = DConsts.STATE_SOUND_ONOFF;
        } else {
            m_pBase.m_pMenuClass.loadImage();
            m_pBase.mState = DConsts.STATE_MENU;
            System.out.println("load menu----------------");
        }
    }
}
