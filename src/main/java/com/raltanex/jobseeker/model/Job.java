/*
 * Holds a job list reply: an integer success code and the JobDetails list from the data key, which
 * is null when the key is absent.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Job {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("data")
    @Expose
    private List<JobDetails> data = null;

    public Integer getSuccess() {
        return success;
    }

    public List<JobDetails> getData() {
        return data;
    }

}
