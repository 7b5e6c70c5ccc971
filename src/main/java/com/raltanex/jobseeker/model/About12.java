/*
 * Holds a reply parsed by Gson, in which success and data are both kept as strings under keys of
 * the same names.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class About12 {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private String data;

    public String getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

}
