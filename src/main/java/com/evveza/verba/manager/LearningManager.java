package com.evveza.verba.manager;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;

import com.evveza.verba.MainActivity;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reward.Badge;

/**
 * Static helpers for the daily learning goals, the day streak with its protectors, and the
 * once-a-day reset. State lives in Prefs, apart from an in-memory copy of today's games.
 */
public class LearningManager {

	private static final String LOG_TAG = "verbaLog_LearningMgr";
	public static final String ACTION_UPDATE_LEARN = "com.evveza.verba.action.ACTION_UPDATE_LEARN";
	private static final int DEFAULT_COUNT = 0;
	private static final int MAX_DAILY_GOALS = 25;
	private static final int DEFAULT_WEIGHT = 7;

	/**
	 * This holds the caller's set instance from setGamesToLearnToday. getGamesToLearnToday reloads
	 * it from prefs whenever it is empty.
	 */
	private static Set<String> gamesToLearnToday = new HashSet<>();

	//region Counters

	public static int getDaysInRowCurrent(Context context) {
		return Prefs.getInt("pref_key_days_in_row_current", context);
	}

	public static void setDaysInRowCurrent(Context context, int current) {
		Prefs.putInt("pref_key_days_in_row_current", current, context);
	}

	public static int getAvailableProtectors(Context context) {
		return Prefs.getInt("pref_key_days_in_row_available_protectors", context);
	}

	public static void setAvailableProtectors(Context context, int available) {
		// Negative counts are stored as 0.
		Prefs.putInt("pref_key_days_in_row_available_protectors", Math.max(0, available), context);
	}

	public static boolean isStreakLost(Context context) {
		return Prefs.getBoolean("pref_key_days_in_row_is_streak_lost", context);
	}

	public static void setStreakLost(Context context, boolean isLost) {
		Prefs.putBoolean("pref_key_days_in_row_is_streak_lost", isLost, context);
	}

	//endregion

	//region Daily Features

