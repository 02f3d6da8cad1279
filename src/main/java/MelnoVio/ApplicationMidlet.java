package MelnoVio;

import game.MainGameCanvas;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: it shows the main menu and switches between the menu and the
 * game canvas.
 */
public class ApplicationMidlet extends MIDlet {

    public static ApplicationMidlet midlet;
    // Handed to the ad service when a canvas asks for it.
    public static boolean isRFWP = false;
    // 1 while the main canvas paints, 2 while the game canvas paints: where ad callbacks go.
    public static int manageCallBack = 1;
    public MainCanvas mainCanvas;

    public ApplicationMidlet() {
        midlet = this;
    }

    protected void startApp() {
        if (mainCanvas == null) {
            mainCanvas = new MainCanvas(this);
        }
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void callGameCanvas() {
        MainGameCanvas.mainGameCanvas = new MainGameCanvas(this);
        Display.getDisplay(this).setCurrent(MainGameCanvas.mainGameCanvas);
    }

    public void callMainCanvas() {
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }

    public void iOpenUrl(String url) {
        try {
            platformRequest(url);
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
