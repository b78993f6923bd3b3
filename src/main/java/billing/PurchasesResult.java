/*
 * Value object pairing a billing result with a list of purchases, with equality, hashing and text
 * built from both fields.
 */
package billing;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PurchasesResult {
    public final BillingResult billingResult;
    public final List purchasesList;

    public PurchasesResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<? extends Purchase> purchasesList) {
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchasesResult)) {
            return false;
        }
        PurchasesResult other = (PurchasesResult) obj;
        if (!Intrinsics.areEqual(this.billingResult, other.billingResult)) {
            return false;
        }
        // Both fields must match through Intrinsics.areEqual, which is null-safe and otherwise
        // uses equals.
        return Intrinsics.areEqual(this.purchasesList, other.purchasesList);
    }

    @Override
    public int hashCode() {
        // Computes 31 times the result's hash plus the list's hash, e.g. 2 and 5 give 67, and it
        // has no null guard, so either field being null throws.
        return this.purchasesList.hashCode() + (this.billingResult.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder m = new StringBuilder("PurchasesResult(billingResult=");
        m.append(this.billingResult);
        m.append(", purchasesList=");
        return m.append(this.purchasesList).append(')').toString();
    }
}
