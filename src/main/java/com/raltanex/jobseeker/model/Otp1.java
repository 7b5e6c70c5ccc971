/*
 * Declares an empty class with no fields or methods.
 */
package com.raltanex.jobseeker.model;

public class Otp1 {

}
