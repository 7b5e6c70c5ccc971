/*
 * Holds one referral of a ReferList reply and keeps nine keys as strings: referal_id, name, email,
 * mobile, status, title, job_code, updated_code and r_amt. Gson fills each field by the key in its
 * annotation, so renaming a field keeps the mapping as long as the annotation stays.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferListDetails {

    @SerializedName("referal_id")
    @Expose
    private String referalId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * job_code and updated_code keep their underscored names in both the field and the getter.
     */
    @SerializedName("job_code")
    @Expose
    private String job_code;
    @SerializedName("updated_code")
    @Expose
    private String updated_code;
    /**
     * Read from r_amt and returned by getRAmt.
     */
    @SerializedName("r_amt")
    @Expose
    private String rAmt;

    public String getReferalId() {
        return referalId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getJob_code() {
        return job_code;
    }

    public String getUpdated_code() {
        return updated_code;
    }

    public String getRAmt() {
        return rAmt;
    }

}
