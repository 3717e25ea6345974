package com.dalbenex.eyecareplus.apiservice;

/**
 * Server answer to a saved profile; nothing reads its content.
 */
public class PatientConditionsStatus {
}
