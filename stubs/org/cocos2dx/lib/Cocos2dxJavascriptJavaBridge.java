// Stand-in for the Cocos2d-x engine, which no registry serves.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJS";

    /** There is no JS engine: the code JS would run is logged under TAG. */
    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
