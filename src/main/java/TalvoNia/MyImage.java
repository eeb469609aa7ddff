package TalvoNia;

import javax.microedition.lcdui.Image;

/**
 * An image loaded from the jar; img stays null when the path cannot be read.
 */
public class MyImage {
    Image img;

    public MyImage(String path) {
        try {
            img = Image.createImage(path);
        } catch (Exception e) {
            System.out.println("image not loaded " + path);
        }
    }

    public int getWidth() {
        return img.getWidth();
    }

    public int getHeight() {
        return img.getHeight();
    }
}
