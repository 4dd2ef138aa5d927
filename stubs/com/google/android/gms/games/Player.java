/* Stand-in for Play Games, which no registry serves: only what JSONUtilities calls. */
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getPlayerId();
    String getDisplayName();
    long getRetrievedTimestamp();
    boolean hasHiResImage();
    Uri getHiResImageUri();
    boolean hasIconImage();
    Uri getIconImageUri();
}
