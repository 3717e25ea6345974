/*
 * Value holder that pairs a billing result with a product details list. Equality, hash code and
 * text form are all derived from these two fields.
 */
package unnamed;

import java.util.List;

public final class ProductDetailsResult {
    public final BillingResult billingResult;

    public final List productDetailsList;

    /**
     * billingResult is checked for null, while the list may be null; hashCode handles that case.
     */
    public ProductDetailsResult(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.productDetailsList = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetailsResult)) {
            return false;
        }
        ProductDetailsResult productDetailsResult = (ProductDetailsResult) obj;
        // The two objects are equal only when both fields compare equal.
        if (!Intrinsics.areEqual(this.billingResult, productDetailsResult.billingResult) || !Intrinsics.areEqual(this.productDetailsList, productDetailsResult.productDetailsList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with the usual multiplier of 31, and a null list
        // contributes 0.
        int iHashCode = this.billingResult.hashCode() * 31;
        List list = this.productDetailsList;
        return iHashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final String toString() {
        // Formatted as ProductDetailsResult(billingResult=..., productDetailsList=...).
        return "ProductDetailsResult(billingResult=" + this.billingResult + ", productDetailsList=" + this.productDetailsList + ")";
    }
}
