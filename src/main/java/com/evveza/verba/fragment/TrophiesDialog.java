/*
 * Displays the trophy list in a full-screen dialog, with trophies pending to claim listed before
 * the rest. loadTrophies reads the pending ids from Prefs and splits TrophyManager.TROPHIES into
 * those two groups, keeping each group's original order; the result feeds a TrophyAdapter for the
 * list. onCreateDialog shows a pending notice when that set is non-empty and offers a statistics
 * button from user level 3 up, which opens a bottom sheet through the parent fragment manager. The
 * dialog dismisses itself in onStop, so it is closed whenever the fragment stops.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.evveza.verba.R;
import com.evveza.verba.adapter.TrophyAdapter;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import app.reward.TrophyGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class TrophiesDialog extends ImmersiveDialogFragment {

    private void onCloseClick(View view) {
        SoundEffectManager.playTouch();
        dismissAllowingStateLoss();
    }

    // Trophies pending to claim are listed first
    private List<TrophyGroup> loadTrophies(Context context) {
        // If an exception is thrown, whatever was collected so far is returned, which may be an
        // empty list.
        List<TrophyGroup> trophies = new ArrayList<>();

        try {
            Set<String> unlockedTrophies = Prefs.getStringSet("pref_key_list_trophies_pending_to_claim", context);

            if (unlockedTrophies.size() > 0) {
                List<TrophyGroup> unlockedList = new ArrayList<>();
                List<TrophyGroup> remainingList = new ArrayList<>();

                for (TrophyGroup trophyGroup : TrophyManager.TROPHIES) {
                    // Example: with TROPHIES in the order A, B, C and a pending set of {C}, the
                    // result is C, A, B.
                    if (unlockedTrophies.contains(trophyGroup.id)) {
                        unlockedList.add(trophyGroup);
                    } else {
                        remainingList.add(trophyGroup);
                    }
                }

                trophies.addAll(unlockedList);
                trophies.addAll(remainingList);
            } else {
                // With nothing pending, the TrophyManager.TROPHIES list itself is returned rather
                // than a copy.
                trophies = TrophyManager.TROPHIES;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return trophies;
    }

    public static TrophiesDialog newInstance() {
       return new TrophiesDialog();
    }

    private void onStatisticsClick(View view) {
        try {
            StatisticsBottomSheetFragment statisticsBottomSheetFragment = StatisticsBottomSheetFragment.newInstance();

            // The sheet is shown through the parent manager, so it is a sibling of this dialog
            // rather than one of its child fragments.
            FragmentManager fm = getParentFragmentManager();

            GraphicUtils.showDialogSafely(fm, statisticsBottomSheetFragment, "dialog_sheet_statistics");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_trophies, null);

        TextView textPendingToClaim = view.findViewById(R.id.text_trophies_claim_pending_prizes);

        VerbaImageButton btnStatistics = view.findViewById(R.id.btn_trophies_statistics);

        int levelOfUser = ProgressTracker.getUserLevel(getContext());

        // Users at level 3 and above get the button. Below that the button is INVISIBLE, so it
        // keeps its space in the layout, and its listener is cleared.
        if (levelOfUser >= 3) {
            btnStatistics.setVisibility(View.VISIBLE);
            btnStatistics.setOnClickListener(this::onStatisticsClick);
        } else {
            btnStatistics.setVisibility(View.INVISIBLE);
            btnStatistics.setOnClickListener(null);
        }

        ListView trophyListView = view.findViewById(R.id.list_trophies);
        trophyListView.setAdapter(new TrophyAdapter(view, getContext(), this.loadTrophies(getContext())));
        // Five times the default scroll friction makes flings stop sooner.
        trophyListView.setFriction(ViewConfiguration.getScrollFriction() * 5);

        // The pending ids are read again here, separately from loadTrophies, to decide whether the
        // notice is shown.
        Set<String> unlockedTrophies = Prefs.getStringSet("pref_key_list_trophies_pending_to_claim", getContext());

        if (unlockedTrophies.size() > 0) {
            textPendingToClaim.setVisibility(View.VISIBLE);
        } else {
            textPendingToClaim.setVisibility(View.GONE);
        }

        ImageView buttonExitMain = view.findViewById(R.id.image_trophy_exit);
        buttonExitMain.setOnClickListener(this::onCloseClick);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(view);

        Dialog dialog = builder.create();
        // Touches outside the dialog do not close it; the exit icon and onStop do.
        dialog.setCanceledOnTouchOutside(false);

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideBottomDialogAnimation;

        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Because the dialog is dismissed in onStop, it is gone when the user returns. The
        // state-loss variant avoids the exception that dismissing after the state has been saved
        // would otherwise raise.
        dismissAllowingStateLoss();
    }
}
