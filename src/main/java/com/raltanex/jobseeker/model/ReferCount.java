/*
 * Holds one entry of ReferLists' data: a total kept as a string.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferCount {

    @SerializedName("total")
    @Expose
    private String total;

    public String getTotal() {
        return total;
    }

}
