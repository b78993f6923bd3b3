/*
 * Binds one of three editor layouts in a single class, and variant records which constructor built
 * it. Variants 0 and 1 take every view as an argument and map them onto shared generic fields.
 * Variant 2 is reached only through inflate; it looks views up by ID and fills a separate set of
 * fields. Fields whose type differs between layouts are held as Object, so callers must check
 * variant and cast to the type that constructor stored. In variant 2 every generic field other
 * than root is null, and in variants 0 and 1 the lookup fields stay null.
 */
package viewbinding;

import common.IncludedLayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.customview.UnlockProBannerView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;

public final class EditorBinding {

    /**
     * Set to 0, 1 or 2 by the three constructors. It is the only way to tell which meaning the
     * shared fields carry.
     */
    public final int variant; // 0 或 1，取决于所用的构造函数

    public final ConstraintLayout root;
    /**
     * Holds a FrameLayout in variant 0 and an ImageView in variant 1, which is why it is typed
     * Object.
     */
    public final Object frameContainer;
    public final TextView titleView;
    public final ImageButton closeButton;
    public final ConstraintLayout contentPanel;
    /**
     * Holds viewToolsMain in variant 0 but topPanel in variant 1, so the field name doesn't fix
     * which view it is.
     */
    public final View divider;
    public final TextView subtitleView;
    public final TextView captionView;

    // 类型不同的字段，用 Object 存储
    public final Object panelView;
    public final Object actionButton;
    public final Object labelView;
    public final Object listOrTabs;
    public final Object sheetOrToolbar;
    public final Object fabOrButton;
    /**
     * Holds a NativeAdView in variant 0 and a Slider in variant 1. Cast according to variant.
     */
    public final Object adOrSlider;
    public final Object bottomPanel;
    public final Object primaryView;
    public final Object secondaryView;
    /**
     * Holds a ViewStub in variant 0 and a RemoveBackgroundEditorView in variant 1.
     */
    public final Object stubOrEditor;

    public EditorBinding(
            ConstraintLayout root,
            FrameLayout imageViewPreview,
            TextView tvImportFrom,
            TextView tvYourPhotos,
            ImageButton ivClose,
            IncludedLayoutBinding layoutDropdown,
            TextView imageViewAnim,
            TextView tvSvgMask,
            TextView tvSave,
            UnlockProBannerView layoutProBanner,
            ConstraintLayout layoutTabsMain,
            ConstraintLayout layoutTabsMain1,
            LottieAnimationView progress,
            LottieAnimationView lottieErase,
            NativeAdView nativeAdView,
            EpoxyRecyclerView rvToolsMain,
            BottomSheetToolsView bottomSheetTools,
            RotationFloatingActionButton btnEdit,
            View viewToolsMain,
            ViewStub stubOverlay) {
        this.variant = 0;
        this.root = root;
        this.frameContainer = imageViewPreview;
        this.titleView = tvYourPhotos;
        this.closeButton = ivClose;
        this.actionButton = layoutDropdown;
        this.subtitleView = imageViewAnim;
        this.captionView = tvSvgMask;
        this.labelView = tvSave;
        this.panelView = layoutProBanner;
        this.contentPanel = layoutTabsMain;
        this.bottomPanel=layoutTabsMain1;
        this.primaryView = progress;
        this.secondaryView = lottieErase;
        this.adOrSlider = nativeAdView;
        this.listOrTabs = rvToolsMain;
        this.sheetOrToolbar = bottomSheetTools;
        this.fabOrButton = btnEdit;
        this.divider = viewToolsMain;
        this.stubOrEditor = stubOverlay;
    }

