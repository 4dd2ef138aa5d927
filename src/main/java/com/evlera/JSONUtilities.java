/*
 * Converts Google Play Games objects (achievements, score submissions, games, players, leaderboard
 * scores and leaderboards) into JSON objects through overloaded ToJSON methods. Every overload
 * returns an empty object for null input and never returns null, so callers can serialize the
 * result without checking. Achievements and leaderboard scores nest a player object built by the
 * Player overload. Image URIs are reduced to their path component, and optional fields are left
 * out rather than written as null.
 */
package com.evlera;

import android.net.Uri;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public final class JSONUtilities
{

    /**
     * The keys present depend on the achievement: step counts appear only for incremental ones,
     * and image paths and the player appear only when the SDK returns them.
     */
    public static final JSONObject ToJSON( Achievement a_Achievement )
    {
        JSONObject obj = new JSONObject( );
        if( a_Achievement != null )
        {
            obj.put( "achievementId", a_Achievement.getAchievementId( ) );
            obj.put( "description", a_Achievement.getDescription( ) );
            if( a_Achievement.getType( ) == Achievement.TYPE_INCREMENTAL )
            {
                obj.put( "currentSteps", a_Achievement.getCurrentSteps( ) );
                obj.put( "formattedCurrentSteps", a_Achievement.getFormattedCurrentSteps( ) );
                obj.put( "totalSteps", a_Achievement.getTotalSteps( ) );
                obj.put( "formattedTotalSteps", a_Achievement.getFormattedTotalSteps( ) );
            }
            obj.put( "lastUpdatedTimestamp", Long.valueOf( a_Achievement.getLastUpdatedTimestamp( ) ) );
            obj.put( "name", a_Achievement.getName( ) );
            obj.put( "state", a_Achievement.getState( ) );
            obj.put( "type", a_Achievement.getType( ) );
            Uri revealedImageUri = a_Achievement.getRevealedImageUri( );
            if( revealedImageUri != null )
            {
                obj.put( "revealedImagePath", revealedImageUri.getPath( ) );
            }
            Uri unlockedImageUri = a_Achievement.getUnlockedImageUri( );
            if( unlockedImageUri != null )
            {
                obj.put( "unlockedImagePath", unlockedImageUri.getPath( ) );
            }
            Player player = a_Achievement.getPlayer( );
            if( player != null )
            {
                obj.put( "player", JSONUtilities.ToJSON( player ) );
            }
        }
        return obj;
    }

    /**
     * Writes the top-level IDs and status code plus an array of per-span results; for non-null
     * input the array key is always written, even when the array is empty because no span has a
     * result.
     */
    public static final JSONObject ToJSON( SubmitScoreResult a_SubmitScoreResult )
    {
        JSONObject obj = new JSONObject( );
        if( a_SubmitScoreResult != null )
        {
            obj.put( "leaderboardId", a_SubmitScoreResult.getLeaderboardId( ) );
            obj.put( "playerId", a_SubmitScoreResult.getPlayerId( ) );
            obj.put( "statusCode", Integer.valueOf( a_SubmitScoreResult.getStatusCode( ) ) );
            JSONArray scoreResultsArray = new JSONArray( );
            // one entry per leaderboard time span that has a result
            for( int i = 0; i < 3; i++ )
            {
                // A null result means no score was recorded for that span, so the entry is skipped
                // and the array can hold from zero to three entries.
                SubmitScoreResult.Result result = a_SubmitScoreResult.getScoreResult( i );
                if( result != null )
                {
                    JSONObject resultObject = new JSONObject( );
                    // The loop index is stored as the span so entries stay identifiable after
                    // gaps; for example, results at spans 0 and 2 give two entries with timeSpan 0
                    // and 2.
                    resultObject.put( "timeSpan", Integer.valueOf( i ) );
                    JSONObject resultSubObject = new JSONObject( );
                    resultSubObject.put( "formattedScore", result.formattedScore );
                    resultSubObject.put( "newBest", result.newBest );
                    resultSubObject.put( "rawScore", Long.valueOf( result.rawScore ) );
                    resultObject.put( "result", resultSubObject );
                    scoreResultsArray.add( resultObject );
                }
            }
            obj.put( "scoreResultsCollection", scoreResultsArray );
        }
        return obj;
    }

    /**
     * Counts and the play-enabled flag are boxed explicitly, and each of the three image paths is
     * written only when its URI is non-null.
     */
    public static final JSONObject ToJSON( Game a_Game )
    {
        JSONObject obj = new JSONObject( );
        if( a_Game != null )
        {
            obj.put( "achievementCount", Integer.valueOf( a_Game.getAchievementTotalCount( ) ) );
            obj.put( "applicationId", a_Game.getApplicationId( ) );
            obj.put( "description", a_Game.getDescription( ) );
            obj.put( "developerName", a_Game.getDeveloperName( ) );
            obj.put( "displayName", a_Game.getDisplayName( ) );
            Uri featuredImageUri = a_Game.getFeaturedImageUri( );
            if( featuredImageUri != null )
            {
                obj.put( "featuredImagePath", featuredImageUri.getPath( ) );
            }
            Uri hiResImageUri = a_Game.getHiResImageUri( );
            if( hiResImageUri != null )
            {
                obj.put( "hiResImagePath", hiResImageUri.getPath( ) );
            }
            Uri iconImageUri = a_Game.getIconImageUri( );
            if( iconImageUri != null )
            {
                obj.put( "iconImagePath", iconImageUri.getPath( ) );
            }
            obj.put( "leaderboardsCount", Integer.valueOf( a_Game.getLeaderboardCount( ) ) );
            obj.put( "primaryCategory", a_Game.getPrimaryCategory( ) );
            obj.put( "secondaryCategory", a_Game.getSecondaryCategory( ) );
            obj.put( "isPlayEnabled", Boolean.valueOf( a_Game.isPlayEnabledGame( ) ) );
        }
        return obj;
    }

    /**
     * Shared by the Achievement and LeaderboardScore overloads for their nested player object.
     */
    public static final JSONObject ToJSON( Player a_Player )
    {
        JSONObject obj = new JSONObject( );
        if( a_Player != null )
        {
            obj.put( "playerId", a_Player.getPlayerId( ) );
            obj.put( "displayName", a_Player.getDisplayName( ) );
            obj.put( "timestamp", Long.valueOf( a_Player.getRetrievedTimestamp( ) ) );
            // The image URI is read only after hasHiResImage confirms it exists, rather than by
            // null-checking the URI as the other overloads do.
            if( a_Player.hasHiResImage( ) )
            {
                obj.put( "hiResPath", a_Player.getHiResImageUri( ).getPath( ) );
            }
            if( a_Player.hasIconImage( ) )
            {
                obj.put( "iconPath", a_Player.getIconImageUri( ).getPath( ) );
            }
        }
        return obj;
    }

    /**
     * Writes both raw and display forms of rank and score, so consumers can sort on the numbers
     * and show the formatted strings.
     */
    public static final JSONObject ToJSON( LeaderboardScore a_Score )
    {
        JSONObject obj = new JSONObject( );
        if( a_Score != null )
        {
            obj.put( "rank", Long.valueOf( a_Score.getRank( ) ) );
            obj.put( "displayRank", a_Score.getDisplayRank( ) );
            obj.put( "rawScore", Long.valueOf( a_Score.getRawScore( ) ) );
            obj.put( "displayScore", a_Score.getDisplayScore( ) );
            obj.put( "timestampMillis", Long.valueOf( a_Score.getTimestampMillis( ) ) );
            // When the SDK returns no holder, the key is left out rather than written as an empty
            // object.
            if( a_Score.getScoreHolder( ) != null )
            {
                obj.put( "scoreHolder", JSONUtilities.ToJSON( a_Score.getScoreHolder( ) ) );
            }
        }
        return obj;
    }

    /**
     * Writes only the ID, the display name, the score order as an integer and, when present, the
     * icon path.
     */
    public static final JSONObject ToJSON( Leaderboard a_Leaderboard )
    {
        JSONObject obj = new JSONObject( );
        if( a_Leaderboard != null )
        {
            obj.put( "leaderboardId", a_Leaderboard.getLeaderboardId( ) );
            obj.put( "displayName", a_Leaderboard.getDisplayName( ) );
            obj.put( "scoreOrder", Integer.valueOf( a_Leaderboard.getScoreOrder( ) ) );
            Uri iconImageUri = a_Leaderboard.getIconImageUri( );
            if( iconImageUri != null )
            {
                obj.put( "iconImagePath", iconImageUri.getPath( ) );
            }
        }
        return obj;
    }
}
