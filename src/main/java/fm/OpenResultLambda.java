/*
 * Opens the anime result screen from the effect selection activity when invoked, starting
 * AnimeResultActivity with an explicit intent and returning Unit as a no-argument Kotlin function.
 */
package fm;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda for opening the result screen.
 */
public final class OpenResultLambda extends Lambda implements Function0 {
    public final EffectSelectionActivity activity;

    public OpenResultLambda(EffectSelectionActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AnimeResultActivity.class);
        // Starting from the activity itself needs no new-task flag, and no extras are added, so
        // the result screen gets nothing from this intent.
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
