/*
 * Immutable snapshot of the effect selection screen: the category list, the selected category and
 * effect, and six display flags. It is held in the view model's MutableStateFlow and replaced,
 * never changed in place, through copy. The bit mask passed to copy chooses, field by field,
 * whether the old value is kept or the argument is taken. Value equality over all nine fields
 * makes equal snapshots compare equal.
 */
package fm;

import java.util.List;
import java.util.Objects;

import app.checks.ToStringHelper;

import kotlin.collections.EmptyList;

import ixvelio.app.remove.data.Effect;

import kotlin.jvm.internal.Intrinsics;

public final class EffectSelectionState {
    /**
     * Must not be null; both constructors and copy check it. It may be empty, as in the initial
     * state.
     */
    public final List<Category> categories;
    public final Category selectedCategory;
    public final Effect selectedEffect;
    public final boolean showImagePicker;
    public final boolean isLoading;
    public final boolean showRenderType;
    public final boolean isPhotoPicked;
    public final boolean showPremium;
    public final boolean showGuideline;

    static {
        // Builds the all-default snapshot: mask 508 sets bits 4 through 256, forcing both
        // selections to null and every flag to false, with categories as the empty list.
        new EffectSelectionState(EmptyList.INSTANCE, null, null, false, false, false, false, false, false, 508);
    }

