package app.formatting;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/** Formatters that joinToString applies to the pairs an analytics parameter lists. */
public final class PairFormatters {
    /** A (face id, model) pair as {"face_id":1,"model":2}. */
    public static final Function1<Pair<?, ?>, CharSequence> FACE_MODEL =
            pair -> "{\"face_id\":" + pair.getFirst() + ",\"model\":" + pair.getSecond() + "}";

    /**
     * The private constructor stops instances; only the static formatters are used.
     */
    private PairFormatters() {
    }
}
