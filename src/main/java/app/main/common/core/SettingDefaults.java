package app.main.common.core;

/**
 * Texts of the settings page.
 */
public class SettingDefaults {
    /**
     * The keep-alive notification's text.
     */
    public static final String text = "今天也来做一组好看的照片吧";
}
