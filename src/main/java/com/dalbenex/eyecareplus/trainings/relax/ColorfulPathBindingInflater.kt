/*
 * Builds the colorful path binding by hand. The layout is inflated detached and added to the
 * parent on request. Its four required child views are then looked up in a fixed order before the
 * binding is assembled. The first lookup that returns null ends the chain, and its id is reported
 * in a NullPointerException.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbenex.eyecareplus.R
import kotlin.jvm.internal.FunctionReferenceImpl
import com.dalbenex.eyecareplus.databinding.FragmentTrainingColorfulPathBinding
import unnamed.Function3
import unnamed.ViewFinder

/**
 * Reference to the inflate function of [FragmentTrainingColorfulPathBinding].
 */
internal object ColorfulPathBindingInflater : FunctionReferenceImpl(
  3,
  FragmentTrainingColorfulPathBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dalbenex/eyecareplus/databinding/FragmentTrainingColorfulPathBinding;",
  0
), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTrainingColorfulPathBinding> {

  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentTrainingColorfulPathBinding {
    // Inflated with attach false so the returned view is the layout's own root, which the
    // ConstraintLayout cast expects.
    val view = inflater.inflate(R.layout.fragment_training_colorful_path, parent, false)
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent!!.addView(view)
    }
    // Tracks the id of the view that is looked up, to report it if missing
    var missingId = R.id.progress_bar
    // Lookups nest in the order progress_bar, tv_cue, view_bottom, view_top. missingId is set
    // before each one, so when tv_cue is absent the message names tv_cue, not the progress bar.
    val progressBar = ViewFinder.findChildView(R.id.progress_bar, view) as ProgressBar?
    if (progressBar != null) {
      missingId = R.id.tv_cue
      val tvCue = ViewFinder.findChildView(R.id.tv_cue, view) as TextView?
      if (tvCue != null) {
        missingId = R.id.view_bottom
        val viewBottom = ViewFinder.findChildView(R.id.view_bottom, view)
        if (viewBottom != null) {
          missingId = R.id.view_top
          val viewTop = ViewFinder.findChildView(R.id.view_top, view)
          if (viewTop != null) {
            return FragmentTrainingColorfulPathBinding(
              view as ConstraintLayout,
              progressBar,
              tvCue,
              viewBottom,
              viewTop
            )
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
