/*
 * A card that shows one PhotoBackground: its thumbnail, its name, a selection mark, a filter
 * overlay and a spinning loading icon. The owner stores the background, selection, loading state
 * and click listener through the setters, then calls bindData, which pushes all of them into the
 * child views at once. The thumbnail is loaded asynchronously by Coil into the image view.
 */
package app.zalvonor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import coil.Coil;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;
import coil.request.ImageRequest;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PhotoBackground;
import viewbinding.SkyBackgroundItemBinding;

public final class SkyBackgroundItemView extends CardView {
    /**
     * Holds the child views found in the constructor, and is set only when all five were found.
     */
    public final SkyBackgroundItemBinding binding;
    /**
     * The spinner animation, built by DefaultStateSupplier on first use and then reused by this
     * view.
     */
    public final Lazy loadingAnimation$delegate;
    public View.OnClickListener clickListener;
    public PhotoBackground photoBackground;
    public boolean itemSelected;
    public boolean loading;

    public SkyBackgroundItemView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this);
        // missingId is advanced before each lookup, so when a child view is absent the exception
        // below names the first missing id.
        int missingId = R.id.filter;
        ImageView filter = (ImageView) findViewById(R.id.filter);
        if (filter != null) {
            missingId = R.id.image_view;
            ShapeableImageView imageView = (ShapeableImageView) findViewById(R.id.image_view);
            if (imageView != null) {
                missingId = R.id.loading;
                ImageView loadingView = (ImageView) findViewById(R.id.loading);
                if (loadingView != null) {
                    missingId = R.id.selected_view;
                    View selectedView = findViewById(R.id.selected_view);
                    if (selectedView != null) {
                        missingId = R.id.title;
                        TextView title = (TextView) findViewById(R.id.title);
                        if (title != null) {
                            this.binding = new SkyBackgroundItemBinding(this, filter, imageView, loadingView, selectedView, title);
                            this.loadingAnimation$delegate = LazyKt.lazy(DefaultStateSupplier.INSTANCE);
                            this.setCardElevation((float) this.getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                            float radius = (float) this.getResources().getDimensionPixelSize(R.dimen.radius_6dp);
                            this.setRadius(radius);
                            // Returning here is the only way out of the constructor that avoids
                            // the exception below.
                            return;
                        }
                    }
                }
            }
        }

        String resourceName = this.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private RotateAnimation getLoadingAnimation() {
        return (RotateAnimation) loadingAnimation$delegate.getValue();
    }

    /**
     * Must run after setPhotoBackground, because getPhotoBackground throws while it is unset. The
     * filter overlay shows only when the item is selected and not loading, so a selected item that
     * is loading shows the mark and the spinner but no filter.
     */
    public final void bindData() {
        ImageView imageView = binding.imageView;
        String thumbnailUrl = getPhotoBackground().getThumbnailUrl();
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(thumbnailUrl);
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
        binding.title.setText(getPhotoBackground().getName());
        binding.title.setSelected(itemSelected);

        View selectedView = binding.selectedView;
        selectedView.setVisibility(itemSelected ? View.VISIBLE : View.GONE);

        View filter = binding.filter;
        filter.setVisibility(itemSelected && !loading ? View.VISIBLE : View.GONE);

        View loading = binding.loading;
        loading.setVisibility(this.loading ? View.VISIBLE : View.GONE);

        // Starting the spinner reuses the single lazy animation, and clearing it stops the spin
        // once loading ends.
        if (this.loading) {
            binding.loading.startAnimation(getLoadingAnimation());
        } else {
            binding.loading.clearAnimation();
        }
        // If clickListener is null, any listener already on the card is removed.
        setOnClickListener(getClickListener());
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws a Kotlin uninitialised-property exception until setPhotoBackground has been called.
     */
    public final PhotoBackground getPhotoBackground() {
        PhotoBackground background = photoBackground;
        if (background == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoBackground");
            throw null;
        }
        return background;
    }

    /**
     * This setter and the three others only store a value, and nothing on screen changes until
     * bindData runs.
     */
    public final void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public final void setItemSelected(boolean selected) {
        itemSelected = selected;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setPhotoBackground(PhotoBackground photoBackground) {
        this.photoBackground = photoBackground;
    }
}
