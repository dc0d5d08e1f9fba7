/*
 * Binds each badge in the game list to a row whose look depends on the user's level, which is read
 * once at construction. Rows below goal show as locked. Unlocked but unfilled rows at level three
 * or above show as a daily goal card. The rest show the game name and icon, and larger games also
 * get a trophy progress bar. Tapping a playable row disables it briefly, plays a press animation
 * and attaches GameLaunchListener, which opens the game when that animation ends.
 */
package com.evveza.verba.adapter;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.ProgressTracker;

import java.util.ArrayList;
import java.util.List;

import app.reward.Badge;

public class GameListAdapter extends ArrayAdapter<Badge> {

    final List<Badge> games;
    /**
     * Read once in the constructor, so rows keep using this level until a new adapter is built.
     */
    private final int level;

    public GameListAdapter(Context context, List<Badge> games) {
        super(context, 0, games);
        this.games = games;
        level = ProgressTracker.getUserLevel(context);
    }

    /**
     * Locked rows only get a soft click sound, and no launch is wired.
     */
    private static void onLockedClick(View view) {
        SoundEffectManager.playClickSoft();
    }

    private static void enableClick(View view) {
        view.setClickable(true);
    }

    private void onGameClick(ImageView imageViewGame, Badge item, View view) {

        SoundEffectManager.playClick();

        // Clickability comes back after 1500 ms, so taps during the press animation cannot attach
        // more launch listeners.
        view.setClickable(false);

        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(() -> enableClick(view), 1500);

        Animator animator = GraphicUtils.playAnimatorSet(getContext(), R.animator.animator_press_push_elevated_item, imageViewGame, 0);
        // The listener starts the game only when this animator ends.
        animator.addListener(new GameLaunchListener(this,item));
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        Badge item = getItem(position);

        // A fresh row is inflated on every call and any recycled view is ignored. Even positions
        // (0, 2, …) get the odd layout and odd positions get the even one.
        if (position % 2 == 0)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_game_odd, null);
        else
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_game_even, null);

        try {
            // Lookup view for data population
            final ImageView imageViewGame = convertView.findViewById(R.id.image_game);
            final ProgressBarComparator progressBar = convertView.findViewById(R.id.progress_comparator_game_next_trophy_played_words);
            final ImageView imageViewTrophy = convertView.findViewById(R.id.image_item_game_trophy_played_words);
            final TextView textGameName = convertView.findViewById(R.id.text_game_name);

            // Populate the data into the template view using the data object

            if (item.isBelowGoal(level)){
                // A badge below goal for the cached level gets a locked icon, a muted name and
                // hidden trophy and progress, and its click only plays a sound.
                textGameName.setText(item.getName(getContext()));
                imageViewGame.setImageResource(R.drawable.ic_locked_game);
                imageViewTrophy.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                textGameName.setBackgroundResource(R.drawable.bg_item_game_locked);
                textGameName.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorTextBrownLight, null));
                imageViewGame.setOnClickListener(GameListAdapter::onLockedClick);
            }else {

                imageViewTrophy.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                ArrayList<Integer> gameDrawables = GameManager.getGameIconDrawables(item.key);

                boolean unlocked = item.isUnlocked(getContext());
                boolean full = item.isFull(getContext());

                progressBar.setColorAndDrawable(R.color.colorTextGolden, R.drawable.progress_bar_golden);
                // For example, a badge at level 3 that is unlocked and not full shows the daily
                // goal card with progress hidden, while at level 2 the same badge falls through to
                // the named row below.
                if (level >= 3 && unlocked && !full) {
                    textGameName.setText(getContext().getString(R.string.label_today_goal));
                    textGameName.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorBrownDark, null));
                    textGameName.setBackgroundResource(R.drawable.bg_item_game_daily_goal);
                    imageViewGame.setImageResource(R.drawable.ic_learning_round_focus);
                    imageViewTrophy.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                } else {

                    textGameName.setText(item.getName(getContext()));
                    textGameName.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorWhite, null));
                    // Index 3 of the game's drawable list is used as the name background.
                    textGameName.setBackgroundResource(gameDrawables.get(3));
                    imageViewGame.setImageResource(item.getIconRes());

                    int memberCount = item.getMemberCount(getContext());

                    // The progress bar needs more than 10 members: a count of 10 hides it, while
                    // 11 shows it with the member and solved counts.
                    if (memberCount > 10) {
                        imageViewTrophy.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setCounts(memberCount, TrophyManager.getSolvedCountForGame(getContext(), item.key));
                    } else {
                        imageViewTrophy.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                // Only playable rows get the launching click, and the listener captures this row's
                // image view and badge.
                imageViewGame.setOnClickListener(view -> onGameClick(imageViewGame, item, view));
            }

        } catch (Exception ex) {
            // On failure the exception is recorded and the partly filled row is still returned.
            AnalyticsLogger.recordException(ex);
        }

        // Return the completed view to render on screen
        return convertView;
    }

}
