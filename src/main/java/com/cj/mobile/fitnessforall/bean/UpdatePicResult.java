/*
 * Wraps a list of VenuePics images; the class is not Serializable, and the list is null until
 * setImages runs.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

public class UpdatePicResult {
    private List<com.cj.mobile.fitnessforall.bean.VenuePics> images;

    public List<com.cj.mobile.fitnessforall.bean.VenuePics> getImages() {
        return images;
    }

    public void setImages(List<com.cj.mobile.fitnessforall.bean.VenuePics> images) {
        this.images = images;
    }
}
