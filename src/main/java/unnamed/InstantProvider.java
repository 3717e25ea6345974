/*
 * A contract for any object that can express itself as a kotlin.time Instant.
 */
package unnamed;

import kotlin.time.Instant;

public interface InstantProvider {
    Instant toInstant();
}
