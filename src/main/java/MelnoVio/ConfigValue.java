package MelnoVio;

/**
 * What the About screen shows: b the app name, c its version, d its developer.
 */
public class ConfigValue {

    public static String b = "Bubbles";
    public static String c = "Version 1.0";
    public static String d = "MelnoVio";
}
