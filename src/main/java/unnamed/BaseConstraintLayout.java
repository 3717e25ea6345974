/*
 * Abstract ConstraintLayout base that passes a null context and null attributes to its parent and
 * defines DEFAULT_VALUE as zero.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutComponent {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
