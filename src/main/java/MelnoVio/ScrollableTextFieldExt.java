package MelnoVio;

import javax.microedition.lcdui.Graphics;

/**
 * A block of text drawn in rows that fit its width, as many rows as fit its height.
 */
public class ScrollableTextFieldExt {

    private String text = "";
    private int width;
    private int height;
    private int x;
    private int y;

    public void setText(String text) {
        this.text = text;
    }

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Draws the rows from x and y in the current font, a row every font height plus 3 px.
     */
    public void paint(Graphics g) {
        String rows[] = CommanFunctions.getTextRows(text, g.getFont(), width);
        int rowHeight = g.getFont().getHeight() + 3;
        for (int i = 0; i < rows.length && (i + 1) * rowHeight <= height; i++) {
            g.drawString(rows[i], x, y + i * rowHeight, Graphics.TOP | Graphics.LEFT);
        }
    }
}
