/*
 * Collects DnsResolver providers and, under the instance lock, rebuilds an immutable
 * name-to-resolver map together with a source label.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Logger;

public final class ResolverRegistry {
    public static final Logger logger = Logger.getLogger(ResolverRegistry.class.getName());
    /**
     * Starts null; nothing here sets it.
     */
    public static ResolverRegistry instance = null;
    public String source = "unknown";
    /**
     * LinkedHashSet keeps insertion order, so the first resolver added is the one stored.
     */
    public final LinkedHashSet<DnsResolver> providers = new LinkedHashSet<>();
    public ImmutableMap<String, DnsResolver> dnsResults = ImmutableMap.of();

    /**
     * Example: with no providers the map ends up empty and source stays "unknown"; with two
     * providers only the first sits under "dns", and source becomes "dns" with priority 5.
     */
    public final void updateSource() {
        synchronized (this) {
            int priority = Integer.MIN_VALUE;
            String source = "unknown";
            HashMap hashMap = new HashMap();
            Iterator it = this.providers.iterator();
            while (it.hasNext()) {
                DnsResolver dnsResolver = (DnsResolver) it.next();
                // Throws NullPointerException if the set holds a null provider.
                dnsResolver.getClass();
                if (((DnsResolver) hashMap.get("dns")) == null) {
                    hashMap.put("dns", dnsResolver);
                }
                if (priority < 5) {
                    source = "dns";
                    priority = 5;
                }
            }
            // A new map and label replace the old ones together under the lock, so callers that
            // also lock never see one updated without the other.
            this.dnsResults = ImmutableMap.copyOf(hashMap);
            this.source = source;
        }
    }
}
