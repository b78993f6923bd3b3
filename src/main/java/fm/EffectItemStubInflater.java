/*
 * Binds the views of a lazily inflated ViewStub layout and wires them up once inflation finishes.
 * Each required child is looked up by id in a fixed order, and the first one missing aborts with a
 * NullPointerException naming that id. When all are present, it builds an EffectSelectionBinding,
 * attaches the click handlers, shows the given effect in the effect item view and stores the
 * binding on the activity.
 */
package fm;

import shared.ViewBindings;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

import viewbinding.EffectSelectionBinding;

import kotlin.jvm.internal.Intrinsics;

import app.popup.DismissClickListener;
import app.popup.ScreenClickListener;

/**
 * The effect is fixed at construction, so the card shows the effect chosen when this listener was
 * created, not any later one.
 */
public final class EffectItemStubInflater implements ViewStub.OnInflateListener {
    public final EffectSelectionActivity activity;
    public final Effect effect;

    public EffectItemStubInflater(EffectSelectionActivity activity, Effect effect) {
        this.activity = activity;
        this.effect = effect;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        EffectSelectionActivity activity = this.activity;
        Effect effect = this.effect;
        EffectSelectionActivity.Companion companion = EffectSelectionActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Bind the inflated views, remembering which id is being looked up
        int missingId = R.id.arrow;
        // missingId is advanced just before each lookup, so a null result already leaves it naming
        // that view: if arrow is found but the button is not, the message names btnTutorialAction.
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(inflated, R.id.arrow);
        if (arrow != null) {
            missingId = R.id.btnTutorialAction;
            Button btnTutorialAction = (Button) ViewBindings.findChildViewById(inflated, R.id.btnTutorialAction);
            if (btnTutorialAction != null) {
                missingId = R.id.categories;
                View categories = ViewBindings.findChildViewById(inflated, R.id.categories);
                if (categories != null) {
                    missingId = R.id.dummy_second_selection_item;
                    View dummySecondSelectionItem = ViewBindings.findChildViewById(inflated, R.id.dummy_second_selection_item);
                    if (dummySecondSelectionItem != null) {
                        missingId = R.id.effect_item;
                        AnimeEffectItemView effectItemView = (AnimeEffectItemView) ViewBindings.findChildViewById(inflated, R.id.effect_item);
                        if (effectItemView != null) {
                            missingId = R.id.header;
                            View header = ViewBindings.findChildViewById(inflated, R.id.header);
                            if (header != null) {
                                missingId = R.id.item_view;
                                FrameLayout itemView = (FrameLayout) ViewBindings.findChildViewById(inflated, R.id.item_view);
                                if (itemView != null) {
                                    missingId = R.id.message;
                                    TextView messageView = (TextView) ViewBindings.findChildViewById(inflated, R.id.message);
                                    if (messageView != null) {
                                        // The inflated root itself is cast to ConstraintLayout, so
                                        // a root of another type throws ClassCastException here
                                        // even after every child was found.
                                        ConstraintLayout layout = (ConstraintLayout) inflated;
                                        EffectSelectionBinding binding = new EffectSelectionBinding(layout, arrow,
                                                btnTutorialAction, categories, dummySecondSelectionItem, effectItemView,
                                                header, itemView, messageView);

                                        // Set listeners
                                        layout.setOnClickListener(new DismissClickListener(activity, 2));
                                        btnTutorialAction.setOnClickListener(new ScreenClickListener(activity, 2));

                                        // Set up effect card click listener
                                        effectItemView.setClickListener(new EffectClickHandler(activity, effect));
                                        // The effect captured at construction is handed to the
                                        // card, and refresh runs afterwards so the card redraws
                                        // with it.
                                        effectItemView.setEffect(effect);
                                        effectItemView.refresh();

                                        // Store the binding reference
                                        activity.effectSelectionBinding = binding;
                                        // Returning here skips the error path below; the binding
                                        // is stored only after every view was found and wired.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout lacking the header view stops at that lookup with missingId still
        // R.id.header, and getResourceName puts that id's resource name into the message.
        String errorMessage = "Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }
}
