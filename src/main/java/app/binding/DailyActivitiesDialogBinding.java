/*
 * Holds typed references to the views of the daily activities dialog: the cancel icon, two title
 * texts, the close row and the activities widget. The inflate methods build the layout with a
 * LayoutInflater and pass its root to bind. bind finds each required child in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. Every field is final
 * and set once in the private constructor, so a binding never changes after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.WidgetDailyActivities;

public final class DailyActivitiesDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the same object that bind
     * received as its root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final TextView innerTitleText;

    @NonNull
    public final LinearLayout closeLayout;

    @NonNull
    public final WidgetDailyActivities activitiesWidget;

    @NonNull
    public final TextView exitTitleText;

    private DailyActivitiesDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cancelButton, @NonNull TextView innerTitleText,
            @NonNull LinearLayout closeLayout, @NonNull WidgetDailyActivities activitiesWidget,
            @NonNull TextView exitTitleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.innerTitleText = innerTitleText;
        this.closeLayout = closeLayout;
        this.activitiesWidget = activitiesWidget;
        this.exitTitleText = exitTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyActivitiesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached and the
        // caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyActivitiesDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the parent is used only for layout parameters and adding
        // the view is left to attachToParent; passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_daily_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyActivitiesDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the constructor and falls through to the throw,
        // with id still holding the lookup that came back null.
        missingId: {
            id = R.id.btn_cancel;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.inner_title_act;
            TextView innerTitleText = ViewBindings.findChildViewById(rootView, id);
            if (innerTitleText == null) {
                break missingId;
            }

            id = R.id.layout_activities_close;
            LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
            if (closeLayout == null) {
                break missingId;
            }

            id = R.id.layout_widget_today_activities_dialog;
            WidgetDailyActivities activitiesWidget = ViewBindings.findChildViewById(rootView, id);
            if (activitiesWidget == null) {
                break missingId;
            }

            id = R.id.text_exit_title;
            TextView exitTitleText = ViewBindings.findChildViewById(rootView, id);
            if (exitTitleText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast also requires the root itself
            // to be a RelativeLayout, or a ClassCastException is thrown instead.
            return new DailyActivitiesDialogBinding((RelativeLayout) rootView, cancelButton,
                    innerTitleText, closeLayout, activitiesWidget, exitTitleText);
        }
        // getResourceName gives the full package:type/entry name, so if inner_title_act is absent,
        // the message ends with that entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
