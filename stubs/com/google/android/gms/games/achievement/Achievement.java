/* Stand-in for Play Games, which no registry serves: only what JSONUtilities calls. */
package com.google.android.gms.games.achievement;

import android.net.Uri;

import com.google.android.gms.games.Player;

public interface Achievement {
    int TYPE_INCREMENTAL = 1;

    String getAchievementId();
    String getDescription();
    int getCurrentSteps();
    String getFormattedCurrentSteps();
    int getTotalSteps();
    String getFormattedTotalSteps();
    long getLastUpdatedTimestamp();
    String getName();
    int getState();
    int getType();
    Uri getRevealedImageUri();
    Uri getUnlockedImageUri();
    Player getPlayer();
}
