// Stand-in for donkingliang's ImageSelector (com.donkingliang.imageselector.utils.ImageSelector):
// the builder that opens the image picker. Here the picking is done by the system's document
// picker through ImageSelectorActivity, which answers the caller the library's way: the chosen
// images as file paths in SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

public class ImageSelector {
    /** Result extra: ArrayList<String> of the chosen images' file paths. */
    public static final String SELECT_RESULT = "select_result";
    /** Result extra: whether the image was just taken with the camera. */
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    public static final String KEY_SINGLE = "key_single";
    public static final String KEY_CROP = "key_crop";
    public static final String KEY_CROP_RATIO = "key_crop_ratio";
    public static final String KEY_SELECTED = "key_selected";
    public static final String KEY_USE_CAMERA = "key_use_camera";
    public static final String KEY_CAN_PREVIEW = "key_can_preview";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean isCrop;
        private float cropRatio = 1f;
        private boolean useCamera = true;
        private boolean onlyTakePhoto;
        private boolean isSingle;
        private boolean canPreview = true;
        private ArrayList<String> selected;

        /** Crops the image to cropRatio (width / height); only for single selection. */
        public ImageSelectorBuilder setCrop(boolean isCrop) {
            this.isCrop = isCrop;
            return this;
        }

        public ImageSelectorBuilder setCropRatio(float ratio) {
            this.cropRatio = ratio;
            return this;
        }

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        /** Images already chosen; a multiple selection returns them with the new ones. */
        public ImageSelectorBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(KEY_SINGLE, isSingle);
            intent.putExtra(KEY_CROP, isCrop);
            intent.putExtra(KEY_CROP_RATIO, cropRatio);
            intent.putExtra(KEY_USE_CAMERA, useCamera);
            intent.putExtra(KEY_CAN_PREVIEW, canPreview);
            if (selected != null) {
                intent.putStringArrayListExtra(KEY_SELECTED, selected);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
