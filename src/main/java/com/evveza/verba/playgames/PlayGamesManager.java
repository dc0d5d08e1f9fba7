/*
 * Wraps Google Play Games Services: it checks Play services, checks or starts sign-in, syncs one
 * cloud saved game with local progress, unlocks or increments achievements from local counters,
 * and submits leaderboard scores. All state is static. checkPlayServices sets
 * playServicesAvailable, and the sign-in callbacks set signedIn. Most public calls do nothing
 * unless both are true, so initialize, or checkPlayServices followed by signIn, has to run first.
 * Snapshot work chains Tasks: wait for a previous close, open by name or metadata, pick a side of
 * any conflict by level, then commit, discard or show a restore dialog. Exceptions are caught and
 * recorded through AnalyticsLogger instead of being rethrown.
 */
package com.evveza.verba.playgames;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evveza.verba.R;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.fragment.RestoreSnapshotDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static-only holder: nothing is instantiated, and every caller shares the same cached
 * availability, sign-in flag and clients for the whole process.
 */
@SuppressWarnings("ConstantConditions")
public class PlayGamesManager {

    /**
     * Compile-time switch for the Log.d calls below; while it is false, those messages are built
     * but never written.
     */
    public static final boolean debugEnabled = false;

    /**
     * Compile-time switch for the Log.v calls that trace sign-in results and conflict resolution.
     */
    public static final boolean verboseEnabled = false;

    /**
     * Used by incrementAchievements as the number of steps added to each incremental achievement
     * per call.
     */
    public static final int defaultSlotCount = 8;

    // Local cache for android games services results.
    private static boolean playServicesAvailable = false;

    /**
     * Written only by the sign-in and authentication callbacks. It stays false until one of them
     * reports an authenticated result, and it gates all snapshot, achievement and leaderboard
     * calls.
     */
    private static boolean signedIn = false;

    /**
     * Set by initialize after Play services pass the check. The open and discard helpers below
     * pass this client, so it is null if initialize has not run or returned early.
     */
    private static SnapshotsClient snapshotsClient = null;

    /**
     * Created lazily by signIn or checkAuthentication on first use and then reused for the rest of
     * the process.
     */
    private static GamesSignInClient signInClient = null;

    // Intent action for success to Google Play games login.
    public static final String actionSignInSuccess = "com.evveza.verba.action.ACTION_PLAY_GAMES_SIGN_IN_SUCCESS";

    // Intent action for failure to Google Play games login.
    public static final String actionSignInFailure = "com.evveza.verba.action.ACTION_PLAY_GAMES_SIGN_IN_FAILURE";

    // Intent action to open saved games dialog.
    public static final String actionOpenSavedGames = "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_SAVED_GAMES";

    // Intent action to open achievements dialog.
    public static final String actionOpenAchievements = "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_ACHIEVEMENTS";

    // Intent action to open leader boards dialog.
    public static final String actionOpenLeaderboards = "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_LEADERBOARDS";

    /**
     * Snapshot name used by loadSavedGame for the automatic load-and-sync path.
     */
    private static final String savedGameName = "VerbaSavedGame";

    // achievement ids.
    private static final String achievementIdThree = "CgkI-vCxhc4WEAIQEA";

    private static final String achievementIdFive = "CgkI-vCxhc4WEAIQHA";

    private static final String achievementIdSix = "CgkI-vCxhc4WEAIQBw";

    private static final String achievementIdSeven = "CgkI-vCxhc4WEAIQGQ";

    private static final String achievementIdEight = "CgkI-vCxhc4WEAIQGA";

    private static final String achievementIdNine = "CgkI-vCxhc4WEAIQFA";

    private static final String achievementIdTen = "CgkI-vCxhc4WEAIQBg";

    private static final String achievementIdEleven = "CgkI-vCxhc4WEAIQDg";

    private static final String achievementIdTwelve = "CgkI-vCxhc4WEAIQEQ";

    private static final String achievementIdThirteen = "CgkI-vCxhc4WEAIQEw";

    private static final String achievementIdFourteen = "CgkI-vCxhc4WEAIQEg";

    private static final String achievementIdFifteen = "CgkI-vCxhc4WEAIQHQ";

    private static final String achievementIdSixteen = "CgkI-vCxhc4WEAIQFQ";

    private static final String achievementIdSeventeen = "CgkI-vCxhc4WEAIQFg";

    private static final String achievementIdEighteen = "CgkI-vCxhc4WEAIQFw";

    private static final String achievementIdNineteen = "CgkI-vCxhc4WEAIQHg";

    private static final String achievementIdTwenty = "CgkI-vCxhc4WEAIQHw";

    private static final String achievementIdTwentyOne = "CgkI-vCxhc4WEAIQIA";

    private static final String achievementIdTwentyTwo = "CgkI-vCxhc4WEAIQIQ";

