/*
 * Stand-in for Glide's RequestBuilder under the shrunk name d.a.a.i that the tabs call; each call
 * hands on to Glide.
 */
package d.a.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import d.a.a.q.f_2;

public class i {
    private final RequestBuilder<Drawable> builder;

    i(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** override */
    public i a(int width, int height) {
        return new i(builder.override(width, height));
    }

    /** apply */
    public i a(f_2 options) {
        return new i(builder.apply(options));
    }

    /** into */
    public void a(ImageView imageView) {
        builder.into(imageView);
    }
}
