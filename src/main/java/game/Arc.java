/*
 * Models one rising sprite. The constructor loads the image that size picks from bubblePaths and
 * records its dimensions. Each paint draws it and then moves it up. The canvas reads position and
 * size through the getters for hit tests and escape checks, and change rerolls speed between the
 * canvas's shared bounds.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Arc {

    private Image image;
    /**
     * Indexed by size, so size must be 0 to 15. Index 5 is the image the canvas treats as a bomb.
     */
    private String bubblePaths[] = {"/Bubbles/bubble1.png", "/Bubbles/bubble2.png", "/Bubbles/bubble3.png", "/Bubbles/bubble4.png", "/Bubbles/bubble5.png", "/destroy.png", "/Bubbles/bubble6.png", "/Bubbles/bubble7.png", "/Bubbles/bubble8.png", "/Bubbles/bubble9.png", "/Bubbles/bubble10.png", "/Bubbles/bubble11.png", "/Bubbles/bubble12.png", "/Bubbles/bubble13.png", "/Bubbles/bubble14.png", "/Bubbles/bubble15.png"};
    private int x;
    int y;
    private int size;
    private int speed;
    private int height;
    int width;
    public int xVariation = 0;

    public Arc(int x, int y, int size, int speed) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.speed = speed;
        System.out.println("Arc" + "speed  " + speed);
        try {
            // If loading fails, image stays null and height and width stay 0, so touches can never
            // hit this arc.
            image = Image.createImage(bubblePaths[this.size]);
            height = image.getHeight();
            width = image.getWidth();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void paint(Graphics g) {
        g.drawImage(image, x, y, 0);
        // The arc moves after drawing, so each frame shows the position left by the previous
        // paint.
        y -= speed;
    }

    public void change() {
        xVariation = MainGameCanvas.randam(-5, 5);
        speed = MainGameCanvas.randam(MainGameCanvas.minSpeed, MainGameCanvas.maxSpeed);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getSize() {
        return size;
    }
}
