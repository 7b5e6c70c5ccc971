/*
 * Holds one slider entry: an image URL or path and a name, each with a getter and setter.
 */
package com.raltanex;

public class SliderPojo {
    String slider_image,imagename;

    public SliderPojo(String slider_image, String imagename) {
        this.slider_image = slider_image;
        this.imagename = imagename;
    }

    public String getSlider_image() {
        return slider_image;
    }

    public void setSlider_image(String slider_image) {
        this.slider_image = slider_image;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }
}
