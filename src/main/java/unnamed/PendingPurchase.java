/*
 * Immutable pair of purchase token and product id compared by value. equals checks both fields
 * null-safely, while hashCode, token hash times 31 plus product hash, throws NullPointerException
 * if either is null. The constructor takes the token first, the reverse of field declaration
 * order.
 */
package unnamed;

import java.util.Objects;

public final class PendingPurchase {
    public final String productId;
    public final String purchaseToken;

    public PendingPurchase(String purchaseToken, String productId) {
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingPurchase)) {
            return false;
        }
        PendingPurchase pendingPurchase = (PendingPurchase) obj;
        if (!Objects.equals(this.purchaseToken, pendingPurchase.purchaseToken)) {
            return false;
        }
        return Objects.equals(this.productId, pendingPurchase.productId);
    }

    public final int hashCode() {
        return this.productId.hashCode() + (this.purchaseToken.hashCode() * 31);
    }

    public final String toString() {
        return "PendingPurchase(purchaseToken=" + this.purchaseToken + ", productId=" + this.productId + ")";
    }
}