    private static final String achievementIdTwentyThree = "CgkI-vCxhc4WEAIQIg";

    private static final String achievementIdOne = "CgkI-vCxhc4WEAIQGg";

    private static final String achievementIdTwo = "CgkI-vCxhc4WEAIQBQ";

    private static final String achievementIdFour = "CgkI-vCxhc4WEAIQGw";

    // ids for incremental achievements.
    private static final String achievementIdTwentyFour = "CgkI-vCxhc4WEAIQAQ";

    private static final String achievementIdTwentyFive = "CgkI-vCxhc4WEAIQAg";

    private static final String achievementIdTwentySix = "CgkI-vCxhc4WEAIQAw";

    private static final String achievementIdTwentySeven = "CgkI-vCxhc4WEAIQBA";

    private static final String achievementIdTwentyEight = "CgkI-vCxhc4WEAIQCA";

    private static final String achievementIdTwentyNine = "CgkI-vCxhc4WEAIQDQ";

    // ids for points achievements.
    private static final String achievementIdThirty = "CgkI-vCxhc4WEAIQCQ";

    private static final String achievementIdThirtyOne = "CgkI-vCxhc4WEAIQCg";

    private static final String achievementIdThirtyTwo = "CgkI-vCxhc4WEAIQCw";

    private static final String achievementIdThirtyThree = "CgkI-vCxhc4WEAIQDA";

    private static final String achievementIdThirtyFour = "CgkI-vCxhc4WEAIQDw";

    // leader board ids.
    private static final String miniGamesLeaderboardId = "CgkI-vCxhc4WEAIQJQ";

    private static final String trophyLeaderboardId = "CgkI-vCxhc4WEAIQJA";

    private static final String challengeRecordLeaderboardId = "CgkI-vCxhc4WEAIQJw";

    private static final String reflexRecordLeaderboardId = "CgkI-vCxhc4WEAIQIw";

    private static final String learntGoalsLeaderboardId = "CgkI-vCxhc4WEAIQJg";

    /**
     * Public constant with no reader in this class.
     */
    public static final int retryCount = 3;

    private static final String logTag = "verbaLog_PlayGames";

    /*
     *  Helpers and Wrappers
     */

    private static void logOpenSnapshotFailure(final Exception e) {
        // Used as the failure listener on the waitForClosed task in loadSavedGame. It only records
        // the exception, and the chained open still runs afterwards.
        AnalyticsLogger.recordException(e);
        String message = "Failure while opening snapshot " + e.getMessage();
        if(PlayGamesManager.debugEnabled)
            Log.d(PlayGamesManager.logTag, message);
    }

    /**
     * Records the exception with no local log line. Most catch blocks in this class funnel through
     * here.
     */
    private static void logError(final Exception e) {
        AnalyticsLogger.recordException(e);
    }

    /**
     * Failure listener for the open-by-name task in openSavedGame.
     */
    private static void logOpenSnapshotError(final Exception e) {
        AnalyticsLogger.recordException(e);
        String message = "Error when trying to open snapshot " + e.getMessage();
        if(PlayGamesManager.debugEnabled)
            Log.d(PlayGamesManager.logTag, message);
    }

    /**
     * Failure listener for the open task in openOrCreateSnapshot, whether the snapshot was opened
     * by metadata or by name.
     */
    private static void logSnapshotOpenProblem(final Exception e) {
        AnalyticsLogger.recordException(e);
        String message = "Problem opening snapshot " + e.getMessage();
        if(PlayGamesManager.debugEnabled)
            Log.d(PlayGamesManager.logTag, message);
    }

    /**
     * Completion handler for an interactive signIn. signedIn becomes true only if the task
     * succeeded and its result reports authenticated. getResult is evaluated only after
     * isSuccessful is true, because the && short-circuits.
     */
    private static void onSignInComplete(final Activity activity, final Task<AuthenticationResult> task) {
        signedIn = task.isSuccessful() && task.getResult().isAuthenticated();
        String message = "isSuccessful: [" + task.isSuccessful() + "] isAuthenticated: [" + signedIn + "] isCanceled: [" + task.isCanceled() + "]";
        if(PlayGamesManager.verboseEnabled)
            Log.v(PlayGamesManager.logTag, message);
        // Listeners receive exactly one of the two broadcasts for each completed attempt, whether
        // it failed, was cancelled or succeeded without authentication.
        if (signedIn) {
            AppUtils.sendBroadcastAction(activity, actionSignInSuccess);
        } else {
            AppUtils.sendBroadcastAction(activity, actionSignInFailure);
        }
    }

