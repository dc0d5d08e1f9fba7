/*
 * Compound game button made of an image that triggers a booster action, a counter of remaining
 * boosters, and a purchase icon. setupWithVideoHint or setupItem binds a booster type and the
 * caller's listener to it. A press plays a push animation, blocks clicks for one second, and hands
 * off to UseHintAnimatorListener or UseBoosterAnimatorListener when the animation ends. Those
 * listeners read and change the package-private usedHints, counterText and purchaseButton fields
 * directly.
 */
package com.evveza.verba.graphic;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.verba.R;
import com.evveza.verba.fragment.VideoHintDialog;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.SoundEffectManager;

import app.reward.BoosterReward;

public class VerbaGameButton extends RelativeLayout {

    /**
     * Read by consumeHint: when true and no booster is left, the video-hint dialog is shown
     * instead of the market. It is set only by setupWithVideoHint.
     */
    private boolean videoHintEnabled;

    TextView counterText;

    /**
     * Counts boosters charged since the last setup call, and both setup methods reset it to 0. In
     * item mode it never goes past 1; in hint mode it rises on each successful press.
     */
    int usedHints = 0;
    ImageView purchaseButton;

    /**
     * Click handler of the purchase icon, bound in initView; exceptions are recorded so that a
     * failing market launch does not crash the view.
     */
    private void onPurchaseMoreClick(View v) {
        try {
            BoosterManager.openMarket(this.getContext());
            SoundEffectManager.playClickSoft();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void reenableClick() {
        // re-enable clicks
        this.gameButtonImage.setClickable(true);
    }

    private void pressWithHint(BoosterReward boosterReward, View.OnClickListener listener, View v) {
        SoundEffectManager.playClick();

        // Blocks repeat taps while the animation runs; the main-looper post restores clickability
        // after 1000 ms however the animation ends.
        this.gameButtonImage.setClickable(false);

        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(this::reenableClick, 1000);

        AnimatorSet set = GraphicUtils.playAnimatorSet(getContext(), R.animator.animator_press_push_elevated_item, this.gameButtonImage, 0);

        // The hint is charged only in the end listener, so nothing is consumed until the push
        // animation finishes.
        AnimatorListenerAdapter animatorListener = new UseHintAnimatorListener(this, boosterReward, listener, v);

        set.addListener(animatorListener);
    }

    private void reenableClickAfterPress() {
        // re-enable clicks
        this.gameButtonImage.setClickable(true);
    }

    private void pressItem(BoosterReward boosterReward, View.OnClickListener listener, View v) {
        SoundEffectManager.playClick();

        // This is the same one-second click lock as in pressWithHint, but here the end listener
        // charges a booster at most once per setup.
        this.gameButtonImage.setClickable(false);

        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(this::reenableClickAfterPress, 1000);

        AnimatorSet set = GraphicUtils.playAnimatorSet(getContext(), R.animator.animator_press_push_elevated_item, this.gameButtonImage, 0);

        AnimatorListenerAdapter animatorListener = new UseBoosterAnimatorListener(this, boosterReward, listener, v);

        set.addListener(animatorListener);
    }

    public int getUsedHints() {
        return usedHints;
    }

    /**
     * Returns true only when the player still holds a booster of this type. Otherwise it shows the
     * video-hint dialog, which needs a FragmentActivity context, or opens the market, and returns
     * false so the caller skips charging. Any exception also yields false.
     */
    final boolean consumeHint(BoosterReward boosterReward) {
        boolean ret = false;
        try {
            if (boosterReward.hasAny(this.getContext())) {
                ret = true;
            } else if (this.videoHintEnabled) {
                VideoHintDialog vhd = VideoHintDialog.newInstance();
                FragmentManager fm = ((FragmentActivity) this.getContext()).getSupportFragmentManager();
                GraphicUtils.showDialogSafely(fm, vhd, "dialog_video_hint");
            } else {
                BoosterManager.openMarket(this.getContext());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return ret;
    }

    // Controls (Ex: Buttons, text fields, etc.)
    private ImageView gameButtonImage;

    public VerbaGameButton(Context context) {
        super(context);
        initView(null, 0);
    }

    public VerbaGameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public VerbaGameButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.layout_verba_game_button, this);

        final TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerbaGameButton, defStyle, 0);

        int drawable = R.drawable.ic_booster_simple_round;
        // Styleable index 1 supplies the button drawable and index 0 the content description; each
        // falls back to the simple booster resource when unset.
        if (mTypedArray.hasValue(1)) {
            drawable = mTypedArray.getResourceId(1, R.drawable.ic_booster_simple_round);
        }

        String contentDescription = getContext().getString(R.string.booster_simple_short_description);
        if (mTypedArray.hasValue(0)) {
            contentDescription = mTypedArray.getString(0);
        }

        this.counterText = findViewById(R.id.text_game_button_counter);

        this.purchaseButton = findViewById(R.id.image_purchase_more_boosters);
        this.purchaseButton.setOnClickListener(this::onPurchaseMoreClick);
        this.gameButtonImage = findViewById(R.id.btn_game_button);
        this.gameButtonImage.setContentDescription(contentDescription);
        this.gameButtonImage.setImageResource(drawable);

        // The TypedArray must be recycled once all attributes are read.
        mTypedArray.recycle();
    }

    public boolean hasUsedHints() {
        return this.usedHints > 0;
    }

    private ObjectAnimator fadeAnimator;

    public void showDisabled() {
        this.gameButtonImage.setEnabled(false);
        this.gameButtonImage.setClickable(false);

        // Fades the whole layout, counter included, from full opacity to 30% over 200 ms. The
        // animator is kept so that showEnabled can stop it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.3f);
        animator.setDuration(200);
        this.fadeAnimator = animator;
        animator.start();
    }

    public void showEnabled() {
        this.gameButtonImage.setEnabled(true);
        this.gameButtonImage.setClickable(true);
        if (this.fadeAnimator != null) {
            // Cancels first so that an unfinished fade cannot keep lowering alpha after it is
            // reset to 1.
            this.fadeAnimator.cancel();
        }
        this.setAlpha(1.0f);
    }

    public void setupWithVideoHint(int boosterType, View.OnClickListener listener, boolean videoHintEnabled) {
        this.videoHintEnabled = videoHintEnabled;
        BoosterReward boosterReward = BoosterManager.findBoosterById(boosterType);
        // Resets the per-round state, and the counter is made visible again because
        // UseBoosterAnimatorListener hides it after use.
        this.usedHints = 0;
        counterText.setVisibility(VISIBLE);
        updateCounter(boosterReward);
        counterText.setAlpha(1.0f);
        showEnabled();
        // The lambda captures this boosterReward and listener, so each setup call replaces the
        // previous binding.
        gameButtonImage.setOnClickListener((v) -> pressWithHint(boosterReward, listener, v));
    }

    public void setupItem(int boosterType, View.OnClickListener listener) {
        BoosterReward boosterReward = BoosterManager.findBoosterById(boosterType);
        this.usedHints = 0;
        counterText.setVisibility(VISIBLE);
        updateCounter(boosterReward);
        counterText.setAlpha(1.0f);
        // Unlike setupWithVideoHint, this does not call showEnabled, so a button left disabled by
        // showDisabled stays disabled.
        gameButtonImage.setOnClickListener((v) -> pressItem(boosterReward, listener, v));
    }

    /**
     * Shows the stored count and shows the purchase icon only at zero: a count of 3 displays "3"
     * with the icon hidden, and a count of 0 displays "0" with the icon visible.
     */
    public void updateCounter(BoosterReward boosterReward) {
        int count = boosterReward.getCount(this.getContext());

        this.counterText.setText(String.valueOf(count));

        if (count > 0) {
            this.purchaseButton.setVisibility(INVISIBLE);
        } else {
            this.purchaseButton.setVisibility(VISIBLE);
        }
    }
}
