/*
 * Maps view state sets to corner sizes, the way a state list maps states to colours. Entries live
 * in parallel arrays of state specs and corner values that grow ten slots at a time. They are
 * filled by inflate from item tags or by addState directly. resolve scans entries in insertion
 * order, so earlier entries win over later, more specific ones. It then falls back to the first
 * wildcard match and finally to defaultValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateShapeList {
    public ShapeCorner defaultValue;
    public int size;
    /**
     * stateSpecs[i] and values[i] together form one entry; only indexes below size hold data.
     */
    public int[][] stateSpecs = new int[10][];
    public ShapeCorner[] values = new ShapeCorner[10];

    /**
     * The single wildcard entry also becomes defaultValue, because the list is empty when it is
     * added.
     */
    public static StateShapeList forDefault(ShapeCorner defaultValue) {
        StateShapeList correspondingValues = new StateShapeList();
        correspondingValues.addState(StateSet.WILD_CARD, defaultValue);
        return correspondingValues;
    }

    public final void inflate(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items are read only at the depth of the parent's direct children; deeper nested tags are
        // skipped.
        int innerDepth = parser.getDepth() + 1;
        while (true) {
            int type = parser.next();
            // In XmlPullParser, 1 is END_DOCUMENT, 2 START_TAG and 3 END_TAG. The loop stops at
            // the document's end or at the end tag closing the parent.
            if (type == 1) {
                return;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == 3) {
                break;
            }
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                Resources resources = context.getResources();
                TypedArray array;
                // Without a theme, attributes are read from resources alone, with no styled
                // resolution.
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, MaterialStyleable.ShapeAppearance);
                } else {
                    array = theme.obtainStyledAttributes(attrs, MaterialStyleable.ShapeAppearance, 0, 0);
                }
                // An item without a cornerSize attribute gets a fixed zero-size corner.
                ShapeCorner cornerSize = ShapeAttributes.readCorner(array, MaterialStyleable.ShapeAppearance_cornerSize,
                        new FixedShapeCorner(0.0F));
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int count = 0;
                // Every attribute except cornerSize is a state; states set to false are stored negated.
                for (int index = 0; index < attributeCount; index++) {
                    int stateResId = attrs.getAttributeNameResource(index);
                    if (stateResId != MaterialAttr.cornerSize) {
                        int next = count + 1;
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[count] = stateResId;
                        count = next;
                    }
                }
                // Example: with cornerSize, state_pressed=true and state_enabled=false, the array
                // holds the pressed id, the negated enabled id and one unused slot. It is trimmed
                // to its 2 used entries.
                addState(StateSet.trimStateSet(stateSpec, count), cornerSize);
            }
        }
    }

    /**
     * Returns the value of the first entry whose spec matches the given states, even when a later
     * entry is more specific.
     */
    public final ShapeCorner resolve(int[] stateSet) {
        int idx = -1;
        int i = 0;
        int j = 0;
        while (true) {
            if (j >= this.size) {
                break;
            } else if (StateSet.stateSetMatches(this.stateSpecs[j], stateSet)) {
                idx = j;
                break;
            } else {
                j++;
            }
        }
        if (idx >= 0) {
            return this.values[idx];
        }
        // When no state matches, the first entry whose spec matches the wildcard set is used, for
        // example one with an empty spec.
        int wildCardIdx = -1;
        int[] wildCard = StateSet.WILD_CARD;
        while (true) {
            if (i >= this.size) {
                break;
            } else if (StateSet.stateSetMatches(this.stateSpecs[i], wildCard)) {
                wildCardIdx = i;
                break;
            } else {
                i++;
            }
        }
        if (wildCardIdx >= 0) {
            return this.values[wildCardIdx];
        }
        // Reached only when no entry matches either the given states or the wildcard set.
        return this.defaultValue;
    }

    public final void addState(int[] stateSpec, ShapeCorner value) {
        int i = this.size;
        // The first entry, or any later one with an empty spec, becomes the default; a later empty
        // spec replaces an earlier default.
        if (i == 0 || stateSpec.length == 0) {
            this.defaultValue = value;
        }
        int[][] oldSpecs = this.stateSpecs;
        int currentSize = this.size;
        // Both arrays grow together by ten slots. At size 10 they are copied into arrays of length
        // 20, keeping entries paired by index.
        if (currentSize >= oldSpecs.length) {
            int[][] newSpecs = new int[(currentSize + 10)][];
            System.arraycopy(oldSpecs, 0, newSpecs, 0, currentSize);
            this.stateSpecs = newSpecs;
            ShapeCorner[] newValues = new ShapeCorner[(currentSize + 10)];
            System.arraycopy(this.values, 0, newValues, 0, currentSize);
            this.values = newValues;
        }
        this.stateSpecs[i] = stateSpec;
        this.values[i] = value;
        this.size = i + 1;
    }
}
