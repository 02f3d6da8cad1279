package MelnoVio;

public class Constants {

    public static String disclaimer = "This game is provided as is, for entertainment only. "
        + "The developer gives no warranty of any kind and is not liable for any loss or damage "
        + "that comes from its use. Advertisements shown in the game belong to their owners.";
    public static String helpText = "Bubbles rise from the bottom of the screen. Touch a bubble "
        + "to burst it and score a hit. Every fifth hit makes the bubbles faster. Do not touch "
        + "the bomb: it ends the game. If 10 bubbles escape at the top, the game is over. Touch "
        + "the back corner to return to the menu.";
    // The only screen size the canvases support; any other shows the orientation warning.
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
    // Bottom bar of the About screen and its text.
    public static int appThemeColorCode = 0x1f3f7f;
    public static int appFontColorCode = 0xffffff;
    public static String privacy_Policy = "http://www.example.com/privacy-policy.html";
}
