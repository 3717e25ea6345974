/*
 * Turns NPS answer-option ordinals into switch case numbers: Zero maps to 1, Ten to 2, and every
 * other option stays 0.
 */
package unnamed;

import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption;

public abstract class NpsOptionSwitchMap {
   public static final int[] $SwitchMap$com$talsano$surveys$entities$models$TalsanoNpsAnswerOption;

   static {
      int[] mapping = new int[TalsanoNpsAnswerOption.values().length];
      // If a constant is absent at runtime, its slot simply stays 0 and the table is still built.
      try {
         mapping[TalsanoNpsAnswerOption.Zero.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TalsanoNpsAnswerOption.Ten.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$talsano$surveys$entities$models$TalsanoNpsAnswerOption = mapping;
   }
}
