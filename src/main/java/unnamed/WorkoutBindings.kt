package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbenex.eyecareplus.databinding.LayoutTrainingControlsBinding

/**
 * The views of activity_workout that WorkoutActivity uses, found by it in onCreate.
 */
class ActivityWorkoutBinding(
    val root: ConstraintLayout,
    val imgResume: ImageView,
    val layoutPaused: LinearLayout,
    val trainingControls: LayoutTrainingControlsBinding,
    val overlay: View,
)
