package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

/**
 * Progress bar with a text label, showing a value from 0-100.
 */
public class ProgressBarComparator extends RelativeLayout {

    /**
     * Both views come from the layout inflated in initAttributes. If that fails they stay null,
     * and the try/catch in most setters sends the resulting exception to ErrorLogger.
     */
    private TextView labelText;
    private ProgressBar progressBar;

    public ProgressBarComparator(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public ProgressBarComparator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public ProgressBarComparator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Init the view attributes based on the passed in attribute set, see
     * {link R.styleable#ProgressBarComparator}
     * for the available XML attributes.
     * @param attrs The attributes to use.
     * @param defStyle The default style to apply to this view. If 0, no style
     *        will be applied (beyond what is included in the theme). This may
     *        either be an attribute resource, whose value will be retrieved
     *        from the current theme, or an explicit style resource.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Every setup step runs in one try, so a failure part-way is recorded and leaves the view
        // only partly configured. In that case recycle is also skipped.
        try {
            // Load the layout
            inflate(getContext(), R.layout.layout_progress_bar_comparator, this);

            // Load attributes
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.ProgressBarComparator, defStyle, 0);

            // TEXT COLOR
            int textColor;
            // Attributes are read by raw index into R.styleable.ProgressBarComparator, so these
            // numbers must match the entry order of that array.
            if (a.hasValue(4))
                textColor = a.getColor(4,
                        ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
            else
                textColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);

            // LAYER DRAWABLE
            Drawable layerDrawable;
            if (a.hasValue(2))
                layerDrawable = a.getDrawable(2);
            else
                layerDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_bar_trophy_next, null);

            // LAYOUT HEIGHT IN DP
            int layoutHeightDp;
            // The height is read as a plain integer number of dp, not as a dimension. It is
            // converted to pixels when the layout params are built; the default is 18.
            if (a.hasValue(3))
                layoutHeightDp = a.getInt(3, 18);
            else
                layoutHeightDp = 18;

            // TEXT ALIGN (START)
            boolean textAlignStart;

            // If both start and end alignment are set, start wins because it is tested first
            // below.
            if (a.hasValue(1))
                textAlignStart = a.getBoolean(1, false);
            else
                textAlignStart = false;

            // TEXT ALIGN (END)
            boolean textAlignEnd;
            if (a.hasValue(0))
                textAlignEnd = a.getBoolean(0, false);
            else
                textAlignEnd = false;

            // TEXT COMPARISON
            labelText = findViewById(R.id.text_progress_comparator);
            labelText.setTextColor(textColor);

            // This has its own try so that a padding failure does not skip the progress bar setup
            // that follows.
            try {
                // Margin for text
                int textHorizontalMargin = (int) GraphicUtils.dpToPx(12, getContext());

                // The 12dp padding goes only on the aligned side, so the text sits off the bar's
                // edge; centred text gets none.
                if (textAlignStart) {
                    labelText.setGravity(Gravity.START);
                    labelText.setPadding(textHorizontalMargin, 0, 0, 0);
                } else if (textAlignEnd) {
                    labelText.setGravity(Gravity.END);
                    labelText.setPadding(0, 0, textHorizontalMargin, 0);
                } else {
                    labelText.setGravity(Gravity.CENTER);
                    labelText.setPadding(0, 0, 0, 0);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }


            // PROGRESS BAR
            progressBar = findViewById(R.id.progressBar_comparator);
            // The same drawable instance serves as both progress and background layer.
            progressBar.setProgressDrawable(layerDrawable);
            progressBar.setBackground(layerDrawable);
            // Set layout dimensions of progress bar
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) GraphicUtils.dpToPx(layoutHeightDp, getContext()));
            // This replaces whatever params the inflated layout gave the bar: full width, and the
            // requested dp height in pixels.
            progressBar.setLayoutParams(layoutParams);

