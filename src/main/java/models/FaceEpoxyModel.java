/*
 * Binds one face-strip entry into item_face. The picture comes from bitmap when it is set,
 * otherwise from image parsed as a URI, otherwise it is cleared. The selected flag drives both the
 * view's selected state and the outline background, and the available flag drives its opacity. The
 * click listener is attached on bind and removed on unbind. Holder looks up the image and subtitle
 * views once for each inflated item.
 */
package models;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import ixvelio.app.remove.R;

/**
 * One entry of the enhance screen's face strip: the whole image (from its path) or one detected
 * face (its bitmap), with a subtitle; selected entries are outlined, unavailable ones dimmed.
 */
public abstract class FaceEpoxyModel extends EpoxyModelWithHolder<FaceEpoxyModel.Holder> {
    public Bitmap bitmap;
    public int faceId;
    public String image;
    public String subtitle;
    public boolean selected;
    public boolean available;
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_face;
    }

    @Override
    protected Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
        } else if (image != null) {
            holder.imageView.setImageURI(android.net.Uri.parse(image));
        } else {
            holder.imageView.setImageDrawable(null);
        }
        holder.subtitleView.setText(subtitle);
        holder.root.setSelected(selected);
        // Resource 0 clears the background, so a recycled row that is no longer selected loses its
        // earlier outline.
        holder.root.setBackgroundResource(selected ? R.drawable.bg_face_selected : 0);
        // Unavailable entries are drawn at half opacity but keep the same click listener.
        holder.root.setAlpha(available ? 1f : 0.5f);
        holder.root.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(Holder holder) {
        // Clearing the listener stops a recycled view from calling back for the model it showed
        // before.
        holder.root.setOnClickListener(null);
    }

    public static class Holder extends EpoxyHolder {
        public View root;
        public ImageView imageView;
        public TextView subtitleView;

        @Override
        protected void bindView(View itemView) {
            root = itemView;
            imageView = itemView.findViewById(R.id.ivFace);
            subtitleView = itemView.findViewById(R.id.tvFaceSubtitle);
        }
    }
}
