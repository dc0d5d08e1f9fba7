/*
 * A mutable menu row model: a type code (label, toggle or action), text, check and enable flags,
 * two icons chosen by the check state, a click listener and a free int extra. All fields are
 * public and non-final, so callers can change checked or enabled after construction, and the next
 * getResolvedIcon call reflects the change.
 */
package app.reward;

import android.content.Context;
import android.view.View;

import com.evveza.verba.manager.GameManager;

public class MenuItem {


    /**
     * These type codes are plain ints compared by equality. In the code shown, only TYPE_LABEL
     * changes behavior, inside getLabel.
     */
    public static final int TYPE_LABEL   = 100;
    public static final int TYPE_TOGGLE  = 200;
    public static final int TYPE_ACTION  = 300;


    public int                          type;
    public String                       text;
    public boolean                      checked;
    public boolean                      enabled;
    public int                          checkedIcon;
    public int                          uncheckedIcon;
    /**
     * The constructor does not set this field, so it starts at 0 until a caller assigns it.
     */
    public int                          badgeCount;
    public View.OnClickListener         clickListener;
    public int                          extra;

    //*********************************************************************************************
    public MenuItem(int type, String text, boolean checked, boolean enabled,
                       int checkedIcon, int uncheckedIcon,
                       View.OnClickListener clickListener, int extra){

        this.type                       = type;
        this.text                       = text;
        this.checked                    = checked;
        this.enabled                    = enabled;
        this.checkedIcon                = checkedIcon;
        this.uncheckedIcon              = uncheckedIcon;
        this.clickListener              = clickListener;
        this.extra                      = extra;
    }

    //*********************************************************************************************
    public int getResolvedIcon() {
        return checked ? checkedIcon : uncheckedIcon;
    }

    //*********************************************************************************************
    public String getLabel(Context context) {

        // Only label rows translate text, passing it to GameManager.getGameTitle as a key. Toggle
        // and action rows return an empty string.
        return type == TYPE_LABEL ?
                GameManager.getGameTitle(context, text) : "";
    }
}