    /**
     * Only categories is checked for null; the selected category and effect may be null, meaning
     * nothing is chosen yet.
     */
    public EffectSelectionState(List<Category> categories, Category selectedCategory, Effect selectedEffect,
                                boolean showImagePicker, boolean isLoading, boolean showRenderType,
                                boolean isPhotoPicked, boolean showPremium, boolean showGuideline) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.categories = categories;
        this.selectedCategory = selectedCategory;
        this.selectedEffect = selectedEffect;
        this.showImagePicker = showImagePicker;
        this.isLoading = isLoading;
        this.showRenderType = showRenderType;
        this.isPhotoPicked = isPhotoPicked;
        this.showPremium = showPremium;
        this.showGuideline = showGuideline;
    }

    /**
     * Defaults constructor: each set mask bit forces its field to its default, null for the
     * selected category (2) and effect (4), false for a flag.
     */
    public EffectSelectionState(List categories, Category selectedCategory, Effect selectedEffect,
                                boolean showImagePicker, boolean isLoading, boolean showRenderType,
                                boolean isPhotoPicked, boolean showPremium, boolean showGuideline, int mask) {
        // Bit 1 is not consulted here, so categories is always the argument given and must be
        // non-null.
        this(categories, (mask & 2) != 0 ? null : selectedCategory, (mask & 4) != 0 ? null : selectedEffect,
                (mask & 8) != 0 ? false : showImagePicker,
                (mask & 16) != 0 ? false : isLoading,
                (mask & 32) != 0 ? false : showRenderType,
                (mask & 64) != 0 ? false : isPhotoPicked,
                (mask & 128) != 0 ? false : showPremium,
                (mask & 256) != 0 ? false : showGuideline);
    }

    /**
     * For each field, a set mask bit keeps the value from state and a clear bit takes the
     * argument. The bits follow declaration order: 1 categories, 2 selectedCategory, 4
     * selectedEffect, 8 showImagePicker, 16 isLoading, 32 showRenderType, 64 isPhotoPicked, 128
     * showPremium, 256 showGuideline. For example, mask 509 clears only bit 2, so just
     * selectedCategory changes.
     */
    public static EffectSelectionState copy(EffectSelectionState state, List<Category> categories,
                                            Category selectedCategory, Effect selectedEffect,
                                            boolean showImagePicker, boolean isLoading, boolean showRenderType,
                                            boolean isPhotoPicked, boolean showPremium, boolean showGuideline, int mask) {
        List<Category> resolvedCategories = (mask & 1) != 0 ? state.categories : categories;
        Category resolvedSelectedCategory = (mask & 2) != 0 ? state.selectedCategory : selectedCategory;
        Effect resolvedSelectedEffect = (mask & 4) != 0 ? state.selectedEffect : selectedEffect;
        boolean resolvedShowImagePicker = (mask & 8) != 0 ? state.showImagePicker : showImagePicker;
        boolean resolvedIsLoading = (mask & 16) != 0 ? state.isLoading : isLoading;
        boolean resolvedShowRenderType = (mask & 32) != 0 ? state.showRenderType : showRenderType;
        boolean resolvedIsPhotoPicked = (mask & 64) != 0 ? state.isPhotoPicked : isPhotoPicked;
        boolean resolvedShowPremium = (mask & 128) != 0 ? state.showPremium : showPremium;
        boolean resolvedShowGuideline = (mask & 256) != 0 ? state.showGuideline : showGuideline;

        Objects.requireNonNull(state);
        // Checked after resolution, so a null categories argument is accepted when bit 1 keeps the
        // old list but throws when bit 1 is clear.
        Intrinsics.checkNotNullParameter(resolvedCategories, "categories");
        return new EffectSelectionState(resolvedCategories, resolvedSelectedCategory, resolvedSelectedEffect,
                resolvedShowImagePicker, resolvedIsLoading, resolvedShowRenderType,
                resolvedIsPhotoPicked, resolvedShowPremium, resolvedShowGuideline);
    }

    /**
     * Snapshots are equal when all nine fields match; the list, category and effect use their own
     * equals, and null equals only null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EffectSelectionState)) {
            return false;
        }
        EffectSelectionState that = (EffectSelectionState) other;
        return Intrinsics.areEqual(categories, that.categories)
                && Intrinsics.areEqual(selectedCategory, that.selectedCategory)
                && Intrinsics.areEqual(selectedEffect, that.selectedEffect)
                && showImagePicker == that.showImagePicker
                && isLoading == that.isLoading
                && showRenderType == that.showRenderType
                && isPhotoPicked == that.isPhotoPicked
                && showPremium == that.showPremium
                && showGuideline == that.showGuideline;
    }

    @Override
    public int hashCode() {
        // 31-multiplier hash over the same nine fields that equals compares, with null counting as
        // 0 and each flag as 1 or 0, so equal snapshots hash alike.
        int hash = categories.hashCode() * 31;
        Category category = selectedCategory;
        hash = (hash + (category == null ? 0 : category.hashCode())) * 31;
        Effect effect = selectedEffect;
        hash = (hash + (effect == null ? 0 : effect.hashCode())) * 31;
        int imagePickerHash = showImagePicker ? 1 : 0;
        hash = (hash + imagePickerHash) * 31;
        int loadingHash = isLoading ? 1 : 0;
        hash = (hash + loadingHash) * 31;
        int renderTypeHash = showRenderType ? 1 : 0;
        hash = (hash + renderTypeHash) * 31;
        int pickedHash = isPhotoPicked ? 1 : 0;
        hash = (hash + pickedHash) * 31;
        int premiumHash = showPremium ? 1 : 0;
        hash = (hash + premiumHash) * 31;
        int guidelineHash = showGuideline ? 1 : 0;
        return hash + guidelineHash;
    }

    @Override
    public String toString() {
        // Prints every field as name=value in declaration order under the label
        // EffectSelectionUiModel; showGuideline and the closing parenthesis go through
        // ToStringHelper.appendLast.
        return ToStringHelper.appendLast(
                new StringBuilder("EffectSelectionUiModel(categories=")
                        .append(categories)
                        .append(", selectedCategory=")
                        .append(selectedCategory)
                        .append(", selectedEffect=")
                        .append(selectedEffect)
                        .append(", showImagePicker=")
                        .append(showImagePicker)
                        .append(", isLoading=")
                        .append(isLoading)
                        .append(", showRenderType=")
                        .append(showRenderType)
                        .append(", isPhotoPicked=")
                        .append(isPhotoPicked)
                        .append(", showPremium=")
                        .append(showPremium)
                        .append(", showGuideline="),
                showGuideline,
                ')'
        );
    }
}
