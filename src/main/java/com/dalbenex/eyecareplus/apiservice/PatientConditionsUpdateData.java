/*
 * Serializable holder pairing an app key and device id with a PatientConditions value; all three
 * fields start null until their setters run.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;

public class PatientConditionsUpdateData implements Serializable {

	private String appKey;
	private String deviceId;
	/**
	 * Java serialization of this object also writes this value, so a non-null PatientConditions
	 * must itself be Serializable or writing fails.
	 */
	private PatientConditions patientConditions;

	public String getAppKey() {
		return appKey;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public PatientConditions getPatientConditions() {
		return patientConditions;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setPatientConditions(PatientConditions patientConditions) {
		this.patientConditions = patientConditions;
	}
}
