/*
 * Holds one search result: title, location and referal_amount (mapped to referalAmount), all kept
 * as strings; any absent key leaves its field null.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchDetail {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("referal_amount")
    @Expose
    private String referalAmount;

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getReferalAmount() {
        return referalAmount;
    }

}
