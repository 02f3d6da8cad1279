package MelnoVio;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * Starts the real MIDlet in MicroEmulator's Headless host on a 240x320 touch screen, once a JVM,
 * and hands it keys, touches and screen sizes the way the host does.
 */
public class Host {

    private static DisplayAccess display;

    public static ApplicationMidlet start() {
        if (ApplicationMidlet.midlet == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
                "MelnoVio.ApplicationMidlet"});
            display = MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
        }
        settle();
        return ApplicationMidlet.midlet;
    }

    public static DisplayAccess display() {
        return display;
    }

    public static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    public static void touch(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    public static void resize(int width, int height) {
        DeviceDisplayImpl deviceDisplay = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
        deviceDisplay.setDisplayRectangle(new Rectangle(0, 0, width, height));
        display().sizeChanged();
        settle();
    }

    /** Lets the host's event thread deliver what is queued and paint. */
    public static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The colour at x, y of what the current screen paints now. */
    public static int pixel(int x, int y) {
        Image frame = Image.createImage(240, 320);
        display().paint(frame.getGraphics());
        int rgb[] = new int[1];
        frame.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
