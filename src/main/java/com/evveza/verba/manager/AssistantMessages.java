/*
 * Picks an encouragement or trophy-progress message and shows it as a custom Snackbar over the
 * hosting Activity's content view. checkTrophyProgress and checkPlayedWordsTrophy read progress
 * from LearningManager, ProgressTracker, Prefs, WordsManager and the TrophyManager milestone maps,
 * then pass text and drawables to showSnackMessage or showTrophyMessage. Those two builders and
 * showSnackMessageNoIcon follow one recipe: a transparent Snackbar shown for 5000 ms, padded, with
 * an inflated layout added ahead of its built-in views, a close button that plays a touch sound
 * and dismisses, and a notification sound. The check and trophy entry points cast their Context to
 * Activity, so callers must pass an Activity.
 */
package com.evveza.verba.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.evveza.verba.R;

import java.util.Map;

public class AssistantMessages
{
    private static final String LOG_TAG = "verbaLog_AssistantMgr";

    // Trophy configuration
    public static final int PLAYED_WORDS_OFFSET = 10;

    // User level
    public static final int MIN_LEVEL = 3;

    // Trophy thresholds
    public static final int MAX_TROPHY_GAP_A = 5;
    public static final int MAX_TROPHY_GAP_B = 7;
    public static final int MAX_TROPHY_GAP_C = 25;

    /**
     * Largest allowed distance below a points milestone: with 3500 points, a 5000 milestone (gap
     * 1500) qualifies and a 6000 milestone (gap 2500) does not.
     */
    public static final int POINTS_MAX_GAP = 2000;
    /**
     * Same bound for completed mini-games: a milestone 1 to 10 games ahead triggers the snack,
     * while one already reached (gap 0 or less) or further away does not.
     */
    public static final int MINIGAMES_MAX_GAP = 10;

