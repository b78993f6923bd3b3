/*
 * Fills an Epoxy controller with one bottom-sheet model per service. It picks each item's span,
 * and a trailing argument of 1 or 2, from the list size so that the spans add up to six in each
 * row. The actual model building is left to the home activity's static helper.
 */
package app.home;

import java.util.List;

import app.model.SnapService;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.airbnb.epoxy.EpoxyController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class GridModelsBuilder extends Lambda implements Function1 {
    public final List<SnapService> services;
    public final HomeActivity activity;

    public GridModelsBuilder(List<SnapService> list, HomeActivity homeActivity) {
        super(1);
        this.services = list;
        this.activity = homeActivity;
    }

    @Override
    public Object invoke(Object obj) {
        EpoxyController controller = (EpoxyController) obj;
        // Lists of up to three share one row of six evenly. An empty list also lands here and
        // divides by zero, throwing ArithmeticException, so callers must pass at least one
        // service.
        if (services.size() <= 3) {
            // One service gets span 6, two get span 3 each, and three get span 2 each.
            int spanCount = 6 / services.size();
            for (SnapService item : services) {
                HomeActivity.buildServiceBottomSheetModel(this.activity, controller, item, spanCount, 1);
            }
        } else if (services.size() == 4) {
            for (SnapService item : services) {
                HomeActivity.buildServiceBottomSheetModel(this.activity, controller, item, 3, 2);
            }
        } else if (services.size() == 5) {
            Iterable firstRow = CollectionsKt.take(services, 3);
            for (SnapService item : (Iterable<SnapService>) firstRow) {
                HomeActivity.buildServiceBottomSheetModel(this.activity, controller, item, 2, 1);
            }
            Iterable secondRow = CollectionsKt.takeLast(services, 2);
            for (SnapService item : (Iterable<SnapService>) secondRow) {
                HomeActivity.buildServiceBottomSheetModel(this.activity, controller, item, 3, 2);
            }
        } else if (services.size() == 6) {
            List<SnapService> list = services;
            HomeActivity homeActivity = this.activity;
            for (SnapService item : list) {
                HomeActivity.buildServiceBottomSheetModel(homeActivity, controller, item, 3, 2);
            }
        } else {
            Iterable firstRow = CollectionsKt.take(services, 3);
            for (SnapService item : (Iterable<SnapService>) firstRow) {
                HomeActivity.buildServiceBottomSheetModel(this.activity, controller, item, 2, 1);
            }
            Iterable secondRow = CollectionsKt.takeLast(services, 4);
            for (SnapService item : (Iterable<SnapService>) secondRow) {
                HomeActivity.buildServiceBottomSheetModel(this.activity, controller, item, 3, 2);
            }
        }
        return Unit.INSTANCE;
    }
}
