/*
 * Declares a source of T values that accepts a Subscriber through subscribe.
 */
package reactive;

public interface Publisher<T>
{
    void subscribe(Subscriber<? super T> subscriber);
}
