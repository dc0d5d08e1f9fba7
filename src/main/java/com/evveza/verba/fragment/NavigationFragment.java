/*
 * Builds the drawer panel and keeps references to its widgets. refreshNavigationState is public
 * and syncs those widgets with stored state: reminder flag and time, language flag, sound setting,
 * which game tutorials are unlocked, and the Play Games sign-in status. Most click handlers play a
 * sound, then open a dialog, URL or broadcast, and then cast the host activity to MainActivity to
 * close the drawer, so the fragment must be hosted by MainActivity. Exceptions are mostly recorded
 * through AnalyticsLogger rather than propagated.
 */
package com.evveza.verba.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.evveza.verba.BuildConfig;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.FeedbackManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LocaleManager;
import com.evveza.verba.manager.NotificationHelper;
import com.evveza.verba.manager.PermissionManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.ShareHelper;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;

/**
 * Drawer content: settings toggles, links, game tutorials and the Play Games status. Acts as
 * ShareTargetListener so SocialShareFragment can hand back the chosen package.
 */
public class NavigationFragment extends Fragment implements SocialShareFragment.ShareTargetListener {

    public static final String REFRESH_NAVIGATION_ACTION = "com.evveza.verba.action.ACTION_REFRESH_NAVIGATION";

    // Views
    private ScrollView scrollView;
    /**
     * Container of the per-game tutorial entries. It is toggled by the tutorials header and hidden
     * briefly by hideTutorialsAndScrollUp.
     */
    private LinearLayout tutorialsLayout;
    /**
     * Kept as a field so refreshNavigationState can set its checked state and
     * onLearningReminderClick can read it.
     */
    private CheckBox learningReminderCheck;
    private TextView reminderTimeText;
    private CheckBox soundEffectsCheck;
    private TextView languageText;
    /**
     * The per-game tutorial entries are kept as fields because refreshNavigationState shows or
     * hides each one depending on whether its game is unlocked.
     */
    private TextView guessTutorialText;
    private TextView intrudersTutorialText;
    private TextView skewersTutorialText;
    private TextView pairsTutorialText;
    private TextView matrixTutorialText;
    private TextView positionsTutorialText;
    private TextView brokenTutorialText;
    private TextView pipesTutorialText;
    private TextView trianglesTutorialText;
    /**
     * Shows the sign-in result in green or red text, set by refreshNavigationState.
     */
    private TextView playGamesStatusText;

