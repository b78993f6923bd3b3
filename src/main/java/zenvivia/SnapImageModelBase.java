/*
 * Base for the image tile: the holder finds ivImage once in bindView, and bind loads imageUri into
 * it with Coil and attaches clickListener. bind throws if the holder's view was never found or
 * imageUri was never set.
 */
package zenvivia;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public abstract class SnapImageModelBase extends EpoxyModelWithHolder<SnapImageModelBase.SnapImageHolder> {

    /**
     * May stay null; bind still passes it on, which clears any earlier listener on the image.
     */
    public WrappedEpoxyModelClickListener<SnapImageEpoxyModel, SnapImageHolder> clickListener;

    public Uri imageUri;

    public static final class SnapImageHolder extends EpoxyHolder {

        public ImageView image;

        @Override
        public void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.ivImage);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ivImage)");
            // Cached once per holder, so later binds reuse this view without searching again.
            image = (ImageView) findViewById;
        }
    }

    @Override
    public void bind(SnapImageHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        ImageView imageView = holder.image;
        if (imageView != null) {
            Uri imageUri = this.imageUri;
            if (imageUri != null) {
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                builder.data(imageUri);
                builder.target(imageView);
                // Coil's crossfade takes milliseconds, so the image fades in over 100 ms.
                builder.crossfade(100);
                // Loading is queued, not blocking, so bind returns before the image appears.
                imageLoader.enqueue(builder.build());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }

        ImageView clickTarget = holder.image;
        if (clickTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
        // Set on every bind, even when null, so a recycled view never keeps the listener of the
        // model it showed before.
        clickTarget.setOnClickListener(this.clickListener);
    }
}
