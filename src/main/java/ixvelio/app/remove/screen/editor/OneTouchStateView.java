/*
 * Shows one of five mutually exclusive states of a one-touch editor panel that is inflated from
 * its own layout. The constructor binds seven child views and fails fast, naming the first view it
 * cannot find. It then attaches click listeners to the remove-all text and the error layout and
 * starts in the loading state. After that, setStatus or showState switch which view is visible and
 * hide the other four, and two of the states also send an analytics event. The onRetry and
 * onRemoveAllClicked callbacks are stored and exposed here, but nothing in this class calls them.
 */
package ixvelio.app.remove.screen.editor;

import shared.ViewBindings;

import com.google.firebase.analytics.ktx.AnalyticsKt;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.firebase.FirebaseApp;

import kotlin.jvm.functions.Function0;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import app.popup.PopupClickListener2;
import app.popup.ScreenClickListener;

import ixvelio.app.remove.R;

import viewbinding.OneTouchStateBinding;

public final class OneTouchStateView extends ConstraintLayout {
    public static final int STABILITY = 0;
    /**
     * Holds the seven looked-up views; it is assigned only after every lookup has succeeded, so
     * any method reading it can rely on non-null views.
     */
    public final OneTouchStateBinding binding;
    /**
     * Callbacks set by the owner; they are null until the matching setter is called.
     */
    public Function0<Unit> onRetry;
    public Function0<Unit> onRemoveAllClicked;

