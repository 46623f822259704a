/*
 * Checks that MainActivity uses AskjSdkHelper when its activity meta-data names an unknown helper
 * or is absent, judged by the answers only that helper gives.
 */
package com.dranoro.sdk;

import static com.dranoro.plugins.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dranoro.plugins.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AskjSdkHelperTest {

    /** Starts MainActivity with the given activity meta-data in place of the manifest's. */
    private MainActivity startWith(Bundle metaData) throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo info = packageManager.getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), PackageManager.GET_META_DATA);
        // The info is replaced in Robolectric's package manager before the activity is built, so
        // MainActivity reads the chosen SDKHELPER value, or none for a null bundle.
        info.metaData = metaData;
        shadowOf(packageManager).addOrUpdateActivity(info);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void unknownHelperAnswersWithoutChannel() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putString("SDKHELPER", "OtherSdkHelper");
        MainActivity activity = startWith(metaData);
        activity.login();
        activity.Pay("{}");
        // Neither event carries a target, as initCallBackGameObject was never called; the
        // failures, the empty version code and the finishing exit are all AskjSdkHelper's own
        // answers.
        assertEquals(List.of(".(loginFail)", ".(payFail)"), logged("Unity"));
        assertEquals("", activity.GetSDKVersionCode());
        activity.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingMetaDataChoosesNoChannel() throws Exception {
        // AskjSdkHelper gives 0 here, where the Joy helper gives 1.
        assertEquals(0, startWith(null).IsSupportSwitchLogin());
    }
}
