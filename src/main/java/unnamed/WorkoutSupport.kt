package unnamed

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.dalbenex.eyecareplus.workout.ui.WorkoutViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

typealias ObservableValue<T> = MutableLiveData<T>

/**
 * The habit progress shown after a workout: days since the journey started, the weekdays of this
 * week with a workout, today's weekday (Monday = 0) and the message for it.
 */
data class JourneyProgress(
    val days: Int,
    val weekDays: BooleanArray,
    val todayIndex: Int,
    val messageKey: String,
    val firstEver: Boolean,
)

/**
 * How long a training of a workout runs, in ms.
 */
object TrainingDurations {
    fun durationOf(training: WorkoutTraining): Long = training.duration
}

fun WorkoutTraining.durationOf(): Long = TrainingDurations.durationOf(this)

/**
 * The view model of the activity, made by the given factory on first use.
 */
object ViewModelLoader {
    fun <T : ViewModel> load(activity: FragmentActivity, modelClass: Class<T>, create: () -> T): T =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                @Suppress("UNCHECKED_CAST")
                return create() as VM
            }
        })[modelClass]
}

/**
 * The activity's WorkoutViewModel; the factory is used only when the activity has none yet.
 */
fun FragmentActivity.obtainViewModel(factoryProducer: () -> ViewModelProvider.Factory): WorkoutViewModel =
    ViewModelProvider(this, factoryProducer())[WorkoutViewModel::class.java]

/**
 * Makes a WorkoutViewModel for the given trainings with the repositories from Koin.
 */
class WorkoutViewModelFactory(private val trainings: List<WorkoutTraining>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return GlobalContext.get().get<WorkoutViewModel> { parametersOf(trainings) } as T
    }
}

/**
 * The workout's trainings as WorkoutActivity receives them (key_workout_trainings).
 */
fun Bundle.getWorkoutTrainings(): ArrayList<WorkoutTraining>? {
    val trainings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable("key_workout_trainings", ArrayList::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable("key_workout_trainings") as? ArrayList<*>
    }
    @Suppress("UNCHECKED_CAST")
    return trainings as? ArrayList<WorkoutTraining>
}
