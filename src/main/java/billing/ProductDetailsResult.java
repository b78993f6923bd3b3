package billing;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

/**
 * Pairs a billing result with the product list it produced; equality and hash cover both fields.
 */
public final class ProductDetailsResult {
    public final BillingResult billingResult;
    public final List productDetailsList;

    public ProductDetailsResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<RestorationUiState> productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ProductDetailsResult)) {
                return false;
            }
            ProductDetailsResult productDetailsResult = (ProductDetailsResult) other;
            if (!z.d_2.b(this.billingResult, productDetailsResult.billingResult)) {
                return false;
            }
            if (!z.d_2.b(this.productDetailsList, productDetailsResult.productDetailsList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses 31 * billing hash plus list hash, with a null list counting as 0, matching equals.
        int hashCode = this.billingResult.hashCode() * 31;
        List list = this.productDetailsList;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder m = android.support.v4.media.b_2.b("ProductDetailsResult(billingResult=");
        m.append(this.billingResult);
        m.append(", productDetailsList=");
        return h3.b0_2.b(m, this.productDetailsList, ')');
    }
}
