/*
 * SVG selector condition that matches only when com.caverock.androidsvg.f.g returns false for
 * every selector in predicates, so an empty list always matches.
 */
package unnamed;

import java.util.List;

public final class NotPredicate implements SelectorCondition {
    /**
     * Must be assigned before matches runs, because a null list throws NullPointerException in its
     * loop.
     */
    public List predicates;

    @Override
    public final boolean matches(SvgElement element) {
        for (CssSelector selector : (List<CssSelector>) this.predicates) {
            if (com.caverock.androidsvg.f.g(selector, element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return "not(" + this.predicates + ")";
    }
}
