/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.raltanex.jobseeker.model;

public class SearchPojo {

}
