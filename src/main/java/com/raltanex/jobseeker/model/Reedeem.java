/*
 * Wraps the list of ReedeemDetails messages from the data key; it is null when the key is missing.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reedeem {

    @SerializedName("data")
    @Expose
    private List<ReedeemDetails> data = null;

    public List<ReedeemDetails> getData() {
        return data;
    }

}
