package unnamed

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgs
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * One question of a screening check; answers are saved under [key]. Serializable, so a question
 * page keeps it in its arguments.
 */
sealed class ScreeningQuestion(val questionText: String, val key: String) : java.io.Serializable

/** One of the options; its answer is the option's 1-based position. */
class ChoiceQuestion(key: String, text: String, val options: List<String>) : ScreeningQuestion(text, key)

/** The comfort rating from 1 to 10. */
class SliderQuestion(text: String) : ScreeningQuestion(text, "comfort_slider")

/** A free-text answer, which may be skipped. */
class TextQuestion(key: String, text: String) : ScreeningQuestion(text, key)

/** Any of the options; the answer is 1 when a symptom other than the last option ("none") is chosen. */
class MultiChoiceQuestion(text: String, val options: List<String>) : ScreeningQuestion(text, "C4.2_has_new")

class ScreeningCheckFragmentArgs(val checkNumber: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScreeningCheckFragmentArgs {
            bundle.classLoader = ScreeningCheckFragmentArgs::class.java.classLoader
            require(bundle.containsKey("checkNumber")) { "Required argument \"checkNumber\" is missing and does not have an android:defaultValue" }
            return ScreeningCheckFragmentArgs(bundle.getInt("checkNumber"))
        }
    }
}

/**
 * The views of fragment_screening_question (FragmentScreeningQuestionBindingInflater finds them).
 */
class FragmentScreeningQuestionBinding(
    private val rootView: ConstraintLayout,
    val btnNext: MaterialButton,
    val btnSkip: MaterialButton,
    val etOpenText: EditText,
    val layoutFivePoint: LinearLayout,
    val layoutMultiSelect: LinearLayout,
    val layoutOpenText: LinearLayout,
    val layoutProgressDots: LinearLayout,
    val layoutSlider: LinearLayout,
    val seekBar: SeekBar,
    val tvQuestion: TextView,
    val tvSliderValue: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
