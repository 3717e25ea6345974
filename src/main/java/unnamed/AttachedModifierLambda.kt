package unnamed

import androidx.compose.ui.layout.ModifierInfo

/**
 * Returns the first of [modifierInfo] whose [ModifierInfo.coordinates] are attached, or null if none is.
 */
internal class AttachedModifierLambda(
  private val modifierInfo: List<ModifierInfo>
) : () -> ModifierInfo? {
  /**
   * Order matters: when several coordinates are attached, the earliest entry wins.
   */
  override fun invoke(): ModifierInfo? = modifierInfo.firstOrNull { it.coordinates.isAttached }
}
