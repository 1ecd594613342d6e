/*
 * Shared Robolectric helpers and a start-up test. start launches the manifest's launcher activity
 * through create and resume, logs reads ShadowLog messages for a tag, and the other test classes
 * import both.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the app as Android does: the launcher activity that the manifest names. */
    public static AppActivity start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // asSubclass throws ClassCastException unless the launcher is an AppActivity. setup() runs
        // create, start and resume, so the SDK start-up in onCreate has finished on return.
        return (AppActivity) Robolectric.buildActivity(launcher.asSubclass(AppActivity.class), launch).setup().get();
    }

    /** The messages logged under a tag, in order. */
    public static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void startsTheThreeServices() throws Exception {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() { // billing prints its debug lines; they are kept and shown
            @Override
            public void write(int b) {
                printed.write(b);
                out.write(b);
            }
        }, true));
        AppActivity activity;
        try {
            activity = start();
        } finally {
            // Restored in finally so that a failing start does not leave later output going into
            // this buffer.
            System.setOut(out);
        }
        assertEquals(activity, AppActivity.Instance);
        // Written by the conversion listener when the AppsFlyer stub's start reports an organic
        // install.
        assertTrue(logs("LOG_TAG").contains("attribute: af_status = Organic"));
        assertTrue(logs("=====> iron聚合：").contains("onInterstitialAdReady: 插屏 准备好了"));
        // Details for the second SKUS id show that the product details query ran during start-up.
        assertTrue(printed.toString().contains("originalJson:{\"productId\":\"YOUR_PRODUCT_ID_2\",\"type\":\"inapp\"}"));
    }
}
