/*
 * Plays rounds of the game through the started host. Before each test the screen goes back to the
 * menu, the counts an earlier round may have left are reset, and Start is tapped. The tests read
 * the private arcs array and the hits, escaped and state fields by reflection, and steer a round
 * by placing their own Arc objects and setting counts. As used here, an arc of size 5 is the bomb
 * and state 2 is Game Over. The speeds start at 2 and 5 and rise by 2 on the fifth hit, and Game
 * Over must put counts and speeds back to their starting values.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Image;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Host;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 10-14: a round of the game, started from the menu's Start in the MIDlet as the host starts it.
 */
public class GameTest {

    private MainGameCanvas game;

    @Before
    public void startARoundFromTheMenu() {
        ApplicationMidlet midlet = Host.start();
        // A test that ended on the game canvas is brought back to the menu through the back corner
        // at 235, 315.
        if (Host.display().getCurrent() != midlet.mainCanvas) {
            Host.touch(235, 315);
        }
        // Counts that an earlier round left behind.
        Host.set(MainGameCanvas.class, "escaped", 0);
        // The speeds are static and an earlier round's hits may have raised them, so both are set
        // to the values that Game Over restores.
        MainGameCanvas.minSpeed = 2;
        MainGameCanvas.maxSpeed = 5;
        // Start is the highlighted item: a tap on it opens it.
        Host.touch(120, 80);
        game = MainGameCanvas.mainGameCanvas;
        assertSame(game, Host.display().getCurrent());
    }

    private Arc[] arcs() {
        return (Arc[]) Host.field(game, "arcs");
    }

    private int intField(String name) {
        return ((Integer) Host.field(game, name)).intValue();
    }

