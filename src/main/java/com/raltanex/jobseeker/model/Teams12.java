/*
 * Declares an empty public class with no fields or methods.
 */
package com.raltanex.jobseeker.model;

public class Teams12 {

}
