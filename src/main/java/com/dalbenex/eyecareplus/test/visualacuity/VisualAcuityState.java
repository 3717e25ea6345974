/*
 * A process-wide singleton: getInstance builds it on its first call, and every caller after that
 * shares the same chart lists, chosen chart and per-eye results. The five lists start empty and
 * the chosen chart starts null.
 */
package com.dalbenex.eyecareplus.test.visualacuity;

import com.dalbenex.eyecareplus.test.Optotype;

import java.util.ArrayList;

/**
 * The five visual-acuity charts, loaded by ConfigLoader.loadVisualAcuityData, and the one the
 * user picked in TypeActivity.
 */
public class VisualAcuityState {

    private static VisualAcuityState instance;

    public ArrayList<Optotype> letterChart = new ArrayList<>();
    public ArrayList<Optotype> numberChart = new ArrayList<>();
    public ArrayList<Optotype> landoltChart = new ArrayList<>();
    public ArrayList<Optotype> eChart = new ArrayList<>();
    public ArrayList<Optotype> leaChart = new ArrayList<>();
    /**
     * chart holds a reference to whichever list was passed to setChart, so it sees any later
     * change to that list.
     */
    public ArrayList<Optotype> chart;
    /**
     * Both results read 0 until set, the same value reset writes, so 0 cannot tell an unset result
     * from a measured 0.
     */
    public double firstResult;
    public double secondResult;

    public static VisualAcuityState getInstance() {
        if (instance == null) {
            instance = new VisualAcuityState();
        }
        return instance;
    }

    public ArrayList<Optotype> getLetterChart() { return letterChart; }
    public ArrayList<Optotype> getNumberChart() { return numberChart; }
    public ArrayList<Optotype> getLandoltChart() { return landoltChart; }
    public ArrayList<Optotype> getEChart() { return eChart; }
    public ArrayList<Optotype> getLeaChart() { return leaChart; }

    public ArrayList<Optotype> getChart() {
        return chart;
    }

    public void setChart(ArrayList<Optotype> chart) {
        this.chart = chart;
    }

    public void setFirstResult(double firstResult) {
        this.firstResult = firstResult;
    }

    public void setSecondResult(double secondResult) {
        this.secondResult = secondResult;
    }

    /**
     * Clears the results of both eyes.
     */
    public void reset() {
        // The charts and the chosen chart are left as they are; only the two results go back to 0.
        firstResult = 0;
        secondResult = 0;
    }
}
