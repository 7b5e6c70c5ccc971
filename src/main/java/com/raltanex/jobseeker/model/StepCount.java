/*
 * Holds one step's status and date as strings, set once by the constructor and read through
 * getters.
 */
package com.raltanex.jobseeker.model;

public class StepCount
{
    String status;
    String date;

    public StepCount(String status, String date) {
        this.status = status;
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
