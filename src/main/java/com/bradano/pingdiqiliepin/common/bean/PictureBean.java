package com.bradano.pingdiqiliepin.common.bean;

/**
 * One picture slot: imageUrl is a picture URL/path or "add" for the add button; imageType "0" is
 * a picture already on the server, "1" a local or placeholder entry.
 */
public class PictureBean {

    private String imageUrl;
    private String imageType;

    public PictureBean(String imageUrl, String imageType) {
        this.imageUrl = imageUrl;
        this.imageType = imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
