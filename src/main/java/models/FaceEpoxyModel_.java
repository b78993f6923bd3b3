package models;

import com.airbnb.epoxy.EpoxyController;

/** The model class Epoxy generates for FaceEpoxyModel. */
public class FaceEpoxyModel_ extends FaceEpoxyModel {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /** As Epoxy generates it: the attributes (a listener only by its presence), so a change is bound again. */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FaceEpoxyModel_) || !super.equals(o)) return false;
        FaceEpoxyModel_ that = (FaceEpoxyModel_) o;
        // The listener counts only as present or absent: a new lambda on every build does not
        // force a rebind, and swapping one listener for another goes unseen.
        return faceId == that.faceId && selected == that.selected && available == that.available
                && java.util.Objects.equals(bitmap, that.bitmap) && java.util.Objects.equals(image, that.image)
                && java.util.Objects.equals(subtitle, that.subtitle) && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Same fields as equals, the listener by presence, so equal models hash equally.
        return java.util.Objects.hash(super.hashCode(), faceId, selected, available, bitmap, image, subtitle, clickListener != null);
    }
}
