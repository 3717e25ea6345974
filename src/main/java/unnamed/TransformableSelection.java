/*
 * Selection element that stores a label, a tag set, allowed, excluded and selected key sets, and a
 * transform matrix, all null until set.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class TransformableSelection extends ContainerElementBase implements MatrixApplier, SelectionConditions {
    public HashSet tags = null;
    public String label = null;
    public HashSet allowedKeys = null;
    public HashSet excludedKeys = null;
    public HashSet selectedKeys = null;
    public Matrix transform;

    @Override
    public final Set getAllowedKeys() {
        // Getters return the stored sets themselves, so this element sees any change a caller
        // makes to them.
        return this.allowedKeys;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final void setTags(HashSet hashSet) {
        // Each setter keeps the caller's set by reference, replacing any earlier one.
        this.tags = hashSet;
    }

    @Override
    public final Set getTags() {
        return this.tags;
    }

    @Override
    public final void setSelectedKeys(HashSet hashSet) {
        this.selectedKeys = hashSet;
    }

    @Override
    public final void setLabel(String str) {
        this.label = str;
    }

    @Override
    public final void setExcludedKeys(HashSet hashSet) {
        this.excludedKeys = hashSet;
    }

    @Override
    public final void setAllowedKeys(HashSet hashSet) {
        this.allowedKeys = hashSet;
    }

    @Override
    public final void applyMatrix(Matrix matrix) {
        // The matrix is stored as given rather than applied or combined, and a later call replaces
        // it.
        this.transform = matrix;
    }

    @Override
    public final Set getExcludedKeys() {
        return this.excludedKeys;
    }

    @Override
    public final Set getSelectedKeys() {
        return this.selectedKeys;
    }
}
