/*
 * Fills an Epoxy controller with one service model per service, choosing spans that add up to
 * twelve in a row. The constructor stores only the list and the activity.
 */
package app.home;

import java.util.List;

import app.model.SnapService;
import kotlin.Unit;
import com.airbnb.epoxy.EpoxyController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class GridModelsBuilderSmall extends Lambda implements Function1 {
    public final List<SnapService> services;
    public final HomeActivity activity;

    public GridModelsBuilderSmall(List<SnapService> list, int columns, HomeActivity homeActivity) {
        super(1);
        this.services = list;
        this.activity = homeActivity;
    }

    @Override
    public Object invoke(Object obj) {
        EpoxyController controller = (EpoxyController) obj;
        // One or two services split twelve evenly and get trailing argument 2. An empty list also
        // lands here and divides by zero, so at least one service is required.
        if (services.size() < 3) {
            // One service gets span 12 and two get span 6 each.
            int spanCount = 12 / services.size();
            for (SnapService item : services) {
                HomeActivity.buildServiceModel(this.activity, controller, item, spanCount, 2);
            }
        } else if (services.size() == 3) {
            for (SnapService item : services) {
                HomeActivity.buildServiceModel(this.activity, controller, item, 4, 1);
            }
        } else {
            // Four or more get span 3, so each row of twelve holds four; six services take two
            // rows.
            for (SnapService item : services) {
                HomeActivity.buildServiceModel(this.activity, controller, item, 3, 1);
            }
        }
        return Unit.INSTANCE;
    }
}
