/*
 * Serves as several callbacks, built from a kind selector and one owner reference that each method
 * casts as needed. As an activity-result callback, kind 5 handles a result returned to
 * ImagePickerActivity by closing it or switching service. Every other kind adds an uploaded photo
 * to the selected photo tab in EditBackgroundFragment's state and logs whether the upload
 * succeeded. The remaining methods mark stale events as dropped in an SQLiteEventStore, forward an
 * item or route, pass a success value to RemoteConfigManager, and deliver a picked color from a
 * fragment result.
 */
package app.ui.callback;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.List;
import java.util.Objects;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import app.callbacks.Navigator;
import app.callbacks.Navigator.Route;
import com.google.firebase.FirebaseApp;
import editbackground.BackgroundType;
import editbackground.EditBackgroundUiModel;
import editbackground.EditBackgroundViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import shared.BoolUtils;
import kotlin.jvm.functions.Function1;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import kotlin.Pair;
import player.Item;
import player.Player.Visitor;
import ixvelio.app.remove.data.PhotoBackground;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import tasks.Applier;

public final class MultiCallback2 implements OnSuccessListener, SQLiteEventStore.Function, Applier, FragmentResultListener, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object owner;

    /**
     * kind is read by two switches: onActivityResult tests for 5 versus anything else, and accept
     * tests for 0 versus anything else. So one instance takes one fixed branch in each method.
     */
    public MultiCallback2(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        String stringExtra;
        Uri data;
        BackgroundType.PhotoBackgroundType photoBackgroundType = null;
        switch (this.kind) {
            case 5:
                ImagePickerActivity imagePickerActivity = (ImagePickerActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                int i = ImagePickerActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(imagePickerActivity, "this$0");
                // Only RESULT_OK is handled; any other code leaves the picker open.
                if (activityResult.getResultCode() != -1) {
                    return;
                }
                // With no data Intent, BoolUtils.isTrue receives null. A true extra_close finishes
                // the activity before the service extra is read at all.
                if (BoolUtils.isTrue(activityResult.getData() != null ? Boolean.valueOf(activityResult.getData().getBooleanExtra("extra_close", false)) : null)) {
                    imagePickerActivity.finish();
                    return;
                }
                Intent intent = activityResult.getData();
                if (intent != null) {
                    stringExtra = intent.getStringExtra("EXTRA_NEW_SERVICE");
                } else {
                    stringExtra = null;
                }
                // A null or empty EXTRA_NEW_SERVICE leaves the activity open. A non-empty value is
                // stored through setNewService before finish is called.
                if (!(stringExtra == null || stringExtra.length() == 0)) {
                    imagePickerActivity.setNewService(stringExtra);
                    imagePickerActivity.finish();
                    return;
                }
                return;
            default:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.owner;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i2 = EditBackgroundFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                Intrinsics.checkNotNullParameter(activityResult2, "result");
                // An upload status is logged for every outcome. This branch logs succeeded even
                // when there is no URI or no photo tab to add it to, and any other result code
                // logs failed below.
                if (activityResult2.getResultCode() == -1) {
                    Intent intent2 = activityResult2.getData();
                    if (!(intent2 == null || (data = intent2.getData()) == null)) {
                        EditBackgroundViewModel viewModel = editBackgroundFragment.getViewModel();
                        Objects.requireNonNull(viewModel);
                        // A null backgroundTypes means no tabs are loaded, so the URI is not
                        // added, though success is still logged.
                        List<BackgroundType> value = viewModel.uiState.getValue().backgroundTypes;
                        if (value != null) {
                            int i3 = viewModel.uiState.getValue().selectedTabIndex;
                            // get is called with selectedTabIndex without a bounds check, so the
                            // index must be valid for backgroundTypes. If the tab at that index is
                            // not a photo type, photoBackgroundType stays null and the state is
                            // left alone.
                            BackgroundType backgroundType = value.get(i3);
                            if (backgroundType instanceof BackgroundType.PhotoBackgroundType) {
                                photoBackgroundType = (BackgroundType.PhotoBackgroundType) backgroundType;
                            }
                            if (photoBackgroundType != null) {
                                // The tab's list is copied rather than changed in place. The new
                                // entry takes the tab name, an empty string, the URI string twice
                                // and true, and the list is then fixed with toList.
                                List mutableBackgrounds = CollectionsKt.toMutableList(photoBackgroundType.backgrounds);
                                PhotoBackground photoBackground = new PhotoBackground(photoBackgroundType.name, "", data.toString(), data.toString(), true);
                                mutableBackgrounds.add(photoBackground);
                                List<PhotoBackground> list = CollectionsKt.toList(mutableBackgrounds);
                                String str = photoBackgroundType.name;
                                boolean z = photoBackgroundType.isLocalPhoto;
                                Intrinsics.checkNotNullParameter(str, "name");
                                // The rebuilt photo type replaces the old one at the same index in
                                // a copied list of types. For example, with tab 2 selected, only
                                // element 2 differs from the old list.
                                BackgroundType.PhotoBackgroundType photoBackgroundType2 = new BackgroundType.PhotoBackgroundType(str, list, z);
                                List mutableTypes = CollectionsKt.toMutableList(value);
                                mutableTypes.set(i3, photoBackgroundType2);
                                MutableStateFlow mutableStateFlow = viewModel.uiState;
                                Object value2;
                                // Loops until compareAndSet succeeds against the value read in
                                // that pass. It installs a copy that carries mutableTypes and the
                                // pair of the new photo type and the URI string.
                                do {
                                    value2 = mutableStateFlow.getValue();
                                } while (!mutableStateFlow.compareAndSet(value2, EditBackgroundUiModel.copy((EditBackgroundUiModel) value2, null, mutableTypes, 0, new Pair<>(photoBackgroundType2, data.toString()), 0.0f, 0.0f, null, null, false, 501)));
                                // pushHistory is called only after the state swap, and only when a
                                // photo was actually added.
                                viewModel.pushHistory();
                            }
                        }
                    }
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair<>("upload_status", "succeeded"));
                    // Double-checked initialization under AnalyticsKt.lock, so at most one
                    // analytics instance is created. The unlocked read skips the lock once the
                    // instance is set.
                    if (AnalyticsKt.instance == null) {
                        synchronized (AnalyticsKt.lock) {
                            if (AnalyticsKt.instance == null) {
                                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                                AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                    Intrinsics.checkNotNull(firebaseAnalytics);
                    firebaseAnalytics.logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle);
                    return;
                }
                // Reached for any result code other than RESULT_OK, such as a cancel.
                Bundle failedBundle = androidx.core.os.BundleKt.bundleOf(new Pair<>("upload_status", "failed"));
                // Same lazy setup as in the success branch; whichever branch runs first creates
                // the shared instance.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", failedBundle);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        SQLiteEventStore metricsStorage = (SQLiteEventStore) this.owner;
        Cursor cursor = (Cursor) obj;
        Encoding metricsLogger = SQLiteEventStore.PROTOBUF_ENCODING;
        Objects.requireNonNull(metricsStorage);
        // Each row gives an int in column 0 and a string in column 1, and is recorded as dropped
        // with reason MESSAGE_TOO_OLD. An empty cursor records nothing, and the method returns
        // null.
        while (cursor.moveToNext()) {
            metricsStorage.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public void accept(Object obj) {
        // Kind 0 reports the owner Item as added to the visitor; any other kind navigates to the
        // owner Route.
        switch (this.kind) {
            case 0:
                Item item = (Item) this.owner;
                ((Visitor) obj).onItemAdded(item);
                return;
            default:
                Route route = (Route) this.owner;
                ((Navigator) obj).navigateTo(route);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        RemoteConfigManager.a((RemoteConfigManager) this.owner, (Boolean) obj);
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        Function1 function1 = (Function1) this.owner;
        Intrinsics.checkNotNullParameter(function1, "$onColorSelected");
        Intrinsics.checkNotNullParameter(str, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Only the color_picker request key is handled; the hash test comes before equals. If
        // bundle_color is missing, the owner function is not invoked.
        if (str.hashCode() == -1974513430 && str.equals("color_picker")) {
            String string = bundle.getString("bundle_color");
            if (string != null) {
                function1.invoke(string);
            }
        }
    }
}
