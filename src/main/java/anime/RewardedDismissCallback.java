package anime;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

/** Anime result save behind a reward ad: the ad was closed before its end; nothing is saved and the user is told why. */
public final class RewardedDismissCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AnimeResultActivity activity;

    public RewardedDismissCallback(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Only a toast is shown: the view model is not called, so nothing is saved on this path.
        android.widget.Toast.makeText(this.activity, ixvelio.app.remove.R.string.toast_not_watch_ads, android.widget.Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
