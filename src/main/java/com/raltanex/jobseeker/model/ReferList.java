/*
 * Holds a referral list reply: an integer success code, a message, and the ReferListDetails list
 * from the data key.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferList {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ReferListDetails> data = null;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the reply has no data key, so callers need a null check before iterating.
     */
    public List<ReferListDetails> getData() {
        return data;
    }

}
