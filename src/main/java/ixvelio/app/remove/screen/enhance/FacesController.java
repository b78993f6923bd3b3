/*
 * Builds the Epoxy models for a face picker: an entry for the original image when one is set,
 * followed by one entry per detected face. Selection lives in selectedFaceId, where -1000 means
 * the original image and null means nothing is selected, and each build marks the matching entry
 * as selected. Clicks come back through the static entry points, which update selectedFaceId,
 * notify the listener, request a rebuild and log an analytics event. The plain setters do not
 * rebuild, so a caller that changes faces, image or selection must request a model build itself.
 */
package ixvelio.app.remove.screen.enhance;

import com.google.firebase.analytics.ktx.AnalyticsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.ui.callback.ActionCallback;
import app.ui.callback.FacesCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyController;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import models.FaceEpoxyModel;
import models.FaceEpoxyModel_;

import kotlin.collections.CollectionsKt;

import ixvelio.app.remove.R;

import com.google.firebase.ktx.Firebase;

import enhance.handlers.EnhanceImageViewModel;

public final class FacesController extends EpoxyController {
    /**
     * Marks the original-image entry in faceId and selectedFaceId; the methods use the literal
     * -1000 directly, so no detected face may use that id.
     */
    private static final int IMAGE_ID = -1000;
    public static final Companion Companion = new Companion(null);
    private List<EnhanceImageViewModel.DetectedFace> additionalFaces;
    /**
     * A random UUID used as the image entry's model id; a UUID contains hyphens, so it never
     * equals a face entry's id, which is a decimal number.
     */
    private String imageId;
    private FaceSelectionListener listener;
    private String originalImage;
    /**
     * When false, face and image clicks are ignored entirely, including the listener calls and the
     * analytics.
     */
    private boolean selectable;
    private Integer selectedFaceId;
    /**
     * Within this class it is read only by its getter and as the model value in the face click
     * events.
     */
    private int selectedModel;
    private final Context context;

    public interface FaceSelectionListener {
        void onFaceSelected(int id);

        void onFaceTapped();

        void onImageSelected();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public FacesController(final Context context) {
        super();
        this.context = context;
        this.selectable = true;
        this.additionalFaces = CollectionsKt.emptyList();
        String uuid = UUID.randomUUID().toString();
        this.imageId = uuid;
        // A new controller starts with the original-image entry selected.
        this.selectedFaceId = -1000;
    }

    // Entry points for the model click callbacks.
    public static void onFaceClick(FacesController controller, FaceEpoxyModel_ model, FaceEpoxyModel.Holder holder,
            View view, int position) {
        handleFaceClick(controller, model, holder, view, position);
    }

    public static void onImageClick(FacesController controller, FaceEpoxyModel_ model, FaceEpoxyModel.Holder holder,
            View view, int position) {
        handleImageClick(controller, model, holder, view, position);
    }

