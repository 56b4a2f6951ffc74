package app.config;

/** The build's fixed settings. */
public final class ConfigDefaults {
    /** This build is the release channel, not the beta one. */
    private static final boolean BETA_CHANNEL = false;

    private ConfigDefaults() {
    }

    public static boolean isBetaChannel() {
        return BETA_CHANNEL;
    }
}
