package app.reward;

import android.content.Context;

import com.evveza.verba.manager.ProgressTracker;

/**
 * Holds the title, labels and tags for one user level.
 */
public class LevelInfo {

    public final int                    level;
    public final String                 name;
    public final String                 primaryLabel;
    public final String                 secondaryLabel;
    public final String                 primaryTag;
    public final String                 secondaryTag;

    public LevelInfo(Context context, int level) {

        this.level                      = level;
        this.name                       = ProgressTracker.getAuthorLevelTitle(context, level);

        // Labels for this level
        String[] work = ProgressTracker.getLevelWork1(context, level);
        primaryLabel                    = work[0];
        secondaryLabel                  = work[1];

        // Tags for this level
        String[] tags = ProgressTracker.getLevelWork2(context, level);
        primaryTag                      = tags[0];
        secondaryTag                    = tags[1];
    }

}
