/*
 * Checked exception holding just a message, with no wrapped cause.
 */
package app.error;

public final class ResponseException extends Exception {

    public ResponseException(String msg) {
        super(msg);
    }
}
