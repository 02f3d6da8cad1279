package MelnoVio;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 8: the Exit item ends the MIDlet, and the host goes back to its launcher.
 */
public class ExitTest {

    @Test
    public void theExitItemEndsTheMidlet() {
        ApplicationMidlet midlet = Host.start();
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        Host.touch(120, MainMenuTest.buttonY(4) + 16);
        Host.touch(120, MainMenuTest.buttonY(4) + 16);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
