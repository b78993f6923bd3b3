/*
 * Passes on every value from source A. If A reaches b() without having emitted anything, the same
 * a_2 is subscribed to other source B. The downstream's d receives the one container C, and each
 * upstream disposable is stored into it through C.b.
 */
package uh;

public final class n_2<T> extends uh.a_2<T, T> {
    public final hh.m_2<? extends T> B;

    public n_2(hh.m_2<T> source, hh.m_2<? extends T> other) {
        super(source);
        B = other;
    }

    @Override
    public void f(hh.n_2<? super T> observer) {
        a_2 parent = new a_2<>(observer, B);
        observer.d(parent.C);
        A.c(parent);
    }

    public static final class a_2<T> implements hh.n_2<T> {
        public final hh.n_2<? super T> A;
        public final hh.m_2<? extends T> B;
        /**
         * True until the first value arrives or the switch to B happens.
         */
        public boolean D;
        public final nh.e_2 C;

        public a_2(hh.n_2<? super T> downstream, hh.m_2<? extends T> other) {
            A = downstream;
            B = other;
            D = true;
            C = new nh.e_2();
        }

        @Override
        public void a(Throwable error) {
            // Errors from either source go straight downstream, and no switch to B happens on
            // error.
            A.a(error);
        }

        @Override
        public void b() {
            // Nothing was emitted yet: continue with the other source
            if (D) {
                D = false;
                B.c(this);
            } else {
                A.b();
            }
        }

        @Override
        public void d(jh.b_2 disposable) {
            C.b(disposable);
        }

        @Override
        public void e(T value) {
            if (D) {
                D = false;
            }
            A.e(value);
        }
    }
}
