/*
 * Runs a five-level timed grid game in a full-screen dialog. Each level covers a grid of 16 to 64
 * tiles, and the player spends one key per tile to uncover it while hunting for hidden groups of
 * target cells. GridAdapter builds the tiles from a GridLevel in LEVELS, while the uncovered
 * cells, the key count and the current level live in EventSearchImages storage and are read again
 * on each check. When a click completes the last group, a delayed reward is shown. Then either a
 * next-level broadcast is sent, which this dialog's own receiver turns into refreshGrid, or the
 * finished state is shown. onDismiss cancels those delayed steps and runs the pending reward and
 * the level advance at once instead.
 */
package com.evveza.verba.timed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.fragment.InfoDialogFragment2;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SearchImagesDialog extends ImmersiveDialogFragment {
    /**
     * Broadcast sent by onLevelFinished when a non-final level is cleared; eventReceiver answers
     * it with refreshGrid.
     */
    public static final String ACTION_NEXT_GRID_LEVEL = "com.evveza.verba.action.ACTION_EVENT_SWITCH_TO_NEXT_GRID_LEVEL";
    /**
     * Root of the inflated layout, also used as the anchor for snack messages.
     */
    private View dialogView;
    private GridView gridView;
    private TextView levelOneView;
    private TextView levelTwoView;
    private TextView levelThreeView;
    private TextView levelFourView;
    private TextView levelFiveView;
    private ImageView backgroundView;
    /**
     * Shows "solved / total" group progress and is hidden once the final level is complete.
     */
    private TextView counterView;
    private TextView messageView;
    private TextView currencyView;
    /**
     * Adapter for the level on screen; refreshGrid replaces it, and updateChests and onDismiss
     * consult it.
     */
    private GridAdapter gridAdapter;
    /**
     * Main-thread handler holding the delayed reward and level-finish callbacks, so onDismiss can
     * cancel them all with one call.
     */
    private final Handler solvedHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when a reward is scheduled and cleared by claimReward, so a non-null value means the
     * reward has not been shown yet.
     */
    private Runnable pendingReward;
    /**
     * Actions this dialog listens for while open: the level switch and three currency events. The
     * filter is registered in onCreateDialog and unregistered in onDismiss.
     */
    private final IntentFilter eventFilter = new IntentFilter() {{
        addAction(ACTION_NEXT_GRID_LEVEL);
        addAction("com.evveza.verba.action.ACTION_REWARDED_EVENT_SEARCH_IMAGES_CURRENCY");
        addAction("com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_IMAGES_CURRENCY_1");
        addAction("com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_IMAGES_CURRENCY_2");
    }};

    public SearchImagesDialog() {}

    /**
     * Takes no arguments because all game state comes from EventSearchImages storage.
     */
    public static SearchImagesDialog newInstance() {
        return new SearchImagesDialog();
    }

    /**
     * Reacts to level switches and key grants. For currency events the displayed total is read
     * again from storage, and the 1, 3 or 8 in the snack text only affects the message.
     */
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action must be stopped here because a switch on a null String throws.
            if (intent == null || intent.getAction() == null) {return;}
            new StringBuilder().append("Action received: ").append(intent.getAction());
            // getString needs the fragment to be attached; any exception in a handler is recorded
            // instead of reaching the broadcast dispatcher.
            try {
                switch (intent.getAction()) {
                    case ACTION_NEXT_GRID_LEVEL:
                        refreshGrid();
                        break;
                    case "com.evveza.verba.action.ACTION_REWARDED_EVENT_SEARCH_IMAGES_CURRENCY":
                        updateKeyCount();
                        String msg = getString(R.string.toast_you_earned) + " 1× " + getString(R.string.label_keys) + "!";
                        AssistantMessages.showSnackMessage(dialogView, getContext(), msg,
                                R.drawable.bg_snack_golden, R.drawable.ic_search_image_currency_round_96dp,
                                R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);
                        break;
                    case "com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_IMAGES_CURRENCY_1":
                        updateKeyCount();
                        String purchase_msg1 = getString(R.string.toast_you_earned) + " 3× " + getString(R.string.label_keys) + "!";
                        AssistantMessages.showSnackMessage(dialogView, getContext(), purchase_msg1,
                                R.drawable.bg_snack_golden, R.drawable.ic_search_image_currency_round_96dp,
                                R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);
                        break;
                    case "com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_IMAGES_CURRENCY_2":
                        updateKeyCount();
                        String purchase_msg2 = getString(R.string.toast_you_earned) + " 8× " + getString(R.string.label_keys) + "!";
                        AssistantMessages.showSnackMessage(dialogView, getContext(), purchase_msg2,
                                R.drawable.bg_snack_golden, R.drawable.ic_search_image_currency_round_96dp,
                                R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);
                        break;
                }
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }
    };

    /**
     * Lint expects the XML-inflation constructor on custom views, but this tile is only ever built
     * in code by getView.
     */
    @SuppressLint("ViewConstructor")
    private static class GridTileView extends FrameLayout {
        private final ImageView coverView;
        /**
         * True once the tile is uncovered; onTileClick ignores clicks on tiles where this is set.
         */
        public boolean revealed;
        /**
         * Adapter position the tile was built for; getView reuses a recycled tile only when this
         * matches.
         */
        public int index;
        public GridTileView(Context context, int index, boolean revealed) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.item_timed_search_image, this);
            // Before the tile is attached, getRootView returns the tile itself, so this lookup
            // searches the item that was just inflated.
            coverView = getRootView().findViewById(R.id.image_cover_search_images);
            this.index = index;
            this.revealed = revealed;
            // Tiles restored as already uncovered start with the cover hidden and play no
            // animation.
            if (revealed) {
                coverView.setVisibility(View.INVISIBLE);
            }
        }
        /**
         * Does nothing on a tile that is already uncovered, so a double tap cannot replay the
         * animation or the sound.
         */
        public void reveal() {
            if (!revealed) {
                // Set before the animation starts, so a click during the animation already sees
                // the tile as uncovered.
                revealed = true;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shrink_to_middle_anticipate);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {coverView.setVisibility(View.INVISIBLE);}
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                coverView.startAnimation(animation);
                SoundEffectManager.playLockOpen();
            }
        }
    }

    /**
     * Inner class so it can reach the dialog's views, context and handler. It builds tiles for one
     * GridLevel and runs the click, scoring and level-end logic.
     */
    class GridAdapter extends BaseAdapter {
        private GridLevel gridLevel;
        /**
         * Uncovered cells read once when the adapter is built; getView uses them to decide which
         * tiles start uncovered, while the scoring methods read storage afresh.
         */
        public Set<Integer> foundCells;
        /**
         * Despite the name, entry i is true when cell i belongs to any target group, not when it
         * is uncovered; the list size is also the tile count.
         */
        public ArrayList<Boolean> revealed;
        private static final String LOG_TAG = "verbaLog_ImgSearch";
        private static final boolean ENABLED = true, DISABLED = false;
        /**
         * Reads the stored cells before sizing the grid, then picks the finished or ongoing state.
         * Any exception is recorded and leaves the adapter partly set up.
         */
        public GridAdapter(GridLevel gridLevel) {
            try {
                this.gridLevel = gridLevel;
                foundCells = EventSearchImages.getRevealedCells(getContext());
                backgroundView.setImageResource(gridLevel.backgroundResId);
                setupGrid();
                refreshProgress();
                // Reopening after the last level is complete shows the finished message and
                // detaches the click listener, so no more keys can be spent.
                if (isLevelFullySolved()) {
                    counterView.setVisibility(View.INVISIBLE);
                    messageView.setText(R.string.timed_event_search_images_completed);
                    gridView.setOnItemClickListener(null);
                } else {
                    counterView.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.timed_event_search_images_ongoing);
                    // Clicks reach onTileClick only while the game is not over.
                    gridView.setOnItemClickListener(this::onTileClick);
                }
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }
        /**
         * Builds the target-cell flags and sizes the grid as a square at 40 dp per column.
         * Example: a 36-cell level gets 6 columns and a 240 by 240 dp grid.
         */
        private void setupGrid() {
            ArrayList<ArrayList<Integer>> groups = gridLevel.groups;
            List<Integer> coveredCells = new ArrayList<>();
            for (ArrayList<Integer> group : groups) {
                coveredCells.addAll(group);
            }
            ArrayList<Boolean> revealed = new ArrayList<>();
            for (int index = 0; index < gridLevel.cellCount; index++) {
                // Example on level 1: cell 5 is in the group {1, 2, 5, 6}, so entry 5 is true,
                // while cell 0 is in no group and gets false.
                revealed.add(coveredCells.contains(index));
            }
            this.revealed = revealed;
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            // Fallback size for a cell count not listed below; in that case the column count is
            // left as it was.
            int gridDimension = (int) GraphicUtils.dpToPx(160, getContext());
            try {
                /* 16 cells */
                if (gridLevel.cellCount == 16) {
                    gridDimension = (int) GraphicUtils.dpToPx(160, getContext());
                    gridView.setNumColumns(4);
                }
                /* 25 cells */
                else if (gridLevel.cellCount == 25) {
                    gridDimension = (int) GraphicUtils.dpToPx(200, getContext());
                    gridView.setNumColumns(5);
                }
                /* 36 cells */
                else if (gridLevel.cellCount == 36) {
                    gridDimension = (int) GraphicUtils.dpToPx(240, getContext());
                    gridView.setNumColumns(6);
                }
                /* 49 cells */
                else if (gridLevel.cellCount == 49) {
                    gridDimension = (int) GraphicUtils.dpToPx(280, getContext());
                    gridView.setNumColumns(7);
                }
                /* 64 cells */
                else if (gridLevel.cellCount == 64) {
                    gridDimension = (int) GraphicUtils.dpToPx(320, getContext());
                    gridView.setNumColumns(8);
                }
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
            // Width equals height because every listed count is a perfect square, which keeps the
            // tiles square.
            layoutParams.height = gridDimension;
            layoutParams.width = gridDimension;
            gridView.setLayoutParams(layoutParams);
        }
        @Override
        public int getCount() {
            // Equals cellCount, since setupGrid adds one flag per cell.
            return revealed.size();
        }
        @Override
        public Object getItem(int i) {
            return revealed.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            GridTileView gridTileView = null;
            if (view == null || ((GridTileView) view).index != i) {
                gridTileView = new GridTileView(getContext(), i, foundCells.contains(i));
            } else {
                gridTileView = (GridTileView) view;
            }
            gridTileView.setTag(i);
            return gridTileView;
        }
        @SuppressLint("CheckResult")
        private int countSolvedGroups() {
            int solvedCount = 0;
            Set<Integer> found = EventSearchImages.getRevealedCells(getContext());
            ArrayList<ArrayList<Integer>> groups = gridLevel.groups;
            groups.size();
            for (ArrayList<Integer> group : groups) {
                boolean isSolved = found.containsAll(group);
                if (isSolved) {solvedCount++;}
            }
            return solvedCount;
        }
        @SuppressLint("CheckResult")
        public boolean isCellInSolvedGroup(int cellIndex) {
            Set<Integer> found = EventSearchImages.getRevealedCells(getContext());
            ArrayList<ArrayList<Integer>> groups = gridLevel.groups;
            boolean result = false;
            for (ArrayList<Integer> group : groups) {
                boolean containsCell = group.contains(cellIndex);
                boolean containsAll = found.containsAll(group);
                if (containsCell && containsAll) {
                    result = true;
                }
            }
            return result;
        }
        /**
         * Requires the stored level to be 5, the last key in LEVELS, rather than this adapter's
         * own level, and also requires every group of this adapter's grid to be found.
         */
        private boolean isLevelFullySolved() {
            return EventSearchImages.getCurrentLevel(getContext()) == 5 &&
                    areAllGroupsSolved();}
        /**
         * Returns false if counting throws.
         */
        public boolean areAllGroupsSolved() {
            boolean result = false;
            try {
                result = countSolvedGroups() == gridLevel.groups.size();
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
            return result;
        }
        /**
         * Example: with two of the three level-1 groups found, the counter shows "2 / 3" and fades
         * in on each update.
         */
        private void refreshProgress() {
            try {
                String progress;
                progress = countSolvedGroups() + " / " + gridLevel.groups.size();
                counterView.setText(progress);
                counterView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_medium));
            } catch (Exception ex) {
            }
        }
        /**
         * For a covered tile with keys left, it stores the cell, spends a key, refreshes the count
         * and animates the tile. With no keys left it opens the purchase dialog, and uncovered
         * tiles ignore clicks. A key is spent on any covered cell, whether it is a target or not.
         */
        private void onTileClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                GridTileView tile = (GridTileView) view;
                if (!tile.revealed) {
                    /* Consume key */
                    if (EventSearchImages.getKeyCount(getContext()) > 0) {
                        /* Mark as revealed and consume new key */
                        EventSearchImages.markCellRevealed(getContext(), position);
                        // The cell must be stored before the group check below, because
                        // isCellInSolvedGroup and countSolvedGroups read storage, not the tile.
                        EventSearchImages.consumeKey(getContext());
                        updateKeyCount();
                        tile.reveal();
                        // Both tests pass only for a target cell whose group this click just
                        // completed, so the sound and the progress update happen once per group.
                        if (revealed.get(position) && isCellInSolvedGroup(position)) {
                            SoundEffectManager.playSuccess1();
                            refreshProgress();
                            if (areAllGroupsSolved()) {
                                new StringBuilder().append("Grid of images event with level [").append(gridLevel.level).append("] solved!");
                                // Kept in a field so onDismiss can still run it if the dialog
                                // closes before the delay ends.
                                pendingReward = () -> {claimReward();};
                                solvedHandler.postDelayed(pendingReward, GRID_SOLVED_PAUSE_MS);
                                // Read now, while the stored level is still the one just cleared.
                                boolean gameCompleted = isLevelFullySolved();
                                // Fires 1200 ms after the click, 400 ms after the reward, so the
                                // reward appears before the grid changes.
                                solvedHandler.postDelayed(() -> {onLevelFinished(gameCompleted);}, GRID_SOLVED_PAUSE_MS + GRID_SOLVED_PAUSE_MS / 2);
                            }
                        }
                    } else {
                        EventSearchImagesPurchaseDialog eventDialog = EventSearchImagesPurchaseDialog.newInstance();
                        GraphicUtils.showDialogSafely(getParentFragmentManager(), eventDialog, "dialog_purchase_currency_search");
                    }
                }
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }
        /**
         * On the last level it shows the finished state in place; otherwise it broadcasts the
         * level switch, which eventReceiver turns into refreshGrid.
         */
        private void onLevelFinished(boolean isFinalLevelFinished) {
            if (isFinalLevelFinished) {
                counterView.setVisibility(View.INVISIBLE);
                messageView.setText(R.string.timed_event_search_images_completed);
                // isLevelFullySolved now holds, so updateChests draws the fifth chest as opened.
                updateChests();
            } else {
                AppUtils.sendBroadcastAction(getContext(), ACTION_NEXT_GRID_LEVEL);
            }
        }
        /**
         * Clears pendingReward first so onDismiss will not show the reward twice. It also detaches
         * clicks so no keys are spent on a cleared grid until the next adapter attaches them
         * again.
         */
        private void claimReward() {
            pendingReward = null;
            try {
                gridView.setOnItemClickListener(null);
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
            try {
                RewardClaimFragment rewardFragment = EventSearchImages.createReward(getContext());
                GraphicUtils.showDialogSafely(getParentFragmentManager(), rewardFragment, "dialog_reward_claim_search_images");
                // Logged with the level number of the grid just cleared.
                AnalyticsLogger.logTimedCompletedSearchImagesAsync(getContext(), gridLevel.level);
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }
    }

    /**
     * Opens the key purchase dialog from the currency counter; completed purchases come back
     * through eventReceiver.
     */
    private void onCurrencyClick(View view) {
        try {
            SoundEffectManager.playClickSoft();
            EventSearchImagesPurchaseDialog eventDialog = EventSearchImagesPurchaseDialog.newInstance();
            GraphicUtils.showDialogSafely(getParentFragmentManager(), eventDialog, "dialog_purchase_currency_search_images");
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }
    /**
     * Shows the tutorial layout inside an info dialog.
     */
    private void onInfoClick(View view) {
        try {
            SoundEffectManager.playClickSoft();
            InfoDialogFragment2 infoDialog = InfoDialogFragment2.newInstance(R.layout.view_tutorial_event_search_images, true);
            GraphicUtils.showDialogSafely(getParentFragmentManager(), infoDialog, "dialog_info_game_search_images");
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }
    /**
     * Dismissing runs onDismiss, which settles any pending reward or level switch.
     */
    private void onExitClick(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }
    /**
     * Order matters here. The stored cells are cleared before advancing and before the new adapter
     * is built, since its constructor reads them. The level is advanced before updateChests runs
     * and before the next GridLevel is looked up.
     */
    private void refreshGrid() {
        try {
            EventSearchImages.resetRevealedCells(getContext());
            EventSearchImages.advanceLevel(getContext());
            updateChests();
            // Keyed by the advanced stored level, for example 2 after level 1 is cleared.
            GridLevel nextLevel = LEVELS.get(EventSearchImages.getCurrentLevel(getContext()));
            gridAdapter = new GridAdapter(nextLevel);
            gridView.setAdapter(gridAdapter);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }
    /**
     * Shows the stored key count; called after each key spend and each currency broadcast.
     */
    private void updateKeyCount() {
        try {currencyView.setText(String.valueOf(EventSearchImages.getKeyCount(getContext())));}
        catch (Exception ignore) {}
    }
    /**
     * Highlights the chest of the stored level with a dark background and elevation 5, shows
     * earlier chests as opened, and leaves later ones with their own icons. Level 5 needs
     * gridAdapter to be set. onCreateDialog calls this after creating the adapter, while
     * refreshGrid calls it before replacing the adapter.
     */
    private void updateChests() {
        try {
            switch (EventSearchImages.getCurrentLevel(getContext())) {
              /* LEVEL 1 */
              default:
              case 1: {
                levelOneView.setBackgroundResource(R.drawable.bg_shaped_primary_dark);
                levelOneView.setElevation(5);
                levelOneView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_1, 0, 0);
                levelTwoView.setBackgroundResource(0);
                levelTwoView.setElevation(0);
                levelTwoView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_2, 0, 0);
                levelThreeView.setBackgroundResource(0);
                levelThreeView.setElevation(0);
                levelThreeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_3, 0, 0);
                levelFourView.setBackgroundResource(0);
                levelFourView.setElevation(0);
                levelFourView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_4, 0, 0);
                levelFiveView.setBackgroundResource(0);
                levelFiveView.setElevation(0);
                levelFiveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_5, 0, 0);
                break;
              }
              /* LEVEL 2 */
              case 2: {
                levelOneView.setBackgroundResource(0);
                levelOneView.setElevation(0);
                levelOneView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelTwoView.setBackgroundResource(R.drawable.bg_shaped_primary_dark);
                levelTwoView.setElevation(5);
                levelTwoView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_2, 0, 0);
                levelThreeView.setBackgroundResource(0);
                levelThreeView.setElevation(0);
                levelThreeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_3, 0, 0);
                levelFourView.setBackgroundResource(0);
                levelFourView.setElevation(0);
                levelFourView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_4, 0, 0);
                levelFiveView.setBackgroundResource(0);
                levelFiveView.setElevation(0);
                levelFiveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_5, 0, 0);
                break;
              }
              /* LEVEL 3 */
              case 3: {
                levelOneView.setBackgroundResource(0);
                levelOneView.setElevation(0);
                levelOneView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelTwoView.setBackgroundResource(0);
                levelTwoView.setElevation(0);
                levelTwoView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelThreeView.setBackgroundResource(R.drawable.bg_shaped_primary_dark);
                levelThreeView.setElevation(5);
                levelThreeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_3, 0, 0);
                levelFourView.setBackgroundResource(0);
                levelFourView.setElevation(0);
                levelFourView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_4, 0, 0);
                levelFiveView.setBackgroundResource(0);
                levelFiveView.setElevation(0);
                levelFiveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_5, 0, 0);
                break;
              }
              /* LEVEL 4 */
              case 4: {
                levelOneView.setBackgroundResource(0);
                levelOneView.setElevation(0);
                levelOneView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelTwoView.setBackgroundResource(0);
                levelTwoView.setElevation(0);
                levelTwoView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelThreeView.setBackgroundResource(0);
                levelThreeView.setElevation(0);
                levelThreeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelFourView.setBackgroundResource(R.drawable.bg_shaped_primary_dark);
                levelFourView.setElevation(5);
                levelFourView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_4, 0, 0);
                levelFiveView.setBackgroundResource(0);
                levelFiveView.setElevation(0);
                levelFiveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_5, 0, 0);
                break;
              }
              /* LEVEL 5 */
              case 5: {
                levelOneView.setBackgroundResource(0);
                levelOneView.setElevation(0);
                levelOneView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelTwoView.setBackgroundResource(0);
                levelTwoView.setElevation(0);
                levelTwoView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelThreeView.setBackgroundResource(0);
                levelThreeView.setElevation(0);
                levelThreeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelFourView.setBackgroundResource(0);
                levelFourView.setElevation(0);
                levelFourView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                levelFiveView.setBackgroundResource(R.drawable.bg_shaped_primary_dark);
                levelFiveView.setElevation(5);
                // The fifth chest opens only once the final grid is fully solved.
                if (gridAdapter.isLevelFullySolved()) {
                    levelFiveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_opened, 0, 0);
                } else {
                    levelFiveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_image_chest_5, 0, 0);
                }
                break;
              }
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /* Data */
    private static class GridLevel {
        /**
         * Fields are final. Cell indices run row by row, as GridView lays out its tiles, so index
         * = row × columns + column.
         */
        public final int level, cellCount, backgroundResId;
        /**
         * Each inner list is one hidden target, solved once all of its cells are uncovered; every
         * index must be below cellCount.
         */
        public final ArrayList<ArrayList<Integer>> groups;
        public GridLevel(int level, int cellCount, int backgroundResId, ArrayList<ArrayList<Integer>> groups) {
            this.level = level;
            this.cellCount = cellCount;
            this.backgroundResId = backgroundResId;
            this.groups = groups;
        }
    }


    /* DECLARATIONS */
    public static final String LOG_TAG = "verbaLog_EvSrchImg";
    /**
     * Delay before the reward appears after the last group is found; the level-finish step waits
     * one and a half times this, 1200 ms.
     */
    private static final int GRID_SOLVED_PAUSE_MS = 800;

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        /* Prepare dialog view */
        dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_event_search_images, null);
        levelOneView = dialogView.findViewById(R.id.text_search_images_level_1);
        levelTwoView = dialogView.findViewById(R.id.text_search_images_level_2);
        levelThreeView = dialogView.findViewById(R.id.text_search_images_level_3);
        levelFourView = dialogView.findViewById(R.id.text_search_images_level_4);
        levelFiveView = dialogView.findViewById(R.id.text_search_images_level_5);
        messageView = dialogView.findViewById(R.id.text_search_images_message);
        counterView = dialogView.findViewById(R.id.text_counter_search_images_found);
        backgroundView = dialogView.findViewById(R.id.image_game_search_images_level_background);
        gridView = dialogView.findViewById(R.id.grid_game_search_images);
        // If no matching timed event is found, the dialog starts at level 1 and hides the
        // time-left label.
        TimedEvent timedEvent = (EventSearchImages) TimedEventManager.findEventById(20);
        GridLevel startingLevel = null;
        if (timedEvent == null) {
            startingLevel = LEVELS.get(1);
        } else {
            startingLevel = LEVELS.get(EventSearchImages.getCurrentLevel(getContext()));
        }
        // Created before updateChests runs below, because updateChests reads gridAdapter at level
        // 5.
        gridAdapter = new GridAdapter(startingLevel);
        gridView.setAdapter(gridAdapter);
        TextView timeLeftView = dialogView.findViewById(R.id.text_game_search_images_remaining_time);
        if (timedEvent != null) {
            timeLeftView.setText(getString(R.string.label_ends_in) + " " + timedEvent.describeTimeLeft(getContext()));
        } else {
            timeLeftView.setVisibility(View.INVISIBLE);
        }
        currencyView = dialogView.findViewById(R.id.text_game_currency_search_images);
        currencyView.setOnClickListener(this::onCurrencyClick);
        ImageView infoView = dialogView.findViewById(R.id.image_info_search_images);
        infoView.setOnClickListener(this::onInfoClick);
        ImageView exitView = dialogView.findViewById(R.id.image_exit);
        exitView.setOnClickListener(this::onExitClick);

        /* Register broadcast receiver */
        AppUtils.registerReceiverSafely(getContext(), eventReceiver, eventFilter);

        /* Load interstitial ad */
        AdManager.loadInterstitialAd(getActivity());

        /* Retrieve data */
        updateKeyCount();
        updateChests();

        /* Prepare dialog content */
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        // Throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftLeftDialogAnimation;
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Passing null removes every callback and message, covering both the reward and the
        // level-finish step.
        solvedHandler.removeCallbacksAndMessages(null);
        if (pendingReward != null) {pendingReward.run();}
        // Handles a cleared non-final level whose level-finish step was cancelled above; on the
        // final level isLevelFullySolved holds, so nothing advances.
        if (gridAdapter != null && gridAdapter.areAllGroupsSolved() && !gridAdapter.isLevelFullySolved()) {refreshGrid();}
        super.onDismiss(dialog);
        // The receiver is removed after super.onDismiss, and the home screen is then told to
        // refresh.
        AppUtils.unregisterReceiverSafely(getContext(), eventReceiver);
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_HOME");
    }

    /* Grid levels keyed by level number: cell count, background and target cell groups */
    private static final HashMap<Integer, GridLevel> LEVELS = new HashMap<Integer, GridLevel>() {{
        // Level 1 uses 4 columns. The group {1, 2, 5, 6} is the 2 by 2 block in rows 0 to 1 and
        // columns 1 to 2, and {7, 11, 15} is column 3 in rows 1 to 3. It has three groups, so the
        // counter starts at "0 / 3".
        put(1, new GridLevel(1, 16, R.drawable.bg_search_image_grid_level_1, new ArrayList<ArrayList<Integer>>() {{
            add(new ArrayList<Integer>() {{add(1); add(2); add(5); add(6);}});
            add(new ArrayList<Integer>() {{add(8); add(9); add(12); add(13);}});
            add(new ArrayList<Integer>() {{add(7); add(11); add(15);}});
        }}));
        // Level 2 uses 5 columns and has six groups; {15, 16, 17, 18, 19} fills the whole of row
        // 3.
        put(2, new GridLevel(2, 25, R.drawable.bg_search_image_grid_level_2, new ArrayList<ArrayList<Integer>>() {{
            add(new ArrayList<Integer>() {{add(0); add(5); }});
            add(new ArrayList<Integer>() {{add(6); add(7);}});
            add(new ArrayList<Integer>() {{add(8); add(13);}});
            add(new ArrayList<Integer>() {{add(4); add(9); add(14);}});
            add(new ArrayList<Integer>() {{add(15); add(16); add(17); add(18); add(19); }});
            add(new ArrayList<Integer>() {{add(20); add(21);}});
        }}));
        // Level 3 uses 6 columns and has nine groups; for example {13, 19, 25, 31} runs down
        // column 1 from row 2 to row 5.
        put(3, new GridLevel(3, 36, R.drawable.bg_search_image_grid_level_3, new ArrayList<ArrayList<Integer>>() {{
            add(new ArrayList<Integer>() {{add(0); add(1); add(2); add(3); add(4); }});
            add(new ArrayList<Integer>() {{add(5); add(11);}});
            add(new ArrayList<Integer>() {{add(7); add(8);}});
            add(new ArrayList<Integer>() {{add(9); add(15);}});
            add(new ArrayList<Integer>() {{add(18); add(24);}});
            add(new ArrayList<Integer>() {{add(13); add(19); add(25); add(31);}});
            add(new ArrayList<Integer>() {{add(26);}});
            add(new ArrayList<Integer>() {{add(21); add(22); add(27); add(28); add(33); add(34); }});
            add(new ArrayList<Integer>() {{add(23);}});
        }}));
        // Level 4 uses 7 columns and has twelve groups. The largest, {36, 37, 38, 43, 44, 45}, is
        // a block three wide and two tall in rows 5 to 6, columns 1 to 3.
        put(4, new GridLevel(4, 49, R.drawable.bg_search_image_grid_level_4, new ArrayList<ArrayList<Integer>>() {{
            add(new ArrayList<Integer>() {{add(5); add(6);}});
            add(new ArrayList<Integer>() {{add(7); add(14); add(21);}});
            add(new ArrayList<Integer>() {{add(8); add(15);}});
            add(new ArrayList<Integer>() {{add(2); add(9); add(16);}});
            add(new ArrayList<Integer>() {{add(10);}});
            add(new ArrayList<Integer>() {{add(11); add(12); add(18); add(19);}});
            add(new ArrayList<Integer>() {{add(22); add(23); add(24); add(25); add(26); }});
            add(new ArrayList<Integer>() {{add(28); add(29); add(30); add(31); add(32); }});
            add(new ArrayList<Integer>() {{add(33); add(34);}});
            add(new ArrayList<Integer>() {{add(35);}});
            add(new ArrayList<Integer>() {{add(36); add(37); add(38); add(43); add(44); add(45);}});
            add(new ArrayList<Integer>() {{add(47);}});
        }}));
        // Level 5 is the last level, with 8 columns and sixteen groups; isLevelFullySolved
        // compares the stored level against this number.
        put(5, new GridLevel(5, 64, R.drawable.bg_search_image_grid_level_5, new ArrayList<ArrayList<Integer>>() {{
            add(new ArrayList<Integer>() {{add(0); add(8);}});
            add(new ArrayList<Integer>() {{add(2); add(3); add(4); add(5); add(6);}});
            add(new ArrayList<Integer>() {{add(9); add(10); add(17); add(18); add(19);}});
            add(new ArrayList<Integer>() {{add(13); add(14);}});
            add(new ArrayList<Integer>() {{add(20);}});
            add(new ArrayList<Integer>() {{add(23);}});
            add(new ArrayList<Integer>() {{add(24); add(25);}});
            add(new ArrayList<Integer>() {{add(27); add(35);}});
            add(new ArrayList<Integer>() {{add(29);}});
            add(new ArrayList<Integer>() {{add(40); add(48); add(56);}});
            add(new ArrayList<Integer>() {{add(33); add(41); add(49); add(57);}});
            add(new ArrayList<Integer>() {{add(34);}});
            add(new ArrayList<Integer>() {{add(43); add(44); add(51); add(52); add(59); add(60); }});
            add(new ArrayList<Integer>() {{add(61);}});
            add(new ArrayList<Integer>() {{add(30); add(38); add(46); add(54); add(62);}});
            add(new ArrayList<Integer>() {{add(47); add(55);}});
        }}));
    }};
}
