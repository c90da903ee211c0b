package com.bradano.pingdiqiliepin.common.bean;

import cretinautoupdatelibrary.model.LibraryUpdateEntity;

/**
 * Model class of the updater (UpdateConfig.setModelClass): the update JSON is read into it. Its
 * keys are the ones UploadDataBean writes (versionCode, versionName, downurl, updateLog, size,
 * isForceUpdate), and the updater reads them through LibraryUpdateEntity.
 */
public class UpdateModel implements LibraryUpdateEntity {

    private int versionCode;
    private String versionName;
    private String downurl;
    private String updateLog;
    private String size;
    /**
     * 0 optional, 1 forced for the versions of getAppHasAffectCodes, 2 forced for all.
     */
    private int isForceUpdate;

    @Override
    public int getAppVersionCode() {
        return versionCode;
    }

    @Override
    public int forceAppUpdateFlag() {
        return isForceUpdate;
    }

    @Override
    public String getAppVersionName() {
        return versionName;
    }

    @Override
    public String getAppApkUrls() {
        return downurl;
    }

    @Override
    public String getAppUpdateLog() {
        return updateLog;
    }

    @Override
    public String getAppApkSize() {
        return size;
    }

    /**
     * The update JSON names no affected versions, so a flag of 1 forces no version.
     */
    @Override
    public String getAppHasAffectCodes() {
        return null;
    }
}
