/*
 * Shows the main games screen: a grid of games built from GameManager.GAMES, two images that open
 * the Chains and Halves games, and one randomly chosen "extra" tip made of a message and a button.
 * onCreateView inflates the layout, stores the grid, message and button in fields, registers a
 * broadcast receiver and then calls refresh. refresh rebuilds the grid adapter and picks a new
 * extra each time it runs, whether it is called from onCreateView or from an update-games
 * broadcast. Tapping the extra message forwards to the extra button, which plays a sound and
 * starts a press animation. The chosen extra's action runs only when that animation ends, through
 * a listener attached during refresh. onDestroyView unregisters the receiver, so broadcasts stop
 * reaching refresh once the view is gone.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.evveza.verba.GameChainsActivity;
import com.evveza.verba.GameHalvesActivity;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.adapter.GameListAdapter;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.billing.RemoveAdsDialog;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment containing the main card games.
 */
public class MainGamesFragment extends Fragment {

    private static final String logTag = "verbaLog_FragMainGames";

    /**
     * Broadcasting this exact string makes updateReceiver call refresh, which rebuilds the grid
     * and picks a new extra. The same constant is used as updateFilter's only action and as the
     * case label in onReceive, so all three stay in step.
     */
    @NonNull // Action to notify that games must be refreshed
    public static final String updateGamesAction = "com.evveza.verba.action.ACTION_UPDATE_GAMES";

    /**
     * Ids of the extra kinds. Each one is a case label in refresh's switch, so they must stay
     * compile-time constants and must stay distinct; two equal values would make that switch fail
     * to compile.
     */
    @NonNull // Fixed extras
    private final static int extraDrawCard = 1,
            extraSendWord = 2,
            extraRemindTutorials = 3,
            extraFollowSocialMedia = 4,
            extraTutorialDifficulty = 5,
            extraTutorialPlayGames = 6,
            extraTutorialLeaderboards = 7,
            extraTutorialAchievements = 8,
            extraNotebook = 9,
            extraProtectors = 10,
            extraAuthorLevels = 11,
            extraExtendedGoals = 12;

    /**
     * Pool for the random pick in refresh; the picked index is mapped through this order, so index
     * 0 gives extraDrawCard (1) and index 4 gives extraTutorialDifficulty (5). Arrays.asList
     * returns a fixed-size list, so add or remove calls throw UnsupportedOperationException. A
     * kind left out of this list keeps its case but is never shown.
     */
    @NonNull // The kind list of the extra messages
    public final static List<Integer> extraKinds = Arrays.asList(
            extraDrawCard,
            extraSendWord,
            extraRemindTutorials,
            extraFollowSocialMedia,
            extraTutorialDifficulty,
            extraTutorialPlayGames,
            extraTutorialLeaderboards,
            extraTutorialAchievements,
            extraNotebook,
            extraProtectors,
            extraAuthorLevels,
            extraExtendedGoals
    );

    /**
     * Assigned in onCreateView and given new text, icon and click handling on every refresh.
     */
    private TextView extraMessage;
    private ImageView extraButton;
    /**
     * A new instance is inflated on each refresh and targeted at extraButton. onExtraButtonClick
     * reads this field at tap time, so it always starts the animator from the latest refresh.
     */
    private AnimatorSet pressAnimator;
    /**
     * Runs the current extra's action when the press animation ends; it is replaced together with
     * pressAnimator on each refresh.
     */
    private AnimatorListenerAdapter extraListener;
    /**
     * Its adapter is replaced on every refresh, not updated in place.
     */
    private GridView gameGrid;

    /* Handle the reception of a received intent */
    @NonNull // The intent filter containing the actions to receive
    private final IntentFilter updateFilter = new IntentFilter() {{
        // Double-brace initialization creates an anonymous IntentFilter subclass whose only action
        // is updateGamesAction, so this receiver is delivered nothing else.
        addAction(updateGamesAction);
    }};

