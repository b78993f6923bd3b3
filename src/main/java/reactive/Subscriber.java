/*
 * Declares a receiver with onSubscribe, onNext, onComplete and onError callbacks.
 */
package reactive;

public interface Subscriber<T>
{
    void onError(Throwable error);

    void onComplete();

    void onNext(T value);

    void onSubscribe(Subscription s);
}
