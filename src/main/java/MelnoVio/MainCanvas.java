/*
 * Runs the app's front screens on a full-screen MIDP canvas: a five-button menu over a splash
 * image, plus disclaimer, help and about screens drawn over a scaled message box. The constructor
 * loads and scales the images once and works out the layout from the screen size. paint then draws
 * whichever screen screenState names, followed by banner ads, a touch back button and, last of
 * all, an orientation warning. Key and pointer handlers change menuIndex and screenState, pass
 * each event to the shared Advertisements object and repaint. Choosing disclaimer, help or about
 * first shows a full-screen ad state, and advertisementsCallBack moves on to the chosen screen
 * once that ad is skipped or cannot be drawn.
 */
package MelnoVio;

import game.MainGameCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Registered with Advertisements as its listener, so ad actions come back through
 * advertisementsCallBack.
 */
public class MainCanvas extends Canvas implements AdvertisementsListner {

    // Application Midlet refrance
    private ApplicationMidlet midlet;
    /**
     * Index into menuItems of the highlighted button. The key handlers keep it within 0..4, and a
     * touch hit sets it directly.
     */
    private int menuIndex = 0;
    // screenState = 0 for main menu
    // screenState = 1 for disclaimer
    // screenState = 2 for about us screen
    // screenState = 3 for help screen
    // screenState = 4 for Full screen Ad on selection of menu item
    private int screenState = 0;
    /**
     * Only 1 paints the screens, and keyPressed sets it back to 1. Any other value fills the
     * canvas yellow instead.
     */
    private int mode = 1;

    // Images
    private Image splashImage;
    /**
     * Highlighted and plain button images, both scaled to buttonWidth by the capped button height.
     */
    private Image buttonImage;
    private Image buttonImageUnselected;
    /**
     * Drawn at the bottom-right corner once touch has been used. Its width and height also bound
     * the touch areas for Back and Privacy Policy.
     */
    private Image backImage;
    private int width;
    private int height;
    private String menuItems[] = {"Start", "Disclaimer", "Help", "About", "Exit"};
    /**
     * Top of the first menu button, chosen so the five buttons and their gaps sit centred
     * vertically.
     */
    private int menuY = 0;
    private int helpY;
    private String disclaimerRows[];
    private String helpRows[];
    private Font font;
    private int spacing = 5;//padding between menu items
    /**
     * Scrolling text used for the disclaimer on every screen width and for help on narrow screens.
     * Its text is swapped when one of those screens is entered.
     */
    private ScrollableTextFieldExt textField = null;
    private boolean orientationWarning = false;
    private boolean pendingSelect;
    private boolean pendingBack;
    // Message box
    public static Image messageBox;
    public static boolean isTimeUp = false;
    public static int hitNumber = 0;
    public static int hitCount = 0;

    private int buttonWidth = 100;
    /**
     * Set by any pointer event and never cleared in this class. Once true, every screen except the
     * menu shows the back image.
     */
    public static boolean isTouchEnable = false;
    private int bottomMargin = 40;
    /**
     * Lets sizeChanged treat its first call as the starting size rather than a rotation.
     */
    private boolean firstSizeChange = true;
    private int smallScreenWidth = 176;
    private Advertisements ads;
    /**
     * Which screen to open after the full-screen ad: 1 disclaimer, 2 help, 3 about. It stays -1
     * until a menu item sets it.
     */
    private int pendingScreen = -1;

