/*
 * Holds one entry of a Statuss reply: name, title and r_amt kept as strings, with r_amt read
 * through getRAmt.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusDetails {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("r_amt")
    @Expose
    private String rAmt;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getRAmt() {
        return rAmt;
    }

}