    /**
     * Completion handler for the silent isAuthenticated check run from initialize. It applies the
     * same rule and sends the same broadcasts as onSignInComplete.
     */
    private static void onAuthenticationChecked(final Activity activity, final Task<AuthenticationResult> task) {
        signedIn = task.isSuccessful() && task.getResult().isAuthenticated();
        String message = "isSuccessful: [" + task.isSuccessful() + "] isAuthenticated: [" + signedIn + "] isCanceled: [" + task.isCanceled() + "]";
        if(PlayGamesManager.verboseEnabled)
            Log.v(PlayGamesManager.logTag, message);
        if (signedIn) {
            AppUtils.sendBroadcastAction(activity, PlayGamesManager.actionSignInSuccess);
        } else {
            AppUtils.sendBroadcastAction(activity, PlayGamesManager.actionSignInFailure);
        }
    }

    /**
     * Failure listener for the waitForClosed step in openSnapshot. Like the others, it only logs,
     * so the chain continues.
     */
    private static void logSnapshotWaitFailure(final Exception e) {
        AnalyticsLogger.recordException(e);
        String message = "Error while opening snapshot in waiting for close and open" + e.getMessage();
        if(PlayGamesManager.debugEnabled)
            Log.d(PlayGamesManager.logTag, message);
    }

    /**
     * Picks the open call for openSnapshot. With metadata it opens that exact snapshot; otherwise
     * it opens by snapshotName with the flag true. The returned task carries a listener that only
     * logs failures, so callers still see the failed task.
     */
    private static Task<SnapshotsClient.DataOrConflict<Snapshot>> openOrCreateSnapshot(boolean metadataNotNull,
                                             final SnapshotMetadata metadata,
                                             final String snapshotName,
                                             final Task task) throws Exception {
        // The failure listener is attached to the open task itself, so callers chaining
        // addOnSuccessListener are not called on failure.
        return (metadataNotNull ?
                SnapshotClientHelper.getInstance().openByMetadata(snapshotsClient, metadata) :
                SnapshotClientHelper.getInstance().openByName(snapshotsClient, snapshotName, true))
                .addOnFailureListener(e -> logSnapshotOpenProblem(e));
    }

    /**
     * Opens either the snapshot described by metadata or, when metadata is null, the one named
     * "VerbaSnapshot". That name differs from savedGameName, so a null-metadata call reaches a
     * different snapshot than loadSavedGame.
     */
    private static Task<SnapshotsClient.DataOrConflict<Snapshot>> openSnapshot(final SnapshotMetadata metadata) {
        String snapshotName = "VerbaSnapshot";
        boolean metadataNotNull = metadata != null;
        if (metadataNotNull) {
            if(PlayGamesManager.debugEnabled)
                Log.d(PlayGamesManager.logTag, String.valueOf(metadata));
        } else {
            if(PlayGamesManager.debugEnabled)
                Log.d(PlayGamesManager.logTag, "Opening snapshot using CURRENT SAVE NAME [" + "VerbaSnapshot" + "]");
            snapshotName = "VerbaSnapshot";
        }
        // With metadata, the unique name from the metadata replaces the default, so waitForClosed
        // waits on the same snapshot that will be opened.
        snapshotName = (metadataNotNull ? metadata.getUniqueName() : snapshotName);
        // Lambdas need an effectively final variable, and snapshotName is reassigned above, hence
        // the copy.
        final String snapshotNameCopy = snapshotName;
        // continueWithTask runs whether or not the wait task succeeded, so the open is still
        // attempted after a wait failure; that failure is only logged.
        return SnapshotClientHelper.getInstance()
                .waitForClosed(snapshotName)
                .addOnFailureListener(e -> logSnapshotWaitFailure(e))
                .continueWithTask(task -> openOrCreateSnapshot(metadataNotNull, metadata, snapshotNameCopy, task));
    }

