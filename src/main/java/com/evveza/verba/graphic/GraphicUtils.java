/*
 * Static helpers for an Android screen layer. They add and remove fragments and dialogs through
 * fragment transactions, run property and view animations, pick randomized dialog background
 * drawables, set activity transition animations, and do small measurement and unit conversions. No
 * per-call state is kept; the only shared data is the style-to-drawable map. Most methods wrap
 * their work in try/catch and pass failures to AnalyticsLogger.recordException, so callers get a
 * no-op or a default value instead of an exception. The looping animators restart themselves from
 * an end listener, so they keep running until cancelAnimatorSet or stopAnimation removes those
 * listeners.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class is used only through its static helpers and never
 * instantiated for state.
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public class GraphicUtils {

    private static final String LOG_TAG = "verbaLog_GraphicUtils";

    public static final float LONG_DELAY = 2000;
    // The STYLE_ values are the keys of CIRCLE_DRAWABLES and the cases handled by
    // getCircleDrawable; a new style needs an entry in both places.
    public static final int STYLE_PRIMARY = 0;
    public static final int STYLE_SECONDARY = 1;
    public static final int STYLE_GREEN = 2;
    public static final int STYLE_RED = 3;
    public static final int STYLE_BACKGROUND = 4;
    public static final int STYLE_GOLDEN = 5;

    public static final int GONE_VISIBILITY = View.GONE;

    // Maps each style to five interchangeable circle background drawables, indexed 0 to 4 by
    // getCircleDrawable. It is built with double-brace initialization, an anonymous HashMap
    // subclass filled in its instance initializer. The map is public and mutable, so any caller
    // can change the shared entries.
    public static final Map<Integer, int[]> CIRCLE_DRAWABLES = new HashMap<Integer, int[]>() {{
        put(STYLE_PRIMARY, new int[]{R.drawable.ic_bg_dialog_primary_circles1, R.drawable.ic_bg_dialog_primary_circles2,
                R.drawable.ic_bg_dialog_primary_circles3, R.drawable.ic_bg_dialog_primary_circles4, R.drawable.ic_bg_dialog_primary_circles5});
        put(STYLE_SECONDARY, new int[]{R.drawable.ic_bg_dialog_secondary_circles1, R.drawable.ic_bg_dialog_secondary_circles2,
                R.drawable.ic_bg_dialog_secondary_circles3, R.drawable.ic_bg_dialog_secondary_circles4, R.drawable.ic_bg_dialog_secondary_circles5});
        put(STYLE_GREEN, new int[]{R.drawable.ic_bg_dialog_green_circles1, R.drawable.ic_bg_dialog_green_circles2,
                R.drawable.ic_bg_dialog_green_circles3, R.drawable.ic_bg_dialog_green_circles4, R.drawable.ic_bg_dialog_green_circles5});
        put(STYLE_RED, new int[]{R.drawable.ic_bg_dialog_red_circles1, R.drawable.ic_bg_dialog_red_circles2,
                R.drawable.ic_bg_dialog_red_circles3, R.drawable.ic_bg_dialog_red_circles4, R.drawable.ic_bg_dialog_red_circles5});
        put(STYLE_BACKGROUND, new int[]{R.drawable.ic_bg_dialog_background_circles1, R.drawable.ic_bg_dialog_background_circles2,
                R.drawable.ic_bg_dialog_background_circles3, R.drawable.ic_bg_dialog_background_circles4, R.drawable.ic_bg_dialog_background_circles5});
        put(STYLE_GOLDEN, new int[]{R.drawable.ic_bg_dialog_golden_circles1, R.drawable.ic_bg_dialog_golden_circles2,
                R.drawable.ic_bg_dialog_golden_circles3, R.drawable.ic_bg_dialog_golden_circles4, R.drawable.ic_bg_dialog_golden_circles5});
    }};

    // Fragment handling
    public static void dismissFragmentByTag(@Nullable FragmentManager fragmentManager, @NonNull String fragmentTag) {
        // A null manager is accepted and does nothing, which lets callers pass the manager of a
        // fragment that is already detached.
        if (fragmentManager != null) {
            try {
                Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment != null) {
                    // Only an added fragment is removed; a fragment that was found by tag but is
                    // no longer added is left alone.
                    if (fragment.isAdded()) {
                        fragmentManager
                                .beginTransaction()
                                .remove(fragment)
                                .commitAllowingStateLoss();
                        new StringBuilder().append("Dismissing fragment by tag [").append(fragmentTag).append("]");
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    // The isAdded check runs at call time, before the post, and the actual add happens later on
    // the main thread inside showDialog. Posting to the main looper lets this be called from any
    // thread.
    public static void showDialogSafely(FragmentManager fragmentManager, DialogFragment dialog, String dialogTag) {
        if (dialog != null) {
            try {
                if (!dialog.isAdded()) {
                    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                    mainThreadHandler.post(() -> showDialog(fragmentManager, dialog, dialogTag));
                } else {
                    new StringBuilder().append("Omitted dialog [").append(dialogTag).append("] because it is already shown.");
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    // Sets the list's layout height to the full height of all its rows, so every row is shown at
    // once without the list scrolling.
    public static void fitListViewHeight(@NonNull ListView listView) {
        try {
            Adapter adapter = listView.getAdapter();
            if (adapter != null) {
                int desiredWidth = 0;
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Each row view is created fresh, with no recycled view, and measured with
                    // MeasureSpec 0 (UNSPECIFIED) for both width and height, so it reports its
                    // natural height. Despite its name, desiredWidth collects the sum of these
                    // heights.
                    View view = adapter.getView(i, null, listView);
                    if (view != null) {
                        view.measure(0, 0);
                        desiredWidth = desiredWidth + view.getMeasuredHeight();
                    }
                }

                int paddingHeight = listView.getPaddingTop() + listView.getPaddingBottom();
                // There is one divider between each pair of rows. Example: three rows of 48 px, a
                // 2 px divider, and 8 px top and bottom padding give 144 + 2×2 + 16 = 164 px.
                @SuppressWarnings("ForLoopReplaceableByForEach") int dividerHeight = listView.getDividerHeight() * (adapter.getCount() - 1);
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = desiredWidth + dividerHeight + paddingHeight;
                listView.setLayoutParams(params);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Returns a random one of the five circle drawables for the style. If the style is not one of
    // the six STYLE_ constants, or the lookup throws, the primary circles2 drawable is returned
    // instead.
    public static int getCircleDrawable(int style) {
        int drawableId = R.drawable.ic_bg_dialog_primary_circles2;
        // The random index is used directly into five-element arrays; if indexing fails, the
        // exception is recorded and the default from the line above is kept.
        int randomIndex = AppUtils.randomInt(0, 4);
        try {
            switch (style) {
                case STYLE_PRIMARY:
                    drawableId = CIRCLE_DRAWABLES.get(STYLE_PRIMARY)[randomIndex];
                    break;
                case STYLE_SECONDARY:
                    drawableId = CIRCLE_DRAWABLES.get(STYLE_SECONDARY)[randomIndex];
                    break;
                case STYLE_GREEN:
                    drawableId = CIRCLE_DRAWABLES.get(STYLE_GREEN)[randomIndex];
                    break;
                case STYLE_RED:
                    drawableId = CIRCLE_DRAWABLES.get(STYLE_RED)[randomIndex];
                    break;
                case STYLE_BACKGROUND:
                    drawableId = CIRCLE_DRAWABLES.get(STYLE_BACKGROUND)[randomIndex];
                    break;
                case STYLE_GOLDEN:
                    drawableId = CIRCLE_DRAWABLES.get(STYLE_GOLDEN)[randomIndex];
                    break;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return drawableId;
    }

    // Views
    public static ArrayList<View> findViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> viewList = new ArrayList<>();
        try {
            final int childCount = root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = root.getChildAt(i);
                if (child instanceof ViewGroup) {
                    viewList.addAll(findViewsByTag((ViewGroup) child, tag));
                }

                final Object tagObj = child.getTag();
                if (tagObj != null && tagObj.equals(tag)) {
                    viewList.add(child);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return viewList;
    }

    // Shows a badge with the number 1 at the top-end corner of the tab, creating the badge if the
    // tab has none yet.
    public static void initBadge(TabLayout.Tab tab) {
        if (tab != null) {
            try {
                BadgeDrawable badge = tab.getOrCreateBadge();
                badge.setNumber(1);
                badge.setBadgeGravity(BadgeDrawable.TOP_END);
                badge.setVisible(true);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    // Uses on-screen positions together with measured sizes, so both views must already be laid
    // out. Rect.intersect returns true only when the shared area is non-empty; rectangles that
    // merely touch at an edge do not count. Example: view1 at (0,0) sized 100×50 and view2 at
    // (90,40) overlap in a 10×10 area. intersect also shrinks rect1 to that area, but rect1 is
    // local to this method.
    public static boolean isOverlapping(View view1, View view2) {
        int[] loc1 = new int[2];
        int[] loc2 = new int[2];

        view1.getLocationOnScreen(loc1);
        view2.getLocationOnScreen(loc2);

        Rect rect1 = new Rect(loc1[0], loc1[1], loc1[0] + view1.getMeasuredWidth(), loc1[1] + view1.getMeasuredHeight());
        Rect rect2 = new Rect(loc2[0], loc2[1], loc2[0] + view2.getMeasuredWidth(), loc2[1] + view2.getMeasuredHeight());
        return rect1.intersect(rect2);
    }

    // Adds the dialog with a plain transaction instead of DialogFragment.show, so
    // commitAllowingStateLoss can be used and the add does not throw after state is saved.
    private static void showDialog(FragmentManager fragmentManager, DialogFragment dialog, String dialogTag) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, dialogTag);
            fragmentTransaction.commitAllowingStateLoss();
            new StringBuilder().append("Showing dialog [").append(dialogTag).append("]");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Called on each animation frame by animateCountDown; it writes the animator's current integer
    // value into the text view.
    private static void updateText(@NonNull TextView textView, @NonNull ValueAnimator valueAnimator) {
        final CharSequence newText = valueAnimator.getAnimatedValue().toString();
        textView.setText(newText);
    }

    // Text shadow
    public static void setTextShadow(Context context, TextView textView, int color) {
        // color is a color resource id resolved through ResourcesCompat.getColor, not an ARGB
        // value. The shadow has a 0.5 px blur and is offset 1.3 px right and down. Any failure is
        // silently ignored.
        if (textView != null && context != null) {
            try {
                textView.setShadowLayer(0.5F, 1.3F, 1.3F, ResourcesCompat.getColor(context.getResources(), color, null));
            } catch (Exception ignored) {
                // Ignored
            }
        }
    }

    // Transitions
    public static void fadeInMediumTransition(Context context) {
        // Each transition helper casts the context to Activity; a non-activity context throws
        // ClassCastException, which is recorded and nothing else happens. These helpers are meant
        // to be called right after startActivity or finish. The fade-in variants animate the
        // incoming screen and hold the outgoing one; the fade-out and push-out variants do the
        // reverse.
        try {
            ((Activity) context).overridePendingTransition(R.anim.fade_in_medium, R.anim.hold);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void fadeInShortTransition(Context context) {
        try {
            ((Activity) context).overridePendingTransition(R.anim.fade_in_short, R.anim.hold);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void fadeInLongestTransition(Context context) {
        try {
            ((Activity) context).overridePendingTransition(R.anim.fade_in_longest, R.anim.hold);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void pullInFromLeftTransition(Context context) {
        try {
            ((Activity) context).overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void fadeOutMediumTransition(Context context) {
        try {
            ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.fade_out_medium);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void fadeOutShortTransition(Context context) {
        try {
            ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.fade_out_short);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void fadeOutLongTransition(Context context) {
        try {
            ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.fade_out_long);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void pushOutToLeftTransition(Context context) {
        try {
            ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Animators
    public static AnimatorSet playAnimatorSet(Context context, int animatorSetFile, View animatorSetView, int delayMilliseconds) {
        // The resource must inflate to an AnimatorSet, or the cast throws. Inflation and the cast
        // sit outside the try, so those errors reach the caller, while failures in setting the
        // target or starting are recorded.
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, animatorSetFile);
        try {
            animatorSet.setTarget(animatorSetView);
            animatorSet.setStartDelay(delayMilliseconds);
            animatorSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return animatorSet;
    }

    // Restarts the set from its own end listener, so it loops until the listener is removed;
    // cancelAnimatorSet removes it before cancelling.
    public static AnimatorSet loopAnimatorSet(Context context, int animatorSetFile, View animatorSetView) {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, animatorSetFile);
        try {
            animatorSet.setTarget(animatorSetView);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    try {
                        animatorSet.start();
                    } catch (Exception ignored) {
                        // Ignored
                    }
                }
            });
            animatorSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return animatorSet;
    }

    // AnimatorSets
    public static AnimatorSet pulseScale(View animatorSetView, int delayMilliseconds) {
        // The delay is set on the outer set, so every restart from the end listener waits the same
        // delay again.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(delayMilliseconds);

        try {
            ObjectAnimator leftOutScaleX = ObjectAnimator.ofFloat(animatorSetView, View.SCALE_X, 1.0F, 0.95F);
            leftOutScaleX.setDuration(300);
            leftOutScaleX.reverse();

            ObjectAnimator leftOutScaleY = ObjectAnimator.ofFloat(animatorSetView, View.SCALE_Y, 1.0F, 0.95F);
            leftOutScaleY.setDuration(300);
            leftOutScaleY.reverse();

            ObjectAnimator leftInScaleX = ObjectAnimator.ofFloat(animatorSetView, View.SCALE_X, 0.95F, 1.0F);
            leftInScaleX.setDuration(300);
            leftInScaleX.reverse();

            ObjectAnimator leftInScaleY = ObjectAnimator.ofFloat(animatorSetView, View.SCALE_Y, 0.95F, 1.0F);
            leftInScaleY.setDuration(300);
            leftInScaleY.reverse();

            // Two phases run back to back: the scale goes from 1.0 down to 0.95, then from 0.95
            // back up to 1.0. Each phase takes 300 ms with an accelerating curve, and X and Y move
            // together in each phase.
            AnimatorSet scaleOutLeft = new AnimatorSet();
            scaleOutLeft.setInterpolator(new AccelerateInterpolator());
            scaleOutLeft.playTogether(leftOutScaleX, leftOutScaleY);

            AnimatorSet scaleInLeft = new AnimatorSet();
            scaleInLeft.setInterpolator(new AccelerateInterpolator());
            scaleInLeft.playTogether(leftInScaleX, leftInScaleY);

            animatorSet.playSequentially(scaleOutLeft, scaleInLeft);
            // Restarting on end makes the pulse loop forever. Stop it with cancelAnimatorSet,
            // which removes this listener first so the cancel's end callback cannot start it
            // again.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    try {
                        animatorSet.start();
                    } catch (Exception ignored) {
                        // Ignored
                    }
                }
            });

            animatorSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return animatorSet;
    }

    public static AnimatorSet shakeHorizontal(View animatorSetView, int delayMilliseconds) {
        AnimatorSet animatorSet = new AnimatorSet();
        try {
            // The start delay sits on the first child only. Because the whole set restarts from
            // its end listener, each cycle is the delay plus 400 ms of motion.
            ObjectAnimator shakeRight = ObjectAnimator.ofFloat(animatorSetView, View.TRANSLATION_X, 5.0F);
            shakeRight.setInterpolator(new AnticipateInterpolator());
            shakeRight.setDuration(100);
            shakeRight.setStartDelay(delayMilliseconds);

            // The view moves 5 px right, 5 px left of its origin, right again, then back to
            // translation 0, in 100 ms steps. Starting from the current translation keeps the
            // steps continuous.
            ObjectAnimator shakeLeft = ObjectAnimator.ofFloat(animatorSetView, View.TRANSLATION_X, -5.0F);
            shakeLeft.setDuration(100);

            ObjectAnimator shakeRightAgain = ObjectAnimator.ofFloat(animatorSetView, View.TRANSLATION_X, 5.0F);
            shakeRightAgain.setDuration(100);

            ObjectAnimator shakeCenter = ObjectAnimator.ofFloat(animatorSetView, View.TRANSLATION_X, 0.0F);
            shakeCenter.setDuration(100);

            animatorSet.playSequentially(shakeRight, shakeLeft, shakeRightAgain, shakeCenter);

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    try {
                        animatorSet.start();
                    } catch (Exception ignored) {
                        // Ignored
                    }
                }
            });

            animatorSet.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return animatorSet;
    }

    // Animations
    public static void fadeInView(View view, int delayMilliseconds, int animationDurationMilliseconds) {
        // Starts from alpha 0 whatever the view's current alpha is, and rises to fully opaque over
        // the given duration after the delay.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0F, 1.0F);

        try {
            animation.setStartDelay(delayMilliseconds);
            animation.setDuration(animationDurationMilliseconds);
            animation.start();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void dismissDialog(AlertDialog dialog) {
        try {
            if (dialog != null) {
                // Only a dialog that is showing is dismissed, so calling this on a closed or null
                // dialog does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void dismissDialogFragment(DialogFragment dialogFragment) {
        try {
            if (dialogFragment != null) {
                if (dialogFragment.isAdded()) {
                    // dismissAllowingStateLoss lets the dismiss go through after the host saved
                    // its state, where dismiss would throw.
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void dismissAllFragments(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            try {
                final Collection<Fragment> fragments = fragmentManager.getFragments();
                // Each added fragment is removed in its own transaction. The loop goes over the
                // list returned by getFragments while those removals are queued.
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        if (fragment.isAdded()) {
                            new StringBuilder().append("Dismissed fragment: ").append(fragment);
                            fragmentManager
                                    .beginTransaction()
                                    .remove(fragment)
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            } catch (Exception e) {
                new StringBuilder().append("Exception while dismissing all fragments: ").append(e);
            }
        }
    }

    public static void dismissFragmentsExcept(FragmentManager fragmentManager, String tagToExcept) {
        if (fragmentManager != null) {
            try {
                final Collection<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        if (fragment.isAdded()) {
                            // Fragments with a null tag are never removed, like the one whose tag
                            // equals tagToExcept, so both survive the call.
                            if (fragment.getTag() != null && !fragment.getTag().equals(tagToExcept)) {
                                new StringBuilder().append("Dismissed fragment: ").append(fragment);
                                fragmentManager
                                        .beginTransaction()
                                        .remove(fragment)
                                        .commitAllowingStateLoss();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                new StringBuilder().append("Exception while dismissing all fragments: ").append(e);
            }
        }
    }

    public static void startLoopingAnimation(AnimatedVectorDrawable drawable) {
        try {
            if (drawable != null) {
                // The restart callback is registered only when the drawable is not already
                // running, so a second call on a running drawable adds no second callback.
                if (!drawable.isRunning()) {
                    drawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable callbackDrawable) {
                            super.onAnimationEnd(callbackDrawable);
                            // Calling start again from the end callback makes the vector animation
                            // repeat until stopAnimation clears the callbacks.
                            drawable.start();
                        }
                    });
                    drawable.start();
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
            new StringBuilder().append("Exception while starting animated vector loop: ").append(e);
        }
    }

    public static void stopAnimation(AnimatedVectorDrawable drawable) {
        if (drawable != null) {
            try {
                drawable.stop();
                // Clearing the callbacks removes the restart callback from startLoopingAnimation,
                // so a later start plays once instead of looping.
                drawable.clearAnimationCallbacks();
            } catch (Exception ignored) {
                // Animation could not be stopped
            }
        }
    }

    public static ValueAnimator animateCountDown(TextView valueTextView) {
        // The text must parse as an int, or a NumberFormatException reaches the caller, because
        // nothing here catches it. Example: text "40" counts down 40, 39, … 0 over 2500 ms, with
        // updateText writing each frame's value.
        final int value = Integer.parseInt(valueTextView.getText().toString());
        ValueAnimator valueAnimator = ValueAnimator.ofInt(value, 0);
        valueAnimator.setDuration(2500);
        valueAnimator.addUpdateListener(valueAnimator1 -> updateText(valueTextView, valueAnimator1));
        valueAnimator.start();
        return valueAnimator;
    }

    public static void cancelAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            try {
                // Listeners are removed before cancel because cancel reports the end of the
                // animation, and the end listeners of the looping helpers would otherwise start
                // the set again.
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    public static void crossFadeImage(Context context, ImageView imageView, int drawableId) {
        try {
            // The fade-out waits 200 ms before it starts. When it ends, the fade-in starts and the
            // new image is set in the same callback, so the swap happens while the view is faded
            // out.
            Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            fadeOut.setStartOffset(200);

            Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Nothing to do here
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    imageView.startAnimation(fadeIn);
                    imageView.setImageResource(drawableId);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Nothing to do here
                }
            });

            imageView.startAnimation(fadeOut);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void crossFadeImageGrow(Context context, ImageView imageView, int drawableId) {
        try {
            Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            fadeOut.setStartOffset(200);

            // Same sequence as crossFadeImage, but the new image enters with the grow_from_middle
            // animation instead of a fade.
            Animation growIn = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Nothing to do here
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    imageView.startAnimation(growIn);
                    imageView.setImageResource(drawableId);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Nothing to do here
                }
            });

            imageView.startAnimation(fadeOut);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void crossFadeText(Context context, TextView textView, String newText) {
        try {
            Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            // The text is replaced only after the fade-out ends, which starts 250 ms after the
            // call, and then fades back in.
            fadeOut.setStartOffset(250);

            Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Nothing to do here
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    textView.setText(newText);
                    textView.startAnimation(fadeIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Nothing to do here
                }
            });

            textView.startAnimation(fadeOut);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void slideInFromLeft(View view) {
        try {
            // Slides from one view width to the left into place over 500 ms, slowing toward the
            // end. The width is read now, so a view that is not yet laid out has width 0 and does
            // not move. Fill before and after keep the transform applied outside the running
            // period, and the view is made visible when the animation starts.
            Animation animate = new TranslateAnimation(-view.getWidth(), 0, 0, 0);
            animate.setInterpolator(new DecelerateInterpolator());
            animate.setDuration(500);
            animate.setFillAfter(true);
            animate.setFillBefore(true);
            animate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Nothing to do here
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Nothing to do here
                }
            });
            view.startAnimation(animate);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void slideInFromBottom(View view) {
        try {
            // Slides up from one view height below its place over 450 ms, with the same fill and
            // visibility handling as slideInFromLeft.
            Animation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
            animate.setInterpolator(new DecelerateInterpolator());
            animate.setDuration(450);
            animate.setFillAfter(true);
            animate.setFillBefore(true);
            animate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Nothing to do here
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Nothing to do here
                }
            });
            view.startAnimation(animate);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void slideOutToLeft(View view) {
        try {
            // The view is made INVISIBLE as the slide starts. With no fill-after, the view returns
            // to its position when the 500 ms animation ends but stays invisible.
            Animation animate = new TranslateAnimation(0, -view.getWidth(), 0, 0);
            animate.setInterpolator(new DecelerateInterpolator());
            animate.setDuration(500);
            animate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Nothing to do here
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Nothing to do here
                }
            });
            view.startAnimation(animate);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void slideOutDown(View view) {
        try {
            // Moves the view down by its own height over 450 ms. Fill-after holds it there until
            // onAnimationEnd sets GONE, which removes it from layout.
            Animation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
            animate.setInterpolator(new DecelerateInterpolator());
            animate.setDuration(450);
            animate.setFillAfter(true);
            animate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Nothing to do here
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Nothing to do here
                }
            });
            view.startAnimation(animate);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void selectTab(TabLayout.Tab tab) {
        try {
            // Selecting a tab only removes the badge that initBadge placed on it.
            tab.removeBadge();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void tintImage(ImageView imageView) {
        try {
            // SRC_ATOP paints the color only over the image's non-transparent pixels. The alpha of
            // 160 out of 255, about 63 percent, lets the image show through a pale warm overlay.
            imageView.setColorFilter(Color.argb(160, 255, 250, 215), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void clearTint(ImageView imageView) {
        if (imageView != null) {
            imageView.clearColorFilter();
        }
    }

    // Counts up to 9, including zero and negatives, are returned unchanged. From 10 to 18 the
    // result is count / 2 rounded up (10→5, 11→6, 17→9, 18→9). Above 18 it is integer division
    // rounding down (19→9, 25→12).
    public static int scaleCount(int count) {
        if (count > 9) {
            if (count <= 10) {
                count = 5;
            } else if (count <= 12) {
                count = 6;
            } else if (count <= 14) {
                count = 7;
            } else if (count <= 16) {
                count = 8;
            } else if (count <= 18) {
                count = 9;
            } else {
                count = count / 2;
            }
        }
        return count;
    }

    public static Bitmap loadBitmapFromDrawable(Context context, int drawableId) {
        // The decoded bitmap is kept as the fallback result. For resources BitmapFactory cannot
        // decode, such as vectors, it can be null.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);

        try {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
            // A BitmapDrawable already holds a bitmap, which is returned as is. Any other drawable
            // is drawn onto a new ARGB_8888 bitmap of its intrinsic size. Drawables without an
            // intrinsic size report -1, so createBitmap throws, the exception is recorded, and the
            // decoded bitmap from before is returned.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return bitmap;
    }

    public static float dpToPx(float dp, Context context) {
        // The dp value is scaled by the display density and cut toward zero by the int cast before
        // being returned as a float. Example: 10 dp at density 2.625 gives 26.25, returned as
        // 26.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(float px, Context context) {
        // Divides by densityDpi / 160, the number of pixels per dp. Example: 105 px at 420 dpi is
        // 105 / 2.625 = 40 dp.
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

}
