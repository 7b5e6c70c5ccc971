/*
 * Holds one category of a Category reply: its id from business_catagory_id, its name from
 * cat_name, and img, all kept as strings exactly as sent.
 */
package com.raltanex.jobseeker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryDetails {

    @SerializedName("business_catagory_id")
    @Expose
    private String businessCatagoryId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("img")
    @Expose
    private String img;

    public String getBusinessCatagoryId() {
        return businessCatagoryId;
    }

    public String getCatName() {
        return catName;
    }

    public String getImg() {
        return img;
    }

}
