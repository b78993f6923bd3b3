/*
 * Epoxy span-size callback that ignores the grid size, position and item count and returns the
 * span size given at construction.
 */
package app.popup;

public final class FixedSpanSizeLookup implements com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback {
    public final int spanSize;

    public FixedSpanSizeLookup(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return this.spanSize;
    }
}
