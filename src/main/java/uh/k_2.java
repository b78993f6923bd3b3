/*
 * Operator that passes each upstream value through mapper B before sending it on. f subscribes an
 * inner a_2 to source A. a_2 applies F in e to values pushed to it, and in poll to values pulled
 * from C. A null result from the mapper is turned into a NullPointerException either way.
 */
package uh;

import ab.mp0;

import java.util.Objects;

public final class k_2<T, U> extends uh.a_2<T, U> {
    public final mh.c_2<? super T, ? extends U> B;

    public k_2(hh.m_2<T> source, mh.c_2<? super T, ? extends U> mapper) {
        super(source);
        B = mapper;
    }

    @Override
    public void f(hh.n_2<? super U> observer) {
        A.c(new a_2<>(observer, B));
    }

    public static final class a_2<T, U> extends qh.a_2<T, U> {
        public final mh.c_2<? super T, ? extends U> F;

        public a_2(hh.n_2<? super U> downstream, mh.c_2<? super T, ? extends U> mapper) {
            super(downstream);
            F = mapper;
        }

        @Override
        public void e(T value) {
            if (D) {
                return;
            }
            if (E != 0) {
                A.e(null);
                return;
            }
            Object mapped;
            try {
                mapped = F.apply(value);
                Objects.requireNonNull(mapped, "The mapper function returned a null value.");
            } catch (Throwable error) {
                mp0.h(error);
                B.dispose();
                a(error);
                return;
            }
            A.e((U) mapped);
        }

        @Override
        public int l(int mode) {
            // The requested mode is handed on unchanged to c.
            return c(mode);
        }

        /**
         * An empty queue returns null without calling the mapper. Mapper exceptions are not caught
         * here and reach the caller of poll.
         */
        @Override
        public U poll() {
            T value = C.poll();
            Object mapped;
            if (value != null) {
                mapped = F.apply(value);
                Objects.requireNonNull(mapped, "The mapper function returned a null value.");
            } else {
                mapped = null;
            }
            return (U) mapped;
        }
    }
}
