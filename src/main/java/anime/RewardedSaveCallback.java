package anime;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

/** Anime result save behind a reward ad: the ad was watched, the result is saved. */
public final class RewardedSaveCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AnimeResultActivity activity;

    public RewardedSaveCallback(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Saves on every invoke, so the reward callback must call it once per save.
        this.activity.getViewModel().saveResult();
        return kotlin.Unit.INSTANCE;
    }
}
