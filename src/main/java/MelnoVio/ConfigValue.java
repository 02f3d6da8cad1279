package MelnoVio;

/**
 * What the About screen shows: the app's name, its version and its developer.
 */
public class ConfigValue {

    public static String appName = "Bubbles";
    public static String appVersion = "Version 1.0";
    public static String developerName = "MelnoVio";
}
