/*
 * Holds a category reply in which success is a boolean, not an integer code; data holds the
 * CategoryDetails list and is null when absent.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<CategoryDetails> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public List<CategoryDetails> getData() {
        return data;
    }

}
