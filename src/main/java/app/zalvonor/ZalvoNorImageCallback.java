/*
 * A Coil target for the editor image. It reports loading as true when a request starts and false
 * when the request ends. On success it puts the drawable into the editor's image view and passes
 * it to the result callback.
 */
package app.zalvonor;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorEditorView;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorImageView;
import coil.target.Target;

public final class ZalvoNorImageCallback implements Target {
    public final ZalvoNorEditorView editorView;
    public final Function1<Boolean, Unit> loadingCallback;
    public final Function1<Drawable, Unit> resultCallback;

    public ZalvoNorImageCallback(ZalvoNorEditorView editorView, Function1<? super Boolean, Unit> loadingListener, Function1<? super Drawable, Unit> resultListener) {
        this.editorView = editorView;
        this.loadingCallback = (Function1<Boolean, Unit>) loadingListener;
        // The unchecked casts only narrow the wildcard parameter types of the callbacks.
        this.resultCallback = (Function1<Drawable, Unit>) resultListener;
    }

    @Override
    public void onStart(Drawable placeholder) {
        loadingCallback.invoke(Boolean.TRUE);
    }

    @Override
    public void onSuccess(Drawable result) {
        ((ZalvoNorImageView) editorView.binding.imageView).setImageDrawable(result);
        // The image is shown before the result callback runs, and loading is reported false last,
        // after the result has been handed on.
        resultCallback.invoke(result);
        loadingCallback.invoke(Boolean.FALSE);
    }

    @Override
    public void onError(Drawable placeholder) {
        // On failure only the loading state ends, and the image view keeps its previous drawable.
        loadingCallback.invoke(Boolean.FALSE);
    }

    public Drawable getCurrentDrawable() {
        return ((ZalvoNorImageView) editorView.binding.imageView).getDrawable();
    }
}
