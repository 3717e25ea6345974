/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalbenex.eyecareplus.screening.presentation.results;

public final class EmptyResults {}
