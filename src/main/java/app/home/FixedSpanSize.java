package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class FixedSpanSize implements com.airbnb.epoxy.s_2.b_2 {
    public final int spanCount;

    public FixedSpanSize(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final int a(int position, int totalSpanCount, int totalItemCount) {
        int spanCount = this.spanCount;
        int gridSpanCount = HomeActivity.gridSpanCount;
        return spanCount;
    }
}
