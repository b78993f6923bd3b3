/*
 * Covers the screen with a scrim and hosts a bottom sheet that holds an Epoxy list of tools. The
 * constructor inflates the sheet, requires its recycler view, and wraps the sheet root in a
 * SlideAnimator that slides from the bottom. Taps on the scrim go to a BackgroundClickListener,
 * while taps on the sheet are consumed. dismiss notifies the optional callback first, then slides
 * the sheet out and hides the whole view once the animation calls back.
 */
package ixvelio.app.remove.customview;

import shared.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import editor.views.BackgroundClickListener;
import editor.views.ConsumeClickListener;
import editor.views.SlideAnimator;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetToolsView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public final SlideAnimator sheet;
    public DismissCallback callback;

    public BottomSheetToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflated with attachToRoot false so the call returns the sheet root itself, which is
        // added manually and then cast to ConstraintLayout.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_tools_view, this, false);
        addView(view);

        ConstraintLayout rootView = (ConstraintLayout) view;
        int id = R.id.rvServicesBottomSheet;
        EpoxyRecyclerView rvServices = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.rvServicesBottomSheet);
        if (rvServices != null) {
            Intrinsics.checkNotNullExpressionValue(rootView, "binding.rootView");
            sheet = new SlideAnimator(rootView, SlideAnimator.Direction.BOTTOM, false, 4);

            setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.scrim));
            setOnClickListener(new BackgroundClickListener(this, 0));
            // Giving the sheet its own click listener keeps taps inside it from reaching the
            // scrim's listener on this view.
            rootView.setOnClickListener(ConsumeClickListener.INSTANCE);

            return;
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    public final void dismiss() {
        // The callback fires before the slide-out starts, while the sheet is still visible.
        DismissCallback current = this.callback;
        if (current != null) {
            current.onDismiss();
        }

        // Hide the whole view once the sheet has slid out.
        this.sheet.animateVisibility(false, isShown -> {
            setVisibility(View.GONE);
            return kotlin.Unit.INSTANCE;
        });
    }

    public final void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    /**
     * Optional hook that dismiss calls before animating; a null callback is simply skipped.
     */
    public interface DismissCallback {
        void onDismiss();
    }
}
