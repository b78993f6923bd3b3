package app.zalvonor;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import lifecycle.ImageDecoder;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

/**
 * Called with the loaded drawable; starts AverageColor in the view model's scope and returns
 * without waiting for it.
 */
public final class ZalvoNorDrawableHandler extends Lambda implements Function1<Drawable, Unit> {
    public final ZalvoNorActivity activity;

    public ZalvoNorDrawableHandler(ZalvoNorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Drawable drawable) {
        ZalvoNorViewModel viewModel = activity.getViewModel();
        com.airbnb.epoxy.a0_2.c(ImageDecoder.viewModelScope(viewModel), null, 0, new AverageColor(viewModel, drawable, null), 3, null);
        return Unit.INSTANCE;
    }
}
