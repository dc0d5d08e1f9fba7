/*
 * Shows today's daily activities in a dialog with a cancel button. onCreateDialog inflates the
 * layout, passes the parent fragment manager and DIALOG_TAG to the daily activities widget, and
 * builds an AlertDialog with a slide animation. The cancel button plays the touch sound and then
 * dismisses the dialog through GraphicUtils.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.WidgetDailyActivities;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;

import java.util.Objects;

// Dialog to show options for today's Daily Activities.
public class DailyActivitiesDialogFragment extends ImmersiveDialogFragment {

    public static final String DIALOG_TAG = "dialog_daily_activities";

    // Static methods used to instantiate the fragment
    public static DailyActivitiesDialogFragment newInstance() {

        return new DailyActivitiesDialogFragment();
    }

    private void onCancelClick(final View view) {

        SoundEffectManager.playTouch();

        GraphicUtils.dismissDialogFragment(this);
    }

    // On create dialog
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final FragmentActivity activity = requireActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.dialog_daily_activities, null);

        // Get daily activities widget
        try {
            // If finding or configuring the widget fails, the error is logged and the dialog is
            // still built without the widget's click handler. A missing widget fails here as a
            // null dereference and ends up in the catch.
            final WidgetDailyActivities widgetDailyActivities = dialogView.findViewById(R.id.layout_widget_today_activities_dialog);

            widgetDailyActivities.setClickHandler(getParentFragmentManager(), DIALOG_TAG);

        } catch (final Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Unlike the widget setup, this lookup is outside the try block, so the layout must
        // contain btn_cancel or onCreateDialog throws.
        final ImageView cancelButton = dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity,
                R.style.DonateDialogStyle);

        alertDialogBuilder.setView(dialogView);

        final Dialog dialog = alertDialogBuilder.create();

        // requireNonNull throws if the created dialog has no window. The assigned style gives the
        // window its enter and exit animations.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style
                .SlideLeftRightDialogAnimation;

        return dialog;
    }
}