    public EditorBinding(
            ConstraintLayout root,
            ImageButton iconBack,
            View topPanel,
            ConstraintLayout ivBackground2,
            View tab1,
            TextView imageTouchView,
            ImageView tab5,
            ImageView iconEdit,
            TextView tvBrushSize,
            MaterialButton btnMagicEraser,
            MiniMapImageView btnAddBg,
            ImageButton tab2,
            ImageButton checkED,
            TextView tvOriginalSize,
            Slider sbTouchSize,
            TabLayout tabLayout,
            TextView imageViewPreview,
            Toolbar tvTool,
            ImageButton btnSave,
            RemoveBackgroundEditorView ivBg) {
        this.variant = 1;
        this.root = root;
        this.closeButton = iconBack;
        this.divider = topPanel;
        this.contentPanel = ivBackground2;
        this.bottomPanel = tab1;
        this.frameContainer = tab5;
        this.labelView = iconEdit;
        this.titleView = tvBrushSize;
        this.actionButton = btnMagicEraser;
        this.panelView = btnAddBg;
        this.primaryView = tab2;
        this.secondaryView = checkED;
        this.subtitleView = tvOriginalSize;
        this.adOrSlider = sbTouchSize;
        this.listOrTabs = tabLayout;
        this.captionView = imageViewPreview;
        this.sheetOrToolbar = tvTool;
        this.fabOrButton = btnSave;
        this.stubOrEditor = ivBg;
    }

    // Variant 2: the remove-background editor screen (layout fragment_remove_background_editor).
    // compareButton is preview and editorView is vSnapPad under the names the listeners use.
    public View back;
    public View save;
    public View btnCrop;
    public View btnRefresh;
    public ImageButton preview;
    public ImageButton compareButton;
    public View undo;
    public View redo;
    public RemoveBackgroundEditorView vSnapPad;
    public RemoveBackgroundEditorView editorView;
    public TabLayout tabLayout;
    public Slider slider;
    public View brushSize;
    public MiniMapImageView minimap;
    public View editBackground;
    public View blockView;
    public View btnRetry;

    private EditorBinding(ConstraintLayout root) {
        this.variant = 2;
        this.root = root;
        // Java requires every final field to be assigned in each constructor, so variant 2 sets
        // the unused generic fields to null explicitly.
        this.frameContainer = null;
        this.titleView = null;
        this.closeButton = null;
        this.contentPanel = null;
        this.divider = null;
        this.subtitleView = null;
        this.captionView = null;
        this.panelView = null;
        this.actionButton = null;
        this.labelView = null;
        this.listOrTabs = null;
        this.sheetOrToolbar = null;
        this.fabOrButton = null;
        this.adOrSlider = null;
        this.bottomPanel = null;
        this.primaryView = null;
        this.secondaryView = null;
        this.stubOrEditor = null;
        this.back = root.findViewById(R.id.back);
        this.save = root.findViewById(R.id.save);
        this.btnCrop = root.findViewById(R.id.btn_crop);
        this.btnRefresh = root.findViewById(R.id.btn_refresh);
        this.preview = root.findViewById(R.id.preview);
        // The alias is copied once, so both names refer to the same view only until one of them is
        // reassigned.
        this.compareButton = this.preview;
        this.undo = root.findViewById(R.id.undo);
        this.redo = root.findViewById(R.id.redo);
        this.vSnapPad = root.findViewById(R.id.v_snap_pad);
        this.editorView = this.vSnapPad;
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.slider = root.findViewById(R.id.slider);
        this.brushSize = root.findViewById(R.id.brush_size);
        this.minimap = root.findViewById(R.id.minimap);
        this.editBackground = root.findViewById(R.id.edit_background);
        this.blockView = root.findViewById(R.id.block_view);
        this.btnRetry = root.findViewById(R.id.btn_retry);
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns the parent rather than the new
     * view, so the root is taken as the parent's last child. Otherwise the returned view is the
     * root. A root that isn't a ConstraintLayout throws ClassCastException, and a null parent with
     * attachToParent true throws NullPointerException.
     */
    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_remove_background_editor, parent, attachToParent);
        return new EditorBinding((ConstraintLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }
}