    /** A live bubble, not the bomb, clear of the counts and the back corner. */
    private Arc risingBubble() throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about 10 s), for a bubble to rise into reach.
        for (int wait = 0; wait < 200; wait++) {
            Arc arcs[] = arcs();
            for (int i = 0; i < arcs.length; i++) {
                Arc arc = arcs[i];
                // Size 5 is skipped as the bomb. y above 60 keeps the tap below the counts, and y
                // below 240 keeps it above the back corner.
                if (arc != null && arc.getSize() != 5 && arc.getY() > 60 && arc.getY() < 240) {
                    return arc;
                }
            }
            Thread.sleep(50);
        }
        fail("no bubble rose into reach");
        return null;
    }

    private void burst(Arc arc) {
        // The tap lands 20 px right of and 20 px below the arc's x and y.
        Host.touch(arc.getX() + 20, arc.getY() + 20);
    }

    private void waitForGameOver(int seconds) throws InterruptedException {
        // Polls every 100 ms, seconds * 10 times, until state becomes 2.
        for (int wait = 0; wait < seconds * 10 && intField("state") != 2; wait++) {
            Thread.sleep(100);
        }
        assertEquals("Game Over", 2, intField("state"));
        // The colour at 120, 100 identifies the Game Over screen.
        assertEquals(0x6600cc, Host.pixel(120, 100));
        // Game Over must leave hits and escaped at 0 and the speeds back at 2 and 5, so the next
        // round starts fresh.
        assertEquals(0, intField("hits"));
        assertEquals(0, intField("escaped"));
        assertEquals(2, MainGameCanvas.minSpeed);
        assertEquals(5, MainGameCanvas.maxSpeed);
    }

    @Test
    public void startOpensTheGameWhereBubblesRiseUnderTheCounts() throws Exception {
        Arc arc = risingBubble();
        int y = arc.getY();
        Thread.sleep(500);
        // Arcs move upward, so y must have dropped after 500 ms, about five 100 ms ticks.
        assertTrue(arc.getY() < y);
        // "Hit" and "Escaped", black on the light background at the top left.
        Image frame = Host.frame();
        // Rows 0-17 and 20-37 of the left half hold the two counts.
        assertTrue(Host.darkPixels(frame, 0, 0, 120, 18) > 0);
        assertTrue(Host.darkPixels(frame, 0, 20, 120, 18) > 0);
    }

    @Test
    public void aTouchBurstsABubbleAndEveryFifthHitSpeedsTheBubblesUp() throws Exception {
        Arc arc = risingBubble();
        burst(arc);
        assertEquals(1, intField("hits"));
        for (int i = 0; i < 5; i++) {
            // The burst arc must no longer be in any of the first five slots.
            assertNotSame(arc, arcs()[i]);
        }
        // The blast frames were loaded and shown.
        assertTrue(Host.field(game, "blastImage") != null);
        assertEquals(2, MainGameCanvas.minSpeed);

        // With hits at 4 the next burst is the fifth, raising minSpeed from 2 to 4 and maxSpeed
        // from 5 to 7. The sixth burst leaves them unchanged.
        Host.set(game, "hits", 4);
        burst(risingBubble());
        assertEquals(5, intField("hits"));
        assertEquals(4, MainGameCanvas.minSpeed);
        assertEquals(7, MainGameCanvas.maxSpeed);
        burst(risingBubble());
        assertEquals(4, MainGameCanvas.minSpeed);
    }

    @Test
    public void theBombBlastsAndEndsTheRoundWithTheCountsReset() throws Exception {
        burst(risingBubble());
        // A size 5 arc is placed in slot 0 at 100, 150, inside the reachable band, so the tap
        // below hits the bomb.
        Arc bomb = new Arc(100, 150, 5, 2);
        arcs()[0] = bomb;
        Host.touch(bomb.getX() + 20, bomb.getY() + 20);
        assertTrue(Host.field(game, "bombImage") != null);
        // After its blast frames, the bomb must end the round within 3 s.
        waitForGameOver(3);
    }

    @Test
    public void theTenthEscapeEndsTheRound() throws Exception {
        // With no touches, bubbles keep escaping until ten have gone. The 60 s allowance leaves
        // room for the slowest speeds.
        waitForGameOver(60);
    }

    @Test
    public void bubblesThatEscapeTogetherPastTheTenthStillEndTheRound() throws Exception {
        risingBubble();
        Arc arcs[] = arcs();
        // Two bubbles at y -24 are already above the top, so both escape on the same tick while
        // escaped is 9. The count jumps from 9 past 10, and the round must still end.
        arcs[0] = new Arc(20, -24, 1, 2);
        arcs[1] = new Arc(80, -24, 2, 2);
        Host.set(MainGameCanvas.class, "escaped", 9);
        waitForGameOver(2);
    }

    @Test
    public void theBackCornerReturnsToTheMenuAndStartBeginsANewRound() {
        Host.touch(235, 315);
        assertSame(ApplicationMidlet.midlet.mainCanvas, Host.display().getCurrent());
        // Fire on the list opens Start, which must build a new game canvas rather than reuse the
        // old one.
        Host.key(-5);
        assertNotSame(game, MainGameCanvas.mainGameCanvas);
        assertSame(MainGameCanvas.mainGameCanvas, Host.display().getCurrent());
    }

    @Test
    public void aRoundOnANarrowScreenStillHasItsBackCorner() {
        Host.touch(235, 315);
        // On 176x220 the game canvas takes the narrower width, and a tap at 170, 215 must still
        // reach its back corner.
        Host.resize(176, 220);
        try {
            Host.key(-5);
            assertEquals(176, MainGameCanvas.mainGameCanvas.getWidth());
            Host.touch(170, 215);
            assertSame(ApplicationMidlet.midlet.mainCanvas, Host.display().getCurrent());
        } finally {
            // The size is restored even when a check fails, because the other tests expect
            // 240x320.
            Host.resize(240, 320);
        }
    }

    @Test
    public void randamStaysWithinMinToMaxLessOne() {
        boolean seen[] = new boolean[10];
        for (int i = 0; i < 2000; i++) {
            // randam(-5, 5) must return -5 to 4, and value + 5 maps these to slots 0-9.
            int value = MainGameCanvas.randam(-5, 5);
            assertTrue(value >= -5 && value < 5);
            seen[value + 5] = true;
        }
        // 2000 draws must reach every one of the ten values.
        for (int i = 0; i < 10; i++) {
            assertTrue(seen[i]);
        }
    }
}
