/*
 * Builds a plain AlbumHolder over item_album and adds the album to Epoxy's equality, so a row is
 * rebound when its album changes.
 */
package items;

import android.view.ViewParent;

import java.util.Objects;

import ixvelio.app.remove.R;

/**
 * Album row model, compared by its album.
 */
public class AlbumEpoxyModel extends AlbumModelBase {

    @Override
    protected AlbumHolder createNewHolder(ViewParent parent) {
        return new AlbumHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_album;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlbumEpoxyModel && super.equals(o) && Objects.equals(album, ((AlbumEpoxyModel) o).album);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(album);
    }
}
