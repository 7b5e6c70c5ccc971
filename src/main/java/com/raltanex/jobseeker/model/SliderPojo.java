/*
 * Pairs an image string with a value string, both set only by the constructor. coupanvalue is
 * never assigned here, so it stays null unless package code sets it.
 */
package com.raltanex.jobseeker.model;

public class SliderPojo
{
    String slider_image;
    String value;
    String coupanvalue;

    public SliderPojo(String slider_image, String value) {
        this.slider_image = slider_image;
        this.value = value;
    }

    public String getSlider_image() {
        return slider_image;
    }

    public String getValue() {
        return value;
    }

    public String getCoupanvalue() {
        return coupanvalue;
    }
}