    /* Handle the reception of a sent action to refresh the current fragment */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        // Reacts only to updateGamesAction; any other action that reaches it falls through to the
        // empty default case.
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a String calls hashCode on it and throws on null, so this guard keeps
            // null intents and null actions out of the switch.
            if (intent != null
                    && intent.getAction() != null) {

                new StringBuilder()
                        .append("Action received: ")
                        .append(intent.getAction());

                // Any exception thrown by refresh is recorded here and not thrown out of
                // onReceive.
                try {
                    switch (intent.getAction()) {
                        // Valid as a case label only because updateGamesAction is a static final
                        // String initialized with a literal.
                        case updateGamesAction:
                            refresh();
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The receiver was registered in onCreateView, so registration and removal are paired per
        // view lifetime. requireContext works here because the fragment is still attached while
        // onDestroyView runs.
        super.onDestroyView();
        // Unregister the receiver
        AppUtils.unregisterReceiverSafely(requireContext(), updateReceiver);
    }

    /**
     * Rebuilds the games grid and picks a new extra at random. It depends on onCreateView having
     * assigned gameGrid, extraMessage and extraButton first. Each of the two parts has its own
     * try, so a failure in the grid does not stop the extra from being set.
     */
    public void refresh() {

        // Without a host, getContext returns null and requireContext and requireActivity throw, so
        // nothing is rebuilt for a detached fragment.
        if (!isAdded())
            return;

        // Refresh the game list
        try {
            // A new adapter is built over GameManager.GAMES on every call, so the grid picks up
            // that list's current contents.
            GameListAdapter adapter = new GameListAdapter(getContext(), GameManager.GAMES);
            gameGrid.setAdapter(adapter);

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Refresh the extra fragment according to the random value of the list
        try {
            // randomIndex's result is used as a position in extraKinds. For example, index 9 gives
            // extraProtectors (10), whose case below sets the protector message, icon and tutorial
            // carousel.
            final int extraKind = extraKinds.get(AppUtils.randomIndex(extraKinds));
            // Alias of this, used only for the method references below.
            final MainGamesFragment fragment = this;

            // The message is also clickable to improve the UI
            extraMessage.setOnClickListener(fragment::onExtraMessageClick);

            // Load the animation to emulate a press and set the view to it
            pressAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.animator_press_push_elevated_item);
            // The target is set once per freshly inflated animator. Without it the press animation
            // would have no view to animate.
            pressAnimator.setTarget(extraButton);

            // Clicking the button plays the press animation
            extraButton.setOnClickListener(fragment::onExtraButtonClick);

            // Each case sets the message text, the button icon and a new end listener for the
            // chosen kind. There is no default case, so a kind without a case here would keep the
            // previous text and icon and leave the new animator with no listener, and taps would
            // then only animate.
            switch (extraKind) {

                // Difficulty tutorial: a two-page carousel.
                case extraTutorialDifficulty:
                    extraMessage.setText(R.string.message_games_extra_tutorial_difficulty);
                    extraButton.setImageResource(R.drawable.ic_tutorial_difficulty_round_96dp);

                    // onAnimationEnd fires after the press animation finishes, so the dialog opens
                    // only after the visible press. Exceptions stay inside the listener and are
                    // recorded.
                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Tutorial of the game difficulty
                                final ArrayList<Integer> views = new ArrayList<>();
                                views.add(R.layout.view_tutorial_difficulty_1);
                                views.add(R.layout.view_tutorial_difficulty_2);

                                // Prepare the fragment and show it
                                final CarouselInfoDialog carousel = CarouselInfoDialog.newInstance(views, 0);
                                // Shown with the host activity's fragment manager under a fixed
                                // tag that names this dialog inside that manager.
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), carousel, "dialog_short_tutorial_difficulty");

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    // The animator was freshly inflated in this call, so after remove-then-add
                    // this listener is the only one attached, and it is attached exactly once.
                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Play-games tutorial: a four-page carousel titled with the play-games label.
                case extraTutorialPlayGames:
                    extraMessage.setText(R.string.message_games_extra_tutorial_play_games);
                    extraButton.setImageResource(R.drawable.play_games_round);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Tutorial of Google Play Games
                                // Where the views will be defined
                                final ArrayList<Integer> views = new ArrayList<>();
                                views.add(R.layout.view_tutorial_play_games_1);
                                views.add(R.layout.view_tutorial_play_games_2);
                                views.add(R.layout.view_tutorial_play_games_3);
                                views.add(R.layout.view_tutorial_play_games_4);

                                // Prepare the fragment and show it
                                final CarouselInfoDialog carousel = CarouselInfoDialog.newInstance(views, R.string.label_google_play_games);
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), carousel, "dialog_short_tutorial_play_games");

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Leaderboards tutorial: a two-page carousel that reuses the play-games title
                // resource.
                case extraTutorialLeaderboards:
                    extraMessage.setText(R.string.message_games_extra_tutorial_play_leaderboards);
                    extraButton.setImageResource(R.drawable.ic_leaderboards_round_96dp);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                final ArrayList<Integer> views = new ArrayList<>();
                                views.add(R.layout.view_tutorial_play_leaderboards_1);
                                views.add(R.layout.view_tutorial_play_leaderboards_2);

                                // Prepare the fragment and show it
                                final CarouselInfoDialog carousel = CarouselInfoDialog.newInstance(views, R.string.label_google_play_games);
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), carousel, "dialog_short_tutorial_play_leader");

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // This kind opens no dialog; its listener only sends the achievements broadcast
                // action.
                case extraTutorialAchievements:
                    extraMessage.setText(R.string.message_games_extra_tutorial_play_achievements);
                    extraButton.setImageResource(R.drawable.ic_achievements_round_96dp);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Open the achievements screen
                                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_ACHIEVEMENTS");
                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Remind-tutorials kind: its listener works on the host activity and opens no
                // dialog.
                case extraRemindTutorials:
                    extraMessage.setText(R.string.message_games_extra_remind_tutorials);
                    extraButton.setImageResource(R.drawable.ic_info_yellow_24dp);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // The cast assumes the host is a MainActivity; with any other host
                                // the ClassCastException is caught and recorded, and nothing else
                                // happens.
                                final MainActivity activity = (MainActivity) requireActivity();
                                activity.closeNavigationDrawer(true);
                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Send-word kind: opens the propose-word dialog.
                case extraSendWord:
                    extraMessage.setText(R.string.message_games_extra_send_word);
                    extraButton.setImageResource(R.drawable.ic_envelope_round_40dp);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Show the dialog to propose a new word
                                final ProposeWordDialog proposeWordDialog = ProposeWordDialog.newInstance();
                                // Uses the parent fragment manager, unlike most other extras,
                                // which use the host activity's support fragment manager.
                                GraphicUtils.showDialogSafely(getParentFragmentManager(), proposeWordDialog, "dialog_propose_word");

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Draw-card kind: its listener opens MyNotebookDialogFragment under the
                // "dialog_favorite_words" tag, the same dialog and tag as extraNotebook.
                case extraDrawCard:
                    extraMessage.setText(R.string.message_games_extra_draw_card);
                    extraButton.setImageResource(R.drawable.ic_pencil_round_96dp);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Show the dialog of the favorite words
                                final MyNotebookDialogFragment favoriteWordsDialog = MyNotebookDialogFragment.newInstance();
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), favoriteWordsDialog, "dialog_favorite_words");

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Follow-social-media kind: opens SocialMediaDialog.
                case extraFollowSocialMedia:
                    extraMessage.setText(R.string.message_games_extra_follow_rrss);
                    extraButton.setImageResource(R.drawable.ic_rrss_feed_96dp);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Show the dialog of the social media
                                final SocialMediaDialog socialDialog = SocialMediaDialog.newInstance();
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), socialDialog, "dialog_social_media");
                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Notebook kind: opens MyNotebookDialogFragment through the activity's fragment
                // manager.
                case extraNotebook:
                    extraMessage.setText(R.string.message_games_extra_notebook);
                    extraButton.setImageResource(R.drawable.ic_my_notebook_round_96dp);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Prepare the fragment and show it
                                final MyNotebookDialogFragment notebookDialog = MyNotebookDialogFragment.newInstance();
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), notebookDialog, "dialog_favorite_words");
                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Streak-protector tutorial: a two-page carousel titled with the protectors label.
                case extraProtectors:
                    extraMessage.setText(R.string.message_games_extra_protectors);
                    extraButton.setImageResource(R.drawable.ic_streak_protector_round_96dp);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Tutorial of the streak protectors
                                final ArrayList<Integer> views = new ArrayList<>();
                                views.add(R.layout.view_tutorial_row_protector_1);
                                views.add(R.layout.view_tutorial_row_protector_2);

                                // Prepare the fragment and show it
                                final CarouselInfoDialog carousel = CarouselInfoDialog.newInstance(views, R.string.label_streak_protectors);
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), carousel, "dialog_short_tutorial_protector");

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Author-levels kind: opens an info dialog instead of a carousel.
                case extraAuthorLevels:
                    extraMessage.setText(R.string.message_games_extra_author_levels);
                    extraButton.setImageResource(R.drawable.ic_mini_game_author_round);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The title and icon are passed as resource ids, while the message and
                            // button text are resolved to strings here with getString, which needs
                            // the fragment to still be attached when the animation ends.
                            try {
                                // General dialog of the mini-game of author
                                final InfoDialogFragment infoDialog = InfoDialogFragment.newInstance(
                                        R.string.label_title_author_mini_game, // Title
                                        getString(R.string.label_description_author_mini_game), // Message
                                        getString(R.string.label_good_reading),
                                        R.drawable.ic_mini_game_author_round, // Icon
                                        false
                                );

                                // Show the info dialog
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), infoDialog, "dialog_info_description_points");

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;

                // Extended-goals tutorial: a two-page carousel titled with the extended-goal
                // label.
                case extraExtendedGoals:
                    extraMessage.setText(R.string.message_games_extra_extended_goals);
                    extraButton.setImageResource(R.drawable.ic_extended_goal_logo_round);

                    extraListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Tutorial of Extended Goals
                                // Where the views will be defined
                                final ArrayList<Integer> views = new ArrayList<>();
                                views.add(R.layout.view_tutorial_extended_goals_1);
                                views.add(R.layout.view_tutorial_extended_goals_2);

                                // Prepare the fragment and show it
                                final CarouselInfoDialog carousel = CarouselInfoDialog.newInstance(views, R.string.label_extended_goal);
                                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), carousel, "dialog_tutorial_extended_goals");

                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }
                    };

                    pressAnimator.removeListener(extraListener);
                    pressAnimator.addListener(extraListener);
                    break;
            }

        } catch (Exception e) {
            // Covers the whole selection. If something throws partway, for example while inflating
            // the animator, the steps already done stay in place and the rest are skipped.
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Inflates without attaching to the container (false), as a fragment's view must be returned
     * unattached. The fields are assigned before refresh runs, because refresh uses them.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the main card games fragment
        View mainGamesFragmentView = inflater.inflate(R.layout.fragment_main_games, container, false);

        // Retrieve the views from the main card games fragment
        final ImageView chainsGameImage = mainGamesFragmentView.findViewById(R.id.image_game_chains);
        // Every id looked up here must exist in fragment_main_games; otherwise findViewById
        // returns null and the later calls on that view throw.
        final ImageView halvesGameImage = mainGamesFragmentView.findViewById(R.id.image_game_halves);
        // These three fields are what refresh reconfigures; they are replaced each time a new view
        // is created.
        extraMessage = mainGamesFragmentView.findViewById(R.id.text_games_extra_message);
        extraButton = mainGamesFragmentView.findViewById(R.id.btn_games_extra_message);
        gameGrid = mainGamesFragmentView.findViewById(R.id.list_fragment_main_games);

        // Register the receiver
        AppUtils.registerReceiverSafely(getContext(), updateReceiver, updateFilter);

        // Prepare the listener to start new game Chains
        final MainGamesFragment fragment = this;
        // The game images are wired once per view. The extra button is wired in refresh instead,
        // because its action changes on each refresh.
        chainsGameImage.setOnClickListener(fragment::onGameChainsClick);

        // Prepare the listener to start new game Halves
        halvesGameImage.setOnClickListener(fragment::onGameHalvesClick);

        // Refresh the dynamic ui stuff
        refresh();

        // Then, return the created fragment view
        return mainGamesFragmentView;
    }

    /**
     * Forwards the tap to extraButton so that a message tap runs the same sound, animation and
     * action as a button tap.
     */
    private void onExtraMessageClick(View messageView) {
        // If you click on the message the button is emulated, to improve the UI
        extraButton.performClick();
    }

    /**
     * Starting the animator is what triggers the extra's action, through the end listener attached
     * in refresh. If refresh failed before creating an animator, the null pressAnimator throws
     * here and the exception is recorded.
     */
    private void onExtraButtonClick(View buttonView) {
        try {
            // The sound plays right away, before the animation starts, so it is heard at the press
            // and not when the action runs.
            SoundEffectManager.playTransition2();
            // Play the press button animation
            pressAnimator.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Static, so the delayed task posted in onGameChainsClick holds only the view and no reference
     * to the fragment.
     */
    private static void enableChainsClick(View chainsView) {
        chainsView.setClickable(true);
    }

    /**
     * Opens the Chains game for premium users; everyone else is offered the premium dialog. The
     * image is disabled for 1.5 seconds so that repeated taps cannot launch it twice.
     */
    private void onGameChainsClick(View chainsView) {
        try {
            SoundEffectManager.playClick();

            // Touches on a view that is not clickable produce no click, so further taps do nothing
            // until the delayed task turns clicking back on.
            chainsView.setClickable(false);
            // A main-looper Handler makes the re-enable run on the UI thread. It is posted before
            // the premium branch, so the image comes back after 1500 ms even if the launch below
            // throws.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> enableChainsClick(chainsView), 1500L);

            try {
                // A single premium check decides whether the game activity or the purchase dialog
                // opens.
                if (PurchaseService.isPremium(getContext())) {
                    // Open Game Chains activity
                    final Intent goal = new Intent(getContext(), GameChainsActivity.class);
                    // The fade transition is applied right after startActivity so that it affects
                    // this launch.
                    startActivity(goal);

                    // Animate
                    GraphicUtils.fadeInMediumTransition(getContext());

                } else {
                    // You are not premium
                    // Suggest premium subscription
                    final RemoveAdsDialog premiumDialog = RemoveAdsDialog.newInstance(getContext());
                    // Shown with the parent fragment manager under the "dialog_purchase_premium"
                    // tag, the same tag the Halves handler uses.
                    GraphicUtils.showDialogSafely(getParentFragmentManager(), premiumDialog, "dialog_purchase_premium");
                }

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Static for the same reason as enableChainsClick: the delayed task keeps only the view.
     */
    private static void enableHalvesClick(View halvesView) {
        halvesView.setClickable(true);
    }

    /**
     * Same flow as onGameChainsClick, differing only in the activity it opens, so a change to one
     * of them usually needs the same change in the other.
     */
    private void onGameHalvesClick(View halvesView) {
        try {
            SoundEffectManager.playClick();

            // Disabled for 1500 ms, as with Chains, to ignore repeat taps while the game activity
            // starts.
            halvesView.setClickable(false);
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> enableHalvesClick(halvesView), 1500L);

            try {
                // A premium user goes to GameHalvesActivity; anyone else is offered the same
                // premium dialog as in the Chains handler.
                if (PurchaseService.isPremium(getContext())) {
                    // Open Game Halves activity
                    final Intent goal = new Intent(getContext(), GameHalvesActivity.class);
                    startActivity(goal);

                    // Animate
                    GraphicUtils.fadeInMediumTransition(getContext());

                } else {
                    // You are not premium
                    // Suggest premium subscription
                    final RemoveAdsDialog premiumDialog = RemoveAdsDialog.newInstance(getContext());
                    // Uses the same tag as the Chains handler, so both images show the premium
                    // dialog under one name.
                    GraphicUtils.showDialogSafely(getParentFragmentManager(), premiumDialog, "dialog_purchase_premium");
                }

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
