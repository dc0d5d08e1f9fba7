/*
 * Holds the app's feedback flows: a one-question survey chosen by user level, Play in-app review
 * prompts at set point totals, a Play Store link, and two email intents. storeFeedbackQuestion
 * saves a question key in preferences when the current level has one. getFeedbackQuestionResId and
 * showFeedbackDialog later read that same preference and map it to a question string and, for the
 * dialog, a list of answer strings. The review path runs in two asynchronous steps:
 * requestInAppReview asks Play for review info, and launchReview shows the flow once that task
 * completes. Failures in each public method are passed to AnalyticsLogger.recordException rather
 * than thrown.
 */
package com.evveza.verba.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.evveza.verba.BuildConfig;
import com.evveza.verba.R;
import com.evveza.verba.fragment.FeedbackDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackManager {

    private static final String LOG_TAG = "verbaLog_FeedbackMgr";

    /**
     * These strings are what gets saved under "pref_key_home_card_feedback_question_id". The
     * switches in getFeedbackQuestionResId and showFeedbackDialog match on the same values, so
     * changing one leaves already stored values falling through to the default case.
     */
    public static final String DIFFICULTY_KEY = "FB_DIFFICULTY";
    public static final String APP_FEATURES_KEY = "FB_APP_FEATURES";
    public static final String FAVORITE_GAME_1_KEY = "FB_FAVORITE_GAME_1";
    public static final String LEVELS_KEY = "FB_LEVELS";
    public static final String LEARN_FEEL_KEY = "FB_LEARN_FEEL";
    public static final String FAVORITE_GAME_2_KEY = "FB_FAVORITE_GAME_2";
    public static final String FAVORITE_GAME_3_KEY = "FB_FAVORITE_GAME_3";
    /**
     * Keys are user levels and values are question keys. Only these seven levels pick a question:
     * reaching level 10 stores LEVELS_KEY, while level 11 matches nothing.
     */
    private static final HashMap<Integer, String> QUESTION_KEYS_BY_ID = new HashMap<Integer, String>() {{
        put(4, DIFFICULTY_KEY);
        put(6, APP_FEATURES_KEY);
        put(8, FAVORITE_GAME_1_KEY);
        put(10, LEVELS_KEY);
        put(12, LEARN_FEEL_KEY);
        put(18, FAVORITE_GAME_2_KEY);
        put(30, FAVORITE_GAME_3_KEY);
    }};

    // Point totals at which an in-app review is requested
    private static final ArrayList<Integer> POINT_THRESHOLDS = new ArrayList<Integer>() {{
        // Matching is exact rather than by range. A total of 45 lies between 40 and 60 but matches
        // no entry, so no review is requested for it.
        add(20);
        add(40);
        add(60);
        add(80);
        add(100);
        add(120);
        add(150);
        add(180);
        add(210);
        add(250);
        add(280);
        add(300);
        add(350);
        add(400);
        add(450);
        add(500);
        add(550);
        add(600);
        add(650);
        add(700);
        add(750);
    }};


    /**
     * When the current level has no entry, nothing is written and any previously stored key stays
     * in place. The key is only saved here; the question is shown later by showFeedbackDialog.
     */
    public static void storeFeedbackQuestion(Context context) {
        int userLevel = ProgressTracker.getUserLevel(context);
        if (QUESTION_KEYS_BY_ID.containsKey(userLevel)) {
            Prefs.putString("pref_key_home_card_feedback_question_id", QUESTION_KEYS_BY_ID.get(userLevel), context);
        }
    }

    /**
     * FAVORITE_GAME_2_KEY and FAVORITE_GAME_3_KEY share one generic question string, while
     * FAVORITE_GAME_1_KEY has its own. Any unrecognised stored value falls back to the difficulty
     * question, the same default showFeedbackDialog uses.
     */
    public static int getFeedbackQuestionResId(Context context) {
        String questionId = Prefs.getString("pref_key_home_card_feedback_question_id", context);
        switch (questionId) {
            case DIFFICULTY_KEY:
                return R.string.feedback_question_difficulty;
            case APP_FEATURES_KEY:
                return R.string.feedback_question_app_like;
            case FAVORITE_GAME_2_KEY:
            case FAVORITE_GAME_3_KEY:
                return R.string.feedback_question_favorite_game;
            case FAVORITE_GAME_1_KEY:
                return R.string.feedback_question_favorite_game_1;
            case LEVELS_KEY:
                return R.string.feedback_question_levels;
            case LEARN_FEEL_KEY:
                return R.string.feedback_question_learn_feel;
            default:
                return R.string.feedback_question_difficulty;
        }
    }

    /**
     * Attached as the completion listener of the review flow; the outcome of that flow is not
     * used.
     */
    private static void ignoreTask(Task<Void> task) {
        // NOP
    }

    /**
     * Runs as the completion callback of requestReviewFlow. When that task did not succeed,
     * nothing is shown and nothing is recorded.
     */
    private static void launchReview(ReviewManager manager, Context context, @NonNull Task<ReviewInfo> task) {

        try {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();

                // The context must be an Activity. Any other Context makes this cast throw, and
                // the catch below records the exception instead of showing the review.
                Task<Void> flowTask = manager.launchReviewFlow((Activity) context, reviewInfo);
                flowTask.addOnCompleteListener(FeedbackManager::ignoreTask);
            }
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * A null context does nothing. Any exception from building or starting the intent is recorded,
     * not rethrown.
     */
    public static void openPlayStorePage(Context context) {
        if(context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(context.getResources().getString(R.string.app_url_google_play)));
                // Restricting the intent to the Play Store package keeps browsers from handling
                // the URL. If that package cannot take it, startActivity throws and the catch
                // records it.
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            }
            catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Only a points total exactly equal to a POINT_THRESHOLDS entry starts the review request. The
     * request and the launch are chained through the task listener, so this method returns before
     * any review UI appears.
     */
    public static void requestInAppReview(Context context, int userPoints) {

        try {
            if (isReviewEligible(userPoints)) {
                ReviewManager manager = ReviewManagerFactory.create(context);

                Task<ReviewInfo> request = manager.requestReviewFlow();
                // The lambda captures this manager and context so launchReview can start the flow
                // with the same instances once review info is ready.
                request.addOnCompleteListener(task -> launchReview(manager, context, task));
            }
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opens an email draft to the app address with the idea subject. If no activity resolves the
     * intent, a chooser is started instead. An exception in either path is recorded and shown to
     * the user as a short error toast.
     */
    public static void sendIdeaEmail(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // A bare "mailto:" URI with ACTION_SENDTO limits the handlers to email apps; recipient
            // and subject come from the extras.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { context.getString(R.string.app_mail) });
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.label_mail_subject_idea));

            // Verify that the intent will resolve to an activity
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            else {
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_send_idea)));
            }
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
            AppUtils.showToastRes(context, R.string.toast_error_mail, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Builds the same kind of email as sendIdeaEmail, but with a fixed English subject and a body
     * that lists app version, Android release and SDK level, and the game title. activityId must
     * not be null, because isEmpty is called on it; any resulting exception lands in the catch and
     * shows the error toast.
     */
    public static void sendIssueReport(Context context, String activityId) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { context.getString(R.string.app_mail) });
            intent.putExtra(Intent.EXTRA_SUBJECT, "[Verba] Issue Report");

            StringBuilder bodyTextBuilder = new StringBuilder();
            // Each field is a "- Label: value" line, for example "- Android version: 13 (33)" for
            // release "13" and SDK 33.
            bodyTextBuilder.append("- App version: ")
                    .append(BuildConfig.VERSION_NAME)
                    .append(System.lineSeparator());
            bodyTextBuilder.append("- Android version: ")
                    .append(Build.VERSION.RELEASE)
                    .append(" (")
                    .append(Build.VERSION.SDK_INT)
                    .append(")")
                    .append(System.lineSeparator());
            // An empty activityId leaves the line as "- Game: " with no title, so reports sent
            // from outside a game still keep the same layout.
            bodyTextBuilder.append("- Game: ")
                    .append(activityId.isEmpty() ? "" : GameManager.getGameTitle(context, activityId))
                    .append(System.lineSeparator());
            // Blank lines before and after the localized description prompt leave space for the
            // user to type below it.
            bodyTextBuilder.append(System.lineSeparator())
                    .append(System.lineSeparator())
                    .append(context.getString(R.string.label_mail_description_issue))
                    .append(System.lineSeparator())
                    .append(System.lineSeparator())
                    .append(System.lineSeparator());

            intent.putExtra(Intent.EXTRA_TEXT, bodyTextBuilder.toString());

            // Verify that the intent will resolve to an activity
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            else {
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.label_report_problem)));
            }
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
            AppUtils.showToastRes(context, R.string.toast_error_mail, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns true only for an exact match: 40 gives true, 41 gives false. An exception during the
     * check is recorded and treated as not eligible.
     */
    private static boolean isReviewEligible(int userPoints) {
        boolean eligible = false;
        try {
            eligible = POINT_THRESHOLDS.contains(userPoints);
        }
        catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return eligible;
    }

    /**
     * Reads the stored question key and picks the matching question and answer string resources.
     * The favourite-game questions list game titles as answers: four for the first set and three
     * each for the second and third.
     */
    public static void showFeedbackDialog(FragmentManager fragmentManager, Context context){
        try {
            String questionId = Prefs.getString("pref_key_home_card_feedback_question_id", context);
            @StringRes int questionResId;
            ArrayList<Integer> answerResIds;

            switch(questionId) {
                case FAVORITE_GAME_1_KEY: {
                    questionResId = R.string.feedback_question_favorite_game_1;
                    answerResIds = new ArrayList<Integer>() {{
                        add(R.string.activity_concepts);
                        add(R.string.activity_positions);
                        add(R.string.activity_pairs);
                        add(R.string.activity_pipes);
                    }};
                    break;
                }
                case FAVORITE_GAME_2_KEY: {
                    questionResId = R.string.feedback_question_favorite_game;
                    answerResIds = new ArrayList<Integer>() {{
                        add(R.string.activity_broken);
                        add(R.string.activity_skewers);
                        add(R.string.activity_triangles);
                    }};
                    break;
                }
                case FAVORITE_GAME_3_KEY: {
                    questionResId = R.string.feedback_question_favorite_game;
                    answerResIds = new ArrayList<Integer>() {{
                        add(R.string.activity_intruders);
                        add(R.string.activity_matrix);
                        add(R.string.activity_guess);
                    }};
                    break;
                }
                case DIFFICULTY_KEY: {
                    questionResId = R.string.feedback_question_difficulty;
                    answerResIds = new ArrayList<Integer>() {{
                        add(R.string.feedback_question_difficulty_answer1);
                        add(R.string.feedback_question_difficulty_answer2);
                        add(R.string.feedback_question_difficulty_answer3);
                    }};
                    break;
                }
                case APP_FEATURES_KEY: {
                    questionResId = R.string.feedback_question_app_like;
                    answerResIds = new ArrayList<Integer>() {{
                        add(R.string.feedback_question_app_like_answer1);
                        add(R.string.feedback_question_app_like_answer2);
                        add(R.string.feedback_question_app_like_answer3);
                        add(R.string.feedback_question_app_like_answer4);
                    }};
                    break;
                }
                case LEVELS_KEY:{
                    questionResId = R.string.feedback_question_levels;
                    answerResIds = new ArrayList<Integer>() {{
                        add(R.string.feedback_question_levels_answer1);
                        add(R.string.feedback_question_levels_answer2);
                        add(R.string.feedback_question_levels_answer3);
                    }};
                    break;
                }
                case LEARN_FEEL_KEY:{
                    questionResId = R.string.feedback_question_learn_feel;
                    answerResIds = new ArrayList<Integer>() {{
                        add(R.string.feedback_question_learn_feel_answer1);
                        add(R.string.feedback_question_learn_feel_answer2);
                        add(R.string.feedback_question_learn_feel_answer3);
                    }};
                    break;
                }
                // An unknown or unset key shows the difficulty question with its three answers, as
                // in getFeedbackQuestionResId.
                default: {
                    questionResId = R.string.feedback_question_difficulty;
                    answerResIds = new ArrayList<Integer>() {{
                        add(R.string.feedback_question_difficulty_answer1);
                        add(R.string.feedback_question_difficulty_answer2);
                        add(R.string.feedback_question_difficulty_answer3);
                    }};
                }
            }

            // The raw stored key is passed on unchanged, even when the default branch chose the
            // question, so the fragment receives exactly what preferences held.
            DialogFragment aboutDialog = FeedbackDialogFragment.newInstance(questionId, questionResId, answerResIds);
            GraphicUtils.showDialogSafely(fragmentManager, aboutDialog, "dialog_feedback");
        }
        catch(Exception e){
            AnalyticsLogger.recordException(e);
        }
    }
}
