/* Stand-in for Play Games, which no registry serves: only what JSONUtilities calls. */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public interface LeaderboardScore {
    long getRank();
    String getDisplayRank();
    long getRawScore();
    String getDisplayScore();
    long getTimestampMillis();
    Player getScoreHolder();
}
