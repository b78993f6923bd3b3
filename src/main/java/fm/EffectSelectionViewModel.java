/*
 * Holds the effect selection screen's state as a MutableStateFlow of EffectSelectionState and
 * changes it in response to user actions. Each change reads the current snapshot and swaps in a
 * copy via compareAndSet, retrying if another update lands first. Choosing an effect either raises
 * the premium prompt or records the effect, with a render category from remote config, in
 * AnimeRepository's current selection. It then updates the flags and logs an analytics event.
 * Closing the tutorial persists a shown flag and hides the guideline.
 */
package fm;

import android.content.Context;
import android.os.Bundle;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.BuildersKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Objects;

import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.repository.SubscriptionRepository;

import app.network.ApiService;
import repository.AnimeRepository;
import repository.BitmapHandler;
import repository.RemoteConfigRepository;
import billing.PremiumUserKt;
import com.google.firebase.FirebaseApp;
import im.RenderCategory;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import base.BaseViewModel;
import app.model.EffectSelectionUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class EffectSelectionViewModel extends BaseViewModel {
    public final AnimeRepository animeRepository;
    /**
     * Read directly by the page callback via getValue; every writer below replaces the whole
     * snapshot with compareAndSet.
     */
    public final MutableStateFlow<EffectSelectionState> uiState;

    public EffectSelectionViewModel(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, AnimeRepository animeRepository) {
        super(bitmapHandler, subscriptionRepository, context, apiService);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiService, "call");
        Intrinsics.checkNotNullParameter(animeRepository, "animeRepository");
        this.animeRepository = animeRepository;

        uiState = StateFlowKt.MutableStateFlow(new EffectSelectionState(EmptyList.INSTANCE, null, null, false, false, false, false, false, false, 508));

        // InitCoroutine is launched in viewModelScope at once, so it is tied to this view model's
        // scope.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitCoroutine(this, null));
    }

    public final void selectEffect(Effect effect) {
        Intrinsics.checkNotNullParameter(effect, "effect");

        // Premium effects for a non-premium user stop here. Mask 383 clears only bit 128, so
        // showPremium turns true, while the selection, the repository and analytics are left
        // alone.
        if (effect.isPremium() && !PremiumUserKt.isPremiumUser(null)) {
            MutableStateFlow<EffectSelectionState> uiState = this.uiState;

            EffectSelectionState value;
            do {
                value = uiState.getValue();
            } while (!uiState.compareAndSet(value, EffectSelectionState.copy((EffectSelectionState) value, null, null, null, false, false, false, false, true, false, 383)));
            return;
        }

        AnimeRepository animeRepository = this.animeRepository;
        Objects.requireNonNull(animeRepository);

        Iterable typeNames = RemoteConfigRepository.INSTANCE.getAnimeTransformConfig().types;

        ArrayList renderCategories = new ArrayList<>();
        // Each configured type name is matched against RenderCategory.values() by typeName,
        // ignoring case. The first match is kept, and a name with no match adds nothing. For
        // example, types [a, b] where only b matches leave one entry, the category for b.
        for (String type : (Iterable<String>) typeNames) {
            Intrinsics.checkNotNullParameter(type, "type");

            // Find the render category whose type name matches, ignoring case
            RenderCategory[] allCategories = RenderCategory.values();
            int length = allCategories.length;
            int index = 0;
            while (true) {
                RenderCategory renderCategory;
                if (index < length) {
                    renderCategory = allCategories[index];
                    if (!kotlin.text.StringsKt.equals(renderCategory.typeName, type, true)) {
                        index++;
                        continue;
                    }
                } else {
                    renderCategory = null;
                }

                if (renderCategory != null) {
                    renderCategories.add(renderCategory);
                }
                break;
            }
        }

        // Only the first matched render category is passed, or null when nothing matched;
        // resolve's result replaces the repository's current selection.
        animeRepository.currentSelection = EffectSelectionUseCase.resolve(
                animeRepository.currentSelection,
                effect,
                (RenderCategory) CollectionsKt.firstOrNull(renderCategories),
                null,
                4
        );

        // Both flags come from the snapshot before the update: with no photo picked, the image
        // picker is requested; with one picked, the render type option is shown instead.
        boolean showImagePicker = !this.uiState.getValue().isPhotoPicked;
        boolean isPhotoPicked = this.uiState.getValue().isPhotoPicked;

        // Update the UI state
        MutableStateFlow<EffectSelectionState> uiState = this.uiState;

        // Mask 467 clears bits 4, 8 and 32. selectedEffect becomes effect, showImagePicker becomes
        // !isPhotoPicked, and showRenderType takes the isPhotoPicked value passed in its slot. All
        // other fields are kept, including isLoading and isPhotoPicked, despite the values passed
        // for them.
        EffectSelectionState value;
        do {
            value = uiState.getValue();
        } while (!uiState.compareAndSet(value, EffectSelectionState.copy(
                (EffectSelectionState) value, null, null, effect, showImagePicker, false, isPhotoPicked, false, false, false, 467
        )));

        // A null style id is logged as an empty string, so the event bundle always carries
        // style_id.
        String id;
        String styleId = effect.getStyleId();
        if (styleId == null) {
            id = "";
        } else {
            id = styleId;
        }

        Bundle args = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<String, Object>("style_id", id));
        FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;

        // Creates the shared FirebaseAnalytics instance lazily with double-checked locking; the
        // second read under AnalyticsKt.lock stops two threads from both creating it.
        FirebaseAnalytics analytics;
        if (firebaseAnalytics == null) {
            synchronized (AnalyticsKt.lock) {
                analytics = AnalyticsKt.instance;
                if (analytics == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    analytics = FirebaseAnalytics.getInstance(app.getApplicationContext());
                    AnalyticsKt.instance = analytics;
                }
            }
        } else {
            analytics = firebaseAnalytics;
        }

        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("ANIME_STYLE_PICKER_SELECT_STYLE", args);
    }

    /**
     * Persists the tutorial-shown flag in the snap_edit preferences, then clears showGuideline;
     * mask 255 keeps every other field.
     */
    public final void markTutorialShown() {
        Context context = IxveLioApplication.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        context.getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true)
                .apply();

        MutableStateFlow<EffectSelectionState> uiState = this.uiState;
        EffectSelectionState value;
        do {
            value = uiState.getValue();
        } while (!uiState.compareAndSet(value, EffectSelectionState.copy((EffectSelectionState) value, null, null, null, false, false, false, false, false, false, 255)));
    }

    /**
     * Mask 509 clears only bit 2, so selectedCategory becomes the argument and everything else,
     * including the selected effect, is kept.
     */
    public final void selectCategory(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");

        MutableStateFlow<EffectSelectionState> uiState = this.uiState;

        EffectSelectionState value;
        do {
            value = uiState.getValue();
        } while (!uiState.compareAndSet(value, EffectSelectionState.copy((EffectSelectionState) value, null, category, null, false, false, false, false, false, false, 509)));
    }

    /** The render category the render options sheet picks; the chosen effect stays (mask 1). */
    public final void selectRenderCategory(RenderCategory renderCategory) {
        animeRepository.currentSelection = EffectSelectionUseCase.resolve(animeRepository.currentSelection, null, renderCategory, null, 1);
    }

    /** The tutorial's close button and a tap outside it: the tutorial is done with. */
    public final void closeTutorial() {
        markTutorialShown();
    }

    /**
     * Does the same as closeTutorial; both only call markTutorialShown.
     */
    public final void dismissTutorial() {
        markTutorialShown();
    }
}
