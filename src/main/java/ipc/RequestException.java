/*
 * Checked exception used to fail IPC requests, with an optional cause.
 */
package ipc;

public class RequestException extends Exception {
    public RequestException(String str) {
        super(str);
    }

    public RequestException(String str, Throwable th) {
        super(str, th);
    }
}
