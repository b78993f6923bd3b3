/*
 * Value object pairing a billing result with a list of SKU details, with equality, hashing and
 * text built from both fields.
 */
package billing;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsResult {
    public final BillingResult billingResult;
    public final List skuDetailsList;

    public SkuDetailsResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<? extends SkuDetails> skuDetailsList) {
        this.billingResult = billingResult;
        this.skuDetailsList = skuDetailsList;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof SkuDetailsResult)) {
                return false;
            }
            SkuDetailsResult skuDetailsResult = (SkuDetailsResult) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so both
            // fields must match.
            if (!Intrinsics.areEqual(this.billingResult, skuDetailsResult.billingResult)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.skuDetailsList, skuDetailsResult.skuDetailsList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the result's hash plus the list's hash, with a null list counting as 0,
        // e.g. 3 and 4 give 97; a null billingResult throws.
        int hashCode = this.billingResult.hashCode() * 31;
        List list = this.skuDetailsList;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        // Produces text of the form SkuDetailsResult(billingResult=..., skuDetailsList=...) from
        // each field's toString.
        StringBuilder m = new StringBuilder("SkuDetailsResult(billingResult=");
        m.append(this.billingResult);
        m.append(", skuDetailsList=");
        return m.append(this.skuDetailsList).append(')').toString();
    }
}
