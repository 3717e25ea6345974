/*
 * Builds a target result from a view, a location pair and a target type.
 */
package unnamed;

import android.view.View;

import com.amplitude.android.internal.ViewTarget$Type;

import kotlin.Pair;

public interface TargetFactory {

    ViewTargetResult createTarget(View view, Pair location, ViewTarget$Type targetType);
}
