/*
 * Adapts one target object and a type tag to three callbacks. apply groups metadata rows from a
 * cursor into a map of sets keyed by event id. invoke sends device info to player listeners.
 * onClick uses the tag: type 2 handles a tool chosen on the home screen, and any other type
 * forwards an empty-item click to the picker controller.
 */
package app.ui.callback;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.picker.ImagePickerController;

public final class MultiCallback implements mediautil.ListenerSet.Event, persistence.EventStore.Function, com.airbnb.epoxy.OnModelClickListener {

    public final Object target;
    public final int type;

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public Object apply(Object o) {
        // Groups the metadata rows (key, value) of each event by event id
        Map<Long, Set<persistence.EventStore.Metadata>> metadataByEvent = (Map<Long, Set<persistence.EventStore.Metadata>>) this.target;
        Cursor cursor = (Cursor) o;
        transport.Encoding encoding = persistence.EventStore.ENCODING;

        // For example rows (5, a, x) and (5, b, y) create one set under key 5 holding both
        // entries; an empty cursor leaves the map unchanged.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<persistence.EventStore.Metadata> entries = metadataByEvent.get(eventId);
            if (entries == null) {
                entries = new HashSet<>();
                metadataByEvent.put(eventId, entries);
            }

            // Column 1 and column 2 become the first two constructor arguments, and the third is
            // always null.
            entries.add(new persistence.EventStore.Metadata(
                    cursor.getString(1),
                    cursor.getString(2), null));
        }

        return null;
    }

    @Override
    public void invoke(Object observer) {
        media.DeviceInfo page = (media.DeviceInfo) this.target;
        ((media.Player.Listener) observer).onDeviceInfoChanged(page);
    }

    @Override
    public void onClick(com.airbnb.epoxy.EpoxyModel model, Object o, View view, int position) {
        switch (type) {
            case 2:
                // Steps run in order: request the tool's permission, dismiss the tools sheet, then
                // log the click.
                HomeActivity activity = (HomeActivity) this.target;
                services.ToolServiceModel listItemTool = (services.ToolServiceModel_) model;
                services.ToolServiceModel.Holder holder = (services.ToolServiceModel.Holder) o;
                int defaultState = HomeActivity.DEFAULT_STATE;

                activity.requestFeaturePermission(listItemTool.getService().name);
                databinding.LayoutBinding binding = activity.binding;

                ((BottomSheetToolsView) binding.toolsView).dismiss();

                String s = listItemTool.getService().name;
                // The bundle carries one entry, service_name, holding the tool's name.
                Bundle bundle = androidx.activity.m_2.a(new tuples.Pair<>("service_name", s));
                // Lazily create the shared analytics instance
                FirebaseAnalytics firebaseAnalytics = analytics.Analytics.instance;
                if (firebaseAnalytics == null) {
                    Object lock = analytics.Analytics.lock;
                    synchronized (lock) {
                        // Re-read under the lock so that racing threads create only one
                        // FirebaseAnalytics instance.
                        firebaseAnalytics = analytics.Analytics.instance;
                        if (firebaseAnalytics == null) {
                            firebasecore.FirebaseApp app = firebasecore.FirebaseApp.getInstance();
                            // The app is checked before its application context is read to build
                            // the analytics instance.
                            app.checkNotDeleted();
                            FirebaseAnalytics created = FirebaseAnalytics.getInstance(app.applicationContext);
                            analytics.Analytics.instance = created;
                            firebaseAnalytics = created;
                        }
                    }
                }

                // Logs SELECTOR_CLICK_SERVICE with the bundle through the instance's inner a
                // field.
                firebaseAnalytics.a.d(null, "SELECTOR_CLICK_SERVICE", bundle, false, true, null);
                return;

            default:
                // Every tag except 2 lands here, and the model and holder are cast to the
                // empty-item types.
                ImagePickerController controller = (ImagePickerController) target;
                pickeritems.EmptyItemModel_ emptyModel = (pickeritems.EmptyItemModel_) model;
                pickeritems.EmptyItemModel.Holder emptyHolder = (pickeritems.EmptyItemModel.Holder) o;
                ImagePickerController.onEmptyClicked(controller, emptyModel, emptyHolder, view, position);
                break;
        }
    }

}
