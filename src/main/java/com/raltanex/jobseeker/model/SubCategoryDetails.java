/*
 * Gson model of one job entry. Each field is filled from the JSON key named in its annotation, so
 * renaming a field is harmless but changing an annotation breaks the mapping. Every value arrives
 * and is returned as a String, amounts and day counts included, so callers parse numbers
 * themselves.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategoryDetails {

    /**
     * A key missing from the answer leaves its field null, and the getter then returns null.
     */
    @SerializedName("job_id")
    @Expose
    private String jobId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("exp")
    @Expose
    private String exp;
    @SerializedName("salary")
    @Expose
    private String salary;
    @SerializedName("skill")
    @Expose
    private String skill;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("referal_amount")
    @Expose
    private String referalAmount;
    @SerializedName("refereral_day")
    @Expose
    private String refereralDay;
    @SerializedName("job_code")
    @Expose
    private String job_code;

    public String getJobId() {
        return jobId;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getExp() {
        return exp;
    }

    public String getSalary() {
        return salary;
    }

    public String getSkill() {
        return skill;
    }

    public String getDescription() {
        return description;
    }

    public String getReferalAmount() {
        return referalAmount;
    }

    public String getRefereralDay() {
        return refereralDay;
    }

    public String getJob_code() {
        return job_code;
    }

}
