/*
 * Central lookup and selection hub for the app's games and daily mini-games. Fixed lists of game
 * badges and mini-games are paired with string keys that the switch-based helpers map to
 * activities, dialogs, icons, titles and lock states. Unlocked games and mini-games are filtered
 * through the Badge and MiniGame lock checks, then shuffled to pick random games and each day's
 * three mini-games. Today's mini-game picks live in a static set that mirrors a preference entry,
 * so reads through getTodayMiniGames and writes through saveTodayMiniGames keep memory and storage
 * in step.
 */
package com.evveza.verba.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.GameBrokenActivity;
import com.evveza.verba.GameChainsActivity;
import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.GameGuessActivity;
import com.evveza.verba.GameHalvesActivity;
import com.evveza.verba.GameIntrudersActivity;
import com.evveza.verba.GameMatrixActivity;
import com.evveza.verba.GamePairsActivity;
import com.evveza.verba.GamePipesActivity;
import com.evveza.verba.GamePositionsActivity;
import com.evveza.verba.GameReflexesActivity;
import com.evveza.verba.GameSkewersActivity;
import com.evveza.verba.GameTrianglesActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.minigame.DailyWordMiniGameDialog;
import com.evveza.verba.minigame.GuessMiniGameDialog;
import com.evveza.verba.minigame.ImageLettersDialog;
import com.evveza.verba.minigame.MiniGameBrokenWordsDialog;
import com.evveza.verba.minigame.MiniGamePipesDialog;
import com.evveza.verba.minigame.MiniGamePositionsDialog;
import com.evveza.verba.minigame.MiniGameTrianglesDialog;
import com.evveza.verba.minigame.MultipleChoiceDialog;
import com.evveza.verba.minigame.WordChartDialog;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.reward.Badge;
import app.reward.MiniGame;

public class GameManager {
	private static final String LOG_TAG = "verbaLog_GameMgr";

	public static final String ACTION_GAME_START = "com.evveza.verba.action.ACTION_VERBA_GAME_START";
	public static final String ACTION_GAME_EXIT = "com.evveza.verba.action.ACTION_VERBA_GAME_EXIT";
	public static final String ACTION_GAME_GO_TO_NEXT_LEVEL = "com.evveza.verba.action.ACTION_VERBA_GAME_GO_TO_NEXT_LEVEL";
	public static final String ACTION_GAME_LOST_EXTRA_REWARDED_TRY = "com.evveza.verba.action.ACTION_VERBA_GAME_LOST_EXTRA_REWARDED_TRY";

/*** Lock States **/

	private static final int LOCK_STEP_LEVELS = 3;

	/**
	 * Result codes returned by getGameLockLevel; they are not user levels, so they must stay
	 * outside the range of real level numbers to be told apart.
	 */
	public static final int LOCKED_SOON_CODE = 1000;
	public static final int UNLOCK_SOON_CODE = 2000;
	public static final int LOCKED_CODE = 3000;

	/*** Game Levels ***/

	private static final int POSITIONS_ID = 2;
	private static final int PAIRS_ID = 3;
	private static final int REFLEXES_ID = 4;
	private static final int PIPES_ID = 6;
	private static final int BROKEN_ID = 9;
	private static final int SKEWERS_ID = 14;
	private static final int TRIANGLES_ID = 17;
	private static final int INTRUDERS_ID = 19;
	private static final int MATRIX_ID = 25;
	public static final int GUESS_ID = 30;
	
	/*** Mini-game Levels ***/
	
	public static final int DAILY_MULTIPLE_CHOICE_ID = 1;
	public static final int DAILY_POSITIONS_ID = 3;
	private static final int DAILY_IMAGE_LETTERS_ID = 8;
	private static final int DAILY_BROKEN_WORDS_ID = 27;
	private static final int DAILY_TRIANGLES_ID = 10;
	private static final int DAILY_WORD_ID = 11;
	private static final int DAILY_PIPES_ID = 15;
	private static final int DAILY_GUESS_ID = 23;
	public static final int DAILY_MATRIX_ID = 33;
	
	/*** Badge Levels ***/
	
