/*
 * Immutable pair of a display label and an unlocked flag, one per trophy threshold, built and
 * ordered by TrophyGroup.getItems.
 */
package app.reward;

public class TrophyItem {

    public final String                 label;
    public final boolean                unlocked;

    //*********************************************************************************************
    public TrophyItem(String label, boolean unlocked) {

        this.label                      = label;
        this.unlocked                   = unlocked;
    }

}
