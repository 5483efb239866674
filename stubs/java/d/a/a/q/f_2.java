/*
 * Stand-in for Glide's RequestOptions under the shrunk name d.a.a.q.f_2 that the tabs call.
 */
package d.a.a.q;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {

    /** override */
    public f_2 a(int width, int height) {
        override(width, height);
        return this;
    }
}
