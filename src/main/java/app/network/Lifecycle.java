/*
 * Start and stop callbacks, passed as request tags on enhance calls.
 */
package app.network;

public interface Lifecycle {
    void start();

    void stop();
}
