/*
 * Builds a view model that hands its four dependencies to BaseViewModel, rejects null arguments,
 * and starts a discount check during construction.
 */
package app.popup;

import android.content.Context;

import base.BaseViewModel;
import repository.BitmapHandler;
import kotlin.jvm.internal.Intrinsics;
import app.network.ApiService;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class BitmapCallTask extends BaseViewModel {
    public BitmapCallTask(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService call) {
        super(bitmapHandler, subscriptionRepository, context, call);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        // Runs after the null checks, so a null argument fails before any discount work starts.
        this.checkDiscount();
    }
}
