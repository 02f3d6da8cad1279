package game;

import java.util.TimerTask;

/**
 * Runs every 100 ms: moves the game on a tick and repaints it, so the bubbles rise.
 */
public class BubbleTimer extends TimerTask {

    private MainGameCanvas canvas;

    public BubbleTimer(MainGameCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.bubble();
        canvas.repaint();
    }
}
