/*
 * Builds the image picker grid on top of Paging 3 by putting fixed section models ahead of each
 * page of gallery images. The type string given to the constructor picks which saved-image counter
 * is read from shared preferences and which bundled sample set is offered. Suggestions appear only
 * while that counter is below a remotely configured threshold. addModels lays out, in order, an
 * optional suggested-images header with its samples, an album header, then either an empty-state
 * tile or a camera tile, then the paged models made by buildItemModel. Taps on samples, gallery
 * images, the camera tile and the empty tile all go to the single ImageSelectionListener, and
 * image picks also log analytics events.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.paging.PagingData;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.paging3.PagingDataEpoxyController;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import repository.RemoteConfigRepository;

import items.CameraEpoxyModel;
import items.EmptyImageEpoxyModel;
import items.EmptyImageModelBase;
import zenvivia.HeaderEpoxyModel;
import zenvivia.LoadingEpoxyModel;
import items.RemoveObjectUiState;
import zenvivia.SnapImageEpoxyModel;
import zenvivia.SnapImageModelBase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.model.SnapAlbum;
import app.model.SnapImage;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class ImagePickerController extends PagingDataEpoxyController<SnapImage> {
    private static final int FULL_ROW_SPAN_COUNT = 3;
    public static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * Compared as an exact string; it picks the preferences key, the sample set, and whether a
     * camera tile is offered.
     */
    private final String type;
    private final ImageSelectionListener listener;
    /**
     * Raw resource ids for the bundled samples, three per editing type; addModels turns the chosen
     * set into android.resource URIs.
     */
    private static final List<Integer> sampleImages = CollectionsKt.listOf(R.raw.ixvelio_demo_1,
            R.raw.ixvelio_demo_2, R.raw.ixvelio_demo_3);
    private static final List<Integer> enhanceSample = CollectionsKt.listOf(
            R.raw.ixvelio_enhance_demo_1,
            R.raw.ixvelio_enhance_demo_2, R.raw.ixvelio_enhance_demo_3);
    private static final List<Integer> restyleSamples = CollectionsKt.listOf(
            R.raw.restyle_demo_1,
            R.raw.restyle_demo_2, R.raw.restyle_demo_3);
    private static final List<Integer> animeSamples = CollectionsKt.listOf(
            R.raw.anime_demo_1,
            R.raw.anime_demo_2, R.raw.anime_demo_3);
    private static final List<Integer> removeBgSamples = CollectionsKt.listOf(
            R.raw.remove_bg_demo_1,
            R.raw.remove_bg_demo_2, R.raw.remove_bg_demo_3);
    private static final List<Integer> skySamples = CollectionsKt.listOf(
            R.raw.sky_demo_1,
            R.raw.sky_demo_2, R.raw.sky_demo_3);
    private static final List<Integer> restoreSamples = CollectionsKt.listOf(
            R.raw.restore_demo_1,
            R.raw.restore_demo_2, R.raw.restore_demo_3);
    /**
     * Supplies the name and image count for the second header. Null means the all-photos title and
     * a blank count. Setting it does not rebuild models by itself.
     */
    private SnapAlbum album;
    /**
     * Number of paged models in the last addModels call, counted before any header, sample, camera
     * or empty tile is added.
     */
    private int itemCount;

    public ImagePickerController(String type, Context context, ImageSelectionListener listener) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public interface ImageSelectionListener {
        /**
         * suggestedImage is true for bundled samples and false for gallery photos.
         */
        void onImageSelected(Uri uri, boolean suggestedImage);

        /**
         * Fired by both the camera tile and the empty-state tile.
         */
        void onCameraRequested();
    }

    public final int getItemCount() { return itemCount; }

    public final SnapAlbum getAlbum() {
        return album;
    }

    public final void setAlbum(SnapAlbum snapAlbum) {
        album = snapAlbum;
    }

    private static final void handleEmptyClick(
            ImagePickerController controller,
            EmptyImageEpoxyModel model,
            EmptyImageModelBase.EmptyImageHolder holder,
            View view,
            int position
    ) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.listener.onCameraRequested();
    }

    public static void onEmptyClicked(
            ImagePickerController imagePickerController,
            EmptyImageEpoxyModel emptyImageEpoxyModel,
            EmptyImageModelBase.EmptyImageHolder emptyImageHolder,
            View view,
            int position
    ) {
        handleEmptyClick(imagePickerController, emptyImageEpoxyModel, emptyImageHolder, view, position);
    }

    private static final void handleCameraClick(
            ImagePickerController controller,
            CameraEpoxyModel model,
            RemoveObjectUiState.CameraHolder holder,
            View view,
            int position
    ) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.listener.onCameraRequested();
    }

    public static void onCameraClicked(
            ImagePickerController imagePickerController,
            CameraEpoxyModel cameraEpoxyModel,
            RemoveObjectUiState.CameraHolder cameraHolder,
            View view,
            int position
    ) {
        handleCameraClick(imagePickerController, cameraEpoxyModel, cameraHolder, view, position);
    }

    /**
     * position is the sample's index captured when the model was built (0, 1 or 2), not the
     * adapter position clickPosition. After the listener runs, it is logged as a string such as
     * "1" with the suggested-image event.
     */
    private static final void handleSuggestedImageClick(
            ImagePickerController controller,
            int position,
            SnapImageEpoxyModel model,
            SnapImageModelBase.SnapImageHolder holder,
            View view,
            int clickPosition
    ) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        ImageSelectionListener onImageSelected = controller.listener;
        Uri imageUri = model.imageUri;
        Intrinsics.checkNotNullExpressionValue(imageUri, "model.imageUri()");
        onImageSelected.onImageSelected(imageUri, true);
        Bundle bundle = new Bundle();
        bundle.putAll(BundleKt.bundleOf(new Pair[]{new Pair<>("position", String.valueOf(position))}));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_SUGGESTED_IMAGE", bundle);
    }

    public static void onSuggestedImageClicked(
            ImagePickerController imagePickerController,
            int position,
            SnapImageEpoxyModel snapImageEpoxyModel,
            SnapImageModelBase.SnapImageHolder snapImageHolder,
            View view,
            int clickPosition
    ) {
        handleSuggestedImageClick(imagePickerController, position, snapImageEpoxyModel, snapImageHolder, view, clickPosition);
    }

    /**
     * Unlike the suggested path, the gallery event carries an empty bundle, so no position is
     * logged.
     */
    private static final void handleGalleryImageClick(
            ImagePickerController controller,
            SnapImageEpoxyModel model,
            SnapImageModelBase.SnapImageHolder holder,
            View view,
            int position
    ) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        ImageSelectionListener onImageSelected = controller.listener;
        Uri imageUri = model.imageUri;
        Intrinsics.checkNotNullExpressionValue(imageUri, "model.imageUri()");
        onImageSelected.onImageSelected(imageUri, false);
        Bundle bundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_GALLERY", bundle);
    }

    public static void onGalleryImageClicked(
            ImagePickerController imagePickerController,
            SnapImageEpoxyModel snapImageEpoxyModel,
            SnapImageModelBase.SnapImageHolder snapImageHolder,
            View view,
            int position
    ) {
        handleGalleryImageClick(imagePickerController, snapImageEpoxyModel, snapImageHolder, view, position);
    }

    /**
     * Returns 3 whatever the grid's total span count or the position, which fills a row in a
     * three-span grid.
     */
    private static final int suggestionsSpanSize(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    public static int spanSizeForSuggestions(int totalSpanCount, int position, int itemCount) {
        return suggestionsSpanSize(totalSpanCount, position, itemCount);
    }

    /**
     * Applied to the empty-state tile; the camera tile itself gets no span override.
     */
    private static final int cameraSpanSize(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    public static int spanSizeForCamera(int totalSpanCount, int position, int itemCount) {
        return cameraSpanSize(totalSpanCount, position, itemCount);
    }

    private static final int albumSpanSize(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    public static int spanSizeForAlbum(int totalSpanCount, int position, int itemCount) {
        return albumSpanSize(totalSpanCount, position, itemCount);
    }

    /**
     * Puts the section models ahead of the paged ones and hands the combined list to super.
     * itemCount is taken before anything is added, so it counts only paged items.
     */
    @Override
    public void addModels(List<? extends EpoxyModel<?>> models) {
        int savedImageCount;
        Intrinsics.checkNotNullParameter(models, "models");
        itemCount = models.size();

        ArrayList modelList = new ArrayList();
        // Each known type reads its own counter from the private snap_edit preferences (mode 0).
        // Any other type, including restyle, falls through to the restyle counter. A missing key
        // reads as 0.
        switch (type) {
            case "enhance_image": {
                Context context = IxveLioApplication.instance;
                // Throws an uninitialized-property error if the application instance has not been
                // set, rather than going on with a null context.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                savedImageCount = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_ENHANCE_IMAGE_COUNT", 0);
                break;
            }
            case "anime": {
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                savedImageCount = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_ANIME_IMAGE_COUNT", 0);
                break;
            }
            case "remove_background": {
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                savedImageCount = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0);
                break;
            }
            case "restoration": {
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                savedImageCount = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_RESTORATION_IMAGE_COUNT", 0);
                break;
            }
            case "sky_wizard": {
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                savedImageCount = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_SKY_WIZARD_IMAGE_COUNT", 0);
                break;
            }
            case "remove_object": {
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                savedImageCount = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_REMOVE_IMAGE_COUNT", 0);
                break;
            }
            default: {
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                savedImageCount = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_RESTYLE_IMAGE_COUNT", 0);
                break;
            }
        }
        Integer hideSuggestionImagesAfterSaved = RemoteConfigRepository.INSTANCE.getFetchConfig().getHideSuggestionImagesAfterSaved();
        // Falls back to 3 when remote config has no value. Example: with a threshold of 3, two
        // saved images still show suggestions and three hide them. A threshold of 0 hides them
        // even when nothing has been saved.
        int intValue = hideSuggestionImagesAfterSaved != null ? hideSuggestionImagesAfterSaved.intValue() : 3;
        // Sample images are suggested until the user has saved enough images of this type.
        if (savedImageCount < intValue) {
            HeaderEpoxyModel headerEpoxyModel = new HeaderEpoxyModel();
            // A fixed id keeps this header's identity stable across page loads.
            headerEpoxyModel.id("SUGGESTION_IMAGE_ID");
            String string = context.getString(R.string.image_picker_section_suggested_images);
            headerEpoxyModel.title = string;
            headerEpoxyModel.suffixImageRes = R.drawable.ic_star_24dp;
            // Blank count, so the suggested header shows no number, unlike the album header.
            headerEpoxyModel.imageCount = "";
            headerEpoxyModel.spanSizeOverride(ImagePickerController::spanSizeForSuggestions);
            modelList.add(headerEpoxyModel);
            Iterable<Integer> iterable;
            // Same mapping as the counter switch: unknown types, including restyle, use the
            // restyle samples.
            switch (type) {
                case "enhance_image":
                    iterable = enhanceSample;
                    break;
                case "anime":
                    iterable = animeSamples;
                    break;
                case "remove_background":
                    iterable = removeBgSamples;
                    break;
                case "restoration":
                    iterable = restoreSamples;
                    break;
                case "sky_wizard":
                    iterable = skySamples;
                    break;
                case "remove_object":
                    iterable = sampleImages;
                    break;
                default:
                    iterable = restyleSamples;
            }

            // The iterable's size is used only as the initial capacity, defaulting to 10 when the
            // size is unknown; the list ends with one URI per sample.
            ArrayList<Uri> sampleUris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (int imageRes : iterable) {
                Uri uri = new Uri.Builder()
                        .scheme("android.resource")
                        .authority("ixvelio.app.remove")
                        .appendEncodedPath(String.valueOf(imageRes))
                        .build();
                sampleUris.add(uri);
            }

            int index = 0;
            for (Uri sampleUri : sampleUris) {
                int nextIndex = index + 1;
                // index goes negative only after int overflow, which a three-element list cannot
                // reach.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                SnapImageEpoxyModel snapImageEpoxyModel = new SnapImageEpoxyModel();
                // The id joins a prefix with the URI string, so each sample gets a distinct,
                // stable id.
                snapImageEpoxyModel.id("SnapImageModelView", sampleUri.toString());
                snapImageEpoxyModel.imageUri = sampleUri;

                // Copied to an effectively final local so the lambda captures this sample's index
                // instead of the changing loop counter.
                int suggestionPosition = index;
                snapImageEpoxyModel.clickListener = new WrappedEpoxyModelClickListener<>((OnModelClickListener<SnapImageEpoxyModel, SnapImageModelBase.SnapImageHolder>)
                        (clickedModel, holder, view, position) -> onSuggestedImageClicked(this, suggestionPosition, clickedModel, holder, view, position));
                modelList.add(snapImageEpoxyModel);

                index = nextIndex;
            }
        }

        HeaderEpoxyModel headerEpoxyModel2 = new HeaderEpoxyModel();
        headerEpoxyModel2.id("SELECTED_ALBUM_IMAGE_ID");
        SnapAlbum snapAlbum = album;
        // A null album and a null name both fall back to the all-photos string.
        String albumName = snapAlbum == null ? null : snapAlbum.name;
        if (albumName == null) {
            albumName = context.getString(R.string.image_picker_section_all_photos);
            Intrinsics.checkNotNullExpressionValue(albumName, "context.getString(R.stri…icker_section_all_photos)");
        }
        headerEpoxyModel2.title = albumName;
        headerEpoxyModel2.suffixImageRes = -1;
        SnapAlbum snapAlbum2 = album;
        // Example: an album with imageCount 42 shows "42"; with no album the count is blank.
        String num = snapAlbum2 == null ? null : Integer.valueOf(snapAlbum2.imageCount).toString();
        if (num == null) {
            num = "";
        }
        headerEpoxyModel2.imageCount = num;
        headerEpoxyModel2.spanSizeOverride(ImagePickerController::spanSizeForAlbum);
        modelList.add(headerEpoxyModel2);

        // An empty page list gets the empty-state tile, which also requests the camera, so the
        // camera tile never appears alongside it.
        if (models.isEmpty()) {
            EmptyImageEpoxyModel emptyImageEpoxyModel = new EmptyImageEpoxyModel();
            emptyImageEpoxyModel.id("EmptyImageEpoxyModel");
            emptyImageEpoxyModel.spanSizeOverride(ImagePickerController::spanSizeForCamera);
            emptyImageEpoxyModel.onClickListener = new WrappedEpoxyModelClickListener<>((OnModelClickListener<EmptyImageEpoxyModel, EmptyImageModelBase.EmptyImageHolder>)
                    (clickedModel, holder, view, position) -> onEmptyClicked(this, clickedModel, holder, view, position));

            modelList.add(emptyImageEpoxyModel);
        } else if (Intrinsics.areEqual(type, "remove_object") || Intrinsics.areEqual(type, "restyle") || Intrinsics.areEqual(type, "anime")
                || Intrinsics.areEqual(type, "remove_background") || Intrinsics.areEqual(type, "sky_wizard") || Intrinsics.areEqual(type, "restoration")) {
            // Reached only for non-empty pages and the six listed types; enhance_image and any
            // unlisted type get no camera tile. With no span override, the tile keeps the model's
            // default span size.
            CameraEpoxyModel cameraEpoxyModel = new CameraEpoxyModel();
            cameraEpoxyModel.id("CameraModelView");
            cameraEpoxyModel.onClickListener = new WrappedEpoxyModelClickListener<>((OnModelClickListener<CameraEpoxyModel, RemoveObjectUiState.CameraHolder>)
                    (clickedModel, holder, view, position) -> onCameraClicked(this, clickedModel, holder, view, position));

            modelList.add(cameraEpoxyModel);
        }

        // Paged models go last, after every section model.
        modelList.addAll(models);
        // Passes a copy of the assembled list to the paging controller.
        super.addModels(CollectionsKt.toList(modelList));
    }

    @Override
    public EpoxyModel<?> buildItemModel(int position, SnapImage snapImage) {
        EpoxyModelWithHolder loadingEpoxyModel;
        if (snapImage != null) {
            SnapImageEpoxyModel snapImageEpoxyModel = new SnapImageEpoxyModel();
            loadingEpoxyModel = snapImageEpoxyModel;
            Uri uri = snapImage.uri;
            snapImageEpoxyModel.imageUri = uri;
            // The Epoxy id comes from the image's id, so the same photo keeps its model identity
            // across page refreshes.
            loadingEpoxyModel.id(new Number[]{snapImage.id});
            snapImageEpoxyModel.clickListener = new WrappedEpoxyModelClickListener<>((OnModelClickListener<SnapImageEpoxyModel, SnapImageModelBase.SnapImageHolder>)
                    (clickedModel, holder, view, clickPosition) -> onGalleryImageClicked(this, clickedModel, holder, view, clickPosition));
        } else {
            loadingEpoxyModel = new LoadingEpoxyModel();
            loadingEpoxyModel.id("LoadingEpoxyModel");
        }
        return loadingEpoxyModel;
    }

    @Override
    public Object submitData(PagingData<SnapImage> pagingData, Continuation<? super Unit> continuation) {
        Object submitData = super.submitData(pagingData, continuation);
        return submitData == CoroutineSingletons.COROUTINE_SUSPENDED ? submitData : Unit.INSTANCE;
    }
}
