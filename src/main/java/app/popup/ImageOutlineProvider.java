/*
 * Gives a view a rounded-rectangle outline covering its full width and height, with the corner
 * radius taken from the banner_corner_radius dimension.
 */
package app.popup;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import ixvelio.app.remove.R;

/** Rounds the corners of a popup's image. */
public final class ImageOutlineProvider extends ViewOutlineProvider {
    public final Object owner;

    public ImageOutlineProvider(Object owner) {
        this.owner = owner;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // getDimension returns the radius in pixels for the current screen density, so the
        // rounding scales across screens.
        float radius = view.getResources().getDimension(R.dimen.banner_corner_radius);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