    public OneTouchStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children to this view, which is why the
        // lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.one_touch_state_view, this);
        // Looks up every child view; the first missing one is reported below.
        int id = R.id.error_layout;
        // Before each lookup, id is set to that view's id, so when a lookup returns null the chain
        // falls through with id naming exactly that view; a missing loading view, for example,
        // leaves id at R.id.loading.
        LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(this, R.id.error_layout);
        if (errorLayout != null) {
            id = R.id.loading;
            TextView loading = (TextView) ViewBindings.findChildViewById(this, R.id.loading);
            if (loading != null) {
                id = R.id.no_suggestion_found;
                TextView noSuggestionFound = (TextView) ViewBindings.findChildViewById(this, R.id.no_suggestion_found);
                if (noSuggestionFound != null) {
                    id = R.id.remove_all;
                    TextView removeAll = (TextView) ViewBindings.findChildViewById(this, R.id.remove_all);
                    if (removeAll != null) {
                        id = R.id.suggestion_found_group;
                        Group suggestionFoundGroup = (Group) ViewBindings.findChildViewById(this, R.id.suggestion_found_group);
                        if (suggestionFoundGroup != null) {
                            id = R.id.suggestion_found_title;
                            TextView suggestionFoundTitle = (TextView) ViewBindings.findChildViewById(this, R.id.suggestion_found_title);
                            if (suggestionFoundTitle != null) {
                                id = R.id.suggestion_removed;
                                TextView suggestionRemoved = (TextView) ViewBindings.findChildViewById(this, R.id.suggestion_removed);
                                if (suggestionRemoved != null) {
                                    // The binding is built only once all seven views are non-null,
                                    // so a partly filled binding never exists.
                                    this.binding = new OneTouchStateBinding(this, errorLayout, loading, noSuggestionFound,
                                            removeAll, suggestionFoundGroup, suggestionFoundTitle, suggestionRemoved);
                                    removeAll.setOnClickListener(new ScreenClickListener(this, 3));
                                    errorLayout.setOnClickListener(new PopupClickListener2(this, 2));
                                    // showState(1) shows the loading view and explicitly hides the
                                    // other four, so a new view starts in the loading state
                                    // whatever visibilities the layout declares.
                                    showState(1);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name has the form package:id/entry, for example
        // "ixvelio.app.remove:id/loading".
        String resourceName = getResources().getResourceName(id);
        // Reached only when some lookup returned null; throwing from the constructor means no
        // half-built view is handed back.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final Function0<Unit> getOnRemoveAllClicked() {
        return this.onRemoveAllClicked;
    }

    public final Function0<Unit> getOnRetry() {
        return this.onRetry;
    }

    /** The state the editor's observer sets: the same 1-based states showState shows. */
    public final void setStatus(int status) {
        showState(status);
    }

    // States are 1-based: loading, no suggestion, suggestions found, suggestion removed, error.
    public final void showState(int state) {
        // Converts to a 0-based index: state 3 gives index 2, which shows only the suggestions
        // group. A state outside 1 to 5, such as 0 or 6, matches no branch and leaves every
        // visibility as it was.
        int index = state - 1;
        if (index == 0) {
            View loading = this.binding.loading;
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so hidden views take no space; each
            // branch sets all five views so that nothing from the previous state stays visible.
            loading.setVisibility(0);
            View noSuggestionFound = this.binding.noSuggestionFound;
            noSuggestionFound.setVisibility(8);
            Group suggestionFoundGroup = this.binding.suggestionFoundGroup;
            suggestionFoundGroup.setVisibility(8);
            View suggestionRemoved = this.binding.suggestionRemoved;
            suggestionRemoved.setVisibility(8);
            View errorLayout = this.binding.errorLayout;
            errorLayout.setVisibility(8);
        } else if (index == 1) {
            View loading = this.binding.loading;
            loading.setVisibility(8);
            View noSuggestionFound = this.binding.noSuggestionFound;
            noSuggestionFound.setVisibility(0);
            Group suggestionFoundGroup = this.binding.suggestionFoundGroup;
            suggestionFoundGroup.setVisibility(8);
            View suggestionRemoved = this.binding.suggestionRemoved;
            suggestionRemoved.setVisibility(8);
            View errorLayout = this.binding.errorLayout;
            errorLayout.setVisibility(8);
            Bundle bundle = new Bundle();
            // The shared analytics instance is created lazily, and the null check is repeated
            // inside the lock so that a thread which waited for the lock reuses the instance
            // instead of creating another.
            if (AnalyticsKt.instance == null) {
                synchronized (AnalyticsKt.lock) {
                    if (AnalyticsKt.instance == null) {
                        FirebaseApp app = FirebaseApp.getInstance();
                        AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                    }
                }
            }
            FirebaseAnalytics analytics = AnalyticsKt.instance;
            // Logged, with an empty bundle, every time state 2 is shown; showing the same state
            // twice logs twice.
            analytics.logEvent("EDITOR_1TOUCH_NO_SUGGESTION_LAUNCH", bundle);
        } else if (index == 2) {
            View loading = this.binding.loading;
            loading.setVisibility(8);
            View noSuggestionFound = this.binding.noSuggestionFound;
            noSuggestionFound.setVisibility(8);
            Group suggestionFoundGroup = this.binding.suggestionFoundGroup;
            // Setting a ConstraintLayout Group's visibility applies it to every view the group
            // references, so this one call shows the whole suggestions block.
            suggestionFoundGroup.setVisibility(0);
            View suggestionRemoved = this.binding.suggestionRemoved;
            suggestionRemoved.setVisibility(8);
            View errorLayout = this.binding.errorLayout;
            errorLayout.setVisibility(8);
        } else if (index == 3) {
            View loading = this.binding.loading;
            loading.setVisibility(8);
            View noSuggestionFound = this.binding.noSuggestionFound;
            noSuggestionFound.setVisibility(8);
            Group suggestionFoundGroup = this.binding.suggestionFoundGroup;
            suggestionFoundGroup.setVisibility(8);
            View suggestionRemoved = this.binding.suggestionRemoved;
            suggestionRemoved.setVisibility(0);
            View errorLayout = this.binding.errorLayout;
            errorLayout.setVisibility(8);
            Bundle bundle = new Bundle();
            if (AnalyticsKt.instance == null) {
                synchronized (AnalyticsKt.lock) {
                    if (AnalyticsKt.instance == null) {
                        FirebaseApp app = FirebaseApp.getInstance();
                        AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                    }
                }
            }
            FirebaseAnalytics analytics = AnalyticsKt.instance;
            // Uses the same lazily shared instance as state 2; states 1, 3 and 5 log nothing.
            analytics.logEvent("EDITOR_1TOUCH_SUGGESTION_REMOVED_LAUNCH", bundle);
        } else if (index == 4) {
            View loading = this.binding.loading;
            loading.setVisibility(8);
            View noSuggestionFound = this.binding.noSuggestionFound;
            noSuggestionFound.setVisibility(8);
            Group suggestionFoundGroup = this.binding.suggestionFoundGroup;
            suggestionFoundGroup.setVisibility(8);
            View suggestionRemoved = this.binding.suggestionRemoved;
            suggestionRemoved.setVisibility(8);
            View errorLayout = this.binding.errorLayout;
            errorLayout.setVisibility(0);
        }
    }

    public final void setOnRemoveAllClicked(Function0<Unit> onRemoveAllClicked) {
        this.onRemoveAllClicked = onRemoveAllClicked;
    }

    public final void setOnRetry(Function0<Unit> onRetry) {
        this.onRetry = onRetry;
    }
}
