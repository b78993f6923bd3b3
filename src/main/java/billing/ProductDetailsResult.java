/*
 * Value object pairing a billing result with a list of product details, with equality, hashing and
 * text built from both fields.
 */
package billing;

import androidx.annotation.NonNull;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsResult {
    public final BillingResult billingResult;
    public final List productDetailsList;

    public ProductDetailsResult(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public boolean equals(@NonNull Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ProductDetailsResult)) {
                return false;
            }
            ProductDetailsResult productDetailsResult = (ProductDetailsResult) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so lists
            // match element by element in order.
            if (!Intrinsics.areEqual(this.billingResult, productDetailsResult.billingResult)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.productDetailsList, productDetailsResult.productDetailsList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the result's hash plus the list's hash, with a null list counting as 0,
        // e.g. 2 and 5 give 67; a null billingResult throws NullPointerException here.
        int hashCode = this.billingResult.hashCode() * 31;
        List list = this.productDetailsList;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        // Produces text of the form ProductDetailsResult(billingResult=...,
        // productDetailsList=...) using each field's own toString.
        StringBuilder m = new StringBuilder("ProductDetailsResult(billingResult=");
        m.append(this.billingResult);
        m.append(", productDetailsList=");
        m.append(this.productDetailsList);
        m.append(')');
        return m.toString();
    }
}
