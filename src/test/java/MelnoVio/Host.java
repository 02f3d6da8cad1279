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

    /** What the current screen paints now. */
    public static Image frame() {
        Image frame = Image.createImage(240, 320);
        display().paint(frame.getGraphics());
        return frame;
    }

    /** The colour at x, y of what the current screen paints now. */
    public static int pixel(int x, int y) {
        int rgb[] = new int[1];
        frame().getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** How many pixels of the area are dark (text drawn in black). */
    public static int darkPixels(Image image, int x, int y, int width, int height) {
        int rgb[] = new int[width * height];
        image.getRGB(rgb, 0, width, x, y, width, height);
        int dark = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xff) < 0x80) {
                dark++;
            }
        }
        return dark;
    }

    public static Object field(Object owner, String name) {
        try {
            return declared(owner.getClass(), name).get(owner);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /** Sets a field, a static one where owner is its class. */
    public static void set(Object owner, String name, int value) {
        try {
            Class type = owner instanceof Class ? (Class) owner : owner.getClass();
            declared(type, name).setInt(owner, value);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private static Field declared(Class type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
