// Stand-in for Pgyer SDK's com.pgyer.pgyersdk.model.CheckSoftModel: the latest build Pgyer knows.
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {
    private String buildVersion;
    private String buildVersionNo;
    private String downloadURL;
    private String buildUpdateDescription;

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getBuildVersionNo() {
        return buildVersionNo;
    }

    public void setBuildVersionNo(String buildVersionNo) {
        this.buildVersionNo = buildVersionNo;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public void setBuildUpdateDescription(String buildUpdateDescription) {
        this.buildUpdateDescription = buildUpdateDescription;
    }
}
