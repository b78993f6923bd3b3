package models;

import com.airbnb.epoxy.EpoxyController;

/** The model class Epoxy generates for FaceEpoxyModel. */
public class FaceEpoxyModel_ extends FaceEpoxyModel {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
