/*
 * Runs the bubble-popping screen. bubble spawns arcs at the bottom on a tick count. paint draws
 * them, moves them up and counts escapes. pointerPressed pops bubbles or the bomb and raises the
 * shared speed bounds. When escaped reaches 10 or a bomb blast finishes, state switches to adState
 * and a full-screen ad shows. advertisementsCallBack then reads pendingAction to either reset into
 * the game-over panel or return to the main menu.
 */
package game;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;

import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements AdvertisementsListner {

    private String smallBlastPaths[] = {"/Bubbles/blast1.png", "/Bubbles/blast2.png", "/Bubbles/blast3.png"};
    private String mediumBlastPaths[] = {"/Bubbles/blast4.png", "/Bubbles/blast5.png", "/Bubbles/blast6.png"};
    private String largeBlastPaths[] = {"/Bubbles/blast7.png", "/Bubbles/blast8.png", "/Bubbles/blast9.png"};
    private String bombPaths[] = {"/blast1.png", "/blast2.png", "/blast3.png"};
    private int blastX;
    private int blastY;
    /**
     * 0 while playing, adState during the full-screen ad, and gameOverState for the game-over
     * panel.
     */
    private int state;
    private int gameOverState = 2;
    private int adState = 1;
    private int spawnY;
    private Timer timer;
    private BubbleTimer bubbleTimer;
    private Arc[] arcs;
    private int screenWidth;
    private int screenHeight;
    /**
     * Read by Arc.change as well as by spawning. They rise by 2 every fifth hit, and every reset
     * puts them back to 2 and 5.
     */
    static int minSpeed = 2;
    static int maxSpeed = 5;
    private int tickCount = 0;
    /**
     * Shared by the bubble and bomb animations, so both step it if they run in the same paint.
     */
    private int frame;
    private int hits;
    /**
     * Static, so the count outlives any one canvas and is cleared only by the reset paths.
     */
    private static int escaped;
    private Font font;
    private boolean blastAnimating;
    private boolean bombAnimating;
    private boolean bombTouched;
    private int bubbleType;
    private ApplicationMidlet midlet;
    private int speed;
    private Image blastImage;
    private Image bombImage;
    //called to set the add's;
    private Advertisements ads;
    public static Image messageBox;
    private int topAddHeight;
    private Image backImage;
    private int minBackgroundWidth = 176;
    private Image background;
    public static MainGameCanvas mainGameCanvas;
    private int pendingAction = -1; //1 - gameOver , 2 - back to main menu
    // One generator for every call: a new one per call may repeat within a millisecond.
    private static Random random = new Random();

    public MainGameCanvas(ApplicationMidlet midlet) {

        setFullScreenMode(true);
        //midlet is recieved from the constructor
        this.midlet = midlet;
        //initializing Advertisments
        ads = Advertisements.getInstanse(this.midlet, getWidth(), getHeight(), this, this, ApplicationMidlet.isRFWP);

        screenWidth = getWidth();
        screenHeight = getHeight();
        topAddHeight = ads.getTopAddHeight();
        arcs = new Arc[5];
        spawnY = screenHeight;
        timer = new Timer();
        bubbleTimer = new BubbleTimer(this);
        // The first run is immediate and later runs follow every 100 ms, on the Timer's own
        // thread.
        timer.schedule(bubbleTimer, 0, 100);
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        speed = randam(minSpeed, maxSpeed);
        try {

            background = Image.createImage("/Background.png");
            backImage = Image.createImage("/templateRes/back.png");
            // Screens up to minBackgroundWidth wide keep the background at its own size.
            if (screenWidth > minBackgroundWidth) {
                background = CommanFunctions.scale(background, screenWidth, screenHeight);
            }
        } catch (IOException ex) {
        }
    }

    protected void paint(Graphics g) {
        System.out.println("skipcoe==" + pendingAction);
        // Marks this canvas as the owner of ad callbacks, so advertisementsCallBack handles codes
        // here instead of forwarding them, as it does when the value is 1.
        ApplicationMidlet.manageCallBack = 2;
        g.drawImage(background, 0, 0, 0);
        g.setColor(0x00000000);
        g.setFont(font);
        g.drawString("Hit : " + hits, 5, topAddHeight, 0);
        g.drawString("Escaped : " + escaped, 5, topAddHeight + 20, 0);
        paintArcs(g);

        if (blastAnimating) {
            if (blastImage != null) {
                g.drawImage(blastImage, blastX, blastY, 0);
            }
            // A touch sets frame 0. Each paint draws the image loaded by the previous paint, loads
            // the image for the current frame, and lifts the blast 40 pixels. Frames 0 to 2 load
            // images, and frame 3 stops the animation.
            if (frame == 3) {
                blastAnimating = false;
                frame = 0;
            } else {
                loadBlastAnimation();
                frame++;
                blastY = blastY - 40;
            }
        }
        if (bombAnimating) {
            if (bombImage != null) {
                g.drawImage(bombImage, blastX, blastY, 0);
            }
            if (frame == 3) {
                bombAnimating = false;
                frame = 0;
            } else {
                loadBlastAnimation();
                frame++;
                blastY = blastY - 40;
            }
        }
        // Banner ads are drawn over the game in every state except the full-screen ad.
        if (state != adState) {
            ads.setShowFullScreenAdd(false);
            ads.drawAdds(g, 0, 0);
        }
        // Waiting for !bombAnimating lets the bomb blast finish before the ad covers it. Two
        // bubbles can escape in one paint, so the count may step over 10.
        if (escaped >= 10 || (bombTouched && !bombAnimating)) {
            pendingAction = 1;
            state = adState;

        }
        if (state == adState) {
            System.out.println("inside fullscreen add methoddd");
            ads.setShowFullScreenAdd(true);
            boolean addPresent = ads.drawFullScreenAdd(g);
            if (!addPresent) {
                // With no full-screen ad available, this acts as a skip, so the pending action
                // runs within the same paint.
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        } else if (state == gameOverState) {
            g.setColor(0x006600CC);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0x00FFFFFF);
            g.drawString("Game Over", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
        }
        // Anchored at the bottom-right corner, the same region pointerPressed tests for the back
        // touch.
        g.drawImage(backImage, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    private void paintArcs(Graphics g) {
        for (int i = 0; i < 5; i++) {
            if (arcs[i] != null) {
                arcs[i].paint(g);
                // Arcs of size 3 leave without raising escaped. Every other size, the bomb
                // included, counts.
                if (arcs[i].y < -25) {
                    if (arcs[i].getSize() != 3) {
                        escaped++;
                    }
                    arcs[i] = null;
                }
            }
        }
    }

    /**
     * Returns from min inclusive to max exclusive. For example, randam(2, 5) takes m % 3, which is
     * 0 to 2, and returns 2 to 4. Equal bounds throw ArithmeticException, so spawning needs a
     * screen wider than 40 pixels.
     */
    public static int randam(int min, int max) {
        int m = Math.abs(random.nextInt());
        m = min + (m % (max - min));
        return m;
    }

    protected void pointerPressed(int x, int y) {
//         touch on the back button
        if (x > screenWidth - backImage.getWidth() && y > screenHeight - backImage.getHeight()) {
            System.out.println(" Touch On Back Button ");
            pendingAction = 2;
            state = adState;
            // This sets pendingAction to 2, so the game-over reset never runs after a bomb and the
            // counters are cleared here instead.
            if (bombTouched) {
                escaped = 0;
                hits = 0;
                minSpeed = 2;
                maxSpeed = 5;
            }
            bombTouched = false;
            return;
        } else {
            // The loop does not stop at a hit, so every arc under the touch point pops in one tap.
            for (int i = 0; i < 5; i++) {
                if (arcs[i] != null) {
                    // Size 5 is the bomb. Popping it scores nothing, and paint ends the game once
                    // its blast finishes.
                    if (arcs[i].getSize() == 5) {
                        if (x > arcs[i].getX() && x < arcs[i].getX() + arcs[i].width && y > arcs[i].getY() && y < arcs[i].getY() + arcs[i].getHeight()) {
                            System.out.println("touch on object " + i);
                            // The blast image is drawn 50 pixels up and left of the touch point.
                            blastX = x - 50;
                            blastY = y - 50;
                            arcs[i] = null;
                            bombAnimating = true;
                            bombTouched = true;
                        }
                    } else {
                        if (x > arcs[i].getX() && x < arcs[i].getX() + arcs[i].width && y > arcs[i].getY() && y < arcs[i].getY() + arcs[i].getHeight()) {
                            System.out.println("touch on object " + i);
                            blastAnimating = true;
                            bubbleType = arcs[i].getSize();
                            blastX = x - 50;
                            blastY = y - 50;
                            arcs[i] = null;
                            hits++;
                            // After 5 hits the bounds become 4 and 7, giving speeds 4 to 6 for new
                            // spawns and rerolls.
                            if (hits % 5 == 0) {
                                minSpeed = minSpeed + 2;
                                maxSpeed = maxSpeed + 2;
                            }
                        }
                    }
                }
            }
        }
        ads.pointerPressed(x, y);
        repaint();
    }

    public void bubble() {
        tickCount++;
        // Every 15th tick, a new arc goes into the first empty slot at the bottom edge. With all
        // five slots full, nothing spawns.
        if (tickCount % 15 == 0) {
            int column = randam(20, screenWidth - 20);
            for (int i = 0; i < 5; i++) {
                if (arcs[i] == null) {
                    // Types run 0 to 13, and 5 gives a bomb.
                    int type = randam(0, 14);
                    speed = randam(minSpeed, maxSpeed);
                    System.out.println("lowerLimit " + minSpeed + " upperLimit " + maxSpeed + " speed " + speed);
                    arcs[i] = new Arc(column, spawnY, type, speed);
                    break;
                }
            }
        }
        if (tickCount % 10 == 0) {
            // Every 10th tick, only the live arc in the lowest slot gets a new speed and
            // xVariation.
            changeFirstArc();
        }

    }

    private void changeFirstArc() {
        for (int i = 0; i < 5; i++) {
            Arc arc = arcs[i];
            if (arc != null) {
                arc.change();
                return;
            }
        }
    }

    public void score(Graphics g) {
        g.setColor(0x006600CC);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0x00FFFFFF);
        g.drawString("Game Over", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
    }

    private void loadBlastAnimation() {
        try {
            System.out.println("loadAnimation  " + smallBlastPaths[frame]);
            // Bubble types 0 to 4 use small blasts, 6 to 10 medium and 11 to 14 large. Type 5
            // never reaches here because bombs leave bubbleType unchanged. frame is 0 to 2 here,
            // since paint calls this only before frame 3.
            if (bubbleType >= 0 && bubbleType < 5) {
                blastImage = Image.createImage(smallBlastPaths[frame]);
            } else if (bubbleType > 5 && bubbleType < 11) {
                blastImage = Image.createImage(mediumBlastPaths[frame]);
            } else if (bubbleType >= 11 && bubbleType < 15) {
                blastImage = Image.createImage(largeBlastPaths[frame]);
            }
            // The bomb frame is loaded on every call, for bubbles as well as bombs.
            bombImage = Image.createImage(bombPaths[frame]);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void adsReceived(Vector v, GetAds ga) {
    }

    public void advertisementsCallBack(int code) {
        // Another canvas owns the callback, so the code goes to the main canvas and no local state
        // changes.
        if (ApplicationMidlet.manageCallBack == 1) {
            ApplicationMidlet.midlet.mainCanvas.advertisementsCallBack(code);
            return;
        } else if (pendingAction == 1) {
            bombTouched = false;
            // gameplayCanvas is waiting for skip button
            pendingAction = -1;
            System.out.println("inside skipaction1111111111111");
            state = gameOverState;
            escaped = 0;
            hits = 0;
            minSpeed = 2;
            maxSpeed = 5;
            for (int i = 0; i < 5; i++) {
                if (arcs[i] != null) {
                    arcs[i] = null;
                }
            }
        } else if (pendingAction == 2) {
            // gameplayCanvas is waiting for skip button
            pendingAction = -1;
            state = 0;
            ApplicationMidlet.midlet.callMainCanvas();
        }
        repaint();
    }

    public void doRepaint() {
    }
}
