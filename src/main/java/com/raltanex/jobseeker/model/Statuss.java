/*
 * Holds a status reply shaped like AllJob: an integer success code, a boolean result and a data
 * list, here of StatusDetails, which is null when the key is missing.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Statuss {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("data")
    @Expose
    private List<StatusDetails> data = null;

    public Integer getSuccess() {
        return success;
    }

    public Boolean getResult() {
        return result;
    }

    public List<StatusDetails> getData() {
        return data;
    }

}
