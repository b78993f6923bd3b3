/*
 * One adapter for several callback interfaces, where each method casts owner to its own expected
 * type: RemoveObjectActivity for a(Object), CachingClient for apply, PremiumPlanActivity for b,
 * SaveImageCoroutine for listener events and WorkInitializer for execute. An owner of any other
 * type makes the cast throw. The methods share no state except owner.
 */
package app.ui.callback;

import app.popup.DialogClickHandler;
import app.popup.ViewClickListener;
import app.remove.editor.ImageQuality;

import enums.EnumOrdinals;

import functions.Function;

import graphics.ImageDecoder;

import helpers.BoolUtils;

import inappmessaging.CacheQuery;
import inappmessaging.CachingClient;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import lifecycleutil.LifecycleLaunch;

import media.FlagSet;
import media.Player;

import playerutil.ListenerSet;

import premium.PremiumPlanSubscriptionsQuery;
import premium.PremiumPlanViewModel;
import premium.PremiumStateCollector;

import scheduling.WorkInitializer;

import selection.ResultCacher;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import synchronization.SynchronizationGuard;

import transport.TransportContext;

public final class ScreenCallbacks
        implements ListenerSet.IterationFinishedEvent,
                   SynchronizationGuard.CriticalSection,
                   Function,
                   androidx.activity.result.b_2,
                   androidx.lifecycle.a0_2 {
    public final Object owner;

    public ScreenCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
        RemoveObjectActivity activity = (RemoveObjectActivity) owner;
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) value;
        int i = RemoveObjectActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The editor switches to best quality only when A is -1, with true passed as the second
        // argument.
        if (activityResult.A == -1) {
            activity.getViewModel().setQuality(ImageQuality.BEST, true);
        }
    }

    @Override
    public Object apply(Object value) {
        CachingClient client = (CachingClient) owner;
        CacheQuery querySpec = (CacheQuery) value;
        // Returns the storage read with ResultCacher attached on success, so each successful read
        // is handed to ResultCacher together with the query.
        return client.storage.read(querySpec).doOnSuccess(new ResultCacher(client, querySpec));
    }

    @Override
    public void b(Object value) {
        PremiumPlanActivity activity = (PremiumPlanActivity) owner;
        PremiumPlanViewModel.UiState state = (PremiumPlanViewModel.UiState) value;
        int i = PremiumPlanActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Status ordinal 0 starts the subscriptions query, sets up the restore-purchase action and
        // starts state collection. Ordinal 1 shows the purchased view. Any other ordinal leaves
        // the screen unchanged.
        switch (EnumOrdinals.ordinal(state.status)) {
            case 0 -> {
                PremiumPlanViewModel viewModel = activity.getViewModel();
                Objects.requireNonNull(viewModel);
                com.airbnb.epoxy.a0_2.c(ImageDecoder.scopeOf(viewModel), null, 0,
                        new PremiumPlanSubscriptionsQuery(viewModel, null), 3, null);
                activity.binding.tvSubscriptionAction.setText(ixvelio.app.remove.R.string.premium_plan_restore_purchase);
                activity.binding.tvSubscriptionAction.setOnClickListener(new ViewClickListener(activity, 4));
                LifecycleLaunch.launch(activity, new PremiumStateCollector(activity, null));
            }
            case 1 -> {
                String plan = state.planName;
                boolean isLifetime = state.isLifetime;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the plan, guideline and
                // subscribe views hide and the purchased group shows.
                activity.binding.groupPlan.setVisibility(8);
                activity.binding.tvPurchaseGuideline.setVisibility(8);
                activity.binding.btnSubscribe.setVisibility(8);
                activity.binding.groupPurchased.setVisibility(0);
                // Lifetime plans show the lifetime title; all others show the current-subscription
                // text with planName inserted.
                activity.binding.tvCurrentPlan.setText(isLifetime ? activity.getString(ixvelio.app.remove.R.string.premium_plan_lifetime_title) :
                    activity.getString(ixvelio.app.remove.R.string.premium_plan_current_subscription, plan));
                activity.binding.tvSubscriptionAction.setVisibility(8);
                // The expiry time is read from the snap_edit preferences under
                // SUBSCRIPTION_EXPIRED_AT, defaults to 0 when unset, and is formatted with the MMM
                // dd, yyyy pattern.
                activity.binding.tvNextBillingDate.setText(activity.getString(ixvelio.app.remove.R.string.premium_plan_next_billing_date,
                    BoolUtils.formatDate(IxveLioApplication.instance
                            .getSharedPreferences("snap_edit", 0)
                            .getLong("SUBSCRIPTION_EXPIRED_AT", 0L),
                            "MMM dd, yyyy"
                    )
                ));
                activity.binding.tvDivider.setVisibility(8);
                activity.binding.tvSubscriptionAction.setOnClickListener(new DialogClickHandler(activity, 4));
            }
            default -> {
            }
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        SaveImageCoroutine player = (SaveImageCoroutine) owner;
        ((Player.Listener) listener).onEvents(player.wrappingPlayer, new Player.Events(flags));
    }

    @Override
    public Object execute() {
        WorkInitializer task = (WorkInitializer) owner;
        // Each active transport context is scheduled with the value 1; an empty list schedules
        // nothing, and null is returned in both cases.
        for (TransportContext playlist : task.eventStore.loadActiveContexts()) {
            task.workScheduler.schedule(playlist, 1);
        }
        return null;
    }
}