    public MainCanvas(ApplicationMidlet parent) {
        midlet = parent;
        setFullScreenMode(true);
        // Advertisements gets this canvas both as its display and as its listener, sized to the
        // full screen that was set just above.
        ads = Advertisements.getInstanse(midlet, getWidth(), getHeight(), this, this,
            ApplicationMidlet.isRFWP);
        width = getWidth();
        height = getHeight();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        textField = new ScrollableTextFieldExt();
        textField.setText(Constants.disclaimer);
        
        try {
            // Button height is 10% of the screen height, capped at 40. A 320 px screen gives 32,
            // while 480 gives 48, which is cut to 40.
            int buttonHeight = CommanFunctions.getPercentage(height, 10);
            if (buttonHeight > 40) {
                buttonHeight = 40;
            }
            messageBox = Image.createImage("/templateRes/messageBox.png");
            int messageBoxHeight = height;
            // Small screens leave 18 px around the box. Taller ones leave bottomMargin plus 10
            // above and below, so a 320 px screen gets a 220 px box and a 190 px tall text area.
            if (height <= 208) {
                messageBoxHeight = height - 18;
            }
            else {
                messageBoxHeight = height - 2 * (bottomMargin + 10);
            }
            System.out.println("messageBoxHeight " + messageBoxHeight + " heigth  " + height);
            messageBox = CommanFunctions.scale(messageBox, width, messageBoxHeight);
                     
            // The scrolling text sits 10 px narrower and 30 px shorter than the message box, with
            // its origin 20 px above the box's centred top. paint then shifts it by 10 and
            // bottomMargin.
            textField.setWidthHeight(messageBox.getWidth() - 10, messageBoxHeight - 30);
            textField.setXYCordinate(width / 2 - messageBox.getWidth() / 2, height / 2 - messageBoxHeight / 2 - 20);
            // The width the buttons are scaled to below. The touch test takes half of it either
            // side of centre.
            buttonWidth = CommanFunctions.getPercentage(width, 80);
            
            // On screens 176 px wide or less, the buttons are a fixed 120 px wide whatever 80%
            // would give. A 240 px screen otherwise gets 192 px buttons.
            if(width <= smallScreenWidth){
                buttonWidth = 120;
            }
            
            splashImage = Image.createImage("/templateRes/Splash.png");
            backImage = Image.createImage("/templateRes/back.png");

            // On narrow screens the back image keeps its width but is squashed to 30 px high.
            if (width <= smallScreenWidth) {
                backImage = CommanFunctions.scale(backImage, backImage.getWidth(), 30);
            }
            // The splash keeps its native size when the width or the height is the canvas's. Any
            // other size stretches it to the full screen.
            if (width != Constants.CANVAS_WIDTH && height != Constants.CANVAS_HEIGHT) {
                splashImage = CommanFunctions.scale(splashImage, width, height);
            }
            buttonImage = Image.createImage("/templateRes/Button_1.png");
            buttonImage = CommanFunctions.scale(buttonImage, buttonWidth, buttonHeight);
            buttonImageUnselected = Image.createImage("/templateRes/Button_2.png");
            buttonImageUnselected = CommanFunctions.scale(buttonImageUnselected, buttonWidth, buttonHeight);
        } catch (Exception ex) {
        }
        // Text is wrapped to the screen width less 20 px of margin.
        disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer, font, width - 20);
        helpRows = CommanFunctions.getTextRows(Constants.helpText, font, width - 20);
        // Example: a 320 px high screen with 32 px buttons and 5 px spacing gives (320 - 37 * 5) /
        // 2 = 67.
        menuY = (height - (buttonImage.getHeight() + spacing) * menuItems.length) / 2;
        // The help block is centred the same way, counting each row as the font height plus 3.
        helpY = (height - (font.getHeight() + 3) * helpRows.length) / 2;
    }

    /**
     * The first call raises no warning. Later calls show the warning unless the size equals the
     * configured canvas size. Only width and height change here; the scaled images and menuY keep
     * the values the constructor gave them.
     */
    protected void sizeChanged(int w, int h) {
        if (!firstSizeChange) {
            if ((w == Constants.CANVAS_WIDTH) && (h == Constants.CANVAS_HEIGHT)) {
                orientationWarning = false;
            } else {
                orientationWarning = true;
            }
        }
        width = w;
        height = h;
        firstSizeChange = false;
    }

    // The paint method of canvas
    // Function is called internally through repaint to draw LCD
    public void paint(Graphics g) {
        // Marks the menu canvas as the active ad target, so a skip raised during this paint is
        // handled by this class rather than the game canvas.
        ApplicationMidlet.manageCallBack = 1;
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(font);
        if (mode == 1) {           
            // In the ad state, a false result from drawFullScreenAdd is treated like a skip, which
            // moves straight on to the pending screen.
            if (screenState == 4) {
                ads.setShowFullScreenAdd(true);
                boolean drawFullScreenAdd = ads.drawFullScreenAdd(g);
                if (!drawFullScreenAdd) {
                    advertisementsCallBack(Advertisements.skipAddCode);
                }
            } else if (screenState == 0) {              
                g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);         
                g.setColor(0xffffff);
                int itemY = menuY;               
                for (byte i = 0; i < menuItems.length; i++) {                    
                    if (i == menuIndex) {
                        g.drawImage(buttonImage, width / 2, itemY, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(buttonImageUnselected, width / 2, itemY, Graphics.HCENTER | Graphics.TOP);
                    }
                    if (i == menuIndex) {
                        g.setColor(0xffffff);
                    } else {
                        g.setColor(0x000000);
                    }
                    // Labels sit spacing px below the button top on wide screens and 1 px below on
                    // narrow ones.
                    if (width > smallScreenWidth) {
                        g.drawString(menuItems[i], width / 2, itemY + spacing, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawString(menuItems[i], width / 2, itemY + 1, Graphics.HCENTER | Graphics.TOP);
                    }
                    // This step matches the layout used for menuY and the hit test in
                    // pointerPressed, so all three must change together.
                    itemY = itemY + buttonImage.getHeight() + spacing;
                }
            } else if (screenState == 1) {
                //Draw Disclaimer String
                g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(messageBox, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                // The text field is drawn shifted 10 px right and bottomMargin down. The shift is
                // then undone so the ads and back image drawn later use screen coordinates.
                g.setClip(0, 0, width, height);
                // x: 10 => margin, y: bottomMargin
                g.translate(10, bottomMargin);
                textField.paint(g);
                g.translate(-10, -bottomMargin);
                g.setClip(0, 0, width, height);

            } else if (screenState == 2) {
                g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(messageBox, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                // About text starts two font heights above the middle on larger screens. Narrower
                // screens use fixed tops of 40 or 30 and 1 px line gaps.
                int headingHeight = height / 2 - (font.getHeight() << 1);
                int fontSpace = 5;
                if (width > 128 && width <= smallScreenWidth) {
                    headingHeight = 40;
                    fontSpace = 1;
                } else if (width <= 128) {			  //128x160
                    headingHeight = 30;
                    fontSpace = 1;
                }
                //Draw About Us String

                g.drawString(ConfigValue.appName, width / 2, headingHeight, Graphics.HCENTER | Graphics.TOP);
                g.drawString(ConfigValue.appVersion, width / 2, headingHeight + font.getHeight() + fontSpace, Graphics.HCENTER | Graphics.TOP);
                g.drawString("Developed By", width / 2, headingHeight + 2 * (font.getHeight() + fontSpace), Graphics.HCENTER | Graphics.TOP);
                g.drawString(ConfigValue.developerName, width / 2, headingHeight + 3 * (font.getHeight() + fontSpace), Graphics.HCENTER | Graphics.TOP);

                // The bottom bar labels the two soft keys: Privacy Policy (-6) on the left and
                // Back (-7) on the right.
                g.setColor(Constants.appThemeColorCode);
                g.fillRect(0, height - font.getHeight(), width, font.getHeight());
                g.setColor(Constants.appFontColorCode);
                g.drawString("Privacy Policy", 0, height, Graphics.BOTTOM | Graphics.LEFT);
                g.drawString("Back", width, height, Graphics.BOTTOM | Graphics.RIGHT);
            } else if (screenState == 3) {

                g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(messageBox, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);

                // Wide screens draw the pre-wrapped help rows, each one font height plus spacing
                // below the last. Narrow screens scroll the help text in the text field instead.
                if (width > smallScreenWidth) {

                    //Draw Help String
                    int y = helpY;
                    for (byte i = 0; i < helpRows.length; i++) {
                        g.drawString(helpRows[i], width / 2, y + spacing, Graphics.HCENTER | Graphics.TOP);
                        y = y + font.getHeight() + spacing;
                    }
                } else {
                    g.setClip(0, 0, width, height);
                    // x: 10 => margin, y: bottomMargin
                    g.translate(10, bottomMargin);
                    textField.paint(g);
                    g.translate(-10, -bottomMargin);
                    g.setClip(0, 0, width, height);
                }
            }
        } else {
            g.setColor(0xffff00);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // Banner ads are drawn on every screen except the full-screen ad state, and the
        // full-screen flag is cleared before drawing them.
        if (screenState != 4) {
            ads.setShowFullScreenAdd(false);
            ads.drawAdds(g, 0, 0);
        }
        if ((isTouchEnable) && (screenState != 0)) {
            g.drawImage(backImage, width, height, Graphics.BOTTOM | Graphics.RIGHT);
        }
        // Drawn last so it covers everything else until the size returns to the configured canvas
        // size.
        if (orientationWarning) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, width, height);
            g.setColor(0x000000);
            g.drawString("screen orientation change", width / 2, 55, Graphics.HCENTER | Graphics.TOP);
            g.drawString("is not supported", width / 2, 75, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Please switch back to", width / 2, 95, Graphics.HCENTER | Graphics.TOP);
            g.drawString("previous screen orientation", width / 2, 115, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Requests a repaint and waits for it to finish, so the screen shows the new state before the
     * caller continues.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Implementing keyPressed function Function is called when key is pressed
     * signal is come from device which is actually pressed by user
     */
    public void keyPressed(int keyCode) {
        // Any key restores normal painting.
        mode = 1;
        //Key code -2, DOWN is pressed
        if (keyCode == -2) {
            if (screenState == 0) {
                // At either end of the menu, the index stops moving and the press goes to
                // selectAdds with true for that direction instead. On the disclaimer and help
                // screens, every up or down press goes there the same way.
                if (menuIndex < menuItems.length - 1) {
                    menuIndex++;
                    ads.selectAdds(false, false);
                } else {
                    ads.selectAdds(false, true);
                }
            } else if (screenState == 3 || screenState == 1) {
                ads.selectAdds(false, true);
            } else if (screenState == 2) {
            }
        } //Key code -1, UP is pressed
        else if (keyCode == -1) {
            if (screenState == 0) {
                if (menuIndex > 0) {
                    menuIndex--;
                    ads.selectAdds(false, false);
                } else {
                    ads.selectAdds(true, false);
                }
            } else if (screenState == 3 || screenState == 1) {
                ads.selectAdds(true, false);
            } else if (screenState == 2) {
            }
        } //Key code -5, SELECT is pressed
        else if (keyCode == -5 && screenState == 0) {
            // Items 1 to 3 do not open a screen at once. They store the target in pendingScreen
            // and enter the ad state, and advertisementsCallBack finishes the switch: Help (item
            // 2) becomes screenState 3 and About (item 3) becomes screenState 2.
            if (menuIndex == 0) {
                //Start Button Selected
                midlet.callGameCanvas();

            } else if (menuIndex == 1) {
                pendingScreen = 1;
                screenState = 4;

            } else if (menuIndex == 2) {
                pendingScreen = 2;
                screenState = 4;

            } else if (menuIndex == 3) {
                pendingScreen = 3;
                screenState = 4;

            } else if (menuIndex == 4) {
                //EXIT Button Selected
                midlet.midpStop();

            }
        } else if (keyCode == -6) {
            // Privacy Policy opens only from the about screen.
            if (screenState == 2) {
                ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
            }
        } //Key code -7, soft key to come back on menu from other screen or exit from menu
        else if (keyCode == -7) {

            // From any other screen, including the ad state, Back returns to the menu and clears
            // pendingBack and pendingSelect. On the menu it exits.
            if (screenState != 0) {
                screenState = 0;
                pendingBack = false;
                pendingSelect = false;

            } else {
                midlet.midpStop();

            }
        }
        // Every key, whether handled above or not, is also passed to the ads before the
        // synchronous repaint.
        ads.keyPressed(keyCode);
        mypaint();
    }

    protected void pointerPressed(int x, int y) {


        isTouchEnable = true;
        if (screenState == 0) {
            // idx stays -1 when the touch misses every button.
            int idx = -1;
            int itemY = menuY;
            for (byte i = 0; i < menuItems.length; i++) {
                if (x > width / 2 - buttonWidth / 2 && x < width / 2 + buttonWidth / 2) {
                    // A hit needs x within half the button width of centre and y on the button,
                    // which is drawn from the running itemY down.
                    if (y >= itemY && y < itemY + buttonImage.getHeight()) {

                        idx = i;
                        break;
                    }
                }
                itemY = itemY + buttonImage.getHeight() + spacing;
            }
            // Make sure we have "touched" a button (it isn't outside)
            if (idx != -1) {
                pendingSelect = false;
                pendingBack = false;
                if (menuIndex == idx) // Already selected so simulate fire key
                {
                    keyPressed(-5);
                }
                menuIndex = idx;
            }
        }

        // A Privacy Policy hit is any touch left of that label's width and within the back image's
        // height from the bottom. It acts only on the about screen.
        if ((x <font.stringWidth("privacy policy")) && (y > height - backImage.getHeight())) {
                System.out.println(" Touch On privacy policy ");
                if((screenState == 2))
                
                keyPressed(-6);
        }
        // Back takes priority over the ads. A touch in the bottom-right back area sends -7, which
        // repaints on its own; any other touch goes to the ads and then repaints.
        if ((x > width - backImage.getWidth()) && (y > height - backImage.getHeight())) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-7);
        } else {
            ads.pointerPressed(x, y);
            mypaint();
        }       
    }

    /**
     * Release and drag only record that the device has touch input.
     */
    protected void pointerReleased(int x, int y) {
        isTouchEnable = true;

    }

    protected void pointerDragged(int x, int y) {
        isTouchEnable = true;
    }

    /**
     * While manageCallBack is 2, every ad action is handed to the game canvas. Otherwise only a
     * skip matters: it loads the disclaimer text for screenState 1 or the help text for
     * screenState 3 into the shared text field, while the about screen draws its own strings.
     */
    public void advertisementsCallBack(int actionCode) {
        if (ApplicationMidlet.manageCallBack == 2) {
            MainGameCanvas.mainGameCanvas.advertisementsCallBack(actionCode);
            System.out.println("aaaaaaaaaaaaaaaaaaaaaaaa");
        }
        else {
            if (actionCode == Advertisements.skipAddCode) {
                if (pendingScreen == 1) {
                    screenState = 1;
                    textField.setText(Constants.disclaimer);
                } else if (pendingScreen == 2) {
                    screenState = 3;
                    textField.setText(Constants.helpText);
                } else if (pendingScreen == 3) {
                    screenState = 2;
                }
                // repaint only queues a paint here, since this can run from inside paint itself.
                repaint();
            }
        }
    }

    public void doRepaint() {
    }
}
