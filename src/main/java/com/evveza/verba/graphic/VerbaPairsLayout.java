/*
 * Presents a matching puzzle in which up to six words in a left column must each be paired with
 * their partner in a right column. setPairs fills both columns, builds pairsMap and attaches the
 * click listeners. Taps go through onLeftClick and onRightClick into firstSelected and
 * secondSelected, and once both are set checkSelection compares them against pairsMap, plays
 * feedback, records matches in solvedPairs and broadcasts ACTION_PAIRS_SOLVED or
 * ACTION_PAIRS_FAILED. inputEnabled is shared by the click handlers, the feedback animation
 * callbacks and showHint, and it blocks new picks while feedback runs. setPairs must run before
 * showHint or isComplete because pairsMap stays null until then, and animateIn slides in the
 * columns that setPairs moved off-screen.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class VerbaPairsLayout extends ConstraintLayout {

    private TextView leftText1;
    private TextView leftText2;
    private TextView leftText3;
    private TextView leftText4;
    private TextView leftText5;
    private TextView leftText6;

    private TextView rightText1;
    private TextView rightText2;
    private TextView rightText3;
    private TextView rightText4;
    private TextView rightText5;
    private TextView rightText6;

    /**
     * firstSelected only ever holds a view from the left column and secondSelected one from the
     * right, because each column's views get their own listener; null means nothing is pending on
     * that side.
     */
    private TextView firstSelected = null;
    private TextView secondSelected = null;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    /**
     * Cleared by checkSelection and showHint and set back to true by the animation end callbacks,
     * so taps made while feedback is animating are dropped.
     */
    private boolean inputEnabled = true;

    /**
     * Maps left text to right text for every pair found by the user or given by a hint; completion
     * is judged by comparing its size with pairsMap's.
     */
    private HashMap<String, String> solvedPairs = new HashMap<>();
    private static final String TAG = "verbaLog_PairsLayout";

    // static
    public static final int MAX_PAIRS = 6;

    // Intent actions
    public static final String ACTION_PAIRS_SOLVED = "com.evveza.verba.action.ACTION_PAIRS_SOLVED";
    public static final String ACTION_PAIRS_FAILED = "com.evveza.verba.action.ACTION_PAIRS_FAILED";
    /**
     * Maps each left column text to its right column partner, built in setPairs after the optional
     * side swap. Its keys equal the tags of the left views and its values the tags of the right
     * views, which is how showHint locates the views. Duplicate left texts collapse into one
     * entry, so its size counts distinct left texts.
     */
    HashMap<String, String> pairsMap;

    /**
     * Every constructor calls initViews, so the child views exist whether this view is built in
     * code or inflated from XML.
     */
    public VerbaPairsLayout(Context context) {
        super(context);
        initViews();
    }

    public VerbaPairsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VerbaPairsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Check current pair selections and provide feedback
     */
    private void checkSelection() {
        try {
            // Does nothing unless one view is selected on each side.
            if ((firstSelected != null) && (secondSelected != null)) {
                // disable input during processing of answers
                inputEnabled = false;

                // pairsMap.get returns null for a text that is not a key, and equals(null) is
                // false, so that case counts as a mismatch.
                if (secondSelected.getText().toString().equals(pairsMap.get(firstSelected.getText().toString()))) {
                    SoundEffectManager.playClick();
                    showMatch();
                    solvedPairs.put(firstSelected.getText().toString(), secondSelected.getText().toString());
                    // With four pairs, for example, the fourth correct match takes solvedPairs to
                    // size 4, equal to pairsMap's 4, and the broadcast is sent while the match
                    // animation is still running.
                    if (solvedPairs.size() == pairsMap.size()) {
                        AppUtils.sendBroadcastAction(getContext(), ACTION_PAIRS_SOLVED);
                    }
                } else {
                    SoundEffectManager.playWarning();
                    showMismatch();
                    // A failure broadcast is sent on every wrong attempt, not once per puzzle.
                    AppUtils.sendBroadcastAction(getContext(), ACTION_PAIRS_FAILED);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Initialize the view references
     */
    private void initViews() {
        // Passing this as the root attaches the inflated children directly to this view, so the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.layout_verba_pairs, this);
        leftLayout = findViewById(R.id.layout_pairs_left);
        rightLayout = findViewById(R.id.layout_pairs_right);

        leftText1 = findViewById(R.id.pairs_left1);
        leftText2 = findViewById(R.id.pairs_left2);
        leftText3 = findViewById(R.id.pairs_left3);
        leftText4 = findViewById(R.id.pairs_left4);
        leftText5 = findViewById(R.id.pairs_left5);
        leftText6 = findViewById(R.id.pairs_left6);

        rightText1 = findViewById(R.id.pairs_right1);
        rightText2 = findViewById(R.id.pairs_right2);
        rightText3 = findViewById(R.id.pairs_right3);
        rightText4 = findViewById(R.id.pairs_right4);
        rightText5 = findViewById(R.id.pairs_right5);
        rightText6 = findViewById(R.id.pairs_right6);
    }

    /**
     * Handle left-hand selections
     *
     * @param view view that was tapped
     */
    private void onLeftClick(View view) {
        try {
            // ignore clicks if input is currently disabled
            if (!inputEnabled) {
                return;
            }

            // A new left tap replaces any earlier left choice and unmarks the old view, so at most
            // one left word is marked at a time.
            if (firstSelected != null) {
                setViewUnmarked(firstSelected);
            }
            firstSelected = (TextView) view;
            setViewMarked((TextView) view);

            // The check runs only once a word is also chosen on the other side, so the user may
            // tap the two columns in either order.
            if (secondSelected != null) {
                checkSelection();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Handle right-hand selections
     *
     * @param view view that was tapped
     */
    private void onRightClick(View view) {
        try {
            // ignore clicks if input is currently disabled
            if (!inputEnabled) {
                return;
            }

            // Mirrors onLeftClick for the right column: the earlier right choice is unmarked and
            // replaced.
            if (secondSelected != null) {
                setViewUnmarked(secondSelected);
            }
            secondSelected = (TextView) view;
            setViewMarked((TextView) view);

            if (firstSelected != null) {
                checkSelection();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * animate and present feedback to user that they incorrectly identified a pair
     */
    private void showMismatch() {
        try {
            // Both views show the incorrect background until their hold animations end.
            firstSelected.setBackgroundResource(R.drawable.bg_pairs_incorrect);
            secondSelected.setBackgroundResource(R.drawable.bg_pairs_incorrect);

            // Each view gets its own animation and listener; each end callback unmarks and clears
            // only its own selection, and input returns as soon as either one finishes.
            final Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.hold_medium);
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The field is read when the animation ends, not when it starts, and
                    // setViewUnmarked ignores null.
                    setViewUnmarked(firstSelected);
                    firstSelected = null;
                    inputEnabled = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            final Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.hold_medium);
            animation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setViewUnmarked(secondSelected);
                    secondSelected = null;
                    inputEnabled = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            firstSelected.startAnimation(animation1);
            secondSelected.startAnimation(animation2);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * animate and present feedback to user that they correctly identified a pair
     */
    private void showMatch() {
        try {
            // Both views show the correct background during the hold, then each end callback turns
            // its view solved.
            firstSelected.setBackgroundResource(R.drawable.bg_pairs_correct);
            secondSelected.setBackgroundResource(R.drawable.bg_pairs_correct);

            final Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.hold_medium);
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // setViewSolved also removes the click listener, so a matched word cannot be
                    // picked again until setPairs reattaches listeners.
                    setViewSolved(firstSelected);
                    firstSelected = null;
                    inputEnabled = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            final Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.hold_medium);
            animation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setViewSolved(secondSelected);
                    secondSelected = null;
                    inputEnabled = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            firstSelected.startAnimation(animation1);
            secondSelected.startAnimation(animation2);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Marks the selected view as selected
     *
     * @param view the view that is the current selection
     */
    private void setViewMarked(TextView view) {
        if (view == null) {
            return;
        }

        try {
            // The marked state is the marked background with white text, faded in with a short
            // animation.
            view.setBackgroundResource(R.drawable.bg_pairs_marked);
            view.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * show the view as solved and stop it from reacting to clicks
     *
     * @param view the view that has been solved
     */
    private void setViewSolved(TextView view) {
        if (view == null) {
            return;
        }

        try {
            // A resource id of 0 removes the background entirely, leaving only the dark text for
            // solved words.
            view.setBackgroundResource(0);
            view.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorBackgroundDark, null));
            view.setOnClickListener(null);
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_medium));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * reset the initial colors of the view
     *
     * @param view the view tobe made active again
     */
    private void setViewUnmarked(TextView view) {
        if (view == null) {
            return;
        }

        try {
            // Restores the default background and text color with no animation; used both for
            // deselection and for resetting every view in setPairs.
            view.setBackgroundResource(R.drawable.bg_pairs_unmarked);
            view.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Show a hint indicating one of the correct pairs
     */
    public void showHint() {
        try {
            // don't show if all hints have already been achieved
            if (isComplete()) {
                AppUtils.showGreenSnackbar(((Activity)getContext()).findViewById(android.R.id.content),
                        getContext(), R.string.toast_all_hints_achieved);
                return;
            }

            // wait until the current answer or hint animation has finished, then give the hint
            if (!inputEnabled) {
                // Re-posts itself every 200 ms until the running feedback or hint animation turns
                // input back on.
                postDelayed(this::showHint, 200);
                return;
            }

            // find the first unsolved pair
            Iterator<String> iterator = pairsMap.keySet().iterator();
            String next;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                next = iterator.next();
            } while (solvedPairs.containsKey(next));
            final String key = next;

            // Input is blocked and any half-made selection is unmarked so the hint is not mixed
            // with the user's pick; both selection fields are cleared once the animations start.
            inputEnabled = false;
            setViewUnmarked(firstSelected);
            setViewUnmarked(secondSelected);

            // findViewWithTag works because setPairs tags each view with its own text.
            final TextView leftView = leftLayout.findViewWithTag(key);
            final TextView rightView = rightLayout.findViewWithTag(pairsMap.get(key));

            setViewMarked(leftView);
            setViewMarked(rightView);

            // mark the pair as solved, the views are updated at the end of the animations
            solvedPairs.put(key, pairsMap.get(key));

            AnimatorSet set1 = (AnimatorSet)AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_stay);
            set1.setTarget(leftView);
            // Both views blink after a 600 ms delay; only set2's end callback restores input and
            // checks completion, so for a hinted last pair the solved broadcast waits for the
            // right view's animation.
            set1.setStartDelay(600);
            set1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setViewSolved(leftView);
                }
            });

            AnimatorSet set2 = (AnimatorSet)AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_stay);
            set2.setTarget(rightView);
            set2.setStartDelay(600);
            set2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setViewSolved(rightView);
                    inputEnabled = true;
                    // if all pairs have been solved, broadcast completion
                    if (VerbaPairsLayout.this.solvedPairs.size() == VerbaPairsLayout.this.pairsMap.size()) {
                        AppUtils.sendBroadcastAction(VerbaPairsLayout.this.getContext(), VerbaPairsLayout.ACTION_PAIRS_SOLVED);
                    }
                }
            });

            set1.start();
            set2.start();

            firstSelected = null;
            secondSelected = null;

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Indicates whether all entries have been solved
     *
     * @return true if all entries have been solved, otherwise false
     */
    public boolean isComplete() {
        // Uses >= rather than ==, so the puzzle also counts as complete if solvedPairs holds more
        // entries than pairsMap.
        return solvedPairs.size() >= pairsMap.size();
    }

    /**
     * Setup the pairs items for the control pairs
     *
     * @param left  list of left-hand strings
     * @param right list of right-hand strings
     */
    public void setPairs(List<String> left, List<String> right) {
        // A fresh map drops pairs solved in an earlier puzzle; the pending selections are cleared
        // too.
        solvedPairs = new HashMap<>();
        firstSelected = null;
        secondSelected = null;

        // offset the left and right layouts so that they can be animated
        leftLayout.setTranslationX(-2000);
        rightLayout.setTranslationX(2000);

        // The weight sum matches the number of items, which is also the number of visible rows per
        // column.
        leftLayout.setWeightSum(left.size());
        rightLayout.setWeightSum(right.size());

        // Listeners are attached again here because setViewSolved removed them from views solved
        // in an earlier puzzle.
        leftText1.setOnClickListener(leftClickListener);
        leftText2.setOnClickListener(leftClickListener);
        leftText3.setOnClickListener(leftClickListener);
        leftText4.setOnClickListener(leftClickListener);
        leftText5.setOnClickListener(leftClickListener);
        leftText6.setOnClickListener(leftClickListener);

        rightText1.setOnClickListener(rightClickListener);
        rightText2.setOnClickListener(rightClickListener);
        rightText3.setOnClickListener(rightClickListener);
        rightText4.setOnClickListener(rightClickListener);
        rightText5.setOnClickListener(rightClickListener);
        rightText6.setOnClickListener(rightClickListener);

        setViewUnmarked(leftText1);
        setViewUnmarked(leftText2);
        setViewUnmarked(leftText3);
        setViewUnmarked(leftText4);
        setViewUnmarked(leftText5);
        setViewUnmarked(leftText6);

        setViewUnmarked(rightText1);
        setViewUnmarked(rightText2);
        setViewUnmarked(rightText3);
        setViewUnmarked(rightText4);
        setViewUnmarked(rightText5);
        setViewUnmarked(rightText6);

        // flip a coin to decide which list goes on which side
        if (AppUtils.coinFlip()) {
            List<String> temp = new ArrayList<>(left);
            left = right;
            right = temp;
        }

        // the map may contain old mappings if new entries haven't been added
        pairsMap = new HashMap<>();
        // Indices 0 to 2 are read unconditionally, so both lists need at least three items; right
        // must be at least as long as left, and only the first six positions form pairs.
        pairsMap.put(left.get(0), right.get(0));
        pairsMap.put(left.get(1), right.get(1));
        pairsMap.put(left.get(2), right.get(2));
        if (left.size() > 3) {
            pairsMap.put(left.get(3), right.get(3));
        }
        if (left.size() > 4) {
            pairsMap.put(left.get(4), right.get(4));
        }
        if (left.size() > 5) {
            pairsMap.put(left.get(5), right.get(5));
        }

        // shuffle the items in each list, which should break the correlation between the original lists
        Collections.shuffle(left);
        Collections.shuffle(right);

        // crude attempt to ensure that the pairs don't line up
        int matches = 0;
        // Counts rows where the right word beside a left word is its partner; with four pairs and
        // three such rows, for example, both lists are shuffled once more, and that second shuffle
        // is not rechecked.
        for (int x = 0; x < left.size(); x++) {
            if (right.get(x).equals(pairsMap.get(left.get(x)))) {
                matches++;
            }
        }

        if (matches >= 3) {
            Collections.shuffle(left);
            Collections.shuffle(right);
        }

        // if anything still matches up, then we'll take it as a sin
        leftText1.setText(left.get(0));
        leftText1.setTag(left.get(0));
        leftText2.setText(left.get(1));
        leftText2.setTag(left.get(1));
        leftText3.setText(left.get(2));
        leftText3.setTag(left.get(2));

        rightText1.setText(right.get(0));
        rightText1.setTag(right.get(0));
        rightText2.setText(right.get(1));
        rightText2.setTag(right.get(1));
        rightText3.setText(right.get(2));
        rightText3.setTag(right.get(2));

        // Rows four to six are shown only when the list has that many items, and GONE keeps unused
        // rows from taking space; the right list is read at the same index.
        if (left.size() > 3) {
            leftText4.setText(left.get(3));
            leftText4.setTag(left.get(3));
            rightText4.setText(right.get(3));
            rightText4.setTag(right.get(3));

            leftText4.setVisibility(View.VISIBLE);
            rightText4.setVisibility(View.VISIBLE);
        } else {
            leftText4.setVisibility(View.GONE);
            rightText4.setVisibility(View.GONE);
        }

        if (left.size() > 4) {
            leftText5.setText(left.get(4));
            leftText5.setTag(left.get(4));
            rightText5.setText(right.get(4));
            rightText5.setTag(right.get(4));

            leftText5.setVisibility(View.VISIBLE);
            rightText5.setVisibility(View.VISIBLE);
        } else {
            leftText5.setVisibility(View.GONE);
            rightText5.setVisibility(View.GONE);
        }

        if (left.size() > 5) {
            leftText6.setText(left.get(5));
            leftText6.setTag(left.get(5));
            rightText6.setText(right.get(5));
            rightText6.setTag(right.get(5));

            leftText6.setVisibility(View.VISIBLE);
            rightText6.setVisibility(View.VISIBLE);
        } else {
            leftText6.setVisibility(View.GONE);
            rightText6.setVisibility(View.GONE);
        }
    }

    /**
     * animate the layout into view
     */
    public void animateIn() {
        // The left column slides in from -2000 to 0 over 600 ms while decelerating, and the right
        // column does the same from 2000 after a 150 ms delay, matching the offsets set in
        // setPairs.
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(leftLayout, View.TRANSLATION_X, -2000, 0);
        animator1.setInterpolator(new DecelerateInterpolator());
        animator1.setDuration(600);

        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(rightLayout, View.TRANSLATION_X, 2000, 0);
        animator2.setStartDelay(150);
        animator2.setInterpolator(new DecelerateInterpolator());
        animator2.setDuration(600);

        // animate layout in
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.start();
    }

    /**
     * Kept as fields so the same listener instances are reattached on every setPairs call.
     */
    private final OnClickListener leftClickListener = view -> onLeftClick(view);

    private final OnClickListener rightClickListener = view -> onRightClick(view);
}
