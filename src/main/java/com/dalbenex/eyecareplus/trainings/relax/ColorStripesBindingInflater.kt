/*
 * Builds the color stripes binding by hand. It inflates the layout detached, adds it to the parent
 * on request, then looks up the stripe view and throws at once if that view is absent.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbenex.eyecareplus.R
import kotlin.jvm.internal.FunctionReferenceImpl
import com.dalbenex.eyecareplus.databinding.FragmentTrainingColorStripesBinding
import unnamed.Function3
import unnamed.ViewFinder

/**
 * Reference to the inflate function of [FragmentTrainingColorStripesBinding].
 */
internal object ColorStripesBindingInflater : FunctionReferenceImpl(
  3,
  FragmentTrainingColorStripesBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dalbenex/eyecareplus/databinding/FragmentTrainingColorStripesBinding;",
  0
), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTrainingColorStripesBinding> {

  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentTrainingColorStripesBinding {
    // Inflating with attach false keeps the returned view as the layout root; with true,
    // LayoutInflater would return the parent instead, which the ConstraintLayout cast below does
    // not expect.
    val view = inflater.inflate(R.layout.fragment_training_color_stripes, parent, false)
    if (attachToParent) {
      // A null parent throws here whenever attachToParent is true.
      parent!!.addView(view)
    }
    val viewStripe = ViewFinder.findChildView(R.id.view_stripe, view)
    if (viewStripe == null) {
      val resourceName = view.resources.getResourceName(R.id.view_stripe)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    return FragmentTrainingColorStripesBinding(view as ConstraintLayout, viewStripe)
  }
}
