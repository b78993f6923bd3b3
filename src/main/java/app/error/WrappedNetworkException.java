/*
 * Checked exception that keeps both a message and an underlying cause.
 */
package app.error;

public final class WrappedNetworkException extends Exception {

    public WrappedNetworkException(String msg, Exception e) {
        super(msg, e);
    }
}
