/*
 * Keeps typed references to a screen with a native-ad include, an image, a close button, a panel,
 * a title, a footer and two Epoxy lists, so screen code reaches them directly. The constructor
 * also receives an extra image, a second panel layout and the toolbar, which get no fields.
 */
package viewbinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Toolbar Screen 视图绑定类
 */
public final class ToolbarScreenBinding {

    public final ConstraintLayout root;

    public final NativeAdBinding include;
    public final ImageView imageView;
    public final ImageButton closeButton;          // 关闭按钮

    public final ConstraintLayout panel;
    public final TextView titleView;
    public final LinearLayout footer;

    /**
     * listA receives bottomRecyclerView and listB receives secondaryRecyclerView. Match them to
     * the constructor parameters, because the field names don't say which is which.
     */
    public final EpoxyRecyclerView listA;
    public final EpoxyRecyclerView listB;

    // 构造函数
    public ToolbarScreenBinding(
            ConstraintLayout root,
            NativeAdBinding include,
            ImageView extraImageView,
            ImageButton closeButton,
            ImageView imageView,
            ConstraintLayout panel,
            ConstraintLayout panelLayout,
            LinearLayout footer,
            EpoxyRecyclerView bottomRecyclerView,
            EpoxyRecyclerView secondaryRecyclerView,
            Toolbar toolbar,
            TextView titleView) {
        this.root = root;
        this.include = include;
        this.closeButton = closeButton;
        // imageView comes from the fifth argument, not from extraImageView in third position, so
        // argument order matters at the call site.
        this.imageView = imageView;
        this.panel = panel;
        this.footer = footer;
        this.listA = bottomRecyclerView;
        this.listB = secondaryRecyclerView;
        this.titleView = titleView;
    }
}
