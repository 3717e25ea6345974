/*
 * A mutable profile: each answer starts null until set, except diseases, which starts as an empty
 * list so a new profile can be read without a null check.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The patient's profile answers, kept as the single row of the patient_conditions table.
 */
public class PatientConditions implements Serializable {

    private Integer id = null;
    private Integer age = null;
    private Sex sex = null;
    private Nationality nationality = null;
    /**
     * setDiseases replaces the list itself and getDiseases returns it uncopied, so changes through
     * any reference are shared; setDiseases(null) brings back the null case.
     */
    private List<Disease> diseases = new ArrayList<>();
    /**
     * A String, kept apart from the numeric id.
     */
    private String profileId = null;

    public Integer getAge() {
        return age;
    }

    public List<Disease> getDiseases() {
        return diseases;
    }

    public Integer getId() {
        return id;
    }

    public Nationality getNationality() {
        return nationality;
    }

    public String getProfileId() {
        return profileId;
    }

    public Sex getSex() {
        return sex;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setDiseases(List<Disease> diseases) {
        this.diseases = diseases;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNationality(Nationality nationality) {
        this.nationality = nationality;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }
}