    /**
     * Checks categories in a fixed order: learning goals, daily streak, mini games, then points. A
     * learning-goal, streak or mini-game snack suppresses every later category. Any exception, including a
     * failed Activity cast, is recorded and swallowed.
     */
    public static void checkTrophyProgress(Context context)
    {
        try
        {
            // Read once here and reused by the streak block, which fetches the user level again
            // instead of reusing isUserLevelEnough.
            boolean areAllGoalsAchieved = LearningManager.areAllGoalsAchieved(context);
            // Strictly greater than MIN_LEVEL, so users at level 3 or below never get the
            // learning-goal or points snacks.
            boolean isUserLevelEnough = ProgressTracker.getUserLevel(context) > MIN_LEVEL;
            // Each block after the first checks this flag and each snack sets it or comes last, so
            // a single call shows at most one snack.
            boolean wasMessageShown = false;

            // Trophy: Learning Goals
            if (isUserLevelEnough && !areAllGoalsAchieved)
            {
                // Get accumulated learning goals
                int medianAccumulatedGoals = Prefs.getInt("pref_key_overall_learnt_goals_achieved", context);

                // Stops at the first entry the map yields that is 1 to 3 goals ahead; when several
                // milestones qualify, the map's iteration order decides which one is announced.
                for (Map.Entry<String, Integer> trophyMilestone : TrophyManager.LEARN_GOALS_MILESTONES.entrySet())
                {
                    // Positive while the milestone is still ahead: milestone 50 with 47 goals
                    // gives 3, which qualifies, while 46 goals gives 4, which does not.
                    int diffMilestones = trophyMilestone.getValue() - medianAccumulatedGoals;

                    // Check that this milestone is still ahead and the maximum gap of 3 is not exceeded
                    if (diffMilestones > 0 && diffMilestones <= 3)
                    {
                        wasMessageShown = true;
                        // The remaining count is placed between two localized fragments, e.g.
                        // "<part 1> 3 <part 2>".
                        String message = context.getString(R.string.assistant_next_overall_learn_trophy_1) + " " +
                                (trophyMilestone.getValue() - medianAccumulatedGoals) + " " +
                                context.getString(R.string.assistant_next_overall_learn_trophy_2);

                        // android.R.id.content is the Activity's content root, which Snackbar.make
                        // uses to find a parent to attach to.
                        View activityRootView = ((Activity) context).findViewById(android.R.id.content);
                        showSnackMessage(activityRootView, context, message,
                                R.drawable.bg_snack_green, R.drawable.ic_learning_round_96dp,
                                R.drawable.ic_close_white_20dp, R.color.colorWhite);
                        break;
                    }
                }
            }

            // Runs only when no learning-goal snack was shown. The streak snack sets
            // wasMessageShown, so no mini-games or points snack appears in the same
            // call.
            if (!areAllGoalsAchieved && !wasMessageShown)
            {
                // Alert user for Learning Progress, if goals are not achieved
                if (ProgressTracker.getUserLevel(context) > 3)
                {
                    int daysInRowCurrent = LearningManager.getDaysInRowCurrent(context);
                    // A streak of at least two days is needed; a one-day streak shows nothing here
                    // and lets the mini-game check run.
                    if (daysInRowCurrent >= 2)
                    {
                        wasMessageShown = true;
                        // Fixed text with no count, unlike the milestone snacks.
                        String performanceMessage = context.getString(R.string.assistant_daily_streak_keeps_alive);
                        View activityRootView = ((Activity) context).findViewById(android.R.id.content);
                        showSnackMessage(activityRootView, context, performanceMessage,
                                R.drawable.bg_snack_primary, R.drawable.ic_streak_calendar_round_96dp,
                                R.drawable.ic_close_white_20dp, R.color.colorWhite);
                    }
                }
            }

            // Trophy: Completed Mini: Games
            if (!wasMessageShown)
            {
                // Get accumulated minigames
                int medianAccumulatedGames = Prefs.getInt(
                        "pref_key_overall_completed_mini_games", context);

                // Unlike the blocks before and after it, this one runs whatever the user level or
                // goal state.
                for (Map.Entry<String, Integer> trophyMilestone : TrophyManager.COMPLETED_MINI_GAMES_MILESTONES.entrySet())
                {
                    // e.g. milestone 50 with 42 games gives 8, within MINIGAMES_MAX_GAP, so the
                    // snack reads "<part 1> 8 <part 2>".
                    int diffMilestones = trophyMilestone.getValue() - medianAccumulatedGames;

                    // Check that this milestone is still ahead and the maximum gap MINIGAMES_MAX_GAP is not exceeded
                    if (diffMilestones > 0 && diffMilestones <= MINIGAMES_MAX_GAP)
                    {
                        wasMessageShown = true;
                        String message = context.getString(R.string.assistant_next_completed_minigames_trophy_1) +
                                " " + (trophyMilestone.getValue() - medianAccumulatedGames) + " " +
                                context.getString(R.string.assistant_next_completed_minigames_trophy_2);
                        View activityRootView = ((Activity) context).findViewById(android.R.id.content);
                        // Golden background with a brown close icon and brown text, unlike the
                        // white-on-colour styling of the other snacks.
                        showSnackMessage(activityRootView, context, message,
                                R.drawable.bg_snack_golden, R.drawable.ic_trophy_completed_minigames,
                                R.drawable.ic_close_brown_20dp, R.color.colorBrownDark);
                        break;
                    }
                }
            }

            // Last category: it repeats the level check and does not set wasMessageShown, because
            // no check follows it.
            if (isUserLevelEnough && !wasMessageShown)
            {
                // Trophy: Points
                int medianAccumulatedPoints = ProgressTracker.getPoints(context);

                for (Map.Entry<String, Integer> trophyMilestone : TrophyManager.POINTS_MILESTONES.entrySet())
                {
                    // e.g. milestone 5000 with 3500 points gives 1500, which is within
                    // POINTS_MAX_GAP.
                    int diffMilestones = trophyMilestone.getValue() - medianAccumulatedPoints;

                    // Check that this milestone is still ahead and the maximum gap POINTS_MAX_GAP is not exceeded
                    if (diffMilestones > 0 && diffMilestones <= POINTS_MAX_GAP)
                    {
                        String message = context.getString(R.string.assistant_next_points_trophy_1) +
                                " " + (trophyMilestone.getValue() - medianAccumulatedPoints) + " " +
                                context.getString(R.string.assistant_next_points_trophy_2);
                        View activityRootView = ((Activity) context).findViewById(android.R.id.content);
                        showSnackMessage(activityRootView, context, message,
                                R.drawable.bg_snack_green, R.drawable.ic_trophy_points,
                                R.drawable.ic_close_white_20dp, R.color.colorWhite);
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * When sourceActivityName is in today's game list and overall progress is exactly 50 percent,
     * shows the half-daily-goals snack. Otherwise it compares that game's played-word count with
     * each SOLVED_CONCEPTS milestone minus PLAYED_WORDS_OFFSET. Both tests use exact equality, so
     * progress that jumps past 50 percent, or a count that jumps past the point, shows nothing.
     * moduleIcon is used only by the milestone snack, and exceptions are recorded and swallowed.
     */
    public static void checkPlayedWordsTrophy(Context context, String sourceActivityName, int moduleIcon)
    {
        try
        {
            // Check if current Game ID is among currently involved Games
            if (LearningManager.isGameInTodayList(context, sourceActivityName) &&
                    LearningManager.getProgressPercent(context) == 50)
            {
                // Show alert for half of the daily goals
                View activityRootView = ((Activity) context).findViewById(android.R.id.content);
                // In this case the milestone check in the else branch is skipped for the call.
                showTrophyMessage(activityRootView, context,
                        R.string.assistant_half_daily_goals_completed,
                        R.drawable.bg_snack_primary, R.drawable.ic_learning_round_96dp);
            }
            else
            {
                // Get number of Played Words for current Module/Game
                int playedWordsCount = WordsManager.getPlayedSet(context, sourceActivityName).size();

                // Look for trophy milestones among played words
                for (Map.Entry<String, Integer> trophyMilestone : TrophyManager.SOLVED_CONCEPTS_MILESTONES.entrySet())
                {
                    // Exact match: for a milestone of 100 the snack appears at exactly 90 played
                    // words, not at 89 or 91.
                    if (playedWordsCount == (trophyMilestone.getValue() - PLAYED_WORDS_OFFSET))
                    {
                        // We are in a milestone, so show Trophy Notification to the user
                        View activityRootView = ((Activity) context).findViewById(android.R.id.content);
                        showTrophyMessage(activityRootView, context,
                                R.string.assistant_next_played_words_trophy,
                                R.drawable.bg_snack_green, moduleIcon);
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Posts showSecondaryMessage to the main thread 1200 ms later, so callers on any thread can
     * use it. The Handler is local, so the pending post cannot be cancelled through it.
     */
    public static void showDelayedMessage(View activityRootView, Context context, String message, int iconResId)
    {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(() ->
        {
            showSecondaryMessage(activityRootView, context, message, iconResId);
        }, 1200);
    }

    /**
     * Context must be an Activity, and unlike the check methods this cast has no surrounding
     * catch. The trophy snack itself records its own failures.
     */
    public static void showUsedHintsTrophy(Context context)
    {
        View activityRootView = ((Activity) context).findViewById(android.R.id.content);
        showTrophyMessage(activityRootView, context, R.string.assistant_next_used_hints_trophy, R.drawable.bg_snack_primary, R.drawable.ic_trophy_used_hints);
    }

    /**
     * Same as showUsedHintsTrophy, with the used-skip text and icon.
     */
    public static void showUsedSkipTrophy(Context context)
    {
        View activityRootView = ((Activity) context).findViewById(android.R.id.content);
        showTrophyMessage(activityRootView, context, R.string.assistant_next_used_skip_trophy, R.drawable.bg_snack_primary, R.drawable.ic_trophy_used_skip);
    }

    /**
     * All three close handlers play the touch sound and then dismiss the Snackbar captured by
     * their click lambda.
     */
    private static void onTrophyCloseClicked(Snackbar snackbar, View v)
    {
        SoundEffectManager.playTouch();
        snackbar.dismiss();
    }

    private static void onMessageCloseClicked(Snackbar snackbar, View v)
    {
        SoundEffectManager.playTouch();
        snackbar.dismiss();
    }

    private static void onNoIconCloseClicked(Snackbar snackbar, View v)
    {
        SoundEffectManager.playTouch();
        snackbar.dismiss();
    }

    // SnackBars
    public static void showTrophyMessage(View activityRootView, Context context, int messageResId, int bgResId, int iconResId)
    {
        // Takes a string resource id rather than ready text. The text keeps the layout's default
        // colour and the close button keeps its layout drawable, unlike showSnackMessage.
        try
        {
            // Built-in text is empty because the visible content comes from the layout inflated
            // below.
            Snackbar snackbar = Snackbar.make(activityRootView, "", Snackbar.LENGTH_INDEFINITE);
            // setDuration replaces the indefinite length, so the snack dismisses itself after 5000
            // ms unless it is closed first.
            snackbar.setDuration(5000);

            // Set snackbar transparent bg
            snackbar.getView().setBackgroundColor(0);
            // Colour 0 is fully transparent, so only the inflated layout's background drawable is
            // visible. The cast requires Snackbar's root view to be a SnackbarLayout.
            Snackbar.SnackbarLayout mSnackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

            // Set paddings of SnackBar layout
            int leftMarginValue = 24;
            int rightMarginValue = 24;
            int topMarginValue = 20;
            int bottomMarginValue = 24;
            // View.setPadding takes raw pixels, so the visible gap changes with screen density.
            mSnackBarLayout.setPadding(leftMarginValue, topMarginValue, rightMarginValue, bottomMarginValue);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root's XML layout params are not applied until
            // the SnackbarLayout adds the view.
            View snackView = inflater.inflate(R.layout.layout_assistant_message, null);

            RelativeLayout layoutAssistantSnack = snackView.findViewById(R.id.layout_assistant_snack);
            // bgResId is a drawable resource, and it gives the snack its shape and colour.
            layoutAssistantSnack.setBackgroundResource(bgResId);

            TextView messageTextView = snackView.findViewById(R.id.text_assistant_message);
            messageTextView.setText(context.getResources().getString(messageResId));

            ImageView icon = snackView.findViewById(R.id.image_assistant_message_icon);
            icon.setImageResource(iconResId);

            ImageView closeButton = snackView.findViewById(R.id.image_assistant_btn_close);
            closeButton.setOnClickListener(v -> onTrophyCloseClicked(snackbar, v));

            // Index 0 places the custom view before the Snackbar's own text and action views.
            mSnackBarLayout.addView(snackView, 0);
            snackbar.show();

            // Plays only if SoundEffectManager is enabled and has loaded its samples.
            SoundEffectManager.playNotificationAssistant();
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Shows ready text with a caller-chosen text colour resource, assistant icon and close icon.
     * It is used by checkTrophyProgress and showSecondaryMessage. Failures such as a missing
     * resource or a root view that is not a SnackbarLayout are recorded and swallowed.
     */
    public static void showSnackMessage(View activityRootView, Context context, String message, int backgroundResId, int assistantIcon, int closeIcon, int textColor)
    {
        try
        {
            Snackbar snackbar = Snackbar.make(activityRootView, "", Snackbar.LENGTH_INDEFINITE);
            snackbar.setDuration(5000);

            // Set snackbar transparent bg
            snackbar.getView().setBackgroundColor(0);
            Snackbar.SnackbarLayout mSnackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

            // Set paddings of SnackBar layout
            int leftMarginValue = 24;
            int rightMarginValue = 24;
            int topMarginValue = 20;
            int bottomMarginValue = 24;
            mSnackBarLayout.setPadding(leftMarginValue, topMarginValue, rightMarginValue, bottomMarginValue);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View snackView = inflater.inflate(R.layout.layout_assistant_message, null);

            RelativeLayout layoutAssistantSnack = snackView.findViewById(R.id.layout_assistant_snack);
            layoutAssistantSnack.setBackgroundResource(backgroundResId);

            TextView messageTextView = snackView.findViewById(R.id.text_assistant_message);
            // textColor is a colour resource id, not a colour value. It is resolved with no theme.
            messageTextView.setTextColor(ResourcesCompat.getColor(context.getResources(), textColor, null));
            messageTextView.setText(message);

            ImageView icon = snackView.findViewById(R.id.image_assistant_message_icon);
            icon.setImageResource(assistantIcon);

            ImageView closeButton = snackView.findViewById(R.id.image_assistant_btn_close);
            // The close icon varies per snack so it contrasts with the background, e.g. brown on
            // golden.
            closeButton.setImageResource(closeIcon);
            closeButton.setOnClickListener(v -> onMessageCloseClicked(snackbar, v));

            mSnackBarLayout.addView(snackView, 0);
            snackbar.show();

            SoundEffectManager.playNotificationAssistant();
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same recipe as showSnackMessage, but with a layout that has no icon view, so no icon is
     * looked up. It plays playNotification1 instead of the assistant sound.
     */
    public static void showSnackMessageNoIcon(View activityRootView, Context context, String message, int backgroundResId, int closeIcon, int textColor)
    {
        try
        {
            Snackbar snackbar = Snackbar.make(activityRootView, "", Snackbar.LENGTH_INDEFINITE);
            snackbar.setDuration(5000);

            // Set snackbar transparent bg
            snackbar.getView().setBackgroundColor(0);
            Snackbar.SnackbarLayout mSnackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

            // Set paddings of SnackBar layout
            int leftMarginValue = 24;
            int rightMarginValue = 24;
            int topMarginValue = 20;
            int bottomMarginValue = 24;
            mSnackBarLayout.setPadding(leftMarginValue, topMarginValue, rightMarginValue, bottomMarginValue);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View snackView = inflater.inflate(R.layout.layout_assistant_message_no_icon, null);

            RelativeLayout layoutAssistantSnack = snackView.findViewById(R.id.layout_assistant_snack);
            layoutAssistantSnack.setBackgroundResource(backgroundResId);

            TextView messageTextView = snackView.findViewById(R.id.text_assistant_message);
            messageTextView.setTextColor(ResourcesCompat.getColor(context.getResources(), textColor, null));
            messageTextView.setText(message);

            ImageView closeButton = snackView.findViewById(R.id.image_assistant_btn_close);
            closeButton.setImageResource(closeIcon);
            closeButton.setOnClickListener(v -> onNoIconCloseClicked(snackbar, v));

            mSnackBarLayout.addView(snackView, 0);
            snackbar.show();

            // A different sound from the icon variants, which both use playNotificationAssistant.
            SoundEffectManager.playNotification1();
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Fixed secondary styling (bg_snack_secondary, white close icon, white text); only the icon
     * varies.
     */
    private static void showSecondaryMessage(View activityRootView, Context context, String message, int iconResId)
    {
        try
        {
            AssistantMessages.showSnackMessage(activityRootView, context,
                    message, R.drawable.bg_snack_secondary, iconResId,
                    R.drawable.ic_close_white_20dp, R.color.colorWhite);
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }
}
