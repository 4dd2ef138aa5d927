/* Stand-in for Play Games, which no registry serves: only what JSONUtilities calls. */
package com.google.android.gms.games;

import android.net.Uri;

public interface Game {
    int getAchievementTotalCount();
    String getApplicationId();
    String getDescription();
    String getDeveloperName();
    String getDisplayName();
    Uri getFeaturedImageUri();
    Uri getHiResImageUri();
    Uri getIconImageUri();
    int getLeaderboardCount();
    String getPrimaryCategory();
    String getSecondaryCategory();
    boolean isPlayEnabledGame();
}