    /**
     * Turns an open result into one Snapshot to work with. It returns null when a conflict object
     * is missing or when reading either side throws.
     */
    private static Snapshot resolveSnapshotConflict(final SnapshotsClient.DataOrConflict<Snapshot> snapshot) {
        Snapshot resolvedSnapshot = null;
        try {
            // No conflict: the opened data is used as is.
            if (!snapshot.isConflict()) {
                resolvedSnapshot = snapshot.getData();
            } else {
                SnapshotsClient.SnapshotConflict conflict = snapshot.getConflict();
                if (conflict != null) {
                    Snapshot snapshotResolved = conflict.getSnapshot();
                    Snapshot snapshotConflict = conflict.getConflictingSnapshot();
                    // Both sides are read fully and wrapped in CloudSaveData only to compare their
                    // levels; the timestamp is passed along but not compared here.
                    CloudSaveData conflictResolvedData = new CloudSaveData(
                            snapshotResolved.getSnapshotContents().readFully(),
                            snapshotResolved.getMetadata().getLastModifiedTimestamp());
                    CloudSaveData conflictData = new CloudSaveData(
                            snapshotConflict.getSnapshotContents().readFully(),
                            snapshotConflict.getMetadata().getLastModifiedTimestamp());
                    String message = "Snapshot [1] with [" + conflictResolvedData.getLevel() + "] level";
                    if(PlayGamesManager.verboseEnabled)
                        Log.v(PlayGamesManager.logTag, message);
                    message = "Snapshot [2] with [" + conflictData.getLevel() + "] level";
                    if(PlayGamesManager.verboseEnabled)
                        Log.v(PlayGamesManager.logTag, message);
                    // Ties go to the conflicting snapshot. For example, levels 7 vs 7 pick
                    // getConflictingSnapshot, while a server-side level of 9 against a conflicting
                    // 7 picks getSnapshot.
                    if (conflictData.getLevel() >= conflictResolvedData.getLevel()) {
                        resolvedSnapshot = snapshotConflict;
                        message = "Conflict solved successfully. Returned snapshot [" + resolvedSnapshot.getMetadata().getDescription() + "]";
                        if(PlayGamesManager.verboseEnabled)
                            Log.v(PlayGamesManager.logTag, message);
                    } else {
                        resolvedSnapshot = snapshotResolved;
                        message = "Conflict solved successfully. Returned snapshot [" + resolvedSnapshot.getMetadata().getDescription() + "]";
                        if(PlayGamesManager.verboseEnabled)
                            Log.v(PlayGamesManager.logTag, message);
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse failure leaves resolvedSnapshot null, so callers skip their
            // commit, dialog and discard steps.
            logError(e);
        }
        return resolvedSnapshot;
    }

    /**
     * Continuation step for loadSavedGame. The incoming task, which is the waitForClosed result,
     * is not inspected, so the open proceeds regardless of how the wait ended.
     */
    private static Task<SnapshotsClient.DataOrConflict<Snapshot>> openSavedGame(final Task task) throws Exception {
        return SnapshotClientHelper.getInstance().openByName(snapshotsClient, savedGameName, true)
                .addOnFailureListener(e -> logOpenSnapshotError(e));
    }

    /**
     * Overwrites the opened snapshot with the current local progress and closes it. The caller
     * must pass a snapshot that is still open. Nothing is returned, and failures are only
     * recorded.
     */
    private static void commitSnapshot(final Activity activity, final Snapshot snapshot) {

        try {

            // Human-readable summary stored in the snapshot metadata, e.g. "<label_level> 12, 340
            // <label_feathers>" for level 12 with 340 coins.
            String description = activity.getString(R.string.label_level) +
                    " " +
                    ProgressTracker.getUserLevel(activity) +
                    ", " +
                    CoinsManager.getCoins(activity) +
                    " " +
                    activity.getString(R.string.label_feathers);
            // The bytes written come from local state captured now, not from the snapshot's
            // previous contents.
            CloudSaveData cloudSaveData = new CloudSaveData(activity);
            // write the save data into the snapshot
            snapshot.getSnapshotContents().writeBytes(cloudSaveData.getBytes());
            SnapshotMetadataChange metadataChange;
            // The cover image is optional: a load exception leaves it null so the commit still
            // goes through with only the description.
            Bitmap image = null;
            try {
                image = GraphicUtils.loadBitmapFromDrawable(activity, R.drawable.play_games_saved_game_cover);
            } catch (Exception exImage) {
                image = null;
            }
            // set the metadata change (description & cover image)
            if (image == null) {
                metadataChange = new SnapshotMetadataChange.Builder()
                        .setDescription(description)
                        .build();
            } else {
                metadataChange = new SnapshotMetadataChange.Builder()
                        .setCoverImage(image)
                        .setDescription(description)
                        .build();

            }
            // commit and close the snapshot
            PlayGames.getSnapshotsClient(activity).commitAndClose(snapshot, metadataChange);

        } catch (Exception e) {
            // The recordException call is itself wrapped, so a failure while reporting cannot
            // escape; a second failure is reported once more.
            try {
                AnalyticsLogger.recordException(e);
            } catch (Exception excep) {
                AnalyticsLogger.recordException(excep);
            }
        }
    }

    /**
     * Sync step of loadSavedGame. It resolves any conflict first, then either pushes local
     * progress into the cloud snapshot or discards it, so every opened snapshot that resolves to
     * non-null ends with a commit or a discard.
     */
    private static void loadCloudSnapshotIfNewer(final Activity activity,
                                                 final SnapshotsClient.DataOrConflict<Snapshot> snapshot) {
        // A null result, from a missing conflict or a read failure, ends the method with no
        // further action.
        final Snapshot snapshotNew = resolveSnapshotConflict(snapshot);
        if (snapshotNew != null) {
            try {
                CloudSaveData snapshotData = new CloudSaveData(
                        snapshotNew.getSnapshotContents().readFully(),
                        snapshotNew.getMetadata().getDescription());
                // A cloud level equal to or below the local one gets overwritten: commitSnapshot
                // writes the local CloudSaveData, not these cloud bytes. With a local level of 12,
                // a cloud level of 12 or 10 is replaced by local data. A cloud level of 15 only
                // logs; the snapshot is discarded and nothing is written.
                if (snapshotData.getLevel() <=
                        ProgressTracker.getUserLevel(activity)) {
                    // commit and close the snapshot.
                    commitSnapshot(activity, snapshotNew);
                } else {
                    String message = "Local [" +
                            ProgressTracker.getUserLevel(activity) +
                            "] - " +
                            "Cloud [" +
                            snapshotData.getLevel() +
                            "]";
                    if(PlayGamesManager.verboseEnabled)
                        Log.v(PlayGamesManager.logTag, message);
                    // The cloud save is ahead here, but this path does not apply it locally; it
                    // only closes the snapshot without changes.
                    SnapshotClientHelper.getInstance()
                            .discardAndClose(snapshotsClient, snapshotNew)
                            .addOnFailureListener(ex -> logError(ex));
                }

            } catch (Exception e) {
                // Reading or parsing the snapshot failed, so it is discarded to close it rather
                // than leaving it open. The discard call is guarded separately in case it throws
                // too.
                logError(e);
                try {
                    SnapshotClientHelper.getInstance()
                            .discardAndClose(snapshotsClient, snapshotNew)
                            .addOnFailureListener(ex -> logError(ex));
                } catch (Exception ex) {
                    logError(ex);
                }
            }
        }

    }

    /**
     * Waits for any earlier close of savedGameName, opens it by name, then hands the result to
     * loadCloudSnapshotIfNewer. When run from loadSavedGameInBackground, the background thread
     * only starts this chain; the Task listeners attached here without an executor run on the main
     * thread.
     */
    private static void loadSavedGame(final Activity activity) {
        try {
            // The success listener sits at the end of the chain, so it fires only when the open
            // itself succeeds; wait and open failures are just logged.
            SnapshotClientHelper.getInstance().waitForClosed(savedGameName)
                    .addOnFailureListener(e -> logOpenSnapshotFailure(e))
                    .continueWithTask(task -> openSavedGame(task))
                    .addOnSuccessListener(s -> loadCloudSnapshotIfNewer(activity, s));
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Shows the restore dialog for a snapshot the user picked. The dialog receives a CloudSaveData
     * copy, so the snapshot is closed without changes right after, whether or not the dialog could
     * be shown.
     */
    private static void handleSnapshotChoice(final Activity activity, final SnapshotsClient.DataOrConflict<Snapshot> snapshot) {
        Snapshot snapshotChosen = resolveSnapshotConflict(snapshot);
        if (snapshotChosen != null) {
            try {
                // Here CloudSaveData is built with the metadata description, the same way as in
                // loadCloudSnapshotIfNewer.
                CloudSaveData dialogData = new CloudSaveData(
                        snapshotChosen.getSnapshotContents().readFully(),
                        snapshotChosen.getMetadata().getDescription());
                // open dialog fragment.
                RestoreSnapshotDialogFragment dialogFragment =
                        RestoreSnapshotDialogFragment.newInstance(dialogData);
                // The activity must be a FragmentActivity; otherwise the cast throws, the error is
                // logged, and the discard below still runs.
                GraphicUtils.showDialogSafely(((FragmentActivity) activity)
                                .getSupportFragmentManager(),
                        dialogFragment,
                        "dialog_restore_snapshot");
            } catch (Exception e) {
                logError(e);
            }
        }
        // Kept outside the first try so that a failure while building or showing the dialog does
        // not skip closing the snapshot.
        if(snapshotChosen != null) {
            try {
                SnapshotClientHelper.getInstance()
                        .discardAndClose(snapshotsClient, snapshotChosen)
                        .addOnFailureListener(e -> logError(e));
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /*
     * API calls to interact with the Google Play Games framework
     */

    public static boolean checkPlayServices(final Activity activity, final boolean retry) {
        // Once a check has succeeded, later calls return the cached true without asking again.
        // While the result is false, every call re-queries GoogleApiAvailability.
        if(!playServicesAvailable) {
            try {
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                int result = googleAPI.isGooglePlayServicesAvailable(activity);
                if (result == ConnectionResult.SUCCESS) {
                    playServicesAvailable = true;
                } else {
                    playServicesAvailable = false;

                    // The resolution dialog is shown only when the error is user-resolvable and
                    // retry is false; initialize passes true, so it never shows this dialog.
                    if (googleAPI.isUserResolvableError(result) && !retry) {
                        // The third argument is the request code returned to the activity when the
                        // dialog's resolution flow finishes.
                        googleAPI.getErrorDialog(activity, result,
                                2404).show();
                    }
                }
            } catch (Exception e) {
                // An exception leaves playServicesAvailable unchanged, so the method returns the
                // previous cached value.
                AnalyticsLogger.recordException(e);
            }
        }
        return playServicesAvailable;
    }

    /**
     * Returns the cached flag from the last sign-in or authentication callback. It is false until
     * one of them completes.
     */
    public static boolean isSignedIn() {
        return signedIn;
    }

    /**
     * Startup entry point: check Play services without showing a dialog, cache the snapshots
     * client, then start the silent authentication check. Its result arrives later through a
     * broadcast.
     */
    public static void initialize(Activity activity) {
        try {
            // check google play services
            if (!checkPlayServices(activity, true)) {
                // Without Play services, snapshotsClient stays null and no authentication check
                // runs, so signedIn stays false.
                return;
            }
            snapshotsClient = PlayGames.getSnapshotsClient(activity);
            // Must come after checkPlayServices, because checkAuthentication returns at once
            // unless playServicesAvailable is already true.
            checkAuthentication(activity);
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Starts an interactive sign-in. It relies on an earlier successful checkPlayServices and
     * reports the outcome only through the broadcasts sent by onSignInComplete.
     */
    public static void signIn(Activity activity) {
        try {
            if (!playServicesAvailable) {
                return;
            }
            if (signInClient == null)
                signInClient = PlayGames.getGamesSignInClient(activity);
            // The call returns immediately, so signedIn does not change until the completion
            // listener runs.
            signInClient.signIn().addOnCompleteListener(task -> onSignInComplete(activity, task));
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Silent counterpart of signIn, called from initialize. It asks whether the player is already
     * authenticated and updates signedIn through onAuthenticationChecked.
     */
    private static void checkAuthentication(Activity activity) {
        try {
            if (!playServicesAvailable) {
                return;
            }
            if (signInClient == null)
                signInClient = PlayGames.getGamesSignInClient(activity);
            signInClient.isAuthenticated().addOnCompleteListener(
                    task -> onAuthenticationChecked(activity, task));

        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Does nothing unless Play services are available and the player is signed in.
     */
    public static void loadSavedGameInBackground(final Activity activity) {
        if(playServicesAvailable && signedIn) {
            // A fresh single-thread executor is created for each call and shut down right after
            // submitting. shutdown lets the queued task finish but accepts no new ones, so the
            // thread ends after loadSavedGame returns.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> loadSavedGame(activity));
            executor.shutdown();
        }
    }

    /**
     * Opens the snapshot the user picked, or the "VerbaSnapshot" default when metadata is null,
     * and offers it in the restore dialog.
     */
    public static void loadSnapshotFromMetadata(final Activity activity,
                                                 final SnapshotMetadata metadata) {
        if(playServicesAvailable && signedIn) {
            try {
                openSnapshot(metadata).addOnSuccessListener(s -> handleSnapshotChoice(activity, s));
            } catch (Exception e) {
                logError(e);
            }
        }

    }

    /**
     * Adds defaultSlotCount (8) steps to each of six incremental achievements on every call. Three
     * calls add 24 steps to each of them.
     */
    public static void incrementAchievements(Activity activity) {
        if(playServicesAvailable && signedIn) {
            try {
                // increment the achievements
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                achievementsClient.increment(achievementIdTwentyFour, defaultSlotCount);
                achievementsClient.increment(achievementIdTwentyFive, defaultSlotCount);
                achievementsClient.increment(achievementIdTwentySix, defaultSlotCount);
                achievementsClient.increment(achievementIdTwentySeven, defaultSlotCount);
                achievementsClient.increment(achievementIdTwentyEight, defaultSlotCount);
                achievementsClient.increment(achievementIdTwentyNine, defaultSlotCount);
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Fetches player stats with a forced reload and writes them to the debug log. Unlike most
     * methods here, it runs without checking playServicesAvailable or signedIn.
     */
    public static void logPlayerStats (Activity activity) {
        try {
            PlayGames.getPlayerStatsClient(activity).loadPlayerStats(true)
                    .addOnCompleteListener(new OnCompleteListener<AnnotatedData<PlayerStats>>() {
                @Override
                public void onComplete(@NonNull Task<AnnotatedData<PlayerStats>> task) {
                    String message = "";
                    try {
                        if (task.isSuccessful()) {
                            // Reads the stale flag of the cached result without acting on it.
                            task.getResult().isStale();
                            PlayerStats playerStats = task.getResult().get();
                            if (playerStats != null) {

                                message = "getDaysSinceLastPlayed(): " + playerStats.getDaysSinceLastPlayed();
                                if(PlayGamesManager.debugEnabled)
                                    Log.d(PlayGamesManager.logTag, message);

                                message = "getNumberOfSessions(): " + playerStats.getNumberOfSessions();
                                if(PlayGamesManager.debugEnabled)
                                    Log.d(PlayGamesManager.logTag, message);

                                message = "getNumberOfPurchases(): " + playerStats.getNumberOfPurchases();
                                if(PlayGamesManager.debugEnabled)
                                    Log.d(PlayGamesManager.logTag, message);

                                message = "getAverageSessionLength(): " + playerStats.getAverageSessionLength();
                                if(PlayGamesManager.debugEnabled)
                                    Log.d(PlayGamesManager.logTag, message);
                            }
                        } else {
                            // DEVELOPER_ERROR is only the code logged when the failure is not an
                            // ApiException; otherwise the ApiException's own status code is
                            // logged.
                            int errorCode = CommonStatusCodes.DEVELOPER_ERROR;
                            if (task.getException() instanceof ApiException) {
                                ApiException apiException = (ApiException) task.getException();
                                errorCode = apiException.getStatusCode();
                            }
                            message = "Failed to fetch Stats Data status [" + errorCode + "]: " + task.getException();
                            if(PlayGamesManager.debugEnabled)
                                Log.d(PlayGamesManager.logTag, message);
                        }
                    } catch (Exception e) {
                        logError(e);
                    }
                }
            });
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Tiered unlock: only the highest matching tier is unlocked per call. Number 6 unlocks
     * achievementIdTen but not achievementIdEleven, and numbers below 3 unlock nothing.
     */
    public static void unlockCountAchievements(Activity activity, int number) {
        if (playServicesAvailable && signedIn) {
            try {
                // call unlock on the achievement
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                if (number >= 8) {
                    achievementsClient.unlock(achievementIdNine);
                } else if (number >= 5) {
                    achievementsClient.unlock(achievementIdTen);
                } else if (number >= 3) {
                    achievementsClient.unlock(achievementIdEleven);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * One threshold unlock: values of 30000 or more unlock achievementIdEight, lower values do
     * nothing.
     */
    public static void unlockPlayTimeAchievement(Activity activity, long time) {
        if (playServicesAvailable && signedIn && time >= 30000) {
            try {
                // call unlock on the achievement
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                achievementsClient.unlock(achievementIdEight);
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Reads today's trophy counter from Prefs. Ten or more unlocks achievementIdThree, five to
     * nine unlocks achievementIdTwo, and fewer unlocks nothing.
     */
    public static void unlockDailyTrophyAchievements(Activity activity) {
        if (playServicesAvailable && signedIn) {
            try {
                // call unlock on the achievement
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                int trophiesAchieved = Prefs.getInt("pref_key_counter_today_achieved_trophies", activity);
                if(trophiesAchieved >= 10) {
                    achievementsClient.unlock(achievementIdThree);
                } else if(trophiesAchieved >= 5) {
                    achievementsClient.unlock(achievementIdTwo);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Counts the entries of the favorite-words shared-dates set. Thirty or more unlocks
     * achievementIdFive, 10 to 29 unlocks achievementIdFour.
     */
    public static void unlockFavoriteWordsAchievements(Activity activity) {
        if (playServicesAvailable && signedIn) {
            try {
                // call unlock on the achievement
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                int sizeList = Prefs.getStringSet("pref_key_list_favorite_words_shared_dates", activity).size();
                if(sizeList >= 30) {
                    achievementsClient.unlock(achievementIdFive);
                } else if(sizeList >= 10) {
                    achievementsClient.unlock(achievementIdFour);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Six tiers on the total trophy count, checked from the top down so only one unlock fires per
     * call. For example, 120 trophies unlocks achievementIdThirtyTwo only, and 19 unlocks nothing.
     */
    public static void unlockPointsAchievements(Activity activity) {
        if (playServicesAvailable && signedIn) {
            try {
                // call unlock on the achievement
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);

                int trophies = TrophyManager.getTotalTrophyCount(activity);
                if(trophies >= 250) {
                    achievementsClient.unlock(achievementIdOne);
                } else if(trophies >= 200) {
                    achievementsClient.unlock(achievementIdThirtyFour);
                } else if(trophies >= 150) {
                    achievementsClient.unlock(achievementIdThirtyThree);
                } else if(trophies >= 100) {
                    achievementsClient.unlock(achievementIdThirtyTwo);
                } else if(trophies >= 50) {
                    achievementsClient.unlock(achievementIdThirtyOne);
                } else if(trophies >= 20) {
                    achievementsClient.unlock(achievementIdThirty);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Streak tiers at 100, 50, 21 and 7 consecutive days. A 30-day streak unlocks
     * achievementIdThirteen only.
     */
    public static void unlockStreakAchievements(Activity activity) {
        if (playServicesAvailable && signedIn) {
            try {
                // call unlock on the achievement
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                int days = LearningManager.getDaysInRowCurrent(activity);
                if(days >= 100) {
                    achievementsClient.unlock(achievementIdFifteen);
                } else if(days >= 50) {
                    achievementsClient.unlock(achievementIdFourteen);
                } else if(days >= 21) {
                    achievementsClient.unlock(achievementIdThirteen);
                } else if(days >= 7) {
                    achievementsClient.unlock(achievementIdTwelve);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Completed-event tiers at 7, 3 and 1. Zero completed events unlocks nothing.
     */
    public static void unlockGoalAchievements(Activity activity) {
        if (playServicesAvailable && signedIn) {
            try {
                // call unlock on the achievement
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                int goals = EventManager.countCompletedEvents(activity);
                if(goals >= 7) {
                    achievementsClient.unlock(achievementIdEighteen);
                } else if(goals >= 3) {
                    achievementsClient.unlock(achievementIdSeventeen);
                } else if(goals >= 1) {
                    achievementsClient.unlock(achievementIdSixteen);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Exact-match check: only level 30 unlocks achievementIdSix, so a player who first calls this
     * at level 31 never gets it from here.
     */
    public static void unlockLevel30Achievement(Activity activity) {
        if (playServicesAvailable && signedIn) {
            try {
                int lvl = ProgressTracker.getUserLevel(activity);
                if(lvl == 30) {
                    // call unlock on the achievement
                    AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                    achievementsClient.unlock(achievementIdSix);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Same exact-match rule as unlockLevel30Achievement, for level 33 and achievementIdSeven.
     */
    public static void unlockLevel33Achievement(Activity activity) {
        if (playServicesAvailable && signedIn) {
            try {
                int lvl = ProgressTracker.getUserLevel(activity);
                if(lvl == 33) {
                    // call unlock on the achievement
                    AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                    achievementsClient.unlock(achievementIdSeven);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Solved-date tiers at 60, 35, 20, 10 and 3; only the highest reached tier is unlocked on each
     * call.
     */
    public static void unlockTrophyAchievements(Activity activity) {
        if (playServicesAvailable && signedIn) {
            try {
                // call unlock on the achievement
                AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
                int trophies = EventManager.countSolvedDates(activity);
                if(trophies >= 60) {
                    achievementsClient.unlock(achievementIdTwentyThree);
                } else if(trophies >= 35) {
                    achievementsClient.unlock(achievementIdTwentyTwo);
                } else if(trophies >= 20) {
                    achievementsClient.unlock(achievementIdTwentyOne);
                } else if(trophies >= 10) {
                    achievementsClient.unlock(achievementIdTwenty);
                } else if(trophies >= 3) {
                    achievementsClient.unlock(achievementIdNineteen);
                }
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Submits the current days-in-a-row streak, not a trophy total, as the score for
     * trophyLeaderboardId.
     */
    public static void submitTrophyScore(Activity activity) {

        if (playServicesAvailable && signedIn) {

            try {

                // submit high score
                PlayGames.getLeaderboardsClient(activity)
                        .submitScore(trophyLeaderboardId, LearningManager.getDaysInRowCurrent(activity));

            } catch (Exception e) {

                logError(e);
            }
        }
    }

    /**
     * Submits the stored overall count of completed mini games.
     */
    public static void submitMiniGamesScore(Activity activity) {

        if (playServicesAvailable && signedIn) {

            try {

                // submit high score
                PlayGames.getLeaderboardsClient(activity)
                        .submitScore(miniGamesLeaderboardId,
                                Prefs.getInt("pref_key_overall_completed_mini_games",activity));

            } catch (Exception e) {

                logError(e);
            }
        }
    }

    /**
     * Submits the stored overall count of learnt goals achieved.
     */
    public static void submitLearntGoalsScore(Activity activity) {

        if (playServicesAvailable && signedIn) {

            try {

                // submit high score
                PlayGames.getLeaderboardsClient(activity)
                        .submitScore(learntGoalsLeaderboardId,
                                Prefs.getInt("pref_key_overall_learnt_goals_achieved",activity));

            } catch (Exception e) {

                logError(e);
            }
        }
    }

    /**
     * Submits the stored overall challenge record.
     */
    public static void submitChallengeRecordScore(Activity activity) {

        if (playServicesAvailable && signedIn) {

            try {

                // submit high score
                PlayGames.getLeaderboardsClient(activity)
                        .submitScore(challengeRecordLeaderboardId,
                                Prefs.getInt("pref_key_challenge_overall_record",activity));

            } catch (Exception e) {

                logError(e);
            }
        }
    }

    /**
     * Submits the stored reflex record. Like the other submit methods, it is skipped entirely
     * unless Play services are available and the player is signed in.
     */
    public static void submitReflexRecordScore(Activity activity) {

        if (playServicesAvailable && signedIn) {

            try {

                // submit high score
                PlayGames.getLeaderboardsClient(activity)
                        .submitScore(reflexRecordLeaderboardId,
                                Prefs.getInt("pref_key_record_reflex",activity));

            } catch (Exception e) {

                logError(e);
            }
        }
    }
}