    private static final void handleFaceClick(FacesController facesController, FaceEpoxyModel_ faceEpoxyModel, FaceEpoxyModel.Holder faceHolder, View view, int position) {
        if (!facesController.selectable) {
            return;
        }
        // An unavailable face is never selected: the listener only hears onFaceTapped and the
        // click is logged, while selectedFaceId and the models stay unchanged.
        if (!faceEpoxyModel.available) {
            FaceSelectionListener listener = facesController.listener;
            if (listener != null) {
                listener.onFaceTapped();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("face_id", faceEpoxyModel.faceId);
            bundle.putInt("model", facesController.selectedModel);
            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_FACE", bundle);
        } else if (facesController.selectedFaceId == null || faceEpoxyModel.faceId != facesController.selectedFaceId.intValue()) {
            // Reached only for an available face other than the current selection; tapping the
            // face that is already selected does nothing, not even logging.
            facesController.selectedFaceId = Integer.valueOf(faceEpoxyModel.faceId);
            // A linear search for a detected face with the same id; next ends as null when no face
            // in additionalFaces has that id.
            Iterator<EnhanceImageViewModel.DetectedFace> it = facesController.additionalFaces.iterator();
            EnhanceImageViewModel.DetectedFace next;
            while (true) {
                if (it.hasNext()) {
                    next = it.next();
                    if (next.id == faceEpoxyModel.faceId) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            EnhanceImageViewModel.DetectedFace match = next;
            // The selection changes even without a match, but the listener is told only when the
            // face is found in additionalFaces.
            if (match != null) {
                FaceSelectionListener listener2 = facesController.listener;
                if (listener2 != null) {
                    listener2.onFaceSelected(faceEpoxyModel.faceId);
                }
            }
            // The rebuild moves the selected flag onto the tapped entry.
            facesController.requestModelBuild();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("face_id", faceEpoxyModel.faceId);
            bundle2.putInt("model", facesController.selectedModel);
            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_FACE", bundle2);
        }
    }

    private static final void handleImageClick(FacesController facesController, FaceEpoxyModel_ faceEpoxyModel, FaceEpoxyModel.Holder faceHolder, View view, int position) {
        // Ignored when the image is already selected or clicks are disabled; after clear, when the
        // selection is null, a click selects the image.
        if ((facesController.selectedFaceId == null || facesController.selectedFaceId.intValue() != -1000) && facesController.selectable) {
            facesController.selectedFaceId = -1000;
            FaceSelectionListener listener = facesController.listener;
            if (listener != null) {
                listener.onImageSelected();
            }
            facesController.requestModelBuild();
            Bundle bundle = new Bundle();
            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_IMAGE", bundle);
        }
    }

    @Override
    public void buildModels() {
        String originalImage = this.originalImage;
        if (originalImage != null) {
            FaceEpoxyModel_ imageModel = new FaceEpoxyModel_();
            // Epoxy needs unique, stable model ids; the image entry keys on imageId, which
            // setOriginalImage replaces, so a new image gets a new model id.
            imageModel.id("AdditionalFaceEpoxyModel", this.imageId);
            imageModel.bitmap = null;
            imageModel.faceId = -1000;
            imageModel.image = originalImage;
            String string = this.context.getString(R.string.editor_enhance_subtitle_image);
            imageModel.subtitle = string;
            boolean selected = true;
            Integer selectedFaceId = this.selectedFaceId;
            // The image entry counts as selected only when selectedFaceId is exactly -1000; null
            // leaves it unselected.
            if (selectedFaceId == null || -1000 != selectedFaceId.intValue()) {
                selected = false;
            }
            imageModel.selected = selected;
            imageModel.available = true;
            FacesCallback facesCallback_ = new FacesCallback(this);
            imageModel.clickListener = new WrappedEpoxyModelClickListener<>(facesCallback_);
            imageModel.addTo(this);
        }
        for (EnhanceImageViewModel.DetectedFace detectedFace : this.additionalFaces) {
            FaceEpoxyModel_ faceModel = new FaceEpoxyModel_();
            faceModel.id("AdditionalFaceEpoxyModel", String.valueOf(detectedFace.id));
            int faceId = detectedFace.id;
            faceModel.faceId = faceId;
            Bitmap bitmap = detectedFace.bitmap;
            faceModel.bitmap = bitmap;
            faceModel.image = null;
            // Subtitles number faces from one, so a face with id 0 is formatted with 1.
            String subtitle = this.context.getString(R.string.editor_enhance_subtitle_face, Integer.valueOf(detectedFace.id + 1));
            faceModel.subtitle = subtitle;
            int detectedId = detectedFace.id;
            Integer selectedFaceId = this.selectedFaceId;
            // A null selection or the image sentinel leaves every face unselected.
            faceModel.selected = selectedFaceId != null && detectedId == selectedFaceId.intValue();
            boolean available = detectedFace.available;
            faceModel.available = available;
            ActionCallback actionCallback_ = new ActionCallback(this, 6);
            faceModel.clickListener = new WrappedEpoxyModelClickListener<>(actionCallback_);
            faceModel.addTo(this);
        }
    }

    /**
     * Unlike the setters, clear rebuilds at once; it keeps originalImage, so the image entry
     * remains but is no longer selected.
     */
    public final void clear() {
        this.additionalFaces = CollectionsKt.emptyList();
        this.selectedFaceId = null;
        requestModelBuild();
    }

    public final List<EnhanceImageViewModel.DetectedFace> getAdditionalFaces() {
        return this.additionalFaces;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final FaceSelectionListener getListener() {
        return this.listener;
    }

    public final String getOriginalImage() {
        return this.originalImage;
    }

    public final boolean getSelectable() {
        return this.selectable;
    }

    public final Integer getSelectedFaceId() {
        return this.selectedFaceId;
    }

    public final int getSelectedModel() {
        return this.selectedModel;
    }

    /**
     * Does not rebuild and keeps selectedFaceId, which may then name a face that is no longer in
     * the list.
     */
    public final void setAdditionalFaces(List<EnhanceImageViewModel.DetectedFace> additionalFaces) {
        this.additionalFaces = additionalFaces;
    }

    public final void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public final void setListener(FaceSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Replacing the image also replaces imageId, so Epoxy treats the image entry as a new model;
     * no rebuild is requested here.
     */
    public final void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
        String uuid = UUID.randomUUID().toString();
        this.imageId = uuid;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setSelectedFaceId(Integer selectedFaceId) {
        this.selectedFaceId = selectedFaceId;
    }

    public final void setSelectedModel(int selectedModel) {
        this.selectedModel = selectedModel;
    }
}
