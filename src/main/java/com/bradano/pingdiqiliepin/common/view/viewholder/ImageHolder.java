/*
 * Holds a RecyclerView item whose root view is itself the ImageView.
 */
package com.bradano.pingdiqiliepin.common.view.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder{
    public ImageView imageView;
    public ImageHolder(View view) {
        super(view);
        // The cast throws ClassCastException if the item view is not an ImageView.
        imageView=(ImageView)view;
    }
}
