/* Stand-in for Play Games, which no registry serves: only what JSONUtilities calls. */
package com.google.android.gms.games.leaderboard;

public interface SubmitScoreResult {
    String getLeaderboardId();
    String getPlayerId();
    int getStatusCode();
    /** The result for one time span, or null when that span has none. */
    Result getScoreResult(int timeSpan);

    final class Result {
        public final long rawScore;
        public final String formattedScore;
        public final boolean newBest;

        public Result(long rawScore, String formattedScore, boolean newBest) {
            this.rawScore = rawScore;
            this.formattedScore = formattedScore;
            this.newBest = newBest;
        }
    }
}