	public static final int MINI_GAME_GOAL_ID = 3;
	public static final int DAILY_LEARNING_GOAL_ID = 5;
	public static final int DAILY_MINI_GAME_GOAL_ID = 5;
	public static final int EXTENDED_GOAL_1_ID = 5;
	public static final int EXTENDED_GOAL_2_ID = 12;
	public static final int DAILY_CHALLENGE_ID = 7;
	public static final int EXTENDED_GOAL_3_ID = 20;
	
	/**
	 * Click handler for a mini-game entry: it routes the stored key either to an activity or to a
	 * dialog shown on the hosting activity's fragment manager.
	 */
	public static class MiniGameClickListener implements View.OnClickListener {
		final String gameId;
		final Context context;
		final boolean showAdFirst;

		public MiniGameClickListener(Context context, String gameId, boolean showAdFirst) {
			this.gameId = gameId;
			this.context = context;
			this.showAdFirst = showAdFirst;
		}

		@Override
		public void onClick(View v) {
			// Everything runs inside one try, so a failure in any branch is recorded and the click
			// is dropped without crashing.
			try {
				// disables the button for 1.5 seconds
				v.setClickable(false);
				// The re-enable is posted before any launch work, so the view becomes clickable
				// again after 1500 ms even if the launch below throws.
				Handler handler = new Handler(Looper.getMainLooper());
				Runnable runnable = () -> v.setClickable(true);
				handler.postDelayed(runnable, 1500);

				// The click sound plays only when showAdFirst is true; otherwise the tap is
				// silent.
				if (showAdFirst) {
					SoundEffectManager.playClick();
				}
				// Keys with no case here, such as game keys, fall through and open nothing.
				switch (gameId) {
					case "com.evveza.verba.minigame.REFLEXES":
						Intent intent = new Intent(context, GameReflexesActivity.class);
						context.startActivity(intent);
						GraphicUtils.fadeInMediumTransition(context);
						break;
					case "com.evveza.verba.minigame.DAILY_WORD":
						DailyWordMiniGameDialog dailyWordMiniGameDialog = DailyWordMiniGameDialog.newInstance();
						// The cast requires the context to be a FragmentActivity; any other
						// context throws ClassCastException, which the catch records. Every dialog
						// branch uses the same fragment tag.
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), dailyWordMiniGameDialog, "dialog_tag_mini_game");
						break;
					case "com.evveza.verba.minigame.DAILY_BROKEN_WORDS":
						MiniGameBrokenWordsDialog miniGameBrokenWordsDialog = MiniGameBrokenWordsDialog.newInstance();
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), miniGameBrokenWordsDialog, "dialog_tag_mini_game");
						break;
					case "com.evveza.verba.minigame.DAILY_POSITIONS":
						MiniGamePositionsDialog miniGamePositionsDialog = MiniGamePositionsDialog.newInstance();
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), miniGamePositionsDialog, "dialog_tag_mini_game");
						break;
					case "com.evveza.verba.minigame.DAILY_MATRIX":
						WordChartDialog wordChartDialog = new WordChartDialog();
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), wordChartDialog, "dialog_tag_mini_game");
						break;
					case "com.evveza.verba.minigame.DAILY_GUESS":
						GuessMiniGameDialog guessMiniGameDialog = GuessMiniGameDialog.newInstance();
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), guessMiniGameDialog, "dialog_tag_mini_game");
						break;
					case "com.evveza.verba.minigame.DAILY_PIPES":
						MiniGamePipesDialog miniGamePipesDialog = MiniGamePipesDialog.newInstance();
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), miniGamePipesDialog, "dialog_tag_mini_game");
						break;
					case "com.evveza.verba.minigame.DAILY_TRIANGLES":
						MiniGameTrianglesDialog miniGameTrianglesDialog = MiniGameTrianglesDialog.newInstance();
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), miniGameTrianglesDialog, "dialog_tag_mini_game");
						break;
					case "com.evveza.verba.minigame.DAILY_IMAGE_LETTERS":
						ImageLettersDialog imageLettersDialog = ImageLettersDialog.newInstance();
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), imageLettersDialog, "dialog_tag_mini_game");
						break;
					case "com.evveza.verba.minigame.DAILY_MULTIPLE_CHOICE":
						MultipleChoiceDialog multipleChoiceDialog = MultipleChoiceDialog.newInstance();
						GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), multipleChoiceDialog, "dialog_tag_mini_game");
						break;
				}
			} catch (Exception e) {
				AnalyticsLogger.recordException(e);
			}
		}
	}

	/**
	 * Fixed-size list from Arrays.asList; findGameByName, getGameTitle and getGameLockLevel stop
	 * at the first entry whose key matches, so keys must stay unique.
	 */
	public static final List<Badge> GAMES =
			Arrays.asList(
					new Badge("com.evveza.verba.game.CONCEPTS", 1, R.string.activity_concepts, "pref_key_list_played_concepts", "pref_key_daily_learning_buffer_concepts", "pref_key_daily_goal_concepts"),
					new Badge("com.evveza.verba.game.POSITIONS", POSITIONS_ID, R.string.activity_positions, "pref_key_list_played_positions", "pref_key_daily_learning_buffer_positions", "pref_key_daily_goal_positions"),
					new Badge("com.evveza.verba.game.PAIRS", PAIRS_ID, R.string.activity_pairs, "pref_key_list_played_pairs", "pref_key_daily_learning_buffer_pairs", "pref_key_daily_goal_pairs"),
					new Badge("com.evveza.verba.game.PIPES", PIPES_ID, R.string.activity_pipes, "pref_key_list_played_pipes", "pref_key_daily_learning_buffer_pipes", "pref_key_daily_goal_pipes"),
					new Badge("com.evveza.verba.game.BROKEN", BROKEN_ID, R.string.activity_broken, "pref_key_list_played_broken", "pref_key_daily_learning_buffer_broken", "pref_key_daily_goal_broken"),
					new Badge("com.evveza.verba.game.SKEWERS", SKEWERS_ID, R.string.activity_skewers, "pref_key_list_played_skewers", "pref_key_daily_learning_buffer_skewers", "pref_key_daily_goal_skewers"),
					new Badge("com.evveza.verba.game.TRIANGLES", TRIANGLES_ID, R.string.activity_triangles, "pref_key_list_played_triangles", "pref_key_daily_learning_buffer_triangles", "pref_key_daily_goal_triangles"),
					new Badge("com.evveza.verba.game.INTRUDERS", INTRUDERS_ID, R.string.activity_intruders, "pref_key_list_played_intruders", "pref_key_daily_learning_buffer_intruders", "pref_key_daily_goal_intruders"),
					new Badge("com.evveza.verba.game.MATRIX", MATRIX_ID, R.string.activity_matrix, "pref_key_list_played_matrix", "pref_key_daily_learning_buffer_matrix", "pref_key_daily_goal_matrix"),
					new Badge("com.evveza.verba.game.GUESS", GUESS_ID, R.string.activity_guess, "pref_key_list_played_guess", "pref_key_daily_learning_buffer_guess", "pref_key_daily_goal_guess")
					);

	/**
	 * Fixed-size list whose order is the base order for getTodayMiniGamesOrdered. Some
	 * requiredLevel values are shared between entries, and getGameNameById stops at the first
	 * entry with a matching value, so earlier entries win.
	 */
	public static final List<MiniGame> DAILY_MINI_GAMES =
			Arrays.asList(
					new MiniGame("com.evveza.verba.minigame.DAILY_MULTIPLE_CHOICE", DAILY_MULTIPLE_CHOICE_ID, R.string.minigame_title_multiple_choice, R.string.minigame_subtitle_multiple_choice),
					new MiniGame("com.evveza.verba.minigame.DAILY_POSITIONS", 1, R.string.minigame_title_positions, R.string.minigame_subtitle_positions),
					new MiniGame("com.evveza.verba.minigame.REFLEXES", REFLEXES_ID, R.string.minigame_title_reflexes, R.string.minigame_subtitle_reflexes),
					new MiniGame("com.evveza.verba.minigame.DAILY_IMAGE_LETTERS", DAILY_IMAGE_LETTERS_ID, R.string.minigame_title_image_letters, R.string.minigame_subtitle_image_letters),
					new MiniGame("com.evveza.verba.minigame.DAILY_TRIANGLES", DAILY_TRIANGLES_ID, R.string.minigame_title_triangles, R.string.minigame_subtitle_triangles),
					new MiniGame("com.evveza.verba.minigame.DAILY_WORD", DAILY_WORD_ID, R.string.minigame_title_daily_word, R.string.minigame_subtitle_daily_word),
					new MiniGame("com.evveza.verba.minigame.DAILY_PIPES", DAILY_PIPES_ID, R.string.minigame_title_pipes, R.string.minigame_subtitle_pipes),
					new MiniGame("com.evveza.verba.minigame.DAILY_GUESS", DAILY_GUESS_ID, R.string.minigame_title_guess, R.string.minigame_subtitle_guess),
					new MiniGame("com.evveza.verba.minigame.DAILY_BROKEN_WORDS", DAILY_BROKEN_WORDS_ID, R.string.minigame_title_broken_words, R.string.minigame_subtitle_broken_words),
					new MiniGame("com.evveza.verba.minigame.DAILY_MATRIX",  DAILY_MATRIX_ID, R.string.minigame_title_matrix, R.string.minigame_subtitle_matrix));

	/**
	 * Keys reported by isExcludedMiniGame; built with an anonymous ArrayList subclass whose
	 * initializer block adds the single entry.
	 */
	public static final ArrayList<String> SPECIAL_MINI_GAMES = new ArrayList<String>() {
		{
			add("com.evveza.verba.minigame.DAILY_IMAGE_LETTERS");
		}
	};

	/**
	 * In-memory copy of the preference "pref_key_list_today_mini_games"; getTodayMiniGames reloads
	 * it from preferences whenever it is null or empty.
	 */
	private static Set<String> todayMiniGames = new HashSet<>();

	/**
	 * Returns four drawable ids in fixed order: button icon, pressed background, released
	 * background, full game background. Callers index by position, so that order must hold in
	 * every case. Unknown keys fall to the concepts set.
	 */
	public static ArrayList<Integer> getGameIconDrawables(String gameId) {
		return new ArrayList<Integer>() {{
			switch (gameId) {
				case "com.evveza.verba.game.GUESS":
					add(R.drawable.ic_game_guess_button);
					add(R.drawable.bg_btn_game_guess_pressed);
					add(R.drawable.bg_btn_game_guess_released);
					add(R.drawable.bg_game_guess);
					break;
				case "com.evveza.verba.game.PIPES":
					add(R.drawable.ic_game_pipes_button);
					add(R.drawable.bg_btn_game_pipes_pressed);
					add(R.drawable.bg_btn_game_pipes_released);
					add(R.drawable.bg_game_pipes);
					break;
				case "com.evveza.verba.game.INTRUDERS":
					add(R.drawable.ic_game_intruders_button);
					add(R.drawable.bg_btn_game_intruders_pressed);
					add(R.drawable.bg_btn_game_intruders_released);
					add(R.drawable.bg_game_intruders);
					break;
				case "com.evveza.verba.game.PAIRS":
					add(R.drawable.ic_game_pairs_button);
					add(R.drawable.bg_btn_game_pairs_pressed);
					add(R.drawable.bg_btn_game_pairs_released);
					add(R.drawable.bg_game_pairs);
					break;
				case "com.evveza.verba.game.SKEWERS":
					add(R.drawable.ic_game_skewers_button);
					add(R.drawable.bg_btn_game_skewers_pressed);
					add(R.drawable.bg_btn_game_skewers_released);
					add(R.drawable.bg_game_skewers);
					break;
				case "com.evveza.verba.game.TRIANGLES":
					add(R.drawable.ic_game_triangles_button);
					add(R.drawable.bg_btn_game_triangles_pressed);
					add(R.drawable.bg_btn_game_triangles_released);
					add(R.drawable.bg_game_triangles);
					break;
				case "com.evveza.verba.game.BROKEN":
					add(R.drawable.ic_game_broken_button);
					add(R.drawable.bg_btn_game_broken_pressed);
					add(R.drawable.bg_btn_game_broken_released);
					add(R.drawable.bg_game_broken);
					break;
				case "com.evveza.verba.game.POSITIONS":
					add(R.drawable.ic_game_positions_button);
					add(R.drawable.bg_btn_game_positions_pressed);
					add(R.drawable.bg_btn_game_positions_released);
					add(R.drawable.bg_game_positions);
					break;
				case "com.evveza.verba.game.MATRIX":
					add(R.drawable.ic_game_matrix_button);
					add(R.drawable.bg_btn_game_matrix_pressed);
					add(R.drawable.bg_btn_game_matrix_released);
					add(R.drawable.bg_game_matrix);
					break;
				case "com.evveza.verba.game.CONCEPTS":
				default:
					add(R.drawable.ic_game_concepts_button);
					add(R.drawable.bg_btn_game_concepts_pressed);
					add(R.drawable.bg_btn_game_concepts_released);
					add(R.drawable.bg_game_concepts);
					break;
			}
		}};
	}

	/**
	 * Maps a key to the activity class that runs it; any unknown key, including mini-game keys
	 * other than REFLEXES, opens the concepts activity.
	 */
	public static Class getGameActivityClass(String gameId) {
		switch (gameId) {
			case "com.evveza.verba.game.GUESS":
				return GameGuessActivity.class;
			case "com.evveza.verba.game.PIPES":
				return GamePipesActivity.class;
			case "com.evveza.verba.game.SKEWERS":
				return GameSkewersActivity.class;
			case "com.evveza.verba.game.BROKEN":
				return GameBrokenActivity.class;
			case "com.evveza.verba.game.MATRIX":
				return GameMatrixActivity.class;
			case "com.evveza.verba.game.TRIANGLES":
				return GameTrianglesActivity.class;
			case "com.evveza.verba.game.INTRUDERS":
				return GameIntrudersActivity.class;
			case "com.evveza.verba.game.POSITIONS":
				return GamePositionsActivity.class;
			case "com.evveza.verba.game.PAIRS":
				return GamePairsActivity.class;
			case "com.evveza.verba.minigame.REFLEXES":
				return GameReflexesActivity.class;
			case "com.evveza.verba.game.CHAINS":
				return GameChainsActivity.class;
			case "com.evveza.verba.game.HALVES":
				return GameHalvesActivity.class;
			case "com.evveza.verba.game.CONCEPTS":
			default:
				return GameConceptsActivity.class;
		}
	}

	/**
	 * Example with a base level of 9: gameLevel is 12, so a user below 12 gets LOCKED_SOON_CODE, a
	 * user at 12 to 14 gets UNLOCK_SOON_CODE, and 15 or higher falls through to LOCKED_CODE. An
	 * unknown key also returns LOCKED_CODE.
	 */
	public static int getGameLockLevel(Context context, String gameId) {
		int userLevel = ProgressTracker.getUserLevel(context);
		int lockLevel = LOCKED_CODE;

		try {
			for (Badge game: GAMES) {
				if (game.key.equals(gameId)) {
					int gameLevel = game.goal + LOCK_STEP_LEVELS;
					if (userLevel < gameLevel) {
						return LOCKED_SOON_CODE;
					} else if (userLevel < gameLevel + LOCK_STEP_LEVELS) {
						return UNLOCK_SOON_CODE;
					}

					// Stops after the matching game so later entries are not checked; the method
					// then returns the default code.
					break;
				}
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}

		return lockLevel;
	}

	/**
	 * Returns layout 1 or 2, chosen by AppUtils.coinFlip.
	 */
	public static int getScreenLayout() {
		return AppUtils.coinFlip() ? 1 : 2;
	}

	/**
	 * Decrements today's remaining video hints, clamped at 0 so repeated calls never store a
	 * negative count; preference errors are recorded and swallowed.
	 */
	public static void useVideoHint(Context context) {
		try {
			int remainingVideoHintsToday = Prefs.getInt("pref_key_remaining_video_hints_today", context);
			remainingVideoHintsToday = Math.max(0, remainingVideoHintsToday - 1);
			Prefs.putInt("pref_key_remaining_video_hints_today", remainingVideoHintsToday, context);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Covers game, mini-game and trophy keys in one switch; any key not listed gets the generic
	 * star icon.
	 */
	public static int getTrophyIconRes(String trophyKey) {
		switch (trophyKey) {
			case "com.evveza.verba.game.CONCEPTS":
				return R.drawable.ic_game_concepts_96dp;
			case "com.evveza.verba.game.BROKEN":
				return R.drawable.ic_game_broken_96dp;
			case "com.evveza.verba.game.GUESS":
				return R.drawable.ic_game_guess_96dp;
			case "com.evveza.verba.game.MATRIX":
				return R.drawable.ic_game_matrix_96dp;
			case "com.evveza.verba.game.INTRUDERS":
				return R.drawable.ic_game_intruders_96dp;
			case "com.evveza.verba.game.PAIRS":
				return R.drawable.ic_game_pairs_96dp;
			case "com.evveza.verba.game.PIPES":
				return R.drawable.ic_game_pipes_96dp;
			case "com.evveza.verba.game.POSITIONS":
				return R.drawable.ic_game_positions_96dp;
			case "com.evveza.verba.game.SKEWERS":
				return R.drawable.ic_game_skewers_96dp;
			case "com.evveza.verba.game.TRIANGLES":
				return R.drawable.ic_game_triangles_96dp;
			case "com.evveza.verba.trophy.POINTS":
				return R.drawable.ic_points_96dp;
			case "com.evveza.verba.game.HALVES":
				return R.drawable.ic_game_halves_96dp;
			case "com.evveza.verba.game.CHAINS":
				return R.drawable.ic_game_chains_96dp;
			case "com.evveza.verba.trophy.LEARN_GOALS":
				return R.drawable.ic_learning_round_96dp;
			case "com.evveza.verba.minigame.DAILY_MULTIPLE_CHOICE":
				return R.drawable.ic_mini_game_multiple_choice_96dp;
			case "com.evveza.verba.minigame.DAILY_BROKEN_WORDS":
				return R.drawable.ic_mini_game_broken_words_96dp;
			case "com.evveza.verba.minigame.DAILY_POSITIONS":
				return R.drawable.ic_mini_game_positions_96dp;
			case "com.evveza.verba.minigame.REFLEXES":
				return R.drawable.ic_mini_game_reflexes_96dp;
			case "com.evveza.verba.minigame.DAILY_WORD":
				return R.drawable.ic_mini_game_daily_word_96dp;
			case "com.evveza.verba.minigame.DAILY_PIPES":
				return R.drawable.ic_mini_game_pipes_96dp;
			case "com.evveza.verba.minigame.DAILY_TRIANGLES":
				return R.drawable.ic_mini_game_triangles_96dp;
			case "com.evveza.verba.minigame.DAILY_GUESS":
				return R.drawable.ic_mini_game_guess_96dp;
			case "com.evveza.verba.minigame.DAILY_IMAGE_LETTERS":
				return R.drawable.ic_mini_game_image_letters_96dp;
			case "com.evveza.verba.minigame.DAILY_MATRIX":
				return R.drawable.ic_mini_game_daily_matrix_96dp;
		}

		return R.drawable.ic_star_round_96dp;
	}
	
	/**
	 * Searches the mini-game list when the key belongs to a daily mini-game and the game list
	 * otherwise; returns an empty string when no entry matches or the name lookup throws.
	 */
	public static String getGameTitle(Context context, String gameKey) {
		String gameTitle = "";
		
		try {
			if (isDailyMiniGame(gameKey)) {
				for (MiniGame game: GameManager.DAILY_MINI_GAMES) {
					if (game.id.equals(gameKey)) {
						gameTitle = game.getName(context);
						break;
					}
				}
			} else {
				for (Badge game: GAMES) {
					if (game.key.equals(gameKey)) {
						gameTitle = game.getName(context);
						break;
					}
				}
			}
		} catch (Exception exception) {
			AnalyticsLogger.recordException(exception);
		}
		
		return gameTitle;
	}

	/**
	 * Despite the parameter name, this matches on the badge key; returns null when no game
	 * matches, so callers must check.
	 */
	public static Badge findGameByName(String gameName) {
		for (Badge game: GAMES) {
			if (game.key.equals(gameName)) return game;
		}

		return null;
	}
	
	/**
	 * Shuffles the unlocked keys, then takes the first one. When isFirst is true the choice is
	 * limited to GUESS and POSITIONS; if neither is unlocked the result is the empty string.
	 */
	public static String pickRandomGame(Context context, boolean isFirst) {
		ArrayList<String> unlockedGames = getUnlockedGameNames(context);
		Collections.shuffle(unlockedGames);
		String gameName = "";
		
		try {
			if (isFirst) {
				// picks only among the following games
				ArrayList<String> selectedGames = new ArrayList<>();
				for (String game: unlockedGames) {
					if (game.equals("com.evveza.verba.game.GUESS") || game.equals("com.evveza.verba.game.POSITIONS")) {
						selectedGames.add(game);
					}
				}
				
				if (selectedGames.size() > 0) {
					gameName = selectedGames.get(0);
				}
			} else {
				// With no unlocked games, get(0) throws IndexOutOfBoundsException; the catch
				// records it and the empty string is returned.
				gameName = unlockedGames.get(0);
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
		
		return gameName;
	}

	/**
	 * Keeps GAMES order and includes each game whose Badge.isLocked reports false; a failure
	 * partway returns only the keys collected so far.
	 */
	public static ArrayList<String> getUnlockedGameNames(Context context) {
		ArrayList<String> games = new ArrayList<>();

		try {
			for (Badge game: GAMES) {
				if (!game.isLocked(context)) {
					games.add(game.key);
				}
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}

		return games;
	}

	/**
	 * Filters only by MiniGame.isLocked, in DAILY_MINI_GAMES order; whether a mini-game was
	 * already played is not checked here.
	 */
	public static ArrayList<String> getUnplayedMiniGameNames(Context context) {
		ArrayList<String> miniGames = new ArrayList<>();

		try {
			for (MiniGame miniGame: DAILY_MINI_GAMES) {
				if (!miniGame.isLocked(context)) {
					miniGames.add(miniGame.id);
				}
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}

		return miniGames;
	}

	/**
	 * Membership test against SPECIAL_MINI_GAMES, so currently only DAILY_IMAGE_LETTERS counts.
	 */
	public static boolean isExcludedMiniGame(String miniGameId) {
		return SPECIAL_MINI_GAMES.contains(miniGameId);
	}

	/**
	 * Linear scan of DAILY_MINI_GAMES by id; a null key returns false because equals is called on
	 * each stored id.
	 */
	public static boolean isDailyMiniGame(String key) {
		for (MiniGame miniGame: GameManager.DAILY_MINI_GAMES) {
			if (miniGame.id.equals(key)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Resolves a numeric id in three passes, each later match overriding earlier ones. Example
	 * with 1: CONCEPTS matches as a game, then DAILY_MULTIPLE_CHOICE matches as a mini-game and is
	 * added to today's set. With 5: nothing matches in either list, then EXTENDED_GOAL_1_ID sets
	 * the name.
	 */
	public static String getGameNameById(Context context, int gameId) {
		// This set can be the shared static cache itself, so the add below changes it directly;
		// the save at the end writes it to preferences.
		Set<String> todayMiniGames = getTodayMiniGames(context);
		String gameName = "";
		
		for (Badge game: GAMES) {
			if (game.goal == gameId) {
				gameName = game.key;
				break;
			}
		}
		
		// A mini-game match is also recorded as one of today's mini-games, as a side effect of the
		// lookup.
		for (MiniGame miniGame: DAILY_MINI_GAMES) {
			if (miniGame.requiredLevel == gameId) {
				gameName = miniGame.id;
				todayMiniGames.add(gameName);
				break;
			}
		}
		
		// Checked in this order; because EXTENDED_GOAL_1_ID equals other badge ids, the first
		// equal branch decides the name.
		if (gameId == DAILY_CHALLENGE_ID) {
			gameName = "com.evveza.verba.miscellaneous.DAILY_CHALLENGE";
		} else if (gameId == EXTENDED_GOAL_1_ID) {
			gameName = "com.evveza.verba.miscellaneous.EXTENDED_GOAL_1";
		} else if (gameId == EXTENDED_GOAL_2_ID) {
			gameName = "com.evveza.verba.miscellaneous.EXTENDED_GOAL_2";
		} else if (gameId == EXTENDED_GOAL_3_ID) {
			gameName = "com.evveza.verba.miscellaneous.EXTENDED_GOAL_3";
		}
		
		// Saves on every call, even when no mini-game matched, so the preference always reflects
		// the current in-memory set.
		saveTodayMiniGames(context, todayMiniGames);
		return gameName;
	}

	/**
	 * Returns the cached set when it has entries; an empty cache is treated as not loaded, so each
	 * call with nothing picked reads preferences again.
	 */
	private static Set<String> getTodayMiniGames(Context context) {
		if (todayMiniGames != null && !todayMiniGames.isEmpty()) {
			return todayMiniGames;
		}
		
		todayMiniGames = Prefs.getStringSet("pref_key_list_today_mini_games", context);
		return todayMiniGames;
	}

	/**
	 * Replaces the cache with the given set object rather than copying it, so later changes by the
	 * caller also change the cache.
	 */
	public static void saveTodayMiniGames(Context context, Set<String> todayMiniGames) {
		GameManager.todayMiniGames = todayMiniGames;
		Prefs.putStringSet("pref_key_list_today_mini_games", todayMiniGames, context);
	}

	/**
	 * Splits today's picks into two groups: those not yet played today come first, in
	 * DAILY_MINI_GAMES order, and those already played come after, shuffled. Ids in today's set
	 * that match no entry are dropped.
	 */
	public static ArrayList<MiniGame> getTodayMiniGamesOrdered(Context context) {
		Set<String> miniGameIds = GameManager.getTodayMiniGames(context);
		ArrayList<MiniGame> todayMiniGames = new ArrayList<>();
		ArrayList<MiniGame> todayMiniGamesOld = new ArrayList<>();
		ArrayList<MiniGame> todayMiniGamesMain = new ArrayList<>();
		Set<String> miniGamesPlayedToday = Prefs.getStringSet("pref_key_list_mini_games_played_today", context);
		
		for (MiniGame miniGame: GameManager.DAILY_MINI_GAMES) {
			if (miniGameIds.contains(miniGame.id)) {
				if (!miniGamesPlayedToday.contains(miniGame.id)) {
					todayMiniGamesOld.add(miniGame);
				} else {
					todayMiniGames.add(miniGame);
				}
			}
		}
		// Only the played group is shuffled; the unplayed group keeps list order at the front.
		Collections.shuffle(todayMiniGames);
		
		todayMiniGamesMain.addAll(todayMiniGamesOld);
		todayMiniGamesMain.addAll(todayMiniGames);
		
		return todayMiniGamesMain;
	}
	
	/**
	 * Picks up to three random unlocked mini-games and overwrites today's set; with fewer than
	 * three unlocked, all of them are picked.
	 */
	public static void pickDailyMiniGames(Context context) {
		ArrayList<MiniGame> availableMiniGames = new ArrayList<>();
		
		for (MiniGame miniGame: GameManager.DAILY_MINI_GAMES) {
			if (!miniGame.isLocked(context)) {
				availableMiniGames.add(miniGame);
			}
		}
		
		Collections.shuffle(availableMiniGames);
		Set<String> miniGames = new HashSet<>();
		
		for (MiniGame miniGame: availableMiniGames) {
			// The ids are distinct, so each add grows the set by one and the loop keeps exactly
			// the first three after the shuffle.
			if (miniGames.size() < 3) {
				miniGames.add(miniGame.id);
			}
		}
		
		GameManager.saveTodayMiniGames(context, miniGames);
	}
}
