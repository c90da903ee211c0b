package com.bradano.pingdiqiliepin.common.bean;

/**
 * A picture to upload and its picture type code.
 */
public class UploadImageTypeBean {

    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
