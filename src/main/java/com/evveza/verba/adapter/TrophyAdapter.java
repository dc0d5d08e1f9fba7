package com.evveza.verba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.TrophyManager;

import java.util.List;

import app.binding.TrophyGroupBinding;
import app.binding.TrophyGroupDetailsBinding;
import app.binding.TrophyUnitBinding;
import app.reward.TrophyGroup;
import app.reward.TrophyItem;

/**
 * Rows of the trophies dialog, one per group: its progress to the next milestone, the grid of its
 * milestones and an action button that claims a pending prize or opens the group's game.
 */
public class TrophyAdapter extends ArrayAdapter<TrophyGroup> {

    /**
     * The dialog's root view, the anchor for the snackbars of TrophyClickListener.
     */
    private final View rootView;

    public TrophyAdapter(View rootView, Context context, List<TrophyGroup> trophies) {
        super(context, 0, trophies);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final TrophyGroup group = getItem(position);
        final Context context = getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        // The details layout is the row: the group header goes on top of its milestones grid.
        TrophyGroupDetailsBinding row = TrophyGroupDetailsBinding.inflate(inflater, parent, false);
        TrophyGroupBinding header = TrophyGroupBinding.inflate(inflater, row.container, false);
        row.container.addView(header.getRoot(), 0);

        try {
            header.imageTrophyGame.setImageResource(group.trophyIconResId);
            header.textTrophyTitle.setText(group.nameResId);
            header.textTrophyDescription.setText(group.descriptionResId);
            header.itemTrophyGroupNextTrophyProgress.setCounts(group.getCurrentProgress(context), group.getNextGoal(context));

            final View.OnClickListener claimListener = group.createClaimListener(context);

            if (claimListener != null) {
                // Pending prize: the chest shows and the button keeps the layout's claim text.
                header.imagePrizeByTrophy.setImageResource(group.chestIconResId);
                header.imagePrizeByTrophy.setVisibility(View.VISIBLE);
                header.buttonTrophyAction.setStyleResources(R.drawable.bg_btn_golden_pressed,
                        R.drawable.bg_btn_golden_released, R.color.colorTextGolden);
                // Rebuilding the rows after the claim turns this button into the play one, so
                // the prize can't be claimed twice.
                header.buttonTrophyAction.setOnClickListener(v -> {
                    claimListener.onClick(v);
                    notifyDataSetChanged();
                });
            } else {
                header.imagePrizeByTrophy.setVisibility(View.GONE);
                header.buttonTrophyAction.setStyleResourcesAndText(R.drawable.bg_btn_green_pressed,
                        R.drawable.bg_btn_green_released, R.color.colorWhite, R.string.label_play);
                header.buttonTrophyAction.setOnClickListener(
                        new TrophyManager.TrophyClickListener(rootView, context, group.id, true));
            }

            row.trophiesGrid.setAdapter(new ArrayAdapter<TrophyItem>(context, 0, group.getItems(context)) {
                @Override
                @NonNull
                public View getView(int index, View cellView, @NonNull ViewGroup grid) {
                    TrophyItem item = getItem(index);
                    TrophyUnitBinding unit = TrophyUnitBinding.inflate(inflater, grid, false);
                    unit.textTrophyNumericValue.setText(item.label);
                    unit.imageTrophyAchieved.setImageResource(
                            item.unlocked ? group.trophyIconResId : R.drawable.ic_locked_element_color_60dp);
                    return unit.getRoot();
                }
            });
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return row.getRoot();
    }
}
