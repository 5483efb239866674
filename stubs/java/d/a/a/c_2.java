/*
 * Stand-in for Glide's RequestManager under the shrunk name d.a.a.c_2 that the tabs call. No
 * registry serves these names; each call hands on to Glide itself.
 */
package d.a.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 {
    private final RequestManager requestManager;

    private c_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** Glide.with */
    public static c_2 a(Context context) {
        return new c_2(Glide.with(context));
    }

    /** load of a resource id */
    public i a(Integer resourceId) {
        return new i(requestManager.load(resourceId));
    }

    /** load of an address */
    public i a(String url) {
        return new i(requestManager.load(url));
    }
}
