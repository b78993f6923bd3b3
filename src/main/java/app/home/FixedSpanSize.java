/*
 * Grid span callback that gives every item the same span count, the one fixed at construction.
 */
package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class FixedSpanSize implements com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback {
    public final int spanCount;

    public FixedSpanSize(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position, int totalSpanCount, int totalItemCount) {
        int spanCount = this.spanCount;
        int gridSpanCount = HomeActivity.DEFAULT_STATE;
        return spanCount;
    }
}
