/*
 * Reads whether the system auto-rotate setting is on.
 */
package com.calsavan.screenLockRotationManager;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * class provides operations with the screen lock rotation settings
 */
public class ScreenLockRotationManager {
    /**
     * Returns false when the context or its resolver is null, or when the setting is absent,
     * because the lookup then defaults to 0; only a stored value of 1 counts as enabled.
     */
    public synchronized static boolean isAutoRotationEnabled(Context context) {
        boolean result = false;
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                int rotation = Settings.System.getInt(contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION, 0);
                result = (rotation == 1);
            }
        }
        return result;
    }
}
