package ixvelio.app.remove;

/**
 * The build's constants, as the Android build generates them: the version name the app reports
 * (the feedback e-mail's subject). Version 3.8.0, code 165.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "3.8.0";

    private BuildConfig() {
    }
}
