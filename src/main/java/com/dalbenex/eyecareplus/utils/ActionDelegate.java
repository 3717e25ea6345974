/*
 * Single-method callback interface: implementers supply reDraw, which takes no arguments.
 */
package com.dalbenex.eyecareplus.utils;

public interface ActionDelegate
{
    public void reDraw();
}
