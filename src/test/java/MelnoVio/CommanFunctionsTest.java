/*
 * Tests the shared helpers inside the started host: whole-number percentages, nearest-pixel
 * scaling, text broken into rows at spaces, and the text field drawing only the rows its height
 * holds. The host starts once before any test, so fonts and images come from its device. Every
 * text test measures with the same small monospace font, so the widths checked here are the ones
 * the helpers compute.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the menu's screens rest on: sizes, scaling, and text broken into rows.
 */
public class CommanFunctionsTest {

    private static Font font;

    @BeforeClass
    public static void startTheHost() {
        // Runs before the font is fetched, so the font below comes from the started host's device.
        Host.start();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    @Test
    public void percentageRoundsDown() {
        assertEquals(32, CommanFunctions.getPercentage(320, 10));
        assertEquals(192, CommanFunctions.getPercentage(240, 80));
        // 176 * 10 = 1760, and integer division by 100 drops the remainder of 60, giving 17.
        assertEquals(17, CommanFunctions.getPercentage(176, 10));
    }

    @Test
    public void scaleMakesAnImageOfTheSizeAskedWithEachPixelFromTheNearestOne() {
        // Left half red, right half blue.
        int source[] = {0xffff0000, 0xff0000ff, 0xffff0000, 0xff0000ff};
        // Scaling 2x2 to 6x3: column x reads source column x * 2 / 6, so x 0-2 read column 0 (red)
        // and x 3-5 read column 1 (blue). Row 2 reads source row 2 * 2 / 3 = 1.
        Image scaled = CommanFunctions.scale(Image.createRGBImage(source, 2, 2, true), 6, 3);
        assertEquals(6, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        int row[] = new int[6];
        scaled.getRGB(row, 0, 6, 0, 2, 6, 1);
        for (int x = 0; x < 6; x++) {
            assertEquals(x < 3 ? 0xffff0000 : 0xff0000ff, row[x]);
        }
    }

    @Test
    public void textRowsBreakAtSpacesAndStayWithinTheWidth() {
        String text = Constants.helpText;
        String rows[] = CommanFunctions.getTextRows(text, font, 120);
        assertTrue(rows.length > 1);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            // The row is passed as the message, so a failure names the row that is too wide.
            assertTrue(rows[i], font.stringWidth(rows[i]) <= 120);
            // A row takes as many words as fit: the next row's first word would not.
            if (i + 1 < rows.length) {
                String next = rows[i + 1].substring(0, (rows[i + 1] + " ").indexOf(' '));
                assertTrue(font.stringWidth(rows[i] + " " + next) > 120);
            }
            // Joining the rows with single spaces must give the text back, so no word is lost or
            // cut. This works because the help text has one space between each pair of words.
            joined.append(i == 0 ? "" : " ").append(rows[i]);
        }
        assertEquals(text, joined.toString());
    }

    @Test
    public void aWordWiderThanTheRowStandsAlone() {
        // The width is that of "Disclaim", so "Disclaimer" fits no row. It still gets a row of its
        // own rather than being cut, and neither "a" nor "b" may join it.
        String rows[] = CommanFunctions.getTextRows("a Disclaimer b", font, font.stringWidth("Disclaim"));
        assertArrayEquals(new String[] {"a", "Disclaimer", "b"}, rows);
        // Text with no space comes back as a single row, even when there is room to spare.
        assertArrayEquals(new String[] {"Help"}, CommanFunctions.getTextRows("Help", font, 200));
    }

    @Test
    public void theTextFieldDrawsOnlyTheRowsThatFitItsHeight() {
        int rowHeight = font.getHeight() + 3;
        Image image = Image.createImage(240, 320);
        Graphics g = image.getGraphics();
        g.setFont(font);
        g.setColor(0x000000);
        ScrollableTextFieldExt field = new ScrollableTextFieldExt();
        field.setText(Constants.disclaimer);
        // A row is drawn while (i + 1) * rowHeight stays within the height. With 2 * rowHeight +
        // 1, rows 0 and 1 fit, but row 2 would need 3 * rowHeight, so exactly two rows are drawn.
        field.setWidthHeight(100, 2 * rowHeight + 1);
        field.setXYCordinate(20, 30);
        field.paint(g);
        assertTrue(Host.darkPixels(image, 20, 30, 100, rowHeight) > 0);
        assertTrue(Host.darkPixels(image, 20, 30 + rowHeight, 100, rowHeight) > 0);
        // From y 30 + 2 * rowHeight down to the bottom edge, no third row may appear.
        assertEquals(0, Host.darkPixels(image, 20, 30 + 2 * rowHeight, 220, 320 - 30 - 2 * rowHeight));
        // Rows are at most 100 px wide from x 20, so they end by x 120 and columns 121 to 239 stay
        // untouched.
        assertEquals(0, Host.darkPixels(image, 121, 0, 119, 320));
    }
}
