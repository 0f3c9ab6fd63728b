/*
 * Stand-in for the screen-transition helper library (not served here): it plays the named
 * enter and exit animations for the next screen change.
 */
package transition.anim.helper;

import android.app.Activity;

public class AnimationHelper {

    public static void startTransition(Activity activity, String name) {
        if ("fadein-to-fadeout".equals(name)) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
