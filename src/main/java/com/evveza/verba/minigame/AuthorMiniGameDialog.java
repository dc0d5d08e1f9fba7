/*
 * Shows a full-screen quiz dialog with four buttons, one of which matches the level's correct
 * answer. ProgressTracker.buildLevelOptions supplies four string lists keyed 0 to 3, and key 0 is
 * the correct one. Those lists are shuffled onto the buttons and stored as view tags. A wrong pick
 * explains the chosen option in a bottom panel. The right pick saves completion, disables the
 * other buttons and shows a green panel whose reward button opens MiniGameEndSheet. A broadcast
 * receiver, registered in onCreateDialog and unregistered in onDismiss, waits for the
 * mini-game-closed action, then asks for a points update and dismisses this dialog.
 */
package com.evveza.verba.minigame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.evveza.verba.R;
import com.evveza.verba.fragment.MiniGameEndSheet;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class AuthorMiniGameDialog extends ImmersiveDialogFragment {

    private static final String LOG_TAG = "verbaLog_MGAuthor";

    /**
     * Holds the same list instance that is set as one button's tag, which lets the click listener
     * find the correct button by reference.
     */
    private ArrayList<String> correctAnswer;
    private VerbaButton option1Button;
    private VerbaButton option2Button;
    private VerbaButton option3Button;
    private VerbaButton option4Button;
    private TextView bottomInfoText;
    private RelativeLayout innerInfoLayout;
    private ImageView closeInfoImage;
    private VerbaButton rewardButton;
    /**
     * Filled with the mini-game-closed action in onCreateDialog before the receiver is registered
     * with it.
     */
    final IntentFilter closedFilter = new IntentFilter();

    // -----------------------
    // Constructor
    // -----------------------

    public static AuthorMiniGameDialog newInstance() {
        return new AuthorMiniGameDialog();
    }

    // -----------------------
    //        Helpers
    // -----------------------

    private void showShareDialog(View view) {
        // Does nothing once the fragment is detached. Slides the answer panel away first, then
        // opens the end sheet and passes this dialog's tag to it.
        if(isAdded()) {
            try {
                GraphicUtils.slideOutDown(innerInfoLayout);

                DialogFragment shareDialog = MiniGameEndSheet.newInstance(3, R.string.share_message_daily_mini_games, getTag());
                GraphicUtils.showDialogSafely(getParentFragmentManager(), shareDialog, "dialog_bottom_end");
            }
            catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Only the wrong-answer panel reaches this handler, because showCorrectAnswer hides the close
     * image.
     */
    private void closeInfoPanel(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.slideOutDown(innerInfoLayout);
    }

    /**
     * The tag is one option list, read as author at index 0, title at index 1 and publisher at
     * index 2. For example, a tag of [A, T, P] gives "T <written by> A <published in> P" using the
     * localized joiners.
     */
    private void showOptionInfo(View view) {
        ArrayList<String> answer = (ArrayList<String>)(view.getTag());
        String author = answer.get(0);
        String title = answer.get(1);
        String publisher = answer.get(2);

        StringBuilder infoText = new StringBuilder();
        infoText.append(title)
                .append(" ")
                .append(requireContext().getString(R.string.label_was_written_by))
                .append(" ")
                .append(author)
                .append(" ")
                .append(requireContext().getString(R.string.label_and_published_in))
                .append(" ")
                .append(publisher);

        bottomInfoText.setText(infoText.toString());
        GraphicUtils.slideInFromBottom(innerInfoLayout);
    }

    /**
     * Turns the shared bottom panel into the success state: green background, reward button shown,
     * close image removed, and white centred text. The panel therefore cannot be closed here and
     * leads only to the reward.
     */
    private void showCorrectAnswer() {
        innerInfoLayout.setBackgroundResource(R.color.colorGreenMid);
        rewardButton.setVisibility(View.VISIBLE);
        closeInfoImage.setVisibility(View.GONE);

        String author = this.correctAnswer.get(0);
        String title = this.correctAnswer.get(1);
        String publisher = this.correctAnswer.get(2);

        StringBuilder infoText = new StringBuilder();
        infoText.append(requireContext().getString(R.string.label_correct_emphasis))
                .append(" ")
                .append(requireContext().getString(R.string.label_this_book))
                .append(" ")
                .append(requireContext().getString(R.string.label_was_written_by))
                .append(" ")
                .append(author)
                .append(" ")
                .append(requireContext().getString(R.string.label_and_published_in))
                .append(" ")
                .append(publisher);

        bottomInfoText.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.colorWhite, null));
        bottomInfoText.setText(infoText.toString());
        bottomInfoText.setGravity(Gravity.CENTER);

        GraphicUtils.slideInFromBottom(innerInfoLayout);
    }

    // -----------------------
    //  Broadcast Receiver
    // -----------------------

    private final BroadcastReceiver closedReceiver = new BroadcastReceiver() {
        // Reacts only to the mini-game-closed action. It requests a points refresh before
        // dismissing. dismissAllowingStateLoss lets the dismissal go through even if the broadcast
        // arrives after state has been saved.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.getAction() != null) {
                StringBuilder msg = new StringBuilder() ;
                msg.append("Action received: ").append(intent.getAction());

                try {
                    String action = intent.getAction();
                    if("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED".equals(action)) {
                        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_POINTS");
                        dismissAllowingStateLoss();
                    }
                }
                catch(Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    // -----------------------
    // On Click Listeners
    // -----------------------

    private final View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Reference comparison works because each tag is the exact list object taken from
                // the options map, and correctAnswer is that map's entry 0.
                if (view.getTag() == correctAnswer) {
                    SoundEffectManager.playSuccess1();
                    // Saving completion before updating the UI keeps the flag set even if a later
                    // step throws into the catch.
                    Prefs.putBoolean("pref_key_current_author_game_completed", true, getContext());
                    view.setClickable(false);
                    view.setOnClickListener(null);
                    showCorrectAnswer();

                    // Every button except the correct one is disabled. The correct button itself
                    // was made unclickable and lost its listener just above.
                    if(option1Button.getTag() != correctAnswer)
                        option1Button.disable(true);
                    if(option2Button.getTag() != correctAnswer)
                        option2Button.disable(true);
                    if(option3Button.getTag() != correctAnswer)
                        option3Button.disable(true);
                    if(option4Button.getTag() != correctAnswer)
                        option4Button.disable(true);
                }
                else {
                    // A wrong pick is not locked; the user can close the panel and try other
                    // options.
                    showOptionInfo(view);
                }
            }
            catch(Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    };

    // -----------------------
    //     On Create
    // -----------------------

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle state) {
        // Create view
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflating with a null parent is allowed here because the view becomes the dialog content
        // through builder.setView.
        @SuppressLint("InflateParams") View popup = inflater.inflate(R.layout.mini_game_author, null);

        // Register broadcast receiver
        closedFilter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        // Registration happens each time a dialog is created and is matched by the unregister call
        // in onDismiss.
        AppUtils.registerReceiverSafely(getContext(), closedReceiver, closedFilter);

        int userLevel = ProgressTracker.getUserLevel(getContext());

        // Title
        final TextView titleText = popup.findViewById(R.id.title_author);
        String title = ProgressTracker.getAuthorLevelTitle(getContext(), userLevel);
        titleText.setText(title);

        // Subtitle
        final TextView subtitleText = popup.findViewById(R.id.subtitle_author);

        // Mini Game layout
        final LinearLayout miniGameLayout = popup.findViewById(R.id.layout_mini_game);

        // Reward Button
        rewardButton = popup.findViewById(R.id.button_author_get_reward);
        rewardButton.setOnClickListener(view -> showShareDialog(view));

        // Initial position
        titleText.setTranslationX(-2000);
        subtitleText.setTranslationX(2000);
        miniGameLayout.setAlpha(0);

        // Set animations
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(titleText, View.TRANSLATION_X, -2000, 0);
        objectAnimator1.setStartDelay(250);
        objectAnimator1.setInterpolator(new OvershootInterpolator());
        objectAnimator1.setDuration(750);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(subtitleText, View.TRANSLATION_X, 2000, 0);
        objectAnimator2.setStartDelay(350);
        objectAnimator2.setInterpolator(new OvershootInterpolator());
        objectAnimator2.setDuration(750);

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(miniGameLayout, View.ALPHA, 0, 1);
        objectAnimator3.setStartDelay(650);
        objectAnimator3.setDuration(550);

        AnimatorSet animSet = new AnimatorSet();
        // The set's 200 ms delay adds to each child's delay. The title therefore starts at 450 ms
        // and settles at 1200 ms, the subtitle starts at 550 ms, and the options fade in from 850
        // ms to 1400 ms.
        animSet.setStartDelay(200);
        animSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);
        animSet.start();

        // Option buttons
        option1Button = popup.findViewById(R.id.author_game_option_1);
        option2Button = popup.findViewById(R.id.author_game_option_2);
        option3Button = popup.findViewById(R.id.author_game_option_3);
        option4Button = popup.findViewById(R.id.author_game_option_4);

        // Bottom Info layout
        innerInfoLayout = popup.findViewById(R.id.layout_inner_author_info);
        // The panel stays invisible until showOptionInfo or showCorrectAnswer calls
        // GraphicUtils.slideInFromBottom on it.
        innerInfoLayout.setVisibility(View.INVISIBLE);

        bottomInfoText = popup.findViewById(R.id.text_bottom_author_info);

        closeInfoImage = popup.findViewById(R.id.image_close_bottom_author_info);
        closeInfoImage.setOnClickListener(view -> closeInfoPanel(view));

        // Options
        HashMap<Integer, ArrayList<String>> options = ProgressTracker.buildLevelOptions(getContext(), userLevel);
        // Entry 0 of the map is taken as the right answer before the shuffle, so shuffling only
        // moves it between buttons.
        this.correctAnswer = options.get(0);

        final ArrayList<Integer> optionList = new ArrayList<Integer>() {{
            add(0);
            add(1);
            add(2);
            add(3);
        }};
        // For example, an order of [2, 0, 3, 1] gives option1Button entry 2, option2Button entry 0
        // (the correct one), option3Button entry 3 and option4Button entry 1.
        Collections.shuffle(optionList);

        ArrayList<String> optionHint1 = options.get(optionList.get(0));
        ArrayList<String> optionHint2 = options.get(optionList.get(1));
        ArrayList<String> optionHint3 = options.get(optionList.get(2));
        ArrayList<String> optionHint4 = options.get(optionList.get(3));

        option1Button.setTag(optionHint1);
        // Each button shows index 1 of its list, the same index showOptionInfo reads as the title.
        option1Button.setText(optionHint1.get(1));
        option1Button.setOnClickListener(optionClickListener);

        option2Button.setTag(optionHint2);
        option2Button.setText(optionHint2.get(1));
        option2Button.setOnClickListener(optionClickListener);

        option3Button.setTag(optionHint3);
        option3Button.setText(optionHint3.get(1));
        option3Button.setOnClickListener(optionClickListener);

        option4Button.setTag(optionHint4);
        option4Button.setText(optionHint4.get(1));
        option4Button.setOnClickListener(optionClickListener);

        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(popup);

        Dialog dialog = builder.create();
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        // Give the animation to the dialog
        Window window = dialog.getWindow();
        // requireNonNull makes a missing window fail right here instead of later; the slide
        // animation style applies to both showing and dismissing.
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unregistering here pairs with the registration in onCreateDialog, so the receiver no
        // longer gets broadcasts once this dialog is gone.
        AppUtils.unregisterReceiverSafely(requireContext(), closedReceiver);
    }
}
