package unnamed;

import com.google.firebase.database.collection.LLRBNode$Color;

import java.util.Comparator;

/**
 * Left-leaning red-black tree node. Insert and remove build new nodes instead of changing this
 * one. Red copies are xv1, all others vv1.
 */
public abstract class RedBlackTreeNode implements TreeNode {
    public TreeNode left;
    public final Object key;
    public final Object value;
    public final TreeNode right;

    public RedBlackTreeNode(Object obj, Object obj2, TreeNode treeNode, TreeNode treeNode2) {
        // Null children become the shared empty node, so a child reference is never null.
        TreeNode leafNode = NotificationScheduler.EMPTY;
        this.key = obj;
        this.value = obj2;
        this.left = treeNode == null ? leafNode : treeNode;
        this.right = treeNode2 == null ? leafNode : treeNode2;
    }

    public final RedBlackTreeNode flipColors() {
        // Inverts the color of this node and both children. This splits a node with two red
        // children, or borrows a red during removal.
        return withColor(isRed() ? LLRBNode$Color.BLACK : LLRBNode$Color.RED, this.left.copy(this.left.isRed() ? LLRBNode$Color.BLACK : LLRBNode$Color.RED, null, null), this.right.copy(this.right.isRed() ? LLRBNode$Color.BLACK : LLRBNode$Color.RED, null, null));
    }

    @Override
    public final TreeNode getLeft() {
        return this.left;
    }

