/*
 * Drives the main menu through the started host with keys and touches, and reads the menu canvas's
 * private screenState and menuIndex by reflection to see where each input landed. The host and the
 * MIDlet live on across tests, so before each test the menu goes back to its list with item 0
 * highlighted. As these tests use them, screenState is 0 for the list, 1 for Disclaimer, 2 for
 * About and 3 for Help. The items run Start, Disclaimer, Help, About, Exit, and key -2 moves down,
 * -1 moves up, -5 opens and -7 returns.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Jobs 1-7 and 9: the main menu and its screens, in the MIDlet as the host starts it.
 */
public class MainMenuTest {

    // At 240x320 the five 32 px buttons stand 37 px apart from y 67.
    static int buttonY(int item) {
        // Item 4 (Exit) spans 67 + 37 * 4 = 215 to 246. Callers add 16 to reach a button's middle.
        return 67 + 37 * item;
    }

    private MainCanvas menu;

    @Before
    public void startOnTheMenu() {
        menu = Host.start().mainCanvas;
        // An earlier test may have left a text screen open; the right soft key takes it back to
        // the list.
        if (screenState() != 0) {
            Host.key(-7);
        }
        // The highlight stops at item 0, so this loop of up presses always ends.
        while (menuIndex() > 0) {
            Host.key(-1);
        }
        assertEquals(0, screenState());
    }

    private int screenState() {
        return ((Integer) Host.field(menu, "screenState")).intValue();
    }

    private int menuIndex() {
        return ((Integer) Host.field(menu, "menuIndex")).intValue();
    }

    @Test
    public void startShowsTheMenuWithTheFirstButtonHighlighted() {
        assertSame(menu, Host.display().getCurrent());
        // x 30, halfway down each 32 px button, is read to compare the fill of the highlighted
        // button with that of the plain ones.
        int highlighted = Host.pixel(30, buttonY(0) + 16);
        int plain = Host.pixel(30, buttonY(1) + 16);
        assertNotEquals(highlighted, plain);
        for (int item = 2; item < 5; item++) {
            assertEquals(plain, Host.pixel(30, buttonY(item) + 16));
        }
        // The point 5, 5 shows the background behind the buttons, which must differ from both
        // button fills.
        int splash = Host.pixel(5, 5);
        assertNotEquals(splash, plain);
        assertNotEquals(splash, highlighted);
    }

    @Test
    public void upAndDownMoveTheHighlight() {
        Host.key(-2);
        Host.key(-2);
        assertEquals(2, menuIndex());
        Host.key(-1);
        assertEquals(1, menuIndex());
        assertEquals(0, screenState());
        // The highlight stops at the first and the last item.
        Host.key(-1);
        Host.key(-1);
        assertEquals(0, menuIndex());
        // Five down presses from item 0 would go past item 4 if the highlight did not stop at the
        // last item.
        for (int i = 0; i < 5; i++) {
            Host.key(-2);
        }
        assertEquals(4, menuIndex());
    }

    @Test
    public void aTapHighlightsTheButtonItLandsOnAndASecondTapOpensIt() {
        // The lower part of the Help button.
        Host.touch(120, buttonY(2) + 28);
        // A first tap on another item only moves the highlight; the list stays on screen.
        assertEquals(2, menuIndex());
        assertEquals(0, screenState());
        // The same tap on the already highlighted item opens Help, screen 3.
        Host.touch(120, buttonY(2) + 28);
        assertEquals(3, screenState());
        // Between two buttons nothing is picked.
        Host.key(-7);
        // y 176 falls in the 5 px gap between Help (141-172) and About (178-209), so the highlight
        // stays on Help.
        Host.touch(120, buttonY(3) - 2);
        assertEquals(2, menuIndex());
    }

    @Test
    public void disclaimerShowsAtOnceAndTheRightSoftKeyReturns() {
        Host.key(-2);
        Host.key(-5);
        assertEquals(1, screenState());
        // The field's private text must be the disclaimer itself, read through two reflective
        // lookups.
        assertEquals(Constants.disclaimer, Host.field(Host.field(menu, "textField"), "text"));
        Host.key(-7);
        assertEquals(0, screenState());
        assertSame(menu, Host.display().getCurrent());
    }

    @Test
    public void helpShowsAtOnceAndTheBackCornerReturns() {
        Host.key(-2);
        Host.key(-2);
        Host.key(-5);
        assertEquals(3, screenState());
        assertEquals(Constants.helpText, Host.field(Host.field(menu, "textField"), "text"));
        // 235, 315 lies in the bottom-right back corner of the 240x320 screen.
        Host.touch(235, 315);
        assertEquals(0, screenState());
    }

    @Test
    public void aboutShowsTheBottomBarAndPrivacyPolicyHandsTheUrlToThePhone() throws Exception {
        final Vector messages = new Vector();
        // The host reports each URL handed to the phone as a message. The listener keeps each
        // message's text, so the requests can be counted and their URLs checked.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        // On the list, the left soft key (-6) must hand on no URL.
        Host.key(-6);
        // Host.key already waits 300 ms; this extra wait lets a late message arrive before the
        // check.
        Thread.sleep(300);
        assertTrue("the menu hands on no URL", messages.isEmpty());
        for (int i = 0; i < 3; i++) {
            Host.key(-2);
        }
        Host.key(-5);
        assertEquals(2, screenState());
        // The bottom bar at y 318 is painted in the theme colour.
        assertEquals(Constants.appThemeColorCode, Host.pixel(120, 318));
        // The left soft key and a touch at the bottom left both hand on a URL, so two messages are
        // expected and the second must end with the privacy policy URL. About stays open after
        // both.
        Host.key(-6);
        Host.touch(5, 315);
        Thread.sleep(300);
        assertEquals(2, messages.size());
        assertTrue(messages.elementAt(1).toString().endsWith(Constants.privacy_Policy));
        assertEquals(2, screenState());
    }

    @Test
    public void anotherScreenSizeShowsTheWarningUntilTheSizeIsBack() {
        // The window's host reports the size once as it shows the canvas; the first report only
        // records it.
        Host.resize(240, 320);
        assertFalse(((Boolean) Host.field(menu, "orientationWarning")).booleanValue());
        // Swapping the sides gives a size other than 240x320, which raises the warning; going back
        // to 240x320 clears it.
        Host.resize(320, 240);
        assertTrue(((Boolean) Host.field(menu, "orientationWarning")).booleanValue());
        Host.resize(240, 320);
        assertFalse(((Boolean) Host.field(menu, "orientationWarning")).booleanValue());
    }
}
