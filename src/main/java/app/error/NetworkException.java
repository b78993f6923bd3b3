/*
 * Checked exception that carries only a message string.
 */
package app.error;

public final class NetworkException extends Exception {

    public NetworkException(String msg) {
        super(msg);
    }
}