    @Override
    public final TreeNode getRight() {
        return this.right;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final TreeNode getMin() {
        if (this.left.isEmpty()) {
            return this;
        }
        return this.left.getMin();
    }

    @Override
    public final TreeNode getMax() {
        if (this.right.isEmpty()) {
            return this;
        }
        return this.right.getMax();
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * A null child argument keeps the current child. The requested color picks the class of the
     * copy.
     */
    public final RedBlackTreeNode withColor(LLRBNode$Color lLRBNode$Color, TreeNode treeNode, TreeNode treeNode2) {
        TreeNode treeNode3 = this.left;
        if (treeNode == null) {
            treeNode = treeNode3;
        }
        TreeNode treeNode4 = this.right;
        if (treeNode2 == null) {
            treeNode2 = treeNode4;
        }
        LLRBNode$Color lLRBNode$Color2 = LLRBNode$Color.RED;
        Object obj = this.key;
        Object obj2 = this.value;
        return lLRBNode$Color == lLRBNode$Color2 ? new xv1(obj, obj2, treeNode, treeNode2) : new vv1(obj, obj2, treeNode, treeNode2);
    }

    @Override
    public final TreeNode insert(Object obj, Object obj2, Comparator comparator) {
        RedBlackTreeNode redBlackTreeNodeNewNode;
        // An equal key replaces key and value in a copy, so a key never appears twice.
        int iCompare = comparator.compare(obj, this.key);
        if (iCompare < 0) {
            redBlackTreeNodeNewNode = newNode(null, null, this.left.insert(obj, obj2, comparator), null);
        } else if (iCompare == 0) {
            redBlackTreeNodeNewNode = newNode(obj, obj2, null, null);
        } else {
            redBlackTreeNodeNewNode = newNode(null, null, null, this.right.insert(obj, obj2, comparator));
        }
        // Rebalancing on each return up the path restores the left-leaning rules.
        return redBlackTreeNodeNewNode.balance();
    }

    public abstract RedBlackTreeNode newNode(Object obj, Object obj2, TreeNode treeNode, TreeNode treeNode2);

    public final RedBlackTreeNode rotateRight() {
        // The left child rises and keeps this node's color. This node becomes its red right child
        // and takes over the left child's old right subtree.
        return (RedBlackTreeNode) this.left.copy(getColor(), null, withColor(LLRBNode$Color.RED, this.left.getRight(), null));
    }

    public final RedBlackTreeNode balance() {
        RedBlackTreeNode redBlackTreeNodeRotateRight = this;
        // A red right link with a black left is rotated so reds always lean left.
        if (this.right.isRed() && !this.left.isRed()) {
            // Rotate left.
            redBlackTreeNodeRotateRight = (RedBlackTreeNode) this.right.copy(getColor(), withColor(LLRBNode$Color.RED, null, this.right.getLeft()), null);
        }
        // Two reds in a row on the left are rotated right. This leaves two red children, which the
        // next check flips.
        if (redBlackTreeNodeRotateRight.left.isRed() && redBlackTreeNodeRotateRight.left.getLeft().isRed()) {
            redBlackTreeNodeRotateRight = redBlackTreeNodeRotateRight.rotateRight();
        }
        if (redBlackTreeNodeRotateRight.left.isRed() && redBlackTreeNodeRotateRight.right.isRed()) {
            return redBlackTreeNodeRotateRight.flipColors();
        }
        return redBlackTreeNodeRotateRight;
    }

    public abstract LLRBNode$Color getColor();

    @Override
    public final TreeNode remove(Object obj, Comparator comparator) {
        if (comparator.compare(obj, this.key) < 0) {
            // Before descending left, a red must be on the left path, so removal never takes out a
            // black node. If none is there, one is moved left.
            RedBlackTreeNode redBlackTreeNodeMoveRedLeft = (this.left.isEmpty() || this.left.isRed() || this.left.getLeft().isRed()) ? this : moveRedLeft();
            return redBlackTreeNodeMoveRedLeft.newNode(null, null, redBlackTreeNodeMoveRedLeft.left.remove(obj, comparator), null).balance();
        }
        // A red left child is rotated right so a match here can be removed from the right side.
        RedBlackTreeNode redBlackTreeNodeRotateRight = this.left.isRed() ? rotateRight() : this;
        if (!redBlackTreeNodeRotateRight.right.isEmpty() && !redBlackTreeNodeRotateRight.right.isRed() && !redBlackTreeNodeRotateRight.right.getLeft().isRed()) {
            // Move red right.
            redBlackTreeNodeRotateRight = redBlackTreeNodeRotateRight.flipColors();
            if (redBlackTreeNodeRotateRight.left.getLeft().isRed()) {
                redBlackTreeNodeRotateRight = redBlackTreeNodeRotateRight.rotateRight().flipColors();
            }
        }
        if (comparator.compare(obj, redBlackTreeNodeRotateRight.key) == 0) {
            // Under the balance rules, a node with no right subtree here has no left one either,
            // so it is simply dropped.
            if (redBlackTreeNodeRotateRight.right.isEmpty()) {
                return NotificationScheduler.EMPTY;
            }
            TreeNode min = redBlackTreeNodeRotateRight.right.getMin();
            // The matched entry is replaced by its successor, the right subtree's minimum, which
            // is then removed from that subtree.
            redBlackTreeNodeRotateRight = redBlackTreeNodeRotateRight.newNode(min.getKey(), min.getValue(), null, ((RedBlackTreeNode) redBlackTreeNodeRotateRight.right).removeMin());
        }
        return redBlackTreeNodeRotateRight.newNode(null, null, null, redBlackTreeNodeRotateRight.right.remove(obj, comparator)).balance();
    }

    public final RedBlackTreeNode moveRedLeft() {
        // Borrows from the parent by flipping. If the right child's left is red, it borrows from
        // the sibling instead: rotate right, rotate left, flip back.
        RedBlackTreeNode redBlackTreeNodeFlipColors = flipColors();
        if (redBlackTreeNodeFlipColors.right.getLeft().isRed()) {
            RedBlackTreeNode rotated = redBlackTreeNodeFlipColors.newNode(null, null, null, ((RedBlackTreeNode) redBlackTreeNodeFlipColors.right).rotateRight());
            redBlackTreeNodeFlipColors = ((RedBlackTreeNode) rotated.right.copy(rotated.getColor(), rotated.withColor(LLRBNode$Color.RED, null, rotated.right.getLeft()), null)).flipColors();
        }
        return redBlackTreeNodeFlipColors;
    }

    @Override
    public final TreeNode copy(LLRBNode$Color lLRBNode$Color, RedBlackTreeNode leftNode, RedBlackTreeNode rightNode) {
        return withColor(lLRBNode$Color, leftNode, rightNode);
    }

    public final TreeNode removeMin() {
        // With no left child this node is the minimum; by the balance rules it has no right child
        // either, so it is dropped.
        if (this.left.isEmpty()) {
            return NotificationScheduler.EMPTY;
        }
        RedBlackTreeNode redBlackTreeNodeMoveRedLeft = (this.left.isRed() || this.left.getLeft().isRed()) ? this : moveRedLeft();
        return redBlackTreeNodeMoveRedLeft.newNode(null, null, ((RedBlackTreeNode) redBlackTreeNodeMoveRedLeft.left).removeMin(), null).balance();
    }

    public void setLeft(RedBlackTreeNode redBlackTreeNode) {
        this.left = redBlackTreeNode;
    }
}
