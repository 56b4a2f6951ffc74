package common.config.internal.app;

/** Fixed settings of the app. */
public final class AppConfig {
    /** The folder under Pictures that saved images go to. */
    public static final String FOLDER_NAME = "PhotoEditor";

    private AppConfig() {
    }

    public static String getFolderName() {
        return FOLDER_NAME;
    }
}
