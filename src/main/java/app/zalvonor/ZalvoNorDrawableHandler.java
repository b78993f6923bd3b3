/*
 * A one-argument Kotlin callback that starts, for each drawable it receives, a coroutine in the
 * view model's scope that runs AverageColor's calculate on that drawable and the view model. It
 * returns Unit at once without waiting, and the work is cancelled along with the view model's
 * scope.
 */
package app.zalvonor;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

public final class ZalvoNorDrawableHandler extends Lambda<Unit> implements Function1<Drawable, Unit> {
    public final ZalvoNorActivity activity;

    public ZalvoNorDrawableHandler(ZalvoNorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Drawable drawable) {
        ZalvoNorViewModel viewModel = activity.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AverageColor(viewModel, drawable).calculate(continuation));
        return Unit.INSTANCE;
    }
}
