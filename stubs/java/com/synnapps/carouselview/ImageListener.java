/*
 * Stand-in for the carousel library's ImageListener, which no registry serves.
 */
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
