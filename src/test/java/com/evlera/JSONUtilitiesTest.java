/*
 * Tests JSONUtilities.ToJSON on mocked Play Games objects: renamed keys, numbers kept as Integer
 * or Long to match the getter, nested Player objects, image paths taken from Uris, and keys that
 * are left out when a value is absent. Unstubbed mock getters return 0, false or null, so these
 * tests use them to check the absent cases.
 */
package com.evlera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.net.Uri;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONUtilitiesTest {
    @Test
    public void incrementalAchievementWritesStepsAndNestedPlayer() {
        // The player has an icon but no hi-res image, so exactly one path key is expected.
        Player player = mock(Player.class);
        when(player.getPlayerId()).thenReturn("p1");
        when(player.hasIconImage()).thenReturn(true);
        when(player.getIconImageUri()).thenReturn(Uri.parse("content://games/icon.png"));
        Achievement a = mock(Achievement.class);
        when(a.getType()).thenReturn(Achievement.TYPE_INCREMENTAL);
        when(a.getCurrentSteps()).thenReturn(3);
        when(a.getPlayer()).thenReturn(player);

        JSONObject obj = JSONUtilities.ToJSON(a);
        // A bare 3 boxes to Integer, so the steps must be stored as Integer, not Long.
        assertEquals(3, obj.get("currentSteps"));
        JSONObject nested = (JSONObject) obj.get("player");
        assertEquals("p1", nested.get("playerId"));
        assertEquals("/icon.png", nested.get("iconPath"));
        assertFalse(nested.containsKey("hiResPath"));
        // A fresh mock's getType returns 0, not TYPE_INCREMENTAL, so no steps are written.
        assertFalse(JSONUtilities.ToJSON(mock(Achievement.class)).containsKey("currentSteps"));
    }

    @Test
    public void scoreResultsKeepTheirSpan() {
        SubmitScoreResult s = mock(SubmitScoreResult.class);
        // Only spans 0 and 2 have results, and span 1 returns null. The array holds 2 entries, so
        // null spans are skipped, and the second entry's timeSpan is 2, the span rather than its
        // position.
        when(s.getScoreResult(0)).thenReturn(new SubmitScoreResult.Result(10, "10", true));
        when(s.getScoreResult(2)).thenReturn(new SubmitScoreResult.Result(20, "20", false));
        JSONArray results = (JSONArray) JSONUtilities.ToJSON(s).get("scoreResultsCollection");
        assertEquals(2, results.size());
        assertEquals(2, ((JSONObject) results.get(1)).get("timeSpan"));
        assertEquals(20L, ((JSONObject) ((JSONObject) results.get(1)).get("result")).get("rawScore"));
        // A null result yields an empty object, while a result with no spans still writes the key
        // with an empty array.
        assertEquals(0, JSONUtilities.ToJSON((SubmitScoreResult) null).size());
        assertEquals(0, ((JSONArray) JSONUtilities.ToJSON(mock(SubmitScoreResult.class))
                .get("scoreResultsCollection")).size());
    }

    @Test
    public void gameWritesCountsFlagAndPresentImagesOnly() {
        Game g = mock(Game.class);
        when(g.getAchievementTotalCount()).thenReturn(12);
        when(g.isPlayEnabledGame()).thenReturn(true);
        when(g.getIconImageUri()).thenReturn(Uri.parse("content://games/g.png"));
        JSONObject obj = JSONUtilities.ToJSON(g);
        // getAchievementTotalCount is written under achievementCount, as Integer 12.
        assertEquals(12, obj.get("achievementCount"));
        assertEquals(true, obj.get("isPlayEnabled"));
        assertEquals("/g.png", obj.get("iconImagePath"));
        // getFeaturedImageUri is unstubbed and returns null, so that key is left out.
        assertFalse(obj.containsKey("featuredImagePath"));
    }

    @Test
    public void playerWithoutImagesWritesNoPaths() {
        Player p = mock(Player.class);
        when(p.getRetrievedTimestamp()).thenReturn(99L);
        JSONObject obj = JSONUtilities.ToJSON(p);
        // The retrieved timestamp is written under "timestamp" as Long 99.
        assertEquals(99L, obj.get("timestamp"));
        assertFalse(obj.containsKey("hiResPath") || obj.containsKey("iconPath"));
    }

    @Test
    public void leaderboardScoreNestsHolderOnlyWhenPresent() {
        LeaderboardScore score = mock(LeaderboardScore.class);
        when(score.getRank()).thenReturn(4L);
        when(score.getRawScore()).thenReturn(1500L);
        // Before the holder is stubbed, getScoreHolder returns null and no scoreHolder key is
        // written.
        assertFalse(JSONUtilities.ToJSON(score).containsKey("scoreHolder"));
        Player holder = mock(Player.class);
        when(holder.getPlayerId()).thenReturn("p2");
        when(score.getScoreHolder()).thenReturn(holder);
        JSONObject obj = JSONUtilities.ToJSON(score);
        assertEquals(4L, obj.get("rank"));
        assertEquals(1500L, obj.get("rawScore"));
        assertEquals("p2", ((JSONObject) obj.get("scoreHolder")).get("playerId"));
    }

    @Test
    public void leaderboardWritesOrderAndIconPath() {
        Leaderboard l = mock(Leaderboard.class);
        when(l.getScoreOrder()).thenReturn(1);
        when(l.getIconImageUri()).thenReturn(Uri.parse("content://games/lb.png"));
        JSONObject obj = JSONUtilities.ToJSON(l);
        assertEquals(1, obj.get("scoreOrder"));
        assertEquals("/lb.png", obj.get("iconImagePath"));
    }
}
