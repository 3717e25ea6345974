/*
 * Categories of item: workout, test, training, game, question and ad.
 */
package com.dalbenex.eyecareplus.app

enum class AppItemType { WORKOUT, TEST, TRAINING, GAME, QUESTION, AD }
