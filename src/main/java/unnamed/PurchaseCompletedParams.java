/*
 * Carries the details of a completed purchase as an immutable value object. The plan id, plan type
 * and trial flag are always set, while the order id, amount, currency and plan price are optional.
 * Equality and hashing cover all seven fields in the same order, so equal objects hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCompletedParams {

    public final String planId;
    public final String planType;
    public final boolean isTrial;
    public final String orderId;
    /**
     * Boxed so a missing amount can be null; the same holds for planPrice.
     */
    public final Double value;
    public final String currency;
    public final Double planPrice;

    public PurchaseCompletedParams(String planId, String planType, boolean isTrial, String orderId, Double value, String currency, Double planPrice) {
        this.planId = planId;
        this.planType = planType;
        this.isTrial = isTrial;
        this.orderId = orderId;
        this.value = value;
        this.currency = currency;
        this.planPrice = planPrice;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseCompletedParams)) return false;
        PurchaseCompletedParams that = (PurchaseCompletedParams) o;
        if (!Intrinsics.areEqual(planId, that.planId)) {
            return false;
        } else if (!Intrinsics.areEqual(planType, that.planType)) {
            return false;
        } else if (isTrial != that.isTrial) {
            return false;
        } else if (!Intrinsics.areEqual(orderId, that.orderId)) {
            return false;
        } else if (!Intrinsics.areEqual(value, that.value)) {
            return false;
        } else if (!Intrinsics.areEqual(currency, that.currency)) {
            return false;
        } else if (!Intrinsics.areEqual(planPrice, that.planPrice)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // planId and planType are dereferenced here and must be non-null. Each optional field adds
        // 0 when it is null.
        int result = planId.hashCode();
        result = (result * 31) + planType.hashCode();
        result = (result * 31) + Boolean.hashCode(isTrial);
        String str = orderId;
        result = (result * 31) + (str == null ? 0 : str.hashCode());
        Double d = value;
        result = (result * 31) + (d == null ? 0 : d.hashCode());
        String str2 = currency;
        result = (result * 31) + (str2 == null ? 0 : str2.hashCode());
        Double d2 = planPrice;
        return (result * 31) + (d2 != null ? d2.hashCode() : 0);
    }

    public String toString() {
        // Absent optional fields print as null.
        return "PurchaseCompletedParams(planId=" + planId + ", planType=" + planType + ", isTrial=" + isTrial + ", orderId=" + orderId + ", value=" + value + ", currency=" + currency + ", planPrice=" + planPrice + ")";
    }
}