            a.recycle();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Sets the label to text and sets the progress bar.
     * @param label String text to display as the label
     * @param percent Percentage to be displayed, should be 0-100
     */
    public void setLabelAndProgress(String label, int percent) {
        // percent is passed through unchecked; ProgressBar limits it to its own min..max.
        try {
            labelText.setText(label);
            progressBar.setProgress(percent);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Sets color and drawable to progress bar.
     * @param textColor Color resource id to be used for the text
     * @param drawable Drawable resource id to be used for the progress bar
     */
    public void setColorAndDrawable(int textColor, int drawable) {
        // Both arguments are resource ids, not resolved values, so a raw ARGB colour fails the
        // lookup and is only recorded.
        try {
            int color;
            Drawable layerDrawable;

            // Load color and drawable based on requested state
            color = ResourcesCompat.getColor(getResources(), textColor, null);
            layerDrawable = ResourcesCompat.getDrawable(getResources(), drawable, null);

            // Set text to progress bar color
            labelText.setTextColor(color);

            // Set drawables
            progressBar.setProgressDrawable(layerDrawable);
            // As in initAttributes, one drawable is used for both progress and background.
            progressBar.setBackground(layerDrawable);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Fades in text.
     */
    public void fadeInText() {
        try {
            // The label is made visible first so the fade-in can be seen; hideText leaves it
            // INVISIBLE.
            labelText.setVisibility(View.VISIBLE);
            labelText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_medium));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Hides the text of the progress bar label.
     */
    public void hideText() {
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift while
        // it is hidden.
        labelText.setVisibility(View.INVISIBLE);
    }

    /**
     * Used for setting the progress bar based on a value and total count.
     * @param value Count value
     * @param total Total count
     */
    public void setCounts(int value, int total) {
        try {
            // The label shows the raw counts, for example "3 / 4", while the bar shows
            // AppUtils.percentage of them.
            labelText.setText(String.valueOf(value) + " / " + total);
            progressBar.setProgress(AppUtils.percentage(value, total));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Used for setting the progress bar based on a value and total count
     * with delay before the animation.
     * @param value Count value
     * @param total Total count
     * @param delay Milliseconds delay for animation to begin
     */
    public void animateProgress(int value, int total, int delay) {
        // The label is hidden and its text is swapped right away, and the bar drops to 0 before
        // the start delay. Only the fill waits for the delay. The new text appears when the
        // animation ends.
        try {
            // Hide text while the animation takes place
            hideText();

            // Set label of progress bar to new value
            labelText.setText(String.valueOf(value) + " / " + total);

            // Reset progress to zero before starting animation
            progressBar.setProgress(0);

            // Animate progress from zero to the percentage over 1500ms
            ValueAnimator progressAnimator = ValueAnimator.ofInt(0, AppUtils.percentage(value, total));
            // The reset to zero and the hidden label take effect right away; this delay holds back
            // only the fill.
            progressAnimator.setStartDelay(delay);
            progressAnimator.setDuration(1500);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            // Each frame copies the animated Integer into the bar; the decelerate interpolator
            // makes the fill slow down near the target.
            progressAnimator.addUpdateListener(this::updateProgress);
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // ValueAnimator also calls onAnimationEnd after cancel, so the sound and
                    // fade-in run then too.
                    try {
                        // Sound and fade in text when the animation ends
                        SoundEffectManager.playSuccess4();
                        fadeInText();

                        // If all were a success, load a bounce animation
                        if (progressBar.getProgress() == 100) {
                            AnimatorSet bounceAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_fx_bounce_once);
                            bounceAnimator.setTarget(ProgressBarComparator.this);
                            bounceAnimator.start();
                        }

                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                }
            });
            progressAnimator.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Sets the progress bar to the current animated value.
     */
    private void updateProgress (ValueAnimator animation){
        // The cast is valid because the animator was built with ofInt, which yields Integer
        // values.
        progressBar.setProgress((Integer) animation.getAnimatedValue());
    }

    /**
     * Sets progress bar and label to a custom percentage instaed of a value/total.
     * @param percent Percent 0-100
     */
    public void setCustomPercentage (int percent){
        // The label gets a percent sign, for example 40 gives "40%". The value goes to the bar
        // unchanged.
        labelText.setText(String.valueOf(percent) + "%");
        progressBar.setProgress(percent);
    }

    /**
     * Changes color of text.
     */
    public void setCustomTextColor ( final int textColor){
        try {
            // textColor is a colour resource id, resolved here against the current theme-less
            // resources.
            labelText.setTextColor(ResourcesCompat.getColor(getResources(), textColor, null));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

}
