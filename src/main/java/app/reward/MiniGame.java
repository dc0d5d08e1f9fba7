/*
 * Describes a mini game gated by user level and by a once-per-day rule. isLocked compares the
 * current level from ProgressTracker with requiredLevel. isAvailable also requires the id to be
 * absent from the played-today string set in preferences. The name and description come from
 * string resources, and the icon comes from GameManager by id.
 */
package app.reward;

import android.content.Context;

import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;

import java.util.Set;

public class MiniGame {

    public final String id;                     // Game identifier
    public final int    requiredLevel;          // Minimum level required to play
    public final int    nameResId;              // Name string resource ID
    public final int    descriptionResId;       // Description string resource ID

    //*********************************************************************************************
    public MiniGame(String id, int requiredLevel, int nameResId, int descriptionResId) {

        this.id                         = id;
        this.nameResId                  = nameResId;
        this.descriptionResId           = descriptionResId;
        this.requiredLevel              = requiredLevel;
    }

    //*********************************************************************************************
    public int getIconRes() {
        return GameManager.getTrophyIconRes(id);
    }

    //*********************************************************************************************
    public String  getName(Context context) {

        String gameName                 = "";
        try {
            // A failed resource lookup is recorded and returns an empty string.
            gameName                    = context.getResources().getString(nameResId);
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return gameName;
    }

    //*********************************************************************************************
    public String  getDescription(Context context) {

        String description = "";
        try {
            // Unlike getName, a failed lookup here is swallowed without recording and yields an
            // empty string.
            description                = context.getString(descriptionResId);
        }
        catch(Exception e) {
        }
        return description;
    }

    //*********************************************************************************************
    public boolean isAvailable(Context context) {

        boolean isAvailable             = false;
        try {

            Set<String> gamesPlayed     =
                    Prefs.getStringSet("pref_key_list_mini_games_played_today", context);

            // Both conditions must hold. Any exception, including one from isLocked, leaves the
            // game unavailable.
            isAvailable                 = !gamesPlayed.contains(id) && !isLocked(context);
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return isAvailable;
    }

    //*********************************************************************************************
    public boolean isLocked(Context context) {

        int currentLevel                = ProgressTracker.getUserLevel(context);
        // For example, level 3 with requiredLevel 5 is locked, while level 5 is not.
        return currentLevel < requiredLevel;
    }

}
