// Stand-in for the Cocos2d-x JS bridge: the game's JS is not here, so each script that Java
// sends it is written to the Android log under the tag "evalString", where a run or a test reads it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    /**
     * Nothing executes here; Cocos2d-x evaluates the script.
     */
    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
