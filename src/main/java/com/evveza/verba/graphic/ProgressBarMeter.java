package com.evveza.verba.graphic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;

/**
 * Inflates a layout with a counter and progress bar.
 */
public class ProgressBarMeter extends RelativeLayout {

    /**
     * Progress is kept at 100 units per count so the animations move smoothly between whole
     * counts. For example, setup(5) sets max 500, and each step moves by 100.
     */
    private TextView counterText;
    private ProgressBar progressBar;

    // Keep track of current count, and max count that is set
    // An option to show the counter or not
    private int maxCount;
    private int currentCount;
    /**
     * This is false unless the XML attribute sets it; when false the counter layout is GONE and
     * crossfades are skipped.
     */
    boolean showCounter;

    public ProgressBarMeter(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public ProgressBarMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public ProgressBarMeter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Init the view attributes based on the passed in attribute set, see
     * {link R.styleable#ProgressBarMeter}
     * for the available XML attributes.
     * @param attrs The attributes to use.
     * @param defStyle The default style to apply to this view. If 0, no style
     *        will be applied (beyond what is included in the theme). This may
     *        either be an attribute resource, whose value will be retrieved
     *        from the current theme, or an explicit style resource.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        try {
            // Load the layout
            inflate(getContext(), R.layout.layout_progress_bar_meter, this);

            // Load attributes
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.ProgressBarMeter, defStyle, 0);

            // Text color attribute
            int textColor;
            // Attributes are read by raw index into R.styleable.ProgressBarMeter; these numbers
            // must match that array's entry order.
            if (a.hasValue(0))
                textColor = a.getColor(0,
                        ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
            else
                textColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);

            // Drawable of counter
            int counterDrawable;
            // The counter background is kept as a resource id and applied only when the counter is
            // shown.
            if (a.hasValue(1))
                counterDrawable = a.getResourceId(1, R.drawable.bg_number_counter_golden);
            else
                counterDrawable = R.drawable.bg_number_counter_golden;

            // Layer drawable attribute
            Drawable layerDrawable;
            if (a.hasValue(3))
                layerDrawable = a.getDrawable(3);
            else
                layerDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_bar_game_green, null);

            // Show counter attribute
            if (a.hasValue(2))
                showCounter = a.getBoolean(2, false);
            else
                showCounter = false;

            // Set colors and drawables
            LinearLayout counterLayout = findViewById(R.id.layout_progress_meter_counter);
            counterText = findViewById(R.id.text_progress_meter_counter);
            progressBar = findViewById(R.id.progressBar_meter);

            // Hide the counter if requested
            if (showCounter) {
                counterLayout.setBackgroundResource(counterDrawable);
                counterText.setTextColor(textColor);
            } else {
                // GONE so the hidden counter takes no space in the layout.
                counterLayout.setVisibility(View.GONE);
            }

            // Set progress bar drawable
            progressBar.setProgressDrawable(layerDrawable);

            a.recycle();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Increment the progress bar and counter by one. Up to the value of the set max count.
     */
    public void increment() {
        // Increment up to the max
        currentCount = Math.min(maxCount, currentCount + 1);

        // The animation starts from the bar's current value, so a call made mid-animation
        // continues from where the bar is instead of jumping.
        int start = progressBar.getProgress();
        // This matches the max of maxCount * 100. For example, 3 of 5 gives 300 of 500. Before
        // setup maxCount is 0, so the count and target stay at 0.
        int end = currentCount * 100;

        // Animate the progress change
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, start, end);
        anim.setDuration(550);
        anim.setInterpolator(new DecelerateInterpolator());
        progressBar.startAnimation(anim);

        // Update the count text if needed
        if (showCounter)
            GraphicUtils.crossFadeText(getContext(), counterText, String.valueOf(currentCount));
    }

    /**
     * Decrement the progress bar and counter by one. Down to a value of 0.
     */
    public void decrement() {
        // Decrement down to zero
        currentCount = Math.max(0, currentCount - 1);

        // As in increment, the animation starts from the displayed value; the count never goes
        // below 0.
        int start = progressBar.getProgress();
        int end = currentCount * 100;

        // Animate the progress change
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, start, end);
        anim.setDuration(550);
        anim.setInterpolator(new DecelerateInterpolator());
        progressBar.startAnimation(anim);

        // Update the count text if needed
        if (showCounter)
            GraphicUtils.crossFadeText(getContext(), counterText, String.valueOf(currentCount));
    }

    /**
     * @return True if the set max count has been reached.
     */
    public boolean isComplete() {
        // This is true before setup, since both counts are 0.
        return currentCount >= maxCount;
    }

    /**
     * Reset the counter to zero and animate the progress bar to empty.
     */
    public void reset() {
        // Only the count is cleared; the max from setup is kept.
        currentCount = 0;

        // Animate the progress change to zero
        int start = progressBar.getProgress();
        int end = 0;
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, start, end);
        anim.setDuration(800);
        anim.setInterpolator(new DecelerateInterpolator());
        progressBar.startAnimation(anim);

        // Update the count text if needed
        if (showCounter)
            GraphicUtils.crossFadeText(getContext(), counterText, String.valueOf(0));
    }

    /**
     * Resets the progress bar, and sets the max to the requested count.
     * @param maxCount The requested max count
     */
    public void setup(int maxCount) {
        // Reset progress bar to new max total
        progressBar.setProgress(0);
        // Scaled by 100 to match the units used by increment and decrement. maxCount above
        // 21474836 overflows int.
        progressBar.setMax(maxCount * 100);

        // Reset counter to zero, will show current progress count
        counterText.setText(String.valueOf(0));

        // The text is set to 0 even when the counter is hidden, so showing it later starts from a
        // correct value.
        this.maxCount = maxCount;
        this.currentCount = 0;
    }

}
