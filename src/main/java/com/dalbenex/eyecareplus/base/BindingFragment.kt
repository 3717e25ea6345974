package com.dalbenex.eyecareplus.base

import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

/**
 * The training fragments' base under the name some of them import.
 */
typealias BindingFragment<VB> = BaseTrainingFragment<VB>
