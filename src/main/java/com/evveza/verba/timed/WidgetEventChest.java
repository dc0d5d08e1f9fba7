/*
 * Shows a chest event card with the event's progress, its time left and a claim button. The claim
 * button appears only once the event's threshold is reached and the event is still unclaimed.
 * Every constructor calls initView, which reads two optional styled attributes for the chest and
 * background images, inflates the layout and binds the views. updateChest fills the card from a
 * ChestEvent, or hides it when given null. Claiming marks the event claimed, refreshes the card so
 * the button hides, and shows a reward dialog built from the chest icon. The action button opens a
 * randomly picked minigame.
 */
package com.evveza.verba.timed;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;

/**
 * Widget showing a timed chest event's progress and its claim button.
 */
public class WidgetEventChest extends LinearLayout {

    /**
     * Kept as a field because onClaimClick passes it to buildReward, so the reward dialog uses the
     * same chest image as the card.
     */
    private int chestIconRes;

    private TextView messageText;
    private TextView remainingTimeText;

    private LinearLayout cardLayout;
    private ProgressBarComparator progressBar;
    private VerbaButton claimButton;

    public WidgetEventChest(Context context) {
        super(context);
        initView(null, 0);
    }

    public WidgetEventChest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public WidgetEventChest(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    /**
     * Inflate the layout, read the attributes and bind all fields and listeners.
     */
    private void initView(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.WidgetEventChest, defStyle, 0);
        // Styleable index 1 holds the background image, and bg_market_combo_4 is used when it is
        // absent.
        int bgIconRes = a.hasValue(1)
                ? a.getResourceId(1, R.drawable.bg_market_combo_4) : R.drawable.bg_market_combo_4;
        // Styleable index 0 holds the chest image, and ic_treasure_chest_1 is used when it is
        // absent.
        chestIconRes = a.hasValue(0)
                ? a.getResourceId(0, R.drawable.ic_treasure_chest_1) : R.drawable.ic_treasure_chest_1;

        // The layout must be inflated before the findViewById calls below, or they would return
        // null.
        View.inflate(getContext(), R.layout.widget_event_chest, this);
        cardLayout = findViewById(R.id.card_event_chest);
        remainingTimeText = findViewById(R.id.text_card_event_chest_remaining_time);
        messageText = findViewById(R.id.text_card_event_chest_message);
        progressBar = findViewById(R.id.progress_comparator_event_chest);
        claimButton = findViewById(R.id.btn_event_chest_claim);

        ImageView prizeImage = findViewById(R.id.image_event_chest_prize);
        prizeImage.setImageResource(chestIconRes);
        ShapeableImageView imageCardBackground = findViewById(R.id.image_event_chest_background);
        imageCardBackground.setImageResource(bgIconRes);

        findViewById(R.id.btn_event_chest_action).setOnClickListener(this::onOpenClick);
        // Recycled only after both attributes have been read.
        a.recycle();
    }

    private void onOpenClick(View view) {
        try {
            GameManager.pickRandomGame(getContext(), false);
            // The activity class comes from the game returned by this pickRandomGame call.
            Intent miniGameIntent = new Intent(getContext(),
                    GameManager.getGameActivityClass(GameManager.pickRandomGame(getContext(), false)));
            getContext().startActivity(miniGameIntent);
            GraphicUtils.fadeInMediumTransition(getContext());
        } catch (Exception ex) {
            // A failure to pick or start the game is logged, and the widget stays as it is.
            AnalyticsLogger.recordException(ex);
        }
    }
    /**
     * Marks the event claimed before refreshing the card, so updateChest sees it as claimed and
     * hides the button. This blocks a second claim before the dialog opens.
     */
    private void onClaimClick(final ChestEvent chestEvent, View view) {
        try {
            chestEvent.markClaimed(getContext());
            updateChest(chestEvent);
            RewardClaimFragment claimDialog = chestEvent.buildReward(chestIconRes);
            // The context must be a FragmentActivity; otherwise the cast throws and the catch
            // below logs it.
            GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), claimDialog, "dialog_claim_chest_event");
            // Log completion.
            AnalyticsLogger.logTimedCompletedAsync(getContext(), chestEvent.chestId);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    /**
     * The text view is bound in initView, which every constructor calls, so it is ready once the
     * widget is built.
     */
    public void setMessage(String text) {
        messageText.setText(text);
    }

    public void updateChest(final ChestEvent chestEvent) {
        if (chestEvent == null) {
            // Hide whole widget.
            cardLayout.setVisibility(GONE);
        } else {
            new StringBuilder().append("Updated chest widget with size [").append(chestEvent.getThreshold()).append("]");
            // Populate widget fields.
            cardLayout.setVisibility(VISIBLE);
            try {
                // Progress.
                int threshold = chestEvent.getThreshold();
                int progress = chestEvent.getProgress(getContext());
                // The shown progress is capped at the threshold, so a progress of 12 against a
                // threshold of 10 shows as 10 of 10.
                progressBar.setCounts(Math.min(threshold, progress), threshold);
                // Show remaining time as text.
                String remainingTime = chestEvent.describeTimeLeft(getContext());
                remainingTimeText.setText(remainingTime);
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
            // A separate try block, so a failure while showing progress still lets the button
            // state update.
            try {
                // If goal threshold is reached, activate claim button
                boolean isFinished = chestEvent.isThresholdReached(getContext());
                boolean isClaimed = chestEvent.isClaimed(getContext());
                // The button is shown only when the threshold is reached and the event is
                // unclaimed; otherwise it stays INVISIBLE, keeping its layout space.
                if (!isFinished) {
                    claimButton.setVisibility(INVISIBLE);
                    // Clearing the listener drops any claim handler left from an earlier update.
                    claimButton.setOnClickListener(null);
                } else if (isClaimed) {
                    claimButton.setVisibility(INVISIBLE);
                    claimButton.setOnClickListener(null);
                } else {
                    claimButton.setVisibility(VISIBLE);
                    // Claim the award
                    claimButton.setOnClickListener(v -> onClaimClick(chestEvent, v));
                }
            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }
    }
}
