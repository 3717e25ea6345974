/*
 * Fixed set of vitamin constants; declared order sets each ordinal.
 */
package com.dalbenex.eyecareplus.apiservice;

public enum Vitamin{

	A,
	C,
	E,
	B6,
	B12,
	LZ,
	D,
	OMEGA3;

}
