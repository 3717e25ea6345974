/*
 * Builds a lookup table from DocumentViewChange.Type ordinals to switch case numbers: ADDED maps
 * to 1, MODIFIED to 2 and REMOVED to 3, and every other slot stays 0.
 */
package unnamed;

import com.google.firebase.firestore.core.DocumentViewChange;

public abstract class DocumentChangeTypeMap {
   public static final int[] $SwitchMap$com$google$firebase$firestore$core$DocumentViewChange$Type = new int[DocumentViewChange.Type.values().length];

   static {
      // Each entry has its own catch, so a missing enum constant leaves only its slot at 0 and
      // does not stop class initialization.
      try {
         $SwitchMap$com$google$firebase$firestore$core$DocumentViewChange$Type[DocumentViewChange.Type.ADDED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$google$firebase$firestore$core$DocumentViewChange$Type[DocumentViewChange.Type.MODIFIED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$google$firebase$firestore$core$DocumentViewChange$Type[DocumentViewChange.Type.REMOVED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
