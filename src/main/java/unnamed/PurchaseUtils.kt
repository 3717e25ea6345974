package unnamed

import com.android.billingclient.api.Purchase

object PurchaseUtils {
    /**
     * True when any purchase is in the purchased state (1); pending (2) and unspecified (0) ones do
     * not count.
     */
    fun hasActive(purchases: List<Purchase>): Boolean = purchases.any { it.purchaseState == 1 }
}
