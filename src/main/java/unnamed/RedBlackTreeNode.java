/*
 * Base node of a left-leaning red-black tree. insert and remove build new nodes with newNode and
 * withColor instead of editing this one, and each level rebalances on the way back up using
 * balance, rotateRight, flipColors and moveRedLeft. A node's colour comes from getColor, and
 * withColor picks a red or black node type from the colour it is given. Empty children are the
 * shared NotificationScheduler.EMPTY sentinel, so child fields are never null.
 */
package unnamed;

import com.google.firebase.database.collection.LLRBNode$Color;

import java.util.Comparator;

public abstract class RedBlackTreeNode implements TreeNode {
    public TreeNode left;
    public final Object key;
    public final Object value;
    public final TreeNode right;

    /**
     * Null children become the empty sentinel, which lets callers use isEmpty and isRed on
     * children without null checks.
     */
    public RedBlackTreeNode(Object key, Object value, TreeNode left, TreeNode right) {
        TreeNode leafNode = NotificationScheduler.EMPTY;
        this.key = key;
        this.value = value;
        this.left = left == null ? leafNode : left;
        this.right = right == null ? leafNode : right;
    }

    /**
     * Inverts the colour of this node and both of its children in new nodes. This splits a node
     * whose two children are red, or pushes red downward during deletion.
     */
    public final RedBlackTreeNode flipColors() {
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

    /**
     * Follows left links to the leftmost non-empty node, which holds the smallest key.
     */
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
     * A null child means keep the current one, and the key and value always carry over.
     */
    public final RedBlackTreeNode withColor(LLRBNode$Color color, TreeNode left, TreeNode right) {
        if (left == null) {
            left = this.left;
        }
        if (right == null) {
            right = this.right;
        }
        return color == LLRBNode$Color.RED ? new xv1(this.key, this.value, left, right) : new vv1(this.key, this.value, left, right);
    }

    /**
     * Descends by the comparator. An equal key stops the descent and rebuilds this node with the
     * new key and value instead of adding another node. Every level on the way back up is
     * rebalanced.
     */
    @Override
    public final TreeNode insert(Object key, Object value, Comparator comparator) {
        RedBlackTreeNode updated;
        int cmp = comparator.compare(key, this.key);
        if (cmp < 0) {
            updated = newNode(null, null, this.left.insert(key, value, comparator), null);
        } else if (cmp == 0) {
            updated = newNode(key, value, null, null);
        } else {
            updated = newNode(null, null, null, this.right.insert(key, value, comparator));
        }
        return updated.balance();
    }

    public abstract RedBlackTreeNode newNode(Object key, Object value, TreeNode left, TreeNode right);

    /**
     * The left child becomes the parent and takes this node's colour. This node becomes its red
     * right child and adopts the left child's former right subtree.
     */
    public final RedBlackTreeNode rotateRight() {
        return (RedBlackTreeNode) this.left.copy(getColor(), null, withColor(LLRBNode$Color.RED, this.left.getRight(), null));
    }

    /**
     * Restores the left-leaning shape in a fixed order. First a lone red right link is rotated
     * left. Then two reds in a row on the left are rotated right. Finally red on both sides is
     * flipped. Each step can create the case the next one handles, so the order matters.
     */
    public final RedBlackTreeNode balance() {
        RedBlackTreeNode node = this;
        if (this.right.isRed() && !this.left.isRed()) {
            // Rotate left.
            node = (RedBlackTreeNode) this.right.copy(getColor(), withColor(LLRBNode$Color.RED, null, this.right.getLeft()), null);
        }
        if (node.left.isRed() && node.left.getLeft().isRed()) {
            node = node.rotateRight();
        }
        if (node.left.isRed() && node.right.isRed()) {
            return node.flipColors();
        }
        return node;
    }

    public abstract LLRBNode$Color getColor();

    /**
     * Deletion pushes red links down the search path, so the node finally removed is red and the
     * black height of the tree stays the same.
     */
    @Override
    public final TreeNode remove(Object key, Comparator comparator) {
        if (comparator.compare(key, this.key) < 0) {
            // Before going left, red is borrowed from the right unless the left child or its left
            // child is already red.
            RedBlackTreeNode node = (this.left.isEmpty() || this.left.isRed() || this.left.getLeft().isRed()) ? this : moveRedLeft();
            return node.newNode(null, null, node.left.remove(key, comparator), null).balance();
        }
        // Leaning a red left link to the right lets a match at this node be removed from the right
        // side.
        RedBlackTreeNode node = this.left.isRed() ? rotateRight() : this;
        if (!node.right.isEmpty() && !node.right.isRed() && !node.right.getLeft().isRed()) {
            // Move red right.
            node = node.flipColors();
            if (node.left.getLeft().isRed()) {
                node = node.rotateRight().flipColors();
            }
        }
        // Once the earlier steps have run, a matching node with no right child has no left child
        // either, so it collapses to the empty sentinel.
        if (comparator.compare(key, node.key) == 0) {
            if (node.right.isEmpty()) {
                return NotificationScheduler.EMPTY;
            }
            // Replaces this entry with its successor, the smallest key on the right, and then
            // deletes that successor from the right subtree.
            TreeNode min = node.right.getMin();
            node = node.newNode(min.getKey(), min.getValue(), null, ((RedBlackTreeNode) node.right).removeMin());
        }
        return node.newNode(null, null, null, node.right.remove(key, comparator)).balance();
    }

    /**
     * Flips colours so the left side gets a red link. If that leaves the right child's left red,
     * it rotates the right child right and this node left, then flips again, which moves a node
     * from the right side over to the left.
     */
    public final RedBlackTreeNode moveRedLeft() {
        RedBlackTreeNode node = flipColors();
        if (node.right.getLeft().isRed()) {
            RedBlackTreeNode rotated = node.newNode(null, null, null, ((RedBlackTreeNode) node.right).rotateRight());
            node = ((RedBlackTreeNode) rotated.right.copy(rotated.getColor(), rotated.withColor(LLRBNode$Color.RED, null, rotated.right.getLeft()), null)).flipColors();
        }
        return node;
    }

    @Override
    public final TreeNode copy(LLRBNode$Color color, RedBlackTreeNode leftNode, RedBlackTreeNode rightNode) {
        return withColor(color, leftNode, rightNode);
    }

    /**
     * Removes the leftmost node. With no left child this node is the minimum, and the subtree
     * becomes empty.
     */
    public final TreeNode removeMin() {
        if (this.left.isEmpty()) {
            return NotificationScheduler.EMPTY;
        }
        RedBlackTreeNode node = (this.left.isRed() || this.left.getLeft().isRed()) ? this : moveRedLeft();
        return node.newNode(null, null, ((RedBlackTreeNode) node.left).removeMin(), null).balance();
    }

    /**
     * Assigns the left child directly, with no rebalancing.
     */
    public void setLeft(RedBlackTreeNode left) {
        this.left = left;
    }
}
