/*
 * Declares a handle with a request method that takes a long count, and a cancel method.
 */
package reactive;

public interface Subscription
{
    void cancel();

    void request(long n);
}
