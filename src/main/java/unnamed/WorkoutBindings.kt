package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.dalbenex.eyecareplus.customview.TimerTextView

/**
 * The views of activity_workout that WorkoutActivity uses, found by it in onCreate.
 */
class ActivityWorkoutBinding(
    val root: ConstraintLayout,
    val imgResume: ImageView,
    val layoutPaused: LinearLayout,
    val trainingControls: TrainingControlsBinding,
    val overlay: View,
)

/**
 * The training controls included in activity_workout.
 */
class TrainingControlsBinding(
    val root: ConstraintLayout,
    val imgFavorite: ImageView,
    val imgPause: ImageView,
    val imgSkip: ImageView,
    val imgVoiceOff: ImageView,
    val lvVoiceOn: LottieAnimationView,
    val tvTrainingName: TextView,
    val tvWorkoutTime: TimerTextView,
    val viewGroupTrainingControls: ConstraintLayout,
)
