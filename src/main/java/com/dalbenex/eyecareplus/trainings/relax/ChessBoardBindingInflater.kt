/*
 * Gives the chess board training a three-argument function that builds a
 * FragmentTrainingCanvasAnimationBinding. The FunctionReferenceImpl arguments record arity 3, the
 * owning binding class, the method name and its JVM signature, and invoke forwards the call.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.FunctionReferenceImpl
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding
import unnamed.Function3

/**
 * Reference to [FragmentTrainingCanvasAnimationBinding.inflate] used by the chess board training.
 */
internal object ChessBoardBindingInflater : FunctionReferenceImpl(
  3,
  FragmentTrainingCanvasAnimationBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dalbenex/eyecareplus/databinding/FragmentTrainingCanvasAnimationBinding;",
  0
), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTrainingCanvasAnimationBinding> {

  /**
   * Passes inflater, parent and attach flag straight through, so attach behaviour is whatever the
   * binding's own inflate does.
   */
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentTrainingCanvasAnimationBinding =
    FragmentTrainingCanvasAnimationBinding.inflate(inflater, parent, attachToParent)
}
