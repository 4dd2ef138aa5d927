/* Stand-in for Play Games, which no registry serves: only what JSONUtilities calls. */
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

public interface Leaderboard {
    String getLeaderboardId();
    String getDisplayName();
    int getScoreOrder();
    Uri getIconImageUri();
}
