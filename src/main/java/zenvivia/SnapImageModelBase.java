package zenvivia;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.t_2;

import ixvelio.app.remove.R;

/**
 * Thumbnail row: loads imageUri into an image view and forwards clicks.
 */
public abstract class SnapImageModelBase extends t_2<SnapImageModelBase.SnapImageHolder> {

    public View.OnClickListener clickListener;

    public Uri imageUri;

    public static final class SnapImageHolder extends q_2 {

        public ImageView image;

        @Override
        public void a(View itemView) {
            z.d_2.h(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.ivImage);
            z.d_2.g(findViewById, "itemView.findViewById(R.id.ivImage)");
            // Cached once per holder so bind does not search the view tree again.
            image = (ImageView) findViewById;
        }
    }

    @Override
    public void s(SnapImageHolder holder) {
        z.d_2.h(holder, "holder");

        ImageView imageView = holder.image;
        if (imageView != null) {
            Uri imageUri = this.imageUri;
            // A null imageUri fails the bind rather than leaving a stale image from a recycled
            // holder.
            if (imageUri != null) {
                o4.c_2 imageLoader = k7.g.k(imageView.getContext());
                y4.g.a_2 builder = new y4.g.a_2(imageView.getContext());
                builder.c = imageUri;
                builder.c(imageView);
                // Passes 100 to the request builder.
                builder.b(100);
                imageLoader.c(builder.a());
            } else {
                z.d_2.B("imageUri");
                throw null;
            }
        } else {
            z.d_2.B("image");
            throw null;
        }

        ImageView clickTarget = holder.image;
        if (clickTarget == null) {
            z.d_2.B("image");
            throw null;
        }
        // Set on every bind; a null listener clears the one left by a previous model.
        clickTarget.setOnClickListener(this.clickListener);
    }
}
