/*
 * Renders a list of albums as Epoxy models and reports the tapped album to an optional listener.
 * Callers set the album list and the listener, then request a model build. buildModels creates one
 * model per album, keyed by the album id, and its click wrapper routes through onAlbumClicked to
 * handleAlbumClick. The listener is read at click time, so it can be set or replaced after models
 * are built. While no listener is set, clicks do nothing.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import items.AlbumEpoxyModel;
import items.AlbumModelBase;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.model.SnapAlbum;

public final class AlbumPickerController extends EpoxyController {
    private AlbumSelectionListener listener;
    /**
     * Starts empty, so a build before setAlbum yields no models. Assigning a new list does not
     * rebuild by itself.
     */
    private List<SnapAlbum> album = CollectionsKt.emptyList();

    public interface AlbumSelectionListener {
        void onAlbumSelected(SnapAlbum snapAlbum);
    }

    private static final void handleAlbumClick(
            AlbumPickerController controller,
            AlbumEpoxyModel model,
            AlbumModelBase.AlbumHolder holder,
            View view,
            int position
    ) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        AlbumSelectionListener onAlbumSelected = controller.listener;
        if (onAlbumSelected != null) {
            SnapAlbum album = model.album;
            Intrinsics.checkNotNullExpressionValue(album, "model.album()");
            onAlbumSelected.onAlbumSelected(album);
        }
    }

    @Override
    public void buildModels() {
        for (SnapAlbum snapAlbum : album) {
            AlbumEpoxyModel model = new AlbumEpoxyModel();
            // Epoxy uses this id to match models between builds when diffing.
            model.id(snapAlbum.id);
            model.album = snapAlbum;
            model.clickListener = new WrappedEpoxyModelClickListener<>((OnModelClickListener<AlbumEpoxyModel, AlbumModelBase.AlbumHolder>)
                    (clickedModel, holder, view, position) -> onAlbumClicked(this, clickedModel, holder, view, position));

            model.addTo(this);
        }
    }

    public static void onAlbumClicked(AlbumPickerController albumPickerController, AlbumEpoxyModel albumEpoxyModel, AlbumModelBase.AlbumHolder albumHolder, View view, int position) {
        handleAlbumClick(albumPickerController, albumEpoxyModel, albumHolder, view, position);
    }

    public final List<SnapAlbum> getAlbum() {
        return album;
    }

    public final AlbumSelectionListener getListener() {
        return listener;
    }

    public final void setAlbum(List<SnapAlbum> album) {
        Intrinsics.checkNotNullParameter(album, "<set-?>");
        this.album = album;
    }

    public final void setListener(AlbumSelectionListener listener) {
        this.listener = listener;
    }
}
