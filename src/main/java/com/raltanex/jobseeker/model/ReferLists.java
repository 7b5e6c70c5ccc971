/*
 * Wraps the list of ReferCount totals from the data key; it is null when the key is missing.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferLists {

    @SerializedName("data")
    @Expose
    private List<ReferCount> data = null;

    public List<ReferCount> getData() {
        return data;
    }

}
