/*
 * Pairs a title with a string array and a mutable enabled flag; WordsManager field helpers pull
 * the primary and secondary texts from that array.
 */
package app.reward;

import com.evveza.verba.manager.WordsManager;

public class LocalizedList {

    public final String                 title;
    public final String[]               parts;
    public boolean                      enabled;

    //*********************************************************************************************
    public LocalizedList(String title, String[] parts, boolean enabled) {
        this.title                      = title;
        this.parts                      = parts;
        this.enabled                    = enabled;
    }

    //*********************************************************************************************
    public String getPrimary() {
        // The primary text is the third field and the secondary text is the first, so display
        // order differs from array order.
        return WordsManager.thirdField(parts);
    }

    //*********************************************************************************************
    public String getSecondary() {
        return WordsManager.firstField(parts);
    }

}
