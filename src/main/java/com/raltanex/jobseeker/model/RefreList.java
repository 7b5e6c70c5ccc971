/*
 * Holds a single name set once by the constructor and has no getter.
 */
package com.raltanex.jobseeker.model;

public class RefreList
{
    String name;

    public RefreList(String name) {
        this.name = name;
    }
}
