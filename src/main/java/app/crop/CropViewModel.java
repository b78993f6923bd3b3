/*
 * View model for cropping. It holds the current bitmap and mask paths, a state flow of CropUiModel
 * and a flow for the cropped image's Uri, and on creation it publishes the ratio choices the
 * screen offers. CropAction.CropBitmapAction is an ErrorDetails payload carrying a crop rectangle,
 * and CropDialogDismissAction reads it to start cropping in this view model's scope.
 */
package app.crop;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.network.ApiService;

import kotlin.collections.CollectionsKt;

import repository.BitmapHandler;
import repository.RemoveBackgroundRepository;

import state.ErrorDetails;

import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.repository.SubscriptionRepository;

import base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CropViewModel extends BaseViewModel {
    /**
     * Left null by the constructor.
     */
    public String bitmapPath;
    public String maskPath;
    /**
     * Starts as null.
     */
    public final MutableStateFlow<Uri> croppedUri;
    public final MutableStateFlow<CropUiModel> uiState;
    public final RemoveBackgroundRepository removeBackgroundRepository;

    public CropViewModel(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService call, RemoveBackgroundRepository removeBackgroundRepository) {
        super(bitmapHandler, subscriptionRepository, context, call);
        // These checks run after the super call, so the base constructor receives the arguments
        // before they are validated.
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(removeBackgroundRepository, "removeBackgroundRepository");
        this.removeBackgroundRepository = removeBackgroundRepository;
        // Starts from the all-defaults model (mask 127): an empty ratio list and null for
        // everything else.
        this.uiState = StateFlowKt.MutableStateFlow(new CropUiModel(null, null, null, null, null, null, null, 127));
        MutableStateFlow<Uri> MutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.croppedUri = MutableStateFlow;
        MutableStateFlow<CropUiModel> mutableStateFlow = this.uiState;
        // Publish the available crop ratios
        while (true) {
            CropUiModel value = mutableStateFlow.getValue();
            // Mask 126 replaces only ratios. The eight choices appear in this order: original,
            // free, 1:1, 2:3, 3:4, 16:9, 3:2, 4:3.
            if (mutableStateFlow.compareAndSet(value, CropUiModel.copy(value, CollectionsKt.listOf(new CropRatio[]{CropRatio.OriginalRatio.INSTANCE, CropRatio.FreeRatio.INSTANCE, new CropRatio.FixedRatio(1, 1), new CropRatio.FixedRatio(2, 3), new CropRatio.FixedRatio(3, 4), new CropRatio.FixedRatio(16, 9), new CropRatio.FixedRatio(3, 2), new CropRatio.FixedRatio(4, 3)}), null, null, null, null, null, null, 126))) {
                // The constructor returns here, so this loop must stay the last step.
                return;
            }
        }
    }

    /**
     * Base for crop requests passed as ErrorDetails; subclasses call the marker constructor with
     * null.
     */
    public static abstract class CropAction implements ErrorDetails {

        public static final class CropBitmapAction extends CropAction {
            /**
             * May be null; equals, hashCode (which gives 0 in that case) and toString all handle
             * it.
             */
            public final Rect rect;

            public CropBitmapAction(Rect rect2) {
                super(null);
                this.rect = rect2;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof CropBitmapAction)) {
                    return false;
                }
                CropBitmapAction cropBitmapAction = (CropBitmapAction) obj;
                if (!Intrinsics.areEqual(this.rect, cropBitmapAction.rect)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                Rect rect2 = this.rect;
                if (rect2 == null) {
                    return 0;
                }
                return rect2.hashCode();
            }

            public String toString() {
                StringBuilder b = new StringBuilder("CropBitmap(rect=");
                b.append(this.rect);
                b.append(')');
                return b.toString();
            }
        }

        public CropAction(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
