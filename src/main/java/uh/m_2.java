/*
 * Builds an observable from one fixed value. On each subscription the mapper turns A into a
 * source, and the observer then follows that source. When the source is also a Callable, its value
 * is fetched straight away and delivered through an l_2 instead of subscribing.
 */
package uh;

import ab.mp0;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class m_2<T, R> extends hh.l_2<R> {
    public final T A;
    public final mh.c_2<? super T, ? extends hh.m_2<? extends R>> B;

    public m_2(T value, mh.c_2<? super T, ? extends hh.m_2<? extends R>> mapper) {
        A = value;
        B = mapper;
    }

    @Override
    public void f(hh.n_2<? super R> observer) {
        nh.c_2 empty = nh.c_2.INSTANCE;
        hh.m_2 source;
        try {
            Object mapped = B.apply(A);
            Objects.requireNonNull(mapped, "The mapper returned a null ObservableSource");
            source = (hh.m_2) mapped;
        } catch (Throwable error) {
            observer.d(empty);
            observer.a(error);
            return;
        }
        // A source that can hand out its value directly is read without subscribing to it
        if (source instanceof Callable) {
            Object result;
            try {
                result = ((Callable) source).call();
            } catch (Throwable error) {
                mp0.h(error);
                observer.d(empty);
                observer.a(error);
                return;
            }
            // A null from call() emits nothing: the observer gets d(empty) and then b().
            if (result == null) {
                observer.d(empty);
                observer.b();
                return;
            }
            l_2 scalar = new l_2<>(observer, result);
            // d receives the scalar before scalar.run() is called.
            observer.d(scalar);
            scalar.run();
        } else {
            source.c(observer);
        }
    }
}