	/** Refreshes the daily features of the app. */
	public static void refreshDailyFeatures(Context context, boolean forceClear) {
		try {
			// Worker for daily clear (once per day).
			// Schedule with a precision of 1 day:
			long nextCleanTimestamp = Prefs.getLong("pref_key_next_clean_daily_features", context);
			// scheduleNextDailyClean never stores more than about one day ahead, so a larger gap
			// means the clock moved. The schedule is recomputed, but the check below still uses
			// the value read before it.
			if(nextCleanTimestamp - System.currentTimeMillis() > DateUtils.DAY_IN_MILLIS)
				scheduleNextDailyClean(context);
			
			// Is it time for a daily clear?
			if(System.currentTimeMillis() > nextCleanTimestamp || forceClear) {
				// The clear runs on a new single thread and finishes after this method returns.
				// Screens learn of it only through the broadcasts sent at its end.
				scheduleNextDailyClean(context);
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(() -> performDailyClear(forceClear, context));
				executor.shutdown();
			}
			else {
				// Level 3 is the same threshold markItemLearnt uses. An empty list outside a clear
				// (for example, right after reaching level 3) gets games picked now without
				// resetting any other daily counter.
				if(ProgressTracker.getUserLevel(context) >= 3 && getGamesToLearnToday(context).size() == 0) {
					selectGamesForToday(context);
					AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_HOME");
					AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_GAMES");
					AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
					AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_MAIN_ALERT");
				}
				else {
					new StringBuilder().append("Daily clear not ready. Next refresh at ")
							.append(AppUtils.formatDateTime(nextCleanTimestamp));
				}
			}
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	/** Sets the next clean to be scheduled in 1 day. */
	public static void scheduleNextDailyClean(Context context) {
		//next refresh at 00:00 tomorrow
		try {
			// The target is 00:00:03 the next day in the device time zone. For example, a call at
			// 15:20 on the 4th stores 00:00:03 on the 5th.
			Calendar calendarToRefresh = Calendar.getInstance();
			calendarToRefresh.set(Calendar.MILLISECOND, 0);
			calendarToRefresh.set(Calendar.SECOND, 3);
			calendarToRefresh.set(Calendar.MINUTE, 0);
			calendarToRefresh.set(Calendar.HOUR_OF_DAY, 0);
			// Adding to DAY_OF_MONTH rolls over month and year ends, so the 31st of January
			// becomes the 1st of February.
			calendarToRefresh.add(Calendar.DAY_OF_MONTH, 1);
			Prefs.putLong("pref_key_next_clean_daily_features", calendarToRefresh.getTimeInMillis(), context);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}
	
	/** Sets the next data clear to be scheduled in 7 days / 1 week. */
	public static void scheduleNextWeeklyClean(Context context) {
		//next refresh at 00:00 next Monday.
		try {
			Calendar calendarToRefresh = Calendar.getInstance();
			calendarToRefresh.set(Calendar.MILLISECOND, 0);
			calendarToRefresh.set(Calendar.SECOND, 3);
			calendarToRefresh.set(Calendar.MINUTE, 0);
			calendarToRefresh.set(Calendar.HOUR_OF_DAY, 0);
			// Today's midnight has already passed, so a Monday call lands on the following Monday,
			// 7 days on. A Wednesday call lands 5 days on.
			Calendar calendarCurrent = Calendar.getInstance();
			// If this day is Monday, we need to add a day to proceed.
			if(calendarCurrent.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
				calendarToRefresh.add(Calendar.DAY_OF_MONTH, 1);
			// Add days until we reached a monday.
			while(calendarToRefresh.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
				calendarToRefresh.add(Calendar.DAY_OF_MONTH, 1);
			Prefs.putLong("pref_key_next_clean_weekly_features",
					calendarToRefresh.getTimeInMillis(), context);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}
	
	/**
	 * Runs off the main thread. A forced clear skips the streak update, so missed days are not
	 * counted against the user. Each block catches its own exceptions so one failing reset does
	 * not stop the later ones.
	 */
	private static void performDailyClear(boolean forced, Context context) {
		new StringBuilder().append("APPLYING DAILY CLEAR with force [").append(forced).append("]...");
		
		// Update daily streak information.
		if(!forced) {
			try {
				if(LearningManager.getDaysInRowCurrent(context) > 0) {
					// Every non-forced clear stores yesterday as the last date, so a gap above 1
					// only appears when daily clears were missed. For example, a stored 2nd and a
					// clear on the 5th give 3 days, and 2 protectors are consumed.
					int numDaysWithoutDaily = LearningManager.getDaysSinceLastDailyGoals(context);
					// At least 2 days without daily goals achieved? Streak, protectors
					// and streakLost...
					if(numDaysWithoutDaily > 1) {
						int numProtectors = LearningManager.getAvailableProtectors(context);
						// The comparison uses the count read before consuming. With 1 protector
						// and a 3-day gap, protectors drop to 0, and 1 < 2 triggers the lost path.
						LearningManager.consumeRowProtectors(context, numDaysWithoutDaily - 1);
						if(numProtectors < numDaysWithoutDaily - 1) {
							// The first shortfall only flags the streak as lost. A second
							// shortfall while it is still flagged clears the flag and resets the
							// streak to 0.
							if(LearningManager.isStreakLost(context) == false)
								LearningManager.setStreakLost(context, true);
							else {
								LearningManager.setStreakLost(context, false);
								// Reset streak.
								LearningManager.setDaysInRowCurrent(context, 0);
							}
						}
					}
				}
				// We set the previous day as the last day for which we received
				// the daily goals.
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				// The yyyy_MM_dd pattern must match the one parsed in getDaysSinceLastDailyGoals.
				String dateDailyGoalsAchieved = new SimpleDateFormat("yyyy_MM_dd").format(calendar.getTime());
				Prefs.putString("pref_key_last_date_daily_goals_completed", dateDailyGoalsAchieved, context);
				new StringBuilder().append("Date of last completed goals updated to [").append(dateDailyGoalsAchieved).append("]");
			}
			catch (Exception ex) { AnalyticsLogger.recordException(ex); }
		}

		// Worker for daily clear (once per day).
		// Schedule with a precision of 1 day:
		scheduleNextDailyClean(context);

		// Clear daily counters in Daily Words.
		try {
			// Reset daily goals for learning.
			LearningManager.setGamesToLearnToday(context, new HashSet<>());

			// Clear all daily learnt words here.
			try {
				// Emptying ownersKey clears each game's learned items. detailKey holds the goal
				// target and stays 0 until selectGamesForToday sets targets for the chosen games.
				for (Badge b : GameManager.GAMES) {
					Prefs.putStringSet(b.ownersKey, new HashSet<>(), context);
					Prefs.putInt(b.detailKey, DEFAULT_COUNT, context);
				}
			}
			catch (Exception ex) { AnalyticsLogger.recordException(ex); }

			// Reset challenge of the day status here.
			Prefs.putBoolean("pref_key_challenge_is_available_today", true, context);
			Prefs.putBoolean("pref_key_challenge_is_superated_today", false, context);
			Prefs.putBoolean("pref_key_daily_free_hint_is_available_today", true, context);

			// Select a new set of games to learn today.
			LearningManager.selectGamesForToday(context);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }

		// Reset all daily counters for games and special words.
		try {

			// Reset daily used mini-games.
			Prefs.putStringSet("pref_key_list_mini_games_played_today", new HashSet<String>(), context);

			// Mini games will be shown again.
			GameManager.saveTodayMiniGames(context, new HashSet<String>());

			// Choose mini games.
			GameManager.pickDailyMiniGames(context);

			// Refresh the word lists.
			WordsManager.getInstance().refreshWordLists(context);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }

		// Clear daily bonus claims.
		try {

			// Welcome bonus.
			// Get current day in the cycle and increase it for the new day.
			if (Prefs.getBoolean("pref_key_app_welcome_prize_is_claimed_today", context)) {
				// The welcome day cycles 0, 1, 2, 3 and back to 0. It advances only if the prize
				// was claimed on the day being cleared.
				int currentDaily = Prefs.getInt("pref_key_app_welcome_prize_current_day", context);
				if (currentDaily < 3) {
					ProgressTracker.setWelcomeDay(context, currentDaily + 1);
				} else {
					ProgressTracker.setWelcomeDay(context, 0);
				}
			}

			// Reset counter for today validation.
			Prefs.putInt("pref_key_app_welcome_prize_counter_metric", 0,
					context);
			Prefs.putBoolean("pref_key_app_welcome_prize_is_claimed_today",
					false, context);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }

		// Extended goal.
		try {
            // Reset daily extended goals.
            ExtendedGoalManager.resetDailyCounters(context);
        }
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }

		// Interstitial ads.
		// Reset the count for interstitial ads.
		AdManager.setInterstitialCounter(context, 0);

		// Counters for achieved trophies, points and coins.
		Prefs.putInt("pref_key_counter_today_achieved_trophies",
				DEFAULT_COUNT, context);

		Prefs.putInt("pref_key_accumulated_today_points",
				DEFAULT_COUNT, context);

		Prefs.putInt("pref_key_accumulated_today_coins",
				DEFAULT_COUNT, context);

		// Rewarded item reset. Give 3 items back.
		Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_1",
				true, context);

		Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_2",
				true, context);

		Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_3",
				true, context);

		// Reset the remaining video hints for today to 5.
		Prefs.putInt("pref_key_remaining_video_hints_today",
				5, context);

		// Force events to take effect.
		AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_HOME");
		AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_GAMES");
		AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
		AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_MAIN_ALERT");
	}

	//endregion

	//region Bio: Daily Goals

	public static void setGamesToLearnToday(Context context, Set<String> games) {
		// The cache and the stored set are the same instance the caller passed in.
		LearningManager.gamesToLearnToday = games;
		Prefs.putStringSet("pref_key_list_games_to_learn_today", games, context);
	}

	/** Selects up to 3 random unlocked games to study today and sets their goal targets. */
	public static void selectGamesForToday(Context context) {
		try {
			// At most 3 games are taken from the shuffled unlocked list. With none unlocked, an
			// empty set is stored and no targets are written.
			List<String> gameNames = new ArrayList<>();

			// Determine what games are available.
			List<String> availableGames = GameManager.getUnlockedGameNames(context);

			Collections.shuffle(availableGames);
			for (String name : availableGames) {
				if (gameNames.size() < 3) {
					gameNames.add(name);
				}
			}

			Collections.shuffle(gameNames);
			// The stored set has no order, so targets below are assigned from the list by
			// position.
			setGamesToLearnToday(context, new HashSet<>(gameNames));

			// Set goals.
			int weight1 = 0, weight2 = 0, weight3 = 0;
			// Each chosen game starts at DEFAULT_WEIGHT. With 3 games, 25 - 21 = 4 remain to
			// split; a split of [1, 2, 1] gives targets 8, 9, 8.
			if(gameNames.size() == 3)					{ weight1 = weight2 = weight3 = DEFAULT_WEIGHT; }
			else if(gameNames.size() == 2)				{ weight1 = weight2 = DEFAULT_WEIGHT; }
			else if(gameNames.size() == 1)				{ weight1 = DEFAULT_WEIGHT; }

			// Math.max keeps the amount to split from going negative.
			int[] goals = AppUtils.splitRandomly(gameNames.size(), Math.max(0, MAX_DAILY_GOALS - weight1 - weight2 - weight3));
			if(gameNames.size() == 3) {
				weight1 += goals[0];
				weight2 += goals[1];
				weight3 += goals[2];
			}
			else if(gameNames.size() == 2) {
				// With 2 games each random share is halved using integer division, so [5, 6] adds
				// 2 and 3, giving targets 9 and 10.
				weight1 += goals[0] / 2;
				weight2 += goals[1] / 2;
			}
			else if(gameNames.size() == 1) {
				weight1 += goals[0] / 3;
			}

			if(gameNames.size() == 3) {
				setGoalTarget(context, weight1, gameNames.get(0));
				setGoalTarget(context, weight2, gameNames.get(1));
				setGoalTarget(context, weight3, gameNames.get(2));
			}
			else if(gameNames.size() == 2) {
				setGoalTarget(context, weight1, gameNames.get(0));
				setGoalTarget(context, weight2, gameNames.get(1));
			}
			else if(gameNames.size() == 1)
				setGoalTarget(context, weight1, gameNames.get(0));
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	public static Set<String> getGamesToLearnToday(Context context) {
		// An empty cache counts as unloaded, so a day with no games re-reads prefs on every call.
		if(gamesToLearnToday == null || gamesToLearnToday.isEmpty())
			gamesToLearnToday = Prefs.getStringSet("pref_key_list_games_to_learn_today", context);
		return gamesToLearnToday;
	}

	public static boolean isGameInTodayList(Context context, String gameName) {
		boolean value = false;
		try { value = getGamesToLearnToday(context).contains(gameName); }
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
		return value;
	}

	/** Gets the next game in the list for today that has not been completed. */
	public static Class getNextUnfinishedGameClass(Context context) {
		// Stays null when today's list is empty or every game in it is full.
		Class clazz = null;
		for(String name : getGamesToLearnToday(context)) {
			Badge badge = GameManager.findGameByName(name);
			if(!badge.isFull(context)) {
				clazz = GameManager.getGameActivityClass(badge.key);
				break;
			}
		}
		return clazz;
	}

	/**
	 * The result is negative once the clean time has passed but no clear has run yet. On error, a
	 * one-hour duration is formatted instead.
	 */
	public static String getTimeUntilDailyClean(Context context, boolean aproximate) {
		long duration;
		try {
			long nextCleanTimestamp = Prefs.getLong("pref_key_next_clean_daily_features", context);
			duration = nextCleanTimestamp - System.currentTimeMillis();
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); duration = 1 * DateUtils.HOUR_IN_MILLIS; }
		return AppUtils.formatDuration(context, duration, aproximate);
	}

	public static String getTimeUntilWeeklyClean(Context context, boolean aproximate) {
		long duration;
		try {
			long nextCleanTimestamp =
					Prefs.getLong("pref_key_next_clean_weekly_features", context);
			duration = nextCleanTimestamp - System.currentTimeMillis();
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); duration = 24 * DateUtils.HOUR_IN_MILLIS; }
		return AppUtils.formatDuration(context, duration, aproximate);
	}

	//endregion

	//region Bio: Metrics

	/** Gets the percentage of daily goals progress. */
	public static int getProgressPercent(Context context) {
		int progress = 0;
		try {
			// Count all goals achieved.
			int totalGoals = 0;
			// Progress is measured against MAX_DAILY_GOALS, not the sum of the stored targets. Ten
			// learned items give percentage(10, 25).
			for(String g : LearningManager.getGamesToLearnToday(context))
				totalGoals += LearningManager.getLearnedItems(context, g).size();
			// Goal count to progress percentage
			progress = AppUtils.percentage(totalGoals, MAX_DAILY_GOALS);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
		return progress;
	}

	public static int getGoalTarget(Context context, String gameName) {
		int value = 0;
		try {
			for(Badge badge : GameManager.GAMES)
				if(badge.key.equals(gameName)) {
					value = Prefs.getInt(badge.detailKey, context);
					break;
				}
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
		return value;
	}

	/**
	 * The target goes into the badge's detailKey. An unknown gameName writes nothing.
	 */
	private static void setGoalTarget(Context context, int goalTarget, String gameName) {
		try {
			for(Badge badge : GameManager.GAMES)
				if(badge.key.equals(gameName)) {
					Prefs.putInt(badge.detailKey, goalTarget, context);
					break;
				}
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	/**
	 * Counts today's games whose learned items reached their target. An empty list gives 0.
	 */
	public static int getCompletedGameCount(Context context) {
		int value = 0;
		Set<String> games = getGamesToLearnToday(context);
		if(games.size() > 0) {
			for(String game : games) {
				int target = getGoalTarget(context, game);
				if(getLearnedItems(context, game).size() >= target)
					value++;
			}
		}
		return value;
	}

	/** Returns the total number of learned items across all games. */
	public static int getTotalLearnedCount(Context context) {
		int value = 0;
		try {
			for(Badge b : GameManager.GAMES)
				value += b.getMembers(context).size();
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
		return value;
	}

	/** Gets whether the user completed all daily learning goals. */
	public static boolean areAllGoalsAchieved(Context context) {
		int completedGames = 0;
		Set<String> games = getGamesToLearnToday(context);
		for(String game : games) {
			int target = getGoalTarget(context, game);
			if (getLearnedItems(context, game).size() >= target)
				completedGames++;
		}
		// An empty list is never reported as all achieved.
		return (games.size() > 0) && (completedGames >= games.size());
	}

	public static int getDaysSinceLastDailyGoals(Context context) {
		int numDays = 0;
		try {
			// Days with no daily goals? Let's see...
			String dateString = Prefs.getString("pref_key_last_date_daily_goals_completed", context);
			// An empty stored date gives 0, and a date later than today is clamped to 0.
			if (dateString.isEmpty() == false) {
				// Formatting today and parsing it back drops the time of day, so both values are
				// midnights. The 3rd to the 5th gives 2.
				String today = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
				SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
				Date lastGoalsCompleted = format.parse(dateString);
				Date todayDate = format.parse(today);
				long difference = todayDate.getTime() - lastGoalsCompleted.getTime();
				numDays = Math.max(0, (int) Math.round(difference / (double) DateUtils.DAY_IN_MILLIS));
				new StringBuilder().append("Days since last daily goals completed [").append(dateString).append("] [").append(today)
						.append("]: ").append(numDays);
			}
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
		return numDays;
	}

	//endregion

	//region Bio: Daily Words (by Game)

	public static Set<String> getLearnedItems(Context context, String gameName) {
		Set<String> value = new HashSet<>();
		try {
			for(Badge badge : GameManager.GAMES)
				if(badge.key.equals(gameName)) {
					value = badge.getMembers(context);
					break;
				}
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
		return value;
	}

	/**
	 * The caller's level is checked first, so below level 3 nothing is stored and no goal event
	 * fires.
	 */
	public static void markItemLearnt(Context context, String gameName, String item) {
		// This method should only run if Learn is unlocked.
		if(ProgressTracker.getUserLevel(context) < 3)
			return;

		// The returned set is changed and written back. For an unknown game it is a fresh set that
		// is never saved.
		Set<String> members = getLearnedItems(context, gameName);
		// Returning on a repeated item keeps the goal event from firing twice for the same word.
		if(members.contains(item))
			return;

		members.add(item);
		for(Badge badge : GameManager.GAMES)
			if(badge.key.equals(gameName)) {
				Prefs.putStringSet(badge.ownersKey, members, context);
				break;
			}

		// The equality check fires only on the item that reaches the target exactly. A target of 0
		// never fires, since members holds at least one item here.
		if(LearningManager.getGoalTarget(context, gameName) == members.size()) {
			// We achieved a daily goal!
			LearningManager.onGoalsAchieved(context);
			MainActivity.selectTab(MainActivity.TAB_LEARN);
			AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_GAMES");
		}
	}

	//endregion

	//region Receivables

	public static int advanceStreak(Context context) {
		// Returns the new streak length. A lost streak restarts at 1 and clears the lost flag.
		int dayStreak;
		// What was happening before?
		if(isStreakLost(context)) {
			// Starting over while cursing a bit.
			dayStreak = 0;
			setStreakLost(context, false);
		}
		else {
			// In the middle of a streak.
			dayStreak = getDaysInRowCurrent(context);
		}
		// Current streak incremented by 1.
		dayStreak += 1;
		LearningManager.setDaysInRowCurrent(context, dayStreak);
		new StringBuilder().append("Streak day completed! Current streak lasts for [").append(dayStreak).append("] days.");
		return dayStreak;
	}

	/**
	 * Protectors are capped at 3, so a call at the cap changes nothing.
	 */
	public static void addRowProtector(Context context) {
		try {
			int numProtectors = getAvailableProtectors(context);
			// Add 1 protector up to a max of 3.
			numProtectors = Math.min(3, numProtectors + 1);
			LearningManager.setAvailableProtectors(context, numProtectors);
			new StringBuilder().append("Added row protector. Current are [").append(numProtectors).append("]");
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	/** Increments the overall count of achieved goals and submits it. */
	private static void onGoalsAchieved(Context context) {
		int goalsAchieved = Prefs.getInt("pref_key_overall_learnt_goals_achieved", context);
		goalsAchieved += 1;

		Prefs.putInt("pref_key_overall_learnt_goals_achieved", goalsAchieved, context);

		// The context must be an Activity, or this cast throws. markItemLearnt passes its own
		// context through to here.
		PlayGamesManager.submitLearntGoalsScore((Activity) context);
	}

	private static void consumeRowProtectors(Context context, int amount) {
		try {
			int numProtectors = getAvailableProtectors(context);
			// Clear protectors down to a min of 0.
			numProtectors = Math.max(0, numProtectors - Math.max(0, amount));
			LearningManager.setAvailableProtectors(context, numProtectors);
			new StringBuilder().append("Consumed [").append(amount).append("] row protectors. Remaining are [").append(numProtectors)
					.append("]");
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	//endregion

}
