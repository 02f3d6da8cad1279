package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {

    /**
     * percent per cent of value, rounded down: 320 and 10 give 32.
     */
    public static int getPercentage(int value, int percent) {
        return value * percent / 100;
    }

    /**
     * A new image of width by height, each pixel taken from the nearest one in image.
     */
    public static Image scale(Image image, int width, int height) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int source[] = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int scaled[] = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sourceRow = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                scaled[y * width + x] = source[sourceRow + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(scaled, width, height, true);
    }

    /**
     * text broken at spaces into rows no wider than width in font. A word wider than width
     * stands alone on its row.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        Vector rows = new Vector();
        String row = "";
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end == -1) {
                end = text.length();
            }
            String word = text.substring(start, end);
            if (row.length() == 0) {
                row = word;
            } else if (font.stringWidth(row + " " + word) <= width) {
                row = row + " " + word;
            } else {
                rows.addElement(row);
                row = word;
            }
            start = end + 1;
        }
        rows.addElement(row);
        String result[] = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }
}
