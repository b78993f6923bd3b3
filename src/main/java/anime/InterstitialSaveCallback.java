package anime;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

/** Anime result save behind an interstitial: saves the result once the ad is over. */
public final class InterstitialSaveCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AnimeResultActivity activity;

    public InterstitialSaveCallback(AnimeResultActivity activity) {
        // Arity 0, as a Kotlin function with no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Saves on every invoke, so the ad callback must call it once per save.
        this.activity.getViewModel().saveResult();
        return kotlin.Unit.INSTANCE;
    }
}
