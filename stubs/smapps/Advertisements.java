/*
 * Stand-in for the ad service's SDK, which cannot be had. It serves no ads: there is no
 * full-screen ad, banners draw nothing and take no height, and keys and touches do nothing,
 * so the canvases take their own "no ad, skip at once" paths.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    /** The code a listener gets when the full-screen ad is skipped. */
    public static final int skipAddCode = 1;

    private static Advertisements instance;

    /** One instance, shared by every canvas. */
    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listener, boolean isRFWP) {
        if (instance == null) {
            instance = new Advertisements();
        }
        return instance;
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    /** Answers whether a full-screen ad was drawn: never. */
    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public int getTopAddHeight() {
        return 0;
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }
}
