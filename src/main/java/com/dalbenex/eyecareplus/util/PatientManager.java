package com.dalbenex.eyecareplus.util;

import android.content.Context;

import com.dalbenex.eyecareplus.apiservice.PatientService;

/**
 * Made once at start, after PatientService, so patient data is ready before any screen.
 */
public class PatientManager {

    public static PatientManager instance;

    public final PatientService patientService;

    public PatientManager(Context context) {
        PatientService.initialize(context);
        patientService = PatientService.getInstance();
    }
}
