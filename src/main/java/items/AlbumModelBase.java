/*
 * Binds a row with the album's name and count, loads the thumbnail Uri into the image view through
 * a Coil request, and sets the click listener on the whole row. The holder finds its three views
 * once, when Epoxy binds it.
 */
package items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import coil.Coil;
import coil.request.ImageRequest;

import app.model.SnapAlbum;
import ixvelio.app.remove.R;

/**
 * One row of the album list: the album's newest image, its name and how many images it holds.
 */
public abstract class AlbumModelBase extends EpoxyModelWithHolder<AlbumModelBase.AlbumHolder> {

    public SnapAlbum album;

    public WrappedEpoxyModelClickListener<AlbumEpoxyModel, AlbumHolder> clickListener;

    @Override
    public void bind(AlbumHolder holder) {
        holder.name.setText(album.name);
        // The count is turned into a String, because an int passed to setText is read as a string
        // resource id.
        holder.count.setText(String.valueOf(album.imageCount));
        ImageRequest.Builder builder = new ImageRequest.Builder(holder.thumbnail.getContext());
        builder.data(album.thumbnailUri);
        builder.target(holder.thumbnail);
        Coil.imageLoader(holder.thumbnail.getContext()).enqueue(builder.build());
        // Setting it on each bind replaces the listener a recycled view kept from an earlier row.
        holder.itemView.setOnClickListener(clickListener);
    }

    public static final class AlbumHolder extends EpoxyHolder {
        public View itemView;
        public ImageView thumbnail;
        public TextView name;
        public TextView count;

        @Override
        protected void bindView(View itemView) {
            this.itemView = itemView;
            thumbnail = itemView.findViewById(R.id.ivThumbnail);
            name = itemView.findViewById(R.id.tvAlbumName);
            count = itemView.findViewById(R.id.tvAlbumCount);
        }
    }
}
