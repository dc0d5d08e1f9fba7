package app.reward;

import android.content.Context;

import com.evveza.verba.manager.ProgressTracker;

/**
 * Holds the author title and the two works (title and year) for one user level.
 */
public class LevelInfo {

    public final int                    level;
    public final String                 name;
    public final String                 work1Title;
    public final String                 work1Year;
    public final String                 work2Title;
    public final String                 work2Year;

    public LevelInfo(Context context, int level) {

        this.level                      = level;
        this.name                       = ProgressTracker.getAuthorLevelTitle(context, level);

        // First work of this level: title and year
        String[] work = ProgressTracker.getLevelWork1(context, level);
        work1Title                      = work[0];
        work1Year                       = work[1];

        // Second work of this level: title and year
        String[] tags = ProgressTracker.getLevelWork2(context, level);
        work2Title                      = tags[0];
        work2Year                       = tags[1];
    }

}
