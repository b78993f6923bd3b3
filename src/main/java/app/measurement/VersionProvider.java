/*
 * Supplies a version as an untyped Object; AdOverlayLauncher implements it with an int flag.
 */
package app.measurement;

public interface VersionProvider {
    Object getVersion();
}
