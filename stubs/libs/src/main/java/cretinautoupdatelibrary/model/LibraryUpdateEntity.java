// Stand-in for CretinAutoUpdateLibrary's LibraryUpdateEntity (package as the app imports it): the
// update description a model class (UpdateConfig.setModelClass) turns its JSON into.
package cretinautoupdatelibrary.model;

public interface LibraryUpdateEntity {
    /** Version code of the new build. */
    int getAppVersionCode();

    /** 0: optional; 1: forced for the versions in getAppHasAffectCodes; 2: forced for all. */
    int forceAppUpdateFlag();

    String getAppVersionName();

    /** Download address of the new APK. */
    String getAppApkUrls();

    String getAppUpdateLog();

    /** APK size in bytes. */
    String getAppApkSize();

    /** Version codes forced to update when the flag is 1, as "2|3|4". */
    String getAppHasAffectCodes();
}
