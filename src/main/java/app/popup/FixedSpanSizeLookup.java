package app.popup;

/**
 * Span size lookup that gives every item the same span size.
 */
public final class FixedSpanSizeLookup implements com.airbnb.epoxy.s_2.b_2 {
    public final int spanSize;

    public FixedSpanSizeLookup(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public final int a(int totalSpanCount, int position, int itemCount) {
        return this.spanSize;
    }
}