    // On-Create

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays null if inflation throws, and in that case null is returned to the framework.
        View fragmentView = null;
        // Views
        try {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            fragmentView = inflater.inflate(R.layout.fragment_navigation, container, false);
            // version
            TextView textVersion = fragmentView.findViewById(R.id.text_app_version);
            textVersion.setText(BuildConfig.VERSION_NAME);
            // reminders
            try {
                // A separate try block means a failure while wiring the reminder widgets is
                // recorded without aborting the rest of the setup. The reminder fields may then
                // stay null, which refreshNavigationState checks for.
                learningReminderCheck = fragmentView.findViewById(R.id.checkbox_learning_reminder);
                learningReminderCheck.setOnCheckedChangeListener(this::onLearningReminderToggled);
                // Both listeners are needed. The change listener persists the flag and schedules
                // or cancels the reminder, while the click listener only picks the feedback sound.
                learningReminderCheck.setOnClickListener(this::onLearningReminderClick);
                reminderTimeText = fragmentView.findViewById(R.id.text_reminder_time);
                reminderTimeText.setOnClickListener(this::onReminderTimeClick);
            }  catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            // sound effects
            soundEffectsCheck = fragmentView.findViewById(R.id.check_enable_sound_effects);
            // A click listener rather than a change listener, so the programmatic setChecked in
            // refreshNavigationState does not write the setting back.
            soundEffectsCheck.setOnClickListener(this::onSoundEffectsClick);
            // change language
            languageText = fragmentView.findViewById(R.id.text_select_language);
            languageText.setOnClickListener(this::onLanguageClick);
            // play games
            playGamesStatusText = fragmentView.findViewById(R.id.text_connection_play_games);
            // scroll
            scrollView = fragmentView.findViewById(R.id.scroll_view_navigation);
            // tutorials
            tutorialsLayout = fragmentView.findViewById(R.id.layout_game_tutorials);
            TextView tutorialsToggleText = fragmentView.findViewById(R.id.action_tutorials);
            // The header only flips visibility of tutorialsLayout; no state is stored.
            tutorialsToggleText.setOnClickListener(this::onTutorialsToggleClick);
            // actions
            TextView ratingText = fragmentView.findViewById(R.id.action_rate);
            TextView shareText = fragmentView.findViewById(R.id.action_share);
            TextView reportIssueText = fragmentView.findViewById(R.id.action_report_issue);
            TextView donateText = fragmentView.findViewById(R.id.action_donate);
            TextView helpText = fragmentView.findViewById(R.id.action_help);
            TextView saveGameText = fragmentView.findViewById(R.id.action_save_game);
            TextView sendWordText = fragmentView.findViewById(R.id.action_send_word);
            TextView sendIdeaText = fragmentView.findViewById(R.id.action_send_idea);
            TextView eulaText = fragmentView.findViewById(R.id.action_eula);
            TextView privacyText = fragmentView.findViewById(R.id.action_privacy);
            // tutorials
            TextView conceptsTutorialText = fragmentView.findViewById(R.id.tutorial_concepts);
            // The concepts entry is not stored in a field, so refreshNavigationState never hides
            // it, unlike the other tutorial entries.
            conceptsTutorialText.setOnClickListener(this::onConceptsTutorialClick);
            guessTutorialText = fragmentView.findViewById(R.id.tutorial_guess);
            guessTutorialText.setOnClickListener(this::onGuessTutorialClick);
            intrudersTutorialText = fragmentView.findViewById(R.id.tutorial_intruders);
            intrudersTutorialText.setOnClickListener(this::onIntrudersTutorialClick);
            skewersTutorialText = fragmentView.findViewById(R.id.tutorial_skewers);
            skewersTutorialText.setOnClickListener(this::onSkewersTutorialClick);
            pairsTutorialText = fragmentView.findViewById(R.id.tutorial_pairs);
            pairsTutorialText.setOnClickListener(this::onPairsTutorialClick);
            matrixTutorialText = fragmentView.findViewById(R.id.tutorial_matrix);
            matrixTutorialText.setOnClickListener(this::onMatrixTutorialClick);
            positionsTutorialText = fragmentView.findViewById(R.id.tutorial_positions);
            positionsTutorialText.setOnClickListener(this::onPositionsTutorialClick);
            brokenTutorialText = fragmentView.findViewById(R.id.tutorial_broken);
            brokenTutorialText.setOnClickListener(this::onBrokenTutorialClick);
            pipesTutorialText = fragmentView.findViewById(R.id.tutorial_pipes);
            pipesTutorialText.setOnClickListener(this::onPipesTutorialClick);
            trianglesTutorialText = fragmentView.findViewById(R.id.tutorial_triangles);
            trianglesTutorialText.setOnClickListener(this::onTrianglesTutorialClick);
            // listeners
            ratingText.setOnClickListener(this::onRateClick);
            shareText.setOnClickListener(this::onShareClick);
            reportIssueText.setOnClickListener(this::onReportIssueClick);
            donateText.setOnClickListener(this::onDonateClick);
            helpText.setOnClickListener(this::onHelpClick);
            saveGameText.setOnClickListener(this::onSaveGameClick);
            sendWordText.setOnClickListener(this::onSendWordClick);
            sendIdeaText.setOnClickListener(this::onSendIdeaClick);
            eulaText.setOnClickListener(this::onEulaClick);
            privacyText.setOnClickListener(this::onPrivacyClick);
            // Social
            ImageView imageInstagram = fragmentView.findViewById(R.id.btn_instagram);
            // Social icons play a plain click sound instead of calling closeMenu.
            imageInstagram.setOnClickListener(this::onInstagramClick);
            ImageView imageTikTok = fragmentView.findViewById(R.id.btn_tiktok);
            imageTikTok.setOnClickListener(this::onTiktokClick);
            ImageView imageTwitter = fragmentView.findViewById(R.id.btn_twitter);
            imageTwitter.setOnClickListener(this::onTwitterClick);
            ImageView imageFacebook = fragmentView.findViewById(R.id.btn_facebook);
            imageFacebook.setOnClickListener(this::onFacebookClick);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // The view may be only partly wired if an exception was recorded midway, since listeners
        // after the failing line are never set.
        return fragmentView;
    }

    // Menu

    private void closeMenu() {
        // Plays the touch sound shared by the link handlers; closing the drawer is done separately
        // by each handler through MainActivity.
        SoundEffectManager.playTouch();
    }

    // Reminders Listeners

