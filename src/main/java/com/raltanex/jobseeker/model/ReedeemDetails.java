/*
 * Holds one entry of a Reedeem reply: the msg key kept as a string.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReedeemDetails {

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }

}
