package billing;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Pairs a billing result with its purchases; unlike the other result classes, hashCode assumes the
 * list is non-null.
 */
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
        if (!z.d_2.b(this.billingResult, other.billingResult)) {
            return false;
        }
        return z.d_2.b(this.purchasesList, other.purchasesList);
    }

    @Override
    public int hashCode() {
        return this.purchasesList.hashCode() + (this.billingResult.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder m = android.support.v4.media.b_2.b("PurchasesResult(billingResult=");
        m.append(this.billingResult);
        m.append(", purchasesList=");
        return h3.b0_2.b(m, this.purchasesList, ')');
    }
}
