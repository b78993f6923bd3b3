/*
 * Routes clicks from several screens through one View.OnClickListener, picking the behavior from
 * an integer type fixed at construction and casting the stored target to the class that branch
 * expects. The branches dismiss a bottom sheet, share the app through a system chooser, open the
 * photo picker, start a premium purchase through the billing client, undo an editor stroke or
 * history step, and open the premium plan screen from settings. Most branches log a Firebase
 * Analytics event through one shared instance that is created lazily under a lock. The purchase
 * branch logs two events, checks the billing client's capabilities, builds an extras Bundle, waits
 * up to 5000 ms for a buy intent and starts the proxy billing activity; any nonzero result is
 * logged as a failed-purchase event.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.jvm.internal.Intrinsics;
import app.model.PlanProduct;
import app.popup.EnhanceModeBottomSheet;
import app.popup.ShareAppDialog;
import app.removebg.editor.EditHistory;
import app.removebg.editor.EditHistoryController;
import com.android.billingclient.api.BuyIntentTask;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.LegacyBuyIntentTask;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Results;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingHelper;
import com.android.billingclient.api.FrozenList;
import com.android.billingclient.api.FrozenListIterator;
import kotlin.collections.CollectionsKt;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.Pair;
import timber.log.Timber;
import premium.PlanAdapter;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.error.PurchaseFailedException;
import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;
import viewbinding.EditorBinding;
import subscription.SubscriptionViewModel;

/**
 * The type and target must match, because onClick casts target to the class for that type; a
 * mismatch surfaces only on the first click, as a ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 through 5 have their own branches; every other value, negative ones included, falls
     * to the settings branch at the end of the switch.
     */
    public final int type;
    /**
     * Typed as Object so one listener class can serve every screen; each branch reads fields and
     * calls methods on it after the cast.
     */
    public final Object target;

    /**
     * The target comes first and the type second; nothing here checks that they belong together.
     */
    public ActionClickListener(final Object obj, final int index) {
        this.type = index;
        target = obj;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                // Type 0 hands the clicked view and the target to the static handler and does
                // nothing else here.
                ViewClickHandler.handleClick((ViewClickHandler) target, view);
                break;

            case 1: {
                final EnhanceModeBottomSheet this$02 = (EnhanceModeBottomSheet) target;
                int defaultValue = EnhanceModeBottomSheet.DEFAULT_INDEX;

                // A null target fails here with a NullPointerException before dismiss is reached;
                // the same guard opens every later branch.
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.dismiss();
                break;
            }

            case 2: {
                ShareAppDialog this$03 = (ShareAppDialog) target;
                int defaultValue1 = ShareAppDialog.INITIAL_VALUE;

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // An ACTION_SEND intent carrying plain text; createChooser with a null title lets
                // the system show its default picker of share targets.
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                String url = "https://share.example/link";
                // The share link is passed as the format argument of the message resource, so the
                // resource string must hold a matching placeholder.
                shareIntent.putExtra("android.intent.extra.TEXT", this$03.getString(R.string.popup_sharing_message, url));
                shareIntent.setType("text/plain");
                this$03.startActivity(Intent.createChooser(shareIntent, null));

                Bundle bundle = new Bundle();
                // Double-checked lazy creation: the outer null test skips the lock once the
                // instance exists, and the inner test under the lock stops two threads from both
                // creating it. Every later branch repeats this block before logging.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.getApplicationContext();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = AnalyticsKt.instance;
                // Throws if the instance is still null, so logEvent is never called on null.
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("POPUP_SHARE_APP_CLICK_SHARE", bundle);

                // The dismiss callback is optional; when set it runs before the preference write
                // and before the dialog is dismissed.
                Function0<Unit> onDismissCallback = this$03.onDismissCallback;
                if (onDismissCallback != null) onDismissCallback.invoke();

                // If the application instance was never set, throwUninitializedProperty throws, so
                // the throw null after it is never reached.
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    Intrinsics.throwUninitializedProperty("instance");
                    throw null;
                }
                // Records in the "snap_edit" preferences (mode 0, private) that the user went
                // through sharing; apply writes in the background and does not report failure.
                context.getSharedPreferences("snap_edit", 0).edit()
                        .putBoolean("submitted_sharing", true).apply();

                // Dismissal comes last, after the chooser, the analytics event, the callback and
                // the preference write.
                this$03.dismiss();
                break;
            }

            case 3: {
                HomeActivity this$04 = (HomeActivity) target;
                int defaultState = HomeActivity.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The picker opens before the event is logged, so an analytics failure after this
                // point does not stop the picker from opening.
                this$04.openPhotoPicker();

                Bundle bundle = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.getApplicationContext();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("HOMEPAGE_CLICK_ADD_PHOTO", bundle);
                break;
            }

            case 4: {
                PremiumPlanActivity this$05 = (PremiumPlanActivity) target;
                int i5 = PremiumPlanActivity.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(this$05, "this$0");
                PlanAdapter adapter1 = this$05.adapter;
                // An adapter that was never assigned throws an uninitialized-property error
                // instead of returning.
                if (adapter1 == null) {
                    Intrinsics.throwUninitializedProperty("adapter");
                    throw null;
                }
                PlanProduct plan = adapter1.selectedPlan;
                // With no plan selected the click ends here: no event is logged and no purchase is
                // attempted.
                if (plan == null) break;
                String value = plan.getProductId();

                Bundle clickBundle = new Bundle();
                clickBundle.putAll(androidx.core.os.BundleKt.bundleOf(new Pair<>("product_id", value)));
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.getApplicationContext();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics clickAnalytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(clickAnalytics);
                clickAnalytics.logEvent("PREMIUM_PLAN_CLICK_SUBSCRIBE", clickBundle);

                // A second event, PREMIUM_PLAN_PURCHASING, is logged with the same product id, so
                // every click with a selected plan records both events before any billing check
                // runs.
                SubscriptionViewModel viewModel = this$05.getViewModel();
                Objects.requireNonNull(viewModel);
                String plans = plan.getProductId();

                Bundle purchasingBundle = new Bundle();
                purchasingBundle.putAll(androidx.core.os.BundleKt.bundleOf(new Pair<>("product_id", plans)));
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.getApplicationContext();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics purchasingAnalytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(purchasingAnalytics);
                purchasingAnalytics.logEvent("PREMIUM_PLAN_PURCHASING", purchasingBundle);

                // Parameters come from ProductDetails when the plan has them and from SkuDetails
                // otherwise; with neither, the method returns without trying a purchase or logging
                // a failure.
                BillingFlowParams billingFlowParams;
                if (plan.productDetails != null) {
                    BillingFlowParams.Builder billingParamsBuilder = new BillingFlowParams.Builder();
                    BillingFlowParams.ProductDetailsParams.Builder productDetailsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                    ProductDetails productDetails1 = plan.productDetails;
                    productDetailsBuilder.productDetails = productDetails1;
                    // The one-time offer token is set first, but the assignment that follows
                    // replaces it with the subscription offer's token, or with an empty string
                    // when the plan has no subscription offer, so the value that reaches the
                    // non-null check below is never null.
                    if (productDetails1.getOneTimePurchaseOfferDetails() != null) {
                        Objects.requireNonNull(productDetails1.getOneTimePurchaseOfferDetails());
                        productDetailsBuilder.offerToken = productDetails1.getOneTimePurchaseOfferDetails().offerToken;
                    }
                    ProductDetails.SubscriptionOfferDetails subscriptionOffer = plan.getOfferDetails();
                    productDetailsBuilder.offerToken = (subscriptionOffer != null && subscriptionOffer.offerToken != null)
                            ? subscriptionOffer.offerToken : "";
                    Objects.requireNonNull(productDetailsBuilder.productDetails,
                            "ProductDetails is required for constructing ProductDetailsParams.");
                    Objects.requireNonNull(productDetailsBuilder.offerToken,
                            "offerToken is required for constructing ProductDetailsParams.");
                    // A single ProductDetailsParams entry is wrapped in a list and copied into the
                    // builder's product list.
                    List productDetailsParams = CollectionsKt.listOf(new BillingFlowParams.ProductDetailsParams(productDetailsBuilder));
                    billingParamsBuilder.productParamsList = new ArrayList<>(productDetailsParams);
                    billingFlowParams = billingParamsBuilder.build();
                } else if (plan.skuDetails != null) {
                    BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                    SkuDetails skuDetails1 = plan.skuDetails;
                    ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.add(skuDetails1);
                    builder.skuDetailsList = skuList;
                    billingFlowParams = builder.build();
                } else {
                    return;
                }

                SubscriptionRepository repository = viewModel.getSubscriptionRepository();
                Objects.requireNonNull(repository);
                BillingResult billingResult;
                // Every path through this labeled block assigns billingResult and then leaves it,
                // either by break or by reaching the end, so the failure handling after the block
                // sees exactly one result.
                launchFlow: {
                    // When the repository's client is not ready, the error is logged under the
                    // "LogService" tag, a reconnect is requested and a result with code -1 is made
                    // locally; the purchase is not retried, so the user has to tap again.
                    if (!repository.isClientReady()) {
                        Exception e = new Exception("launchBillingFlow: BillingClient is not ready");
                        Timber.Forest logRoot = Timber.Forest;
                        logRoot.tag("LogService");
                        logRoot.e(e, "launchBillingFlow");

                        repository.reconnect();
                        billingResult = new BillingResult();
                        billingResult.responseCode = -1;
                        billingResult.debugMessage = "BillingClient is not ready";
                        break launchFlow;
                    }

                    BillingClient baseClient = repository.billingClient;
                    Intrinsics.checkNotNull(baseClient);
                    // The cast to the implementation class is what gives access to the capability
                    // flags and task methods used below; any other BillingClient type makes it
                    // throw.
                    BillingClientImpl client = (BillingClientImpl) baseClient;

                    // The client checks its own readiness as well; when it is not ready,
                    // SERVICE_DISCONNECTED goes to the client's listener and the flow ends.
                    if (!client.isReady()) {
                        billingResult = Results.SERVICE_DISCONNECTED;
                        client.deliverResult(billingResult);
                        break launchFlow;
                    }

                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(billingFlowParams.skuDetailsList);
                    FrozenList subscriptionUpdateProtos = billingFlowParams.productParamsList;
                    Iterator iterator = skuDetailsList.iterator();
                    // Only the first element of each list is read here; the id and type it
                    // supplies travel as productList and sku into the buy-intent task.
                    SkuDetails skuDetails = (SkuDetails) (iterator.hasNext() ? iterator.next() : null);
                    FrozenListIterator paramsIterator = (FrozenListIterator) subscriptionUpdateProtos.iterator();
                    BillingFlowParams.ProductDetailsParams productDetails =
                            (BillingFlowParams.ProductDetailsParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);

                    String sku;
                    String productList;
                    // The SkuDetails entry wins when present; otherwise sku receives the product
                    // type and productList the product id from the first ProductDetailsParams.
                    if (skuDetails != null) {
                        productList = skuDetails.getSku();
                        sku = skuDetails.getType();
                    } else {
                        ProductDetails detail = productDetails.productDetails;
                        productList = detail.productId;
                        sku = detail.productType;
                    }

                    // The capability checks run in order: subscriptions, extra parameters,
                    // multiple items, product details. The first that fails delivers its Results
                    // constant and ends the flow, so a "subs" purchase on a client without
                    // subscription support gets SUBSCRIPTIONS_NOT_SUPPORTED even when later checks
                    // would also fail.
                    if (sku.equals("subs") && !client.subscriptionsSupported) {
                        int logLevel = BillingHelper.logLevel;
                        billingResult = Results.SUBSCRIPTIONS_NOT_SUPPORTED;
                        client.deliverResult(billingResult);
                    } else if ((billingFlowParams.accountId != null || billingFlowParams.profileId != null
                            || billingFlowParams.updateParams.prorationMode != 0
                            || billingFlowParams.requiresExtraParams || billingFlowParams.offerPersonalized)
                            && !client.extraParamsSupported) {
                        int logLevel = BillingHelper.logLevel;
                        billingResult = Results.EXTRA_PARAMS_NOT_SUPPORTED;
                        client.deliverResult(billingResult);
                    } else if (skuDetailsList.size() > 1 && !client.multiItemSupported) {
                        int logLevel = BillingHelper.logLevel;
                        billingResult = Results.MULTI_ITEM_NOT_SUPPORTED;
                        client.deliverResult(billingResult);
                    } else if (!subscriptionUpdateProtos.isEmpty() && !client.productDetailsSupported) {
                        int logLevel = BillingHelper.logLevel;
                        billingResult = Results.PRODUCT_DETAILS_NOT_SUPPORTED;
                        client.deliverResult(billingResult);
                    } else {
                        Future buyIntentFuture;
                        // Clients that support extra parameters get a BuyIntentTask with the
                        // extras Bundle and a chosen API version; all others get a
                        // LegacyBuyIntentTask that carries only the id and the type.
                        if (client.extraParamsSupported) {
                            boolean apiV9Supported = client.apiV9Supported;
                            boolean pendingPurchasesEnabled = client.pendingPurchasesEnabled;
                            boolean alternativeBillingEnabled = client.alternativeBillingEnabled;
                            String libraryVersion = client.libraryVersion;
                            int logLevel = BillingHelper.logLevel;

                            // Extras sent to the billing service along with the buy intent request
                            Bundle extraParams = new Bundle();
                            // The library version goes into every extras Bundle; every other key
                            // is added only when its condition holds.
                            extraParams.putString("playBillingLibraryVersion", libraryVersion);

                            // Despite its name, oldSkuPrice holds the proration mode; 0 means
                            // none, and then the key is left out.
                            int oldSkuPrice = billingFlowParams.updateParams.prorationMode;
                            if (oldSkuPrice != 0)
                                extraParams.putInt("prorationMode", oldSkuPrice);

                            // TextUtils.isEmpty treats null and "" the same, so an empty account
                            // id or profile id is never sent.
                            if (!TextUtils.isEmpty(billingFlowParams.accountId)) {
                                extraParams.putString("accountId", billingFlowParams.accountId);
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.profileId)) {
                                extraParams.putString("obfuscatedProfileId", billingFlowParams.profileId);
                            }

                            if (billingFlowParams.offerPersonalized) {
                                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.updateParams.oldPurchaseToken)) {
                                extraParams.putString("oldSkuPurchaseToken", billingFlowParams.updateParams.oldPurchaseToken);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("oldSkuPurchaseId", null);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("originalExternalTransactionId", null);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("paymentsPurchaseParams", null);
                            }

                            // Pending purchases are flagged only when the client supports API 9
                            // and has pending purchases enabled; either one alone adds nothing.
                            if (apiV9Supported && pendingPurchasesEnabled) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }

                            if (alternativeBillingEnabled) {
                                extraParams.putBoolean("enableAlternativeBilling", true);
                            }

                            // The sku path builds lists whose positions follow skuDetailsList. The
                            // detail-token list keeps only non-empty tokens, while the
                            // offer-token, offer-id, offer-type and docid lists keep an entry,
                            // possibly empty or 0, for every sku; each of those is attached only
                            // if at least one entry is non-empty or nonzero.
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuList2 = new ArrayList<>();
                                ArrayList<String> skuSkuSkuList2 = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> integerArrayList = new ArrayList<>();
                                ArrayList<String> arrayList3 = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasDocId = false;

                                for (SkuDetails e : skuDetailsList) {
                                    if (!e.b.optString("skuDetailsToken").isEmpty()) {
                                        skuList2.add(e.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = e.b.optString("offerIdToken");
                                    // When "offerIdToken" is empty, the lookup falls back to the
                                    // "offer_id_token" key; if both are empty, an empty string
                                    // keeps the list aligned.
                                    if (offerIdToken.isEmpty()) {
                                        offerIdToken = e.b.optString("offer_id_token");
                                    }
                                    String offerId = e.b.optString("offer_id");
                                    int oIntegerValue = e.b.optInt("offer_type");
                                    String docid = e.b.optString("serializedDocid");
                                    skuSkuSkuList2.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    integerArrayList.add(Integer.valueOf(oIntegerValue));
                                    // The flags use OR-assignment, so one sku with a nonzero offer
                                    // type is enough to attach the whole list. For example, types
                                    // 0 and 2 send [0, 2].
                                    hasOfferType |= oIntegerValue != 0;
                                    hasDocId |= !TextUtils.isEmpty(docid);
                                    arrayList3.add(docid);
                                }

                                if (!skuList2.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuList2);
                                }
                                if (hasOfferIdToken) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuSkuSkuList2);
                                }
                                if (hasOfferId) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", integerArrayList);
                                }
                                if (hasDocId) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList3);
                                }

                                // The first sku is the primary item; the rest go to additionalSkus
                                // and additionalSkuTypes. With three skus, indices 1 and 2 become
                                // two additional entries.
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);

                                    for (int i = 1; i < skuDetailsList.size(); ++i) {
                                        additionalSkus.add(skuDetailsList.get(i).getSku());
                                        additionalSkuTypes.add(skuDetailsList.get(i).getType());
                                    }

                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // The product path always attaches one offer token per product
                                // under SKU_OFFER_ID_TOKEN_LIST. Index 0 is the primary product,
                                // so only later indices fill the additional lists; with two
                                // products, oIdList holds two tokens and additionalSkus holds one
                                // id.
                                ArrayList<String> skuList2 = new ArrayList<>(subscriptionUpdateProtos.size() - 1);
                                ArrayList<String> skuSkuSkuList2 = new ArrayList<>(subscriptionUpdateProtos.size() - 1);
                                ArrayList<String> offerTokenList = new ArrayList<>();
                                ArrayList<String> oIdList = new ArrayList<>();

                                for (int count = 0; count < subscriptionUpdateProtos.size(); ++count) {
                                    BillingFlowParams.ProductDetailsParams p = (BillingFlowParams.ProductDetailsParams) subscriptionUpdateProtos.get(count);
                                    ProductDetails d2 = p.productDetails;

                                    // Detail tokens are collected only when non-empty, and the
                                    // list is attached only when at least one was found.
                                    if (!d2.detailsToken.isEmpty()) {
                                        offerTokenList.add(d2.detailsToken);
                                    }
                                    oIdList.add(p.offerToken);
                                    if (count > 0) {
                                        skuList2.add(((BillingFlowParams.ProductDetailsParams) subscriptionUpdateProtos.get(count)).productDetails.productId);
                                        skuSkuSkuList2.add(((BillingFlowParams.ProductDetailsParams) subscriptionUpdateProtos.get(count)).productDetails.productType);
                                    }
                                }

                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", oIdList);
                                if (!offerTokenList.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", offerTokenList);
                                }

                                if (!skuList2.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", skuList2);
                                    extraParams.putStringArrayList("additionalSkuTypes", skuSkuSkuList2);
                                }
                            }

                            // The product path always adds SKU_OFFER_ID_TOKEN_LIST, so
                            // product-details purchases also need offer-token support; without it,
                            // OFFER_TOKEN_NOT_SUPPORTED is delivered before any request is sent.
                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokensSupported) {
                                billingResult = Results.OFFER_TOKEN_NOT_SUPPORTED;
                                client.deliverResult(billingResult);
                                break launchFlow;
                            }

                            boolean hasPackageName;
                            // hasPackageName becomes true only when a non-empty skuPackageName was
                            // put into the extras, first trying the first SkuDetails and then the
                            // first product; it later decides whether API version 15 can be used.
                            if (skuDetails == null || TextUtils.isEmpty(skuDetails.c())) {
                                if (productDetails == null || TextUtils.isEmpty(productDetails.productDetails.getPackageName())) {
                                    hasPackageName = false;
                                } else {
                                    extraParams.putString("skuPackageName", productDetails.productDetails.getPackageName());
                                    hasPackageName = true;
                                }
                            } else {
                                extraParams.putString("skuPackageName", skuDetails.c());
                                hasPackageName = true;
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }

                            // When the activity's intent carries a non-empty PROXY_PACKAGE extra,
                            // that package is forwarded along with its installed version name, or
                            // "package not found" when the package manager does not know it.
                            Intent intent = this$05.getIntent();
                            if (intent == null) {
                                int intentLogLevel = BillingHelper.logLevel;
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String packageName = intent.getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", packageName);

                                try {
                                    String versionName = client.applicationContext.getPackageManager()
                                            .getPackageInfo(packageName, 0).versionName;
                                    extraParams.putString("proxyPackageVersion", versionName);
                                } catch (PackageManager.NameNotFoundException notFound) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }

                            // The first matching rule sets the API version: 17 for product-details
                            // purchases on a client that supports them, 15 when a package name was
                            // added and is supported, 9 when API 9 is supported, and 6 otherwise.
                            // A product-details purchase on a supporting client gets 17 whatever
                            // the package name.
                            int apiVersion;
                            if (client.productDetailsSupported && !subscriptionUpdateProtos.isEmpty()) {
                                apiVersion = 17;
                            } else if (client.skuPackageNameSupported && hasPackageName) {
                                apiVersion = 15;
                            } else if (client.apiV9Supported) {
                                apiVersion = 9;
                            } else {
                                apiVersion = 6;
                            }

                            // The task runs on the client's executor with a 5000 ms limit, no
                            // timeout callback and the client's main handler.
                            buyIntentFuture = client.submitTask(
                                    new BuyIntentTask(client, apiVersion, productList, sku, billingFlowParams, extraParams),
                                    5000L,
                                    null,
                                    client.mainHandler);
                        } else {
                            buyIntentFuture = client.submitTask(new LegacyBuyIntentTask(client, productList, sku),
                                    5000L, null, client.mainHandler);
                        }

                        try {
                            // get waits on the calling thread for up to 5000 ms for the buy-intent
                            // Bundle.
                            Bundle buyIntentBundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = BillingHelper.getResponseCode(buyIntentBundle, "BillingClient");
                            String responseString = BillingHelper.getDebugMessage(buyIntentBundle, "BillingClient");
                            // A nonzero response code read from the Bundle becomes a BillingResult
                            // with the Bundle's debug message, is delivered to the client and ends
                            // the flow.
                            if (responseCode != 0) {
                                int logLevel = BillingHelper.logLevel;
                                billingResult = new BillingResult();
                                billingResult.responseCode = responseCode;
                                billingResult.debugMessage = responseString;
                                client.deliverResult(billingResult);
                                break launchFlow;
                            }

                            // The PendingIntent is handed to ProxyBillingActivity to launch; this
                            // method reports only whether the flow started, not whether the
                            // purchase went through.
                            Intent intent2 = new Intent(this$05, ProxyBillingActivity.class);
                            intent2.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            this$05.startActivity(intent2);
                        } catch (TimeoutException | CancellationException timeout) {
                            int logLevel = BillingHelper.logLevel;
                            billingResult = Results.TIMEOUT;
                            client.deliverResult(billingResult);
                            break launchFlow;
                        } catch (Exception failure) {
                            int logLevel = BillingHelper.logLevel;
                            billingResult = Results.SERVICE_DISCONNECTED;
                            client.deliverResult(billingResult);
                            break launchFlow;
                        }

                        // OK is set only after the proxy activity has been started.
                        billingResult = Results.OK;
                    }
                }

                // A nonzero result is wrapped in a PurchaseFailedException and logged at priority
                // 6 (Log.ERROR) to every planted Timber tree, then sent as an analytics event with
                // product_id and response_code as text. A client that is not ready, for example,
                // produces response_code "-1".
                if (billingResult.responseCode != 0) {
                    PurchaseFailedException e = new PurchaseFailedException("Unable to purchase product "
                            + plan.getProductId() + ", error: " + billingResult.debugMessage);
                    Objects.requireNonNull(Timber.Forest);
                    List<Timber.Tree> sinks = Timber.forest();
                    for (Timber.Tree sink : sinks) {
                        sink.log(6, e);
                    }

                    String failedProductId = plan.getProductId();
                    int responseCode = billingResult.responseCode;
                    Bundle failedBundle = new Bundle();
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair<>("product_id", failedProductId);
                    String responseCodeText = String.valueOf(responseCode);
                    pairs[1] = new Pair<>("response_code", responseCodeText);
                    failedBundle.putAll(androidx.core.os.BundleKt.bundleOf(pairs));
                    if (AnalyticsKt.instance == null) {
                        synchronized (AnalyticsKt.lock) {
                            if (AnalyticsKt.instance == null) {
                                FirebaseApp app = FirebaseApp.getInstance();
                                app.getApplicationContext();
                                AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics failedAnalytics = AnalyticsKt.instance;
                    Intrinsics.checkNotNull(failedAnalytics);
                    failedAnalytics.logEvent("PREMIUM_PLAN_PURCHASED_FAILED", failedBundle);
                }
                break;
            }

            case 5: {
                RemoveBackgroundMainEditorFragment this$06 = (RemoveBackgroundMainEditorFragment) target;
                int z5 = RemoveBackgroundMainEditorFragment.defaultValue;

                Intrinsics.checkNotNullParameter(this$06, "this$0");

                EditorBinding editorBinding = this$06.binding;
                Intrinsics.checkNotNull(editorBinding);
                // Brush strokes are undone before editor history: while the brush view holds
                // paths, one click moves only its last path onto undonePaths.
                if (!((RemoveBackgroundEditorView) editorBinding.editorView).binding.brushImageView.paths.isEmpty()) {
                    EditorBinding binding4 = this$06.binding;
                    Intrinsics.checkNotNull(binding4);
                    BrushImageView brushImageView = ((RemoveBackgroundEditorView) binding4.editorView).binding.brushImageView;
                    if (!brushImageView.paths.isEmpty()) {
                        brushImageView.undonePaths.add(brushImageView.paths.pop());
                        brushImageView.invalidate();
                        // The history listener, when set, gets both stacks after every brush undo
                        // so it can refresh anything that depends on them.
                        Function2 strokeChangeListener = brushImageView.historyListener;
                        if (strokeChangeListener != null)
                            strokeChangeListener.invoke(brushImageView.paths, brushImageView.undonePaths);
                    }
                } else {
                    // With no brush paths left, the undo goes to editor history: the current state
                    // is captured, the top undo snapshot is popped, the captured state is pushed
                    // for redo, and the popped snapshot is applied.
                    EditHistoryController viewModel2 = this$06.getViewModel();
                    EditHistory history = viewModel2.history;
                    EditHistory.EditSnapshot currentFrame = viewModel2.captureSnapshot(true);
                    Objects.requireNonNull(history);

                    EditHistory.EditSnapshot undoneFrame;
                    // An empty undo stack leaves both stacks unchanged and applies nothing,
                    // although the current snapshot has already been captured.
                    if (history.undoStack.isEmpty()) {
                        undoneFrame = null;
                    } else {
                        undoneFrame = history.undoStack.pop();
                        history.redoStack.add(currentFrame);
                    }

                    if (undoneFrame != null) {
                        this$06.applyStroke(undoneFrame);
                    }
                }

                // The undo event is logged whether a brush path, a history snapshot or nothing at
                // all was undone.
                Bundle bundle = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.getApplicationContext();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("REMOVEBG_RESULT_CLICK_UNDO", bundle);
                break;
            }

            default: {
                // Every type outside 0 through 5 ends here and treats the target as the settings
                // screen.
                SettingActivity this$0 = (SettingActivity) target;
                int i8 = SettingActivity.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent(this$0, PremiumPlanActivity.class);
                // The "source" extra tells the premium screen that it was opened from the settings
                // banner.
                intent.putExtra("source", "setting_premium_banner");
                this$0.startActivity(intent);
                break;
            }
        }
    }
}
