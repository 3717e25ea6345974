package unnamed

import android.view.View

/**
 * The views a compound view finds once in the layout it inflates: its root and its children in the
 * order the view names them; kind tells which view built it.
 */
class SharedBinding(
    @JvmField val root: View,
    @JvmField val firstChild: View,
    @JvmField val secondChild: View,
    @JvmField val thirdChild: View?,
    @JvmField val kind: Int,
) {
    constructor(root: View, firstChild: View, secondChild: View, kind: Int) : this(root, firstChild, secondChild, null, kind)
}
