/*
 * Compares Comparable values in natural order when order is 0 and in reverse for any other value.
 * NATURAL_ORDER and REVERSE_ORDER are shared instances, and reversed() switches between them.
 */
package unnamed;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
   public static final OrderComparator NATURAL_ORDER = new OrderComparator(0);
   public static final OrderComparator REVERSE_ORDER = new OrderComparator(1);
   public final int order;

   public OrderComparator(int order) {
      this.order = order;
   }

   @Override
   public final int compare(Object first, Object second) {
      Comparable a = (Comparable) first;
      Comparable b = (Comparable) second;
      // Both arguments are null-checked before they are compared.
      if (this.order != 0) {
         RuntimeUtils.checkNotNullParameter(a, "a");
         RuntimeUtils.checkNotNullParameter(b, "b");
         // Swapping the operands reverses the result; for example, with a=1 and b=2,
         // 2.compareTo(1) is positive, so 2 sorts first.
         return b.compareTo(a);
      } else {
         RuntimeUtils.checkNotNullParameter(a, "a");
         RuntimeUtils.checkNotNullParameter(b, "b");
         return a.compareTo(b);
      }
   }

   @Override
   public final Comparator reversed() {
      // Any non-zero order maps to NATURAL_ORDER, so a comparator built with order 5 reverses to
      // natural order.
      return (Comparator)(this.order != 0 ? NATURAL_ORDER : REVERSE_ORDER);
   }
}
