/*
 * Handles clicks for three targets chosen by id: the rating dialog's submit button, the best-look
 * render choice, and a restoration option. On submit, it reads the rating that the star listeners
 * set (ClickDispatcher id 0 sets 1, ZoomClickListener id 0 sets 4) and takes one of three paths. A
 * rating of 5 opens the store listing, 1 to 4 opens an email draft, and anything else shows a
 * toast and keeps the dialog open. Both rated paths log an analytics event, save a
 * submitted_rating flag in shared preferences, run the optional onRated callback and dismiss the
 * dialog.
 */
package app.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import im.RenderCategory;
import anime.RenderOptionsFragment;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;
import common.ImageDecoder;
import kotlin.Pair;
import kotlin.Unit;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class RatingClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select fixed branches; every other value selects restoration option 1.
     */
    public final int id;
    public final Object target;

    public RatingClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) this.target;
                RatingDialogFragment.Companion companion = RatingDialogFragment.Companion;
                int i = ratingDialogFragment.rating;
                // Only exactly 5 counts as a like; a rating of 4, for example, falls through to
                // the dislike branch below.
                if (i == 5) {
                    Bundle bundle = new Bundle();
                    if (AnalyticsKt.instance == null) {
                        synchronized (AnalyticsKt.lock) {
                            if (AnalyticsKt.instance == null) {
                                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                                AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                    firebaseAnalytics.logEvent("POPUP_RATE_APP_CLICK_LIKE", bundle);
                    // Tries the market: scheme first and falls back to the web URL when no app
                    // handles it; the fallback is not wrapped, so a failure there propagates.
                    try {
                        ratingDialogFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ixvelio.app.remove")));
                    } catch (ActivityNotFoundException unused) {
                        ratingDialogFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.remove")));
                    }
                    Context context = IxveLioApplication.instance;
                    // Mode 0 is MODE_PRIVATE; apply updates the in-memory value at once and writes
                    // to disk asynchronously.
                    context.getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_rating", true).apply();
                    // On the like path, onRated runs after the store intent and the saved flag,
                    // and before dismiss.
                    Function0<Unit> function0 = ratingDialogFragment.onRated;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    ratingDialogFragment.dismiss();
                    return;
                }
                // Any positive rating below 5 ends here; zero or a negative value skips to the
                // toast.
                if (i > 0) {
                    Bundle bundle2 = new Bundle();
                    if (AnalyticsKt.instance == null) {
                        synchronized (AnalyticsKt.lock) {
                            if (AnalyticsKt.instance == null) {
                                FirebaseApp firebaseApp2 = FirebaseApp.getInstance();
                                AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp2.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = AnalyticsKt.instance;
                    firebaseAnalytics2.logEvent("POPUP_RATE_APP_CLICK_DISLIKE", bundle2);
                    // On this path onRated runs before the flag is saved, the reverse of the like
                    // path.
                    Function0<Unit> function02 = ratingDialogFragment.onRated;
                    if (function02 != null) {
                        function02.invoke();
                    }
                    Context context2 = IxveLioApplication.instance;
                    context2.getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_rating", true).apply();
                    Context fragmentContext = ratingDialogFragment.requireContext();
                    // Formats the subject resource with one argument, then passes the context, a
                    // fixed recipient and the subject to ImageDecoder.sendEmail.
                    String string = ratingDialogFragment.getString(R.string.rating_email_subject, "3.8.0");
                    ImageDecoder.sendEmail(fragmentContext, "support@company.example", string);
                    ratingDialogFragment.dismiss();
                    return;
                }
                // With no positive rating the dialog stays open and shows the toast; 1 is
                // Toast.LENGTH_LONG.
                Toast.makeText(ratingDialogFragment.requireActivity(), (int) R.string.popup_rating_toast_no_rating, 1).show();
                return;
            case 1:
                RenderOptionsFragment renderOptionsFragment = (RenderOptionsFragment) this.target;
                int i2 = RenderOptionsFragment.DEFAULT_CODE;
                // Same order as the fast path in ClickDispatcher id 1 (store the category, run the
                // callback, log, dismiss); only the category and quality=super differ.
                renderOptionsFragment.getViewModel().selectRenderCategory(RenderCategory.BEST_LOOK);
                Function0<Unit> function03 = renderOptionsFragment.onSelected;
                if (function03 != null) {
                    function03.invoke();
                }
                Bundle qualityBundle = androidx.core.os.BundleKt.bundleOf(new Pair("quality", "super"));
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp3 = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp3.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics3 = AnalyticsKt.instance;
                firebaseAnalytics3.logEvent("ANIME_QUALITY_SELECTOR_SELECT_QUALITY", qualityBundle);
                renderOptionsFragment.dismiss();
                return;
            default:
                // Reached by every id other than 0 and 1, and selects restoration option 1.
                RestorationActivity restorationActivity = (RestorationActivity) this.target;
                int i3 = RestorationActivity.DEFAULT_FLAG;
                restorationActivity.getViewModel().selectOption(1);
                return;
        }
    }
}
