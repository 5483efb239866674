/*
 * Stand-in for the carousel library's ImageClickListener, which no registry serves.
 */
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
