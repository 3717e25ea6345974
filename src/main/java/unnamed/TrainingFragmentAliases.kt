package unnamed

import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment as TrainingBase

// The training fragments name their one base class in several ways; all stand for
// trainings.base.BaseTrainingFragment.
typealias BaseTrainingFragment<VB> = TrainingBase<VB>
typealias BindingFragment<VB> = TrainingBase<VB>
typealias BindingTrainingFragment<VB> = TrainingBase<VB>
typealias BaseMoveTrainingFragment<VB> = TrainingBase<VB>
typealias BaseCanvasTrainingFragment<VB> = TrainingBase<VB>
typealias BaseRelaxTrainingFragment<VB> = TrainingBase<VB>
typealias AnimatedTrainingFragment<VB> = TrainingBase<VB>
typealias BaseBindingHost<VB> = TrainingBase<VB>

/**
 * The canvas view of the growing-pattern training: TrainingFragmentView draws its bitmap.
 */
typealias GrowingPatternView = TrainingFragmentView
