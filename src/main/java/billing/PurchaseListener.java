package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Listener for purchase updates, receiving the result together with the purchases concerned.
 */
public interface PurchaseListener {

    /**
     * Receives the outcome together with the purchases it concerns.
     */
    void onPurchasesResult(BillingResult billingResult, List<Purchase> list);

}
