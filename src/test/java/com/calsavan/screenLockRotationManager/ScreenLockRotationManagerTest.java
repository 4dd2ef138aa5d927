/*
 * Checks that ScreenLockRotationManager reports auto-rotation only when the accelerometer setting
 * holds 1, and reports false for a null stored value, for 0 and for a null Context.
 */
package com.calsavan.screenLockRotationManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockRotationManagerTest {
    @Test
    public void onlyAStoredOneCountsAsEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        // Storing null leaves the setting without a number, which must read as disabled.
        Settings.System.putString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, null);
        assertFalse(ScreenLockRotationManager.isAutoRotationEnabled(context));
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        assertTrue(ScreenLockRotationManager.isAutoRotationEnabled(context));
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        assertFalse(ScreenLockRotationManager.isAutoRotationEnabled(context));
        // A null Context is expected to give false, not an exception.
        assertFalse(ScreenLockRotationManager.isAutoRotationEnabled(null));
    }
}
