package com.evveza.verba.graphic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evveza.verba.R;

/**
 * Indicator bar for the number of answers given, shown as up to four icons.
 */
public class VerbaAnswerMeter extends LinearLayout {

    // Keeps track of current and max answers possible
    private int currentAnswers;
    /**
     * There are four fixed icon slots. A maxAnswers above 4 shows all four and fills at most four.
     */
    private int maxAnswers;

    // Icons of the meter
    private ImageView lifeImage1;
    private ImageView lifeImage2;
    private ImageView lifeImage3;
    private ImageView lifeImage4;

    // Options for filled and unfilled icon
    private int filledIconRes;
    private int emptyIconRes;

    public VerbaAnswerMeter(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public VerbaAnswerMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public VerbaAnswerMeter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Init the view attributes based on the passed in attribute set, see
     * {link R.styleable#VerbaAnswerMeter}
     * for the available XML attributes.
     * @param attrs The attributes to use.
     * @param defStyle The default style to apply to this view. If 0, no style
     *        will be applied (beyond what is included in the theme). This may
     *        either be an attribute resource, whose value will be retrieved
     *        from the current theme, or an explicit style resource.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Load the layout
        inflate(getContext(), R.layout.layout_verba_answer_meter, this);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerbaAnswerMeter, defStyle, 0);

        // Icons for filled and empty answers
        if (a.hasValue(0))
            filledIconRes = a.getResourceId(0, R.drawable.ic_check_green_24dp);
        else
            filledIconRes = R.drawable.ic_check_green_24dp;

        // Attributes are read by raw index into R.styleable.VerbaAnswerMeter; these numbers must
        // match that array's entry order.
        if (a.hasValue(1))
            emptyIconRes = a.getResourceId(1, R.drawable.ic_check_disabled_24dp);
        else
            emptyIconRes = R.drawable.ic_check_disabled_24dp;

        // Find the icon views
        lifeImage1 = findViewById(R.id.image_life_1);
        lifeImage2 = findViewById(R.id.image_life_2);
        lifeImage3 = findViewById(R.id.image_life_3);
        lifeImage4 = findViewById(R.id.image_life_4);

        // Set icons in views
        lifeImage1.setImageResource(emptyIconRes);
        lifeImage2.setImageResource(emptyIconRes);
        lifeImage3.setImageResource(emptyIconRes);
        lifeImage4.setImageResource(emptyIconRes);

        // maxAnswers is still 0 during construction, so this takes the last branch and shows all
        // four icons until setup is called.
        if (maxAnswers == 1) {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.GONE);
            lifeImage3.setVisibility(View.GONE);
            lifeImage4.setVisibility(View.GONE);
        } else if (maxAnswers == 2) {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.GONE);
            lifeImage4.setVisibility(View.GONE);
        } else if (maxAnswers == 3) {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.VISIBLE);
            lifeImage4.setVisibility(View.GONE);
        } else {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.VISIBLE);
            lifeImage4.setVisibility(View.VISIBLE);
        }

        a.recycle();
    }

    /**
     * @return True if the number of answers is at its max
     */
    public boolean isComplete() {
        // When current is at its max, all is complete
        return currentAnswers >= maxAnswers;
    }

    /**
     * Add an answer to the count. Crossfade one more icon to filled.
     */
    public void addAnswer() {
        // The count is clamped to maxAnswers. At the max, a further call re-runs the fill
        // animation on the last icon. Before setup the max is 0, so nothing changes.
        currentAnswers++;

        // Increase up to the max only
        currentAnswers = Math.min(currentAnswers, maxAnswers);

        // Only the slot just reached is animated; earlier slots keep their filled image.
        if (currentAnswers == 1) {
            // Set life image to filled
            GraphicUtils.crossFadeImageGrow(getContext(), lifeImage1, filledIconRes);
        } else if (currentAnswers == 2) {
            // Set life image to filled
            GraphicUtils.crossFadeImageGrow(getContext(), lifeImage2, filledIconRes);
        } else if (currentAnswers == 3) {
            // Set life image to filled
            GraphicUtils.crossFadeImageGrow(getContext(), lifeImage3, filledIconRes);
        } else if (currentAnswers == 4) {
            // Set life image to filled
            GraphicUtils.crossFadeImageGrow(getContext(), lifeImage4, filledIconRes);
        }
    }

    /**
     * Reset meter to empty.
     */
    public void reset() {
        // Reset the current answers
        currentAnswers = 0;

        // Reset the life image to empty
        lifeImage4.setImageResource(emptyIconRes);
        // Images are set directly, without a crossfade, so the reset takes effect at once.
        lifeImage3.setImageResource(emptyIconRes);
        lifeImage2.setImageResource(emptyIconRes);
        lifeImage1.setImageResource(emptyIconRes);
    }

    public int getCurrentAnswers() {
        return currentAnswers;
    }

    public int getMaxAnswers() {
        return maxAnswers;
    }

    /**
     * Reset the meter to empty and show up to the number of tries allowed.
     * @param maxAnswers Max (and displayed) number of answers
     */
    public void setup(int maxAnswers) {
        // Initialized the current answers, will update up to max as user answers questions
        currentAnswers = 0;
        // Stored before the visibility update so isComplete and addAnswer use the new limit.
        this.maxAnswers = maxAnswers;

        // Show the number of answer images needed
        if (maxAnswers == 1) {
            // Slots beyond maxAnswers are GONE so the visible icons close up; values of 0 or below
            // show all four.
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.GONE);
            lifeImage3.setVisibility(View.GONE);
            lifeImage4.setVisibility(View.GONE);
        } else if (maxAnswers == 2) {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.GONE);
            lifeImage4.setVisibility(View.GONE);
        } else if (maxAnswers == 3) {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.VISIBLE);
            lifeImage4.setVisibility(View.GONE);
        } else {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.VISIBLE);
            lifeImage4.setVisibility(View.VISIBLE);
        }

        // Reset by default
        reset();
    }
}
