/*
 * Holds one job of a Job reply, with every value kept as a string, ids and salary included.
 * Underscored keys map to camel-case fields, such as job_id to jobId and business_catagory_id to
 * businessCatagoryId; that key and cat_name are the same keys CategoryDetails uses. The class has
 * no setters, so Gson fills the fields and callers only read them.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobDetails {

    @SerializedName("job_id")
    @Expose
    private String jobId;
    @SerializedName("business_catagory_id")
    @Expose
    private String businessCatagoryId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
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

    public String getJobId() {
        return jobId;
    }

    public String getBusinessCatagoryId() {
        return businessCatagoryId;
    }

    public String getCatName() {
        return catName;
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

}
