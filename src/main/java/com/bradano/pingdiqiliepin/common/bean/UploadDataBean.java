/*
 * Holds the six values of an app update that go into the JSON passed to MyUtil.update. Each field
 * name matches a field of UpdateModel, which reads that JSON, so renaming a field here breaks the
 * match and the updater no longer gets that value.
 */
package com.bradano.pingdiqiliepin.common.bean;

/**
 * Update information handed as JSON to the updater (MyUtil.update): version, download address,
 * change log, apk size and whether the update is forced (0 = optional).
 */
public class UploadDataBean {

    private int versionCode;
    private String versionName;
    private String downurl;
    private String updateLog;
    private String size;
    /**
     * Uses the same codes as UpdateModel: 0 is optional and 2 forces the update. 1 forces nothing,
     * because UpdateModel names no affected versions.
     */
    private int isForceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
