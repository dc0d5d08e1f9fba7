/*
 * Shows the daily mini games as a list inside a dialog, placing each row's title alternately on
 * the left and right so the list reads as a zigzag. The dialog inflates its layout and backs the
 * list with an adapter over GameManager.DAILY_MINI_GAMES. It also wires a close icon that plays a
 * touch sound and dismisses. The nested adapter resolves two text colors once. For each row it
 * asks the MiniGame for its name, lock state and icon, and picks the locked or unlocked look.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import app.reward.MiniGame;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MiniGameTreeFragment extends ImmersiveDialogFragment {

    public MiniGameTreeFragment() {
    }

    public static MiniGameTreeFragment newInstance() {
        return new MiniGameTreeFragment();
    }

    private void onCancelClicked(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity()
                .getLayoutInflater()
                .inflate(R.layout.dialog_mini_game_tree, null);

        ListView gamesList = view.findViewById(R.id.listview_mini_games_tree);

        // The adapter constructor calls getResources on this context, so it must be non-null when
        // the dialog is created.
        MiniGameTreeAdapter adapter = new MiniGameTreeAdapter(getContext(), GameManager.DAILY_MINI_GAMES);
        gamesList.setAdapter(adapter);

        // Increase scroll friction so the list stops sooner
        gamesList.setFriction(ViewConfiguration.getScrollFriction() * 10);

        // Setup close button
        ImageView closeButton = view.findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(this::onCancelClicked);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.MiniGameTreeDialogStyle);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Sets the pull-from-top enter and exit animation through the window attributes;
        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.PullTopDialogAnimation;

        return dialog;
    }

    /**
     * Array adapter whose rows are filled by bindRow. The layout id passed to super is 0 because
     * getView inflates rows itself.
     */
    public static class MiniGameTreeAdapter extends ArrayAdapter<MiniGame> {

        private final int defaultTextColor;
        private final int lockedTextColor;
        /**
         * Filled once from the game ids at construction and used only for its size. getCount
         * therefore stays at the original list length, even if the adapter's items change later.
         */
        private final ArrayList<String> gameNames;

        public MiniGameTreeAdapter(Context context, List<MiniGame> miniGameList) {
            super(context, 0, miniGameList);

            gameNames = new ArrayList<>();

            for (MiniGame game : miniGameList) {
                gameNames.add(game.id);
            }
            Resources resources = context.getResources();

            // Colors are resolved once here instead of per row. Locked rows reuse the darkest
            // background color for their text.
            defaultTextColor = ResourcesCompat.getColor(resources, R.color.colorTextDefault, null);
            lockedTextColor = ResourcesCompat.getColor(resources, R.color.colorBackgroundDarkest, null);
        }

        @Override
        public int getCount() {
            return gameNames.size();
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            // getItem reads from the list given to super, so position must stay below the size
            // captured in gameNames.
            final MiniGame game = getItem(position);

            // Only a null convertView is inflated. A recycled row keeps its old views, and bindRow
            // overwrites every text, color and image, so nothing from the previous game shows
            // through.
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.item_mini_game_tree, null);
            }

            bindRow(convertView, game, position);

            return convertView;
        }

        private void bindRow(View rowView, MiniGame game, int position) {
            // A failure while binding one row is recorded, and that row may be left partly bound,
            // but the rest of the list still draws.
            try {
                final ImageView imageView = rowView.findViewById(R.id.image_mini_game_tree);
                final TextView textLeft = rowView.findViewById(R.id.text_mini_game_tree_left);
                final TextView textRight = rowView.findViewById(R.id.text_mini_game_tree_right);

                String title = game.getName(getContext());
                imageView.setContentDescription(getContext().getString(R.string.label_mini_games) + " " + title);

                // Locked games show a shared lock icon instead of their own, with both texts in
                // the locked color.
                if (game.isLocked(getContext())) {
                    textLeft.setTextColor(lockedTextColor);
                    textRight.setTextColor(lockedTextColor);
                    imageView.setImageResource(R.drawable.ic_locked_game);
                } else {
                    textLeft.setTextColor(defaultTextColor);
                    textRight.setTextColor(defaultTextColor);
                    imageView.setImageResource(game.getIconRes());
                }

                // Zigzag layout logic
                if (position % 2 == 0) {
                    // Even positions put the title on the left and clear the right; for example,
                    // positions 0 and 2 show it left and position 3 shows it right. Both sides are
                    // set every time because rows are recycled.
                    textLeft.setText(title);
                    textRight.setText("");
                } else {
                    textRight.setText(title);
                    textLeft.setText("");
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }
}
