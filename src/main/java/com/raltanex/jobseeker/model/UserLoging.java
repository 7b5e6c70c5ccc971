/*
 * Gson model of the login answer: the success code and message plus the user's id, name, email,
 * mobile number and member icon value, each read from the JSON key in its annotation.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLoging {

    /**
     * An Integer rather than an int, so a missing "success" key gives null, and unboxing that into
     * an int throws.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("member_icon")
    @Expose
    private String memberIcon;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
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

    public String getMemberIcon() {
        return memberIcon;
    }

}
