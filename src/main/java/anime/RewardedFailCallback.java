package anime;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

/** Anime result save behind a reward ad: no ad could be shown, the result is saved anyway. */
public final class RewardedFailCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AnimeResultActivity activity;

    public RewardedFailCallback(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Runs the same save as a watched ad, so a failed ad never blocks saving.
        this.activity.getViewModel().saveResult();
        return kotlin.Unit.INSTANCE;
    }
}
