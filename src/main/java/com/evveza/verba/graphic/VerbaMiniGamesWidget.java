/*
 * Shows up to three of today's mini games as icons, each with an overlay image, plus a progress
 * bar toward the next completed-mini-games trophy. The constructors inflate the layout and wire
 * two click targets: the chest icon opens an info dialog and the title label opens the mini-game
 * tree dialog. Callers run updateMiniGames whenever the icons should be refreshed, and it hands
 * each game to assignViews by slot number. Every step catches its own exceptions and records them
 * through AnalyticsLogger, so one failure leaves the rest of the widget usable.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.InfoDialogFragment;
import com.evveza.verba.fragment.MiniGameTreeFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;

import java.util.ArrayList;

import app.reward.MiniGame;
import app.reward.TrophyGroup;

public class VerbaMiniGamesWidget
  extends RelativeLayout {
  /**
   * Holds the current and goal counts set at the end of updateMiniGames.
   */
  private ProgressBarComparator progressComparator;
  /**
   * Icon views for slots one to three, filled by assignViews in the order GameManager returns
   * today's games.
   */
  private ImageView miniGameImage1;
  private ImageView miniGameImage2;
  private ImageView miniGameImage3;
  /**
   * Overlays for the same three slots, shown only while the matching game is not available.
   */
  private ImageView miniGameCompletedImage1;
  private ImageView miniGameCompletedImage2;
  private ImageView miniGameCompletedImage3;

  public VerbaMiniGamesWidget(Context ctx) {
    super(ctx);
    initViews();
  }

  public VerbaMiniGamesWidget(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    initViews();
  }

  public VerbaMiniGamesWidget(Context ctx, AttributeSet attrs, int defStyleAttr) {
    super(ctx, attrs, defStyleAttr);
    initViews();
  }

  /**
   * Any inflation or lookup failure is recorded rather than thrown, so construction still
   * completes but the unresolved fields stay null.
   */
  private void initViews() {
    try {
      View.inflate(getContext(), R.layout.layout_verba_mini_games_widget, this);

      progressComparator = findViewById(R.id.progress_comparator_next_trophy_mini_games);
      miniGameImage1 = findViewById(R.id.image_mini_game_widget_1);
      miniGameImage2 = findViewById(R.id.image_mini_game_widget_2);
      miniGameImage3 = findViewById(R.id.image_mini_game_widget_3);
      miniGameCompletedImage1 = findViewById(R.id.image_mini_game_widget_completed_1);
      miniGameCompletedImage2 = findViewById(R.id.image_mini_game_widget_completed_2);
      miniGameCompletedImage3 = findViewById(R.id.image_mini_game_widget_completed_3);

      ImageView chestImage = findViewById(R.id.image_chest_mini_games_trophy);
      // Method references keep the click handlers private while still serving as listeners.
      chestImage.setOnClickListener(this::onChestClicked);

      TextView treeImage = findViewById(R.id.inner_label_widget_mini_games_title);
      treeImage.setOnClickListener(this::onTreeClicked);
    } catch (Exception ex) {
      AnalyticsLogger.recordException(ex);
    }
  }

  /**
   * Opens the info dialog about the trophy chest; the cast requires the widget's context to be a
   * FragmentActivity, and any other context ends in a recorded exception.
   */
  @SuppressWarnings("unused")
  private void onChestClicked(View view) {
    try {
      SoundEffectManager.playClickSoft();

      int infoIcRes = (R.drawable.ic_treasure_chest_3_round);
      final InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(R.string.title_mini_games_trophy_chest,
        getContext().getString(R.string.message_mini_games_trophy_chest), "", infoIcRes, false);

      GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), infoDialogFragment, "dialog_info_mini_game_chest");
    } catch (Exception ex) {
      AnalyticsLogger.recordException(ex);
    }
  }

  /**
   * Opens the mini-game tree as a dialog under its own tag, with the same FragmentActivity
   * requirement as the chest handler.
   */
  @SuppressWarnings("unused")
  private void onTreeClicked(View view) {
    try {
      SoundEffectManager.playClickSoft();

      final MiniGameTreeFragment treeDialog = MiniGameTreeFragment.newInstance();
      GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), treeDialog, "dialog_mini_game_tree");
    } catch (Exception ex) {
      AnalyticsLogger.recordException(ex);
    }
  }

  /**
   * Slots one and two are filled unconditionally, so a list with fewer entries throws inside that
   * slot's own try and only that slot keeps its old content; slot three is checked against the
   * size instead.
   */
  public void updateMiniGames() {
    try {
      ArrayList<MiniGame> todayMiniMiniGamesOrdered = GameManager.getTodayMiniGamesOrdered(getContext());

      // Separate try blocks stop a failure in slot one from skipping slot two, slot three and the
      // trophy bar.
      try {
        MiniGame miniGame = todayMiniMiniGamesOrdered.get(0);
        assignViews(miniGame, 1);
      } catch (Exception ex) {
        AnalyticsLogger.recordException(ex);
      }

      try {
        MiniGame miniGame = todayMiniMiniGamesOrdered.get(1);
        assignViews(miniGame, 2);
      } catch (Exception ex) {
        AnalyticsLogger.recordException(ex);
      }

      if (todayMiniMiniGamesOrdered.size() >= 3) {
        try {
          MiniGame miniGame = todayMiniMiniGamesOrdered.get(2);
          assignViews(miniGame, 3);
        } catch (Exception ex) {
          AnalyticsLogger.recordException(ex);
        }
      } else {
        miniGameImage3.setImageResource(R.drawable.ic_locked_game);
        // Clearing the tag and listener drops any game a previous update left in this slot, so the
        // locked icon can't launch it.
        miniGameImage3.setTag(null);
        miniGameImage3.setOnClickListener(null);
        miniGameCompletedImage3.setVisibility(INVISIBLE);
        GraphicUtils.clearTint(miniGameImage3);
      }

      try {
        // The trophy is looked up by this identifier on every refresh, so the bar reflects
        // progress at the moment of the call.
        TrophyGroup trophy = TrophyManager.findTrophy("com.evveza.verba.trophy.COMPLETED_MINI_GAMES");
        progressComparator.setCounts(trophy.getCurrentProgress(getContext()), trophy.getNextGoal(getContext()));
      } catch (Exception ex) {
        AnalyticsLogger.recordException(ex);
      }
    } catch (Exception ex) {
      AnalyticsLogger.recordException(ex);
    }
  }

  /**
   * pos picks the slot view group, and any value other than 1 or 2 is treated as slot three; the
   * tag stores the MiniGame itself.
   */
  private void assignViews(final MiniGame miniGame, int pos) {
    try {
      if (pos == 1) {
        miniGameImage1.setImageResource(miniGame.getIconRes());
        miniGameImage1.setTag(miniGame);

        // An available game gets an untinted icon, a hidden overlay and a listener that launches
        // it by id; otherwise the icon is tinted, the overlay shown and clicks removed.
        if (miniGame.isAvailable(getContext())) {
          miniGameCompletedImage1.setVisibility(INVISIBLE);

          GraphicUtils.clearTint(miniGameImage1);
          miniGameImage1.setOnClickListener(new GameManager.MiniGameClickListener(getContext(), miniGame.id, true));
        } else {
          miniGameCompletedImage1.setVisibility(VISIBLE);

          GraphicUtils.tintImage(miniGameImage1);
          miniGameImage1.setOnClickListener(null);
        }
      } else if (pos == 2) {
        miniGameImage2.setImageResource(miniGame.getIconRes());
        miniGameImage2.setTag(miniGame);

        if (miniGame.isAvailable(getContext())) {
          miniGameCompletedImage2.setVisibility(INVISIBLE);

          GraphicUtils.clearTint(miniGameImage2);
          miniGameImage2.setOnClickListener(new GameManager.MiniGameClickListener(getContext(), miniGame.id, true));
        } else {
          miniGameCompletedImage2.setVisibility(VISIBLE);

          GraphicUtils.tintImage(miniGameImage2);
          miniGameImage2.setOnClickListener(null);
        }
      } else {
        miniGameImage3.setImageResource(miniGame.getIconRes());
        miniGameImage3.setTag(miniGame);

        if (miniGame.isAvailable(getContext())) {
          miniGameCompletedImage3.setVisibility(INVISIBLE);

          GraphicUtils.clearTint(miniGameImage3);
          miniGameImage3.setOnClickListener(new GameManager.MiniGameClickListener(getContext(), miniGame.id, true));
        } else {
          miniGameCompletedImage3.setVisibility(VISIBLE);

          GraphicUtils.tintImage(miniGameImage3);
          miniGameImage3.setOnClickListener(null);
        }
      }
    } catch (Exception ex) {
      AnalyticsLogger.recordException(ex);
    }
  }
}
