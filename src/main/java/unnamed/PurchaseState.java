/*
 * Mutable holder for purchase state: an enabled flag, a name, a listener, a data object and a list
 * of items.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzca;

import java.util.ArrayList;

public final class PurchaseState {
    public boolean enabled;
    public String name;
    public PurchaseListener listener;
    public zzca purchaseData;
    public ArrayList items;
}