    private void onLearningReminderToggled(CompoundButton view, boolean enable) {
        // Also fires when refreshNavigationState calls setChecked with a different value, because
        // CompoundButton notifies this listener on any change of checked state.
        try {
            // The flag is saved before the permission check, so it stays true even while the
            // notification permission request is pending.
            ProgressTracker.setLearningReminderEnabled(getContext(), enable);
            // With permission missing, only the permission request is issued and no reminder is
            // scheduled here. With permission granted, the reminder is scheduled at once.
            if (enable) {
                // Check permission
                if (!PermissionManager.hasPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                    // Nothing is scheduled on this path.
                    PermissionManager.requestPermission(getActivity(),
                            Manifest.permission.POST_NOTIFICATIONS, PermissionManager.PERMISSION_REQUEST_CODE);
                } else {
                    // Schedule enable
                    NotificationHelper.scheduleReminder(getContext());
                }
            } else {
                // Shut down notification
                NotificationHelper.cancelReminder(getContext());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * CompoundButton toggles its state before running the click listener, so isChecked already
     * reflects the new value. Turning the reminder on plays the focus sound and turning it off
     * plays the touch sound.
     */
    private void onLearningReminderClick(View view) {
        try {
            if (learningReminderCheck.isChecked()) {
                SoundEffectManager.playClickFocus();
            } else {
                SoundEffectManager.playTouch();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // reminders

    private void onReminderTimeClick(View view) {
        // Opens the time picker dialog on the activity's fragment manager and then closes the
        // drawer.
        SoundEffectManager.playClickSoft();
        DailyReminderDialog dialog = DailyReminderDialog.newInstance();
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(),
                dialog, "dialog_daily_reminder");
        // close navigation
        ((MainActivity) requireActivity()).closeDrawer();
    }

    // Links

    private void onRateClick(View view) {
        // Opens the store listing, then closes the drawer.
        closeMenu();
        // opens play store
        FeedbackManager.openPlayStorePage(getContext());
        ((MainActivity) requireActivity()).closeDrawer();
    }

    /**
     * Shows the share sheet and registers this fragment as its listener, so the chosen package
     * comes back through sendToPackage.
     */
    private void onShareClick(View view) {
        // closing menu
        closeMenu();
        // opening share dialog
        SocialShareFragment i = SocialShareFragment.newInstance();
        // Must be set before the sheet is shown, since sendToPackage is only reached through this
        // listener.
        i.setShareListener(this);
        // show dialog
        GraphicUtils.showDialogSafely(getParentFragmentManager(), i, "sheet_share_social");
        // close navigation
        ((MainActivity) requireActivity()).closeDrawer();
    }

    private void onReportIssueClick(View view) {
        closeMenu();
        // The report is sent with an empty extra text argument.
        FeedbackManager.sendIssueReport(getContext(),"");
        ((MainActivity) requireActivity()).closeDrawer();
    }

    private void onDonateClick(View view) {
        closeMenu();
        // show donate dialog
        DonateDialog w = DonateDialog.newInstance();
        // Uses closeDrawerDelayed rather than closeDrawer, as the tutorial handlers do.
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), w, "dialog_donate");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onHelpClick(View view) {
        closeMenu();
        // The FAQ address comes from string resources.
        AppUtils.openUrl(getContext(), getResources().getString(R.string.app_url_faq));
        ((MainActivity) requireActivity()).closeDrawer();
    }

    // save game

    private void onSaveGameClick(View view) {
        closeMenu();
        // Saved games are opened by broadcasting an action string instead of calling Play Games
        // code directly.
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_SAVED_GAMES");
        ((MainActivity) requireActivity()).closeDrawer();
    }

    // Send word

    private void onSendWordClick(View view) {
        closeMenu();
        // Show propose word dialog
        ProposeWordDialog w = ProposeWordDialog.newInstance();
        // Unlike the donate and language dialogs, this one is shown on the parent fragment
        // manager.
        GraphicUtils.showDialogSafely(getParentFragmentManager(), w, "dialog_propose_word");
        ((MainActivity) requireActivity()).closeDrawer();
    }

    // Send idea

    private void onSendIdeaClick(View view) {
        closeMenu();
        // Unlike the other links, this handler leaves the drawer open.
        FeedbackManager.sendIdeaEmail(getContext());
    }

    private void onEulaClick(View view) {
        closeMenu();
        // EULA and privacy policy open in an in-app web view dialog instead of an external
        // browser.
        AppUtils.showWebViewDialog(getContext(), getResources().getString(R.string.app_url_eula));
        ((MainActivity) requireActivity()).closeDrawer();
    }

    private void onPrivacyClick(View view) {
        closeMenu();
        AppUtils.showWebViewDialog(getContext(), getResources().getString(R.string.app_url_privacy_policy));
        ((MainActivity) requireActivity()).closeDrawer();
    }

    // Social

    private void onInstagramClick(View view) {
        // The four social handlers differ only in the URL resource they open.
        SoundEffectManager.playClick();
        AppUtils.openUrl(getContext(), getResources().getString(R.string.app_url_instagram));
        ((MainActivity) requireActivity()).closeDrawer();
    }

    private void onTiktokClick(View view) {
        SoundEffectManager.playClick();
        AppUtils.openUrl(getContext(), getResources().getString(R.string.app_url_tiktok));
        ((MainActivity) requireActivity()).closeDrawer();
    }

    private void onTwitterClick(View view) {
        SoundEffectManager.playClick();
        AppUtils.openUrl(getContext(), getResources().getString(R.string.app_url_twitter));
        ((MainActivity) requireActivity()).closeDrawer();
    }

    private void onFacebookClick(View view) {
        SoundEffectManager.playClick();
        AppUtils.openUrl(getContext(), getResources().getString(R.string.app_url_facebook));
        ((MainActivity) requireActivity()).closeDrawer();
    }

    // Sound effects

    private void onSoundEffectsClick(View view) {
        try {
            // The click listener runs after the checkbox toggles, so this is the value the user
            // just chose.
            boolean enable = soundEffectsCheck.isChecked();
            SoundEffectManager.setSoundEnabled(getContext(), enable);
            // SoundEffectManager is initialised again right after the setting is saved.
            SoundEffectManager.init(getContext());
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Switch language

    private void onLanguageClick(View view) {
        // The dialog is shown before the drawer closes and the touch sound plays. An exception at
        // any step is recorded and skips the remaining steps.
        try {
            // Show dialog
            LanguageDialog dialog = LanguageDialog.newInstance();
            GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(),
                    dialog, "dialog_language_selection");
            // Close drawer
            ((MainActivity) requireActivity()).closeDrawer();
            SoundEffectManager.playTouch();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Tutorial

    private void onTutorialsToggleClick(View view) {
        closeMenu();
        // Any state other than VISIBLE, including INVISIBLE, switches to VISIBLE, and VISIBLE
        // switches to GONE.
        tutorialsLayout.setVisibility(tutorialsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void onConceptsTutorialClick(View view) {
        // Each tutorial handler passes the game's identifier string and a null second argument to
        // TutorialGameDialog. The same identifiers are checked against the unlocked list in
        // refreshNavigationState.
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.CONCEPTS", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onGuessTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.GUESS", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onIntrudersTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.INTRUDERS", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onSkewersTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.SKEWERS", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onPairsTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.PAIRS", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onMatrixTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.MATRIX", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onPositionsTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.POSITIONS", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onBrokenTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.BROKEN", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onPipesTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.PIPES", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    private void onTrianglesTutorialClick(View view) {
        SoundEffectManager.playTransition1();
        TutorialGameDialog t = TutorialGameDialog.newInstance("com.evveza.verba.game.TRIANGLES", null);
        GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), t, "dialog_tutorial");
        ((MainActivity) requireActivity()).closeDrawerDelayed();
    }

    // Navigation

    public void hideTutorialsAndScrollUp() {
        try {
            // Scrolls to the top and hides the tutorials, then re-shows them 500 ms later on the
            // main looper. Exceptions are ignored, for example when the views were never created.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            // This hide is temporary, because the Handler posted on the next line makes the
            // tutorials visible again unless an exception occurs first.
            tutorialsLayout.setVisibility(View.GONE);
            // show with delay
            new Handler(Looper.getMainLooper()).postDelayed(this::showTutorialsLayout, 500L);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Runs from the main-looper Handler after the delay. It swallows any exception, for example
     * when tutorialsLayout is null.
     */
    private void showTutorialsLayout() {
        try {
            tutorialsLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Must run after onCreateView. Only the two reminder views are null-checked, so a null sound,
     * language, tutorial or status view throws; the exception is recorded and the rest of the
     * refresh is skipped.
     */
    public void refreshNavigationState() {
        try {
            // daily reminder
            boolean isRemindEnable = ProgressTracker.isLearningReminderEnabled(getContext());
            // setChecked fires onLearningReminderToggled when the value changes, which saves the
            // flag again and may request the notification permission.
            if (learningReminderCheck != null) {
                learningReminderCheck.setChecked(isRemindEnable);
            }
            // Reminder scheduling is reapplied on every refresh from the saved flag.
            if (isRemindEnable) {
                NotificationHelper.scheduleReminder(getContext());
            } else {
                NotificationHelper.cancelReminder(getContext());
            }
            // post notifications permission
            if (!PermissionManager.hasPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                // Without the notification permission the saved flag is cleared, but the checkbox
                // and scheduling above have already used the old value in this pass.
                ProgressTracker.setLearningReminderEnabled(getContext(), false);
            }
            // daily reminder Time
            String dailyReminderTime = Prefs.getString("pref_key_learning_reminder_hh_mm", getContext());
            // The stored time has the form hour_minute, for example "9_5" gives hour "9" and
            // minute "5".
            String[] timeSplit = dailyReminderTime.split("_");
            String hour = timeSplit[0];
            // A value with no underscore keeps minute "00", so "21" is shown as "21:00".
            String min = "00";
            if (timeSplit.length > 1) {
                // One-digit minutes are zero-padded, so "9_5" is shown as "9:05". The hour is
                // never padded.
                min = dailyReminderTime.split("_")[1];
                if (min.length() == 1) {
                    min = "0" + min;
                }
            }
            // The time text is only set when the reminder view was found in onCreateView.
            String time = hour + ":" + min;
            if (reminderTimeText != null) {
                reminderTimeText.setText(time);
            }
            // language
            languageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, LocaleManager.getLanguageFlagIcon(getContext()), 0);
            // sounds
            soundEffectsCheck.setChecked(SoundEffectManager.isSoundEnabled());
            // tutorials
            ArrayList<String> unlockedGames =  GameManager.getUnlockedGameNames(getContext());
            // guess
            if (unlockedGames.contains("com.evveza.verba.game.GUESS")) {
                // Each tutorial entry is shown only when its game identifier is in the unlocked
                // list and hidden otherwise.
                guessTutorialText.setVisibility(View.VISIBLE);
            } else {
                guessTutorialText.setVisibility(View.GONE);
            }
            // intruders
            if (unlockedGames.contains("com.evveza.verba.game.INTRUDERS")) {
                intrudersTutorialText.setVisibility(View.VISIBLE);
            } else {
                intrudersTutorialText.setVisibility(View.GONE);
            }
            // skewers
            if (unlockedGames.contains("com.evveza.verba.game.SKEWERS")) {
                skewersTutorialText.setVisibility(View.VISIBLE);
            } else {
                skewersTutorialText.setVisibility(View.GONE);
            }
            // pairs
            if (unlockedGames.contains("com.evveza.verba.game.PAIRS")) {
                pairsTutorialText.setVisibility(View.VISIBLE);
            } else {
                pairsTutorialText.setVisibility(View.GONE);
            }
            // matrix
            if (unlockedGames.contains("com.evveza.verba.game.MATRIX")) {
                matrixTutorialText.setVisibility(View.VISIBLE);
            } else {
                matrixTutorialText.setVisibility(View.GONE);
            }
            // positions
            if (unlockedGames.contains("com.evveza.verba.game.POSITIONS")) {
                positionsTutorialText.setVisibility(View.VISIBLE);
            } else {
                positionsTutorialText.setVisibility(View.GONE);
            }
            // broken
            if (unlockedGames.contains("com.evveza.verba.game.BROKEN")) {
                brokenTutorialText.setVisibility(View.VISIBLE);
            } else {
                brokenTutorialText.setVisibility(View.GONE);
            }
            // pipes
            if (unlockedGames.contains("com.evveza.verba.game.PIPES")) {
                pipesTutorialText.setVisibility(View.VISIBLE);
            } else {
                pipesTutorialText.setVisibility(View.GONE);
            }
            // triangles
            if (unlockedGames.contains("com.evveza.verba.game.TRIANGLES")) {
                trianglesTutorialText.setVisibility(View.VISIBLE);
            } else {
                trianglesTutorialText.setVisibility(View.GONE);
            }
            // play games status
            if (PlayGamesManager.isSignedIn()) {
                // Green text with the success label when signed in to Play Games, otherwise red
                // text with the failure label.
                playGamesStatusText.setTextColor(ResourcesCompat.getColor(
                        getResources(), R.color.colorGreenLight, null));
                String textConnection = getString(R.string.label_connection_play_games_success);
                playGamesStatusText.setText(textConnection);
            } else {
                playGamesStatusText.setTextColor(ResourcesCompat.getColor(
                        getResources(), R.color.colorRedLight, null));
                String textConnection = getString(R.string.label_connection_play_games_failure);
                playGamesStatusText.setText(textConnection);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Share Package Listener

    @Override
    public void sendToPackage(String pack) {
        // Called by SocialShareFragment with the chosen package name. The share is sent first, then
        // logged.
        ShareHelper.shareToPackage(getContext(), pack);
        // Logged only after shareToPackage returns. If it throws, nothing is logged, because this
        // method has no catch.
        AnalyticsLogger.logShareAsync(getContext(), "share_featuring", pack);
    }
}
