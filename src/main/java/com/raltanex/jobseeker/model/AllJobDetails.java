/*
 * Holds one job entry of an AllJob reply. Title, description, start_time and salary are all kept
 * as strings, with start_time mapped to startTime, and any absent key leaves its field null.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllJobDetails {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("salary")
    @Expose
    private String salary;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSalary() {
        return salary;
    }

}
