/*
 * Compound view for a three-day welcome reward track: it inflates its layout, highlights the
 * current welcome day from ProgressTracker, and shows the chosen day's reward text, progress and
 * claim button. Tapping a day image runs one shared listener, which compares that day with the
 * current day. Earlier days show as completed and later days show zero progress. The current day
 * compares a saved counter with the day's word goal, and the claim button appears only when the
 * goal is met and today's claim flag is unset. Claiming grants the rewards, shows a dialog, sets
 * that flag and refreshes the view.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.fragment.RewardDialogFragment;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;

public class WelcomePrizesView
	extends LinearLayout {
	public static final String LOG_TAG = "verbaLog_WelcomeDays";

	public static final int DAY_ONE_WORDS   = 10;
	public static final int DAY_TWO_WORDS   = 15;
	public static final int DAY_THREE_WORDS = 20;

	private ImageView dayOneImage;
	private ImageView dayTwoImage;
	private ImageView dayThreeImage;
	private ImageView pointerDayOne;
	private ImageView pointerDayTwo;
	private ImageView pointerDayThree;

	private TextView  labelDayOne;
	private TextView  labelDayTwo;
	private TextView  labelDayThree;
	private TextView  descriptionText;

	private int dimColor;
	private int highlightColor;

	private ProgressBarComparator progressComparator;
	private VerbaButton           claimButton;

	/**
	 * Shared by all three day images. The day number is parsed from the view's tag, which must be
	 * a String holding an integer; a missing or non-numeric tag throws, and the exception is
	 * caught and recorded.
	 */
	private final OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(final View view) {
			try {
				final int    day             = Integer.parseInt(((String)view.getTag()));
				//po kliku pokazujemy strzałkę pod dniem na który klikamy
				updatePointers(day);
				final int    currentWelcomeDay = ProgressTracker.getWelcomeDay(getContext());
				final String reward          = rewardLabel(day);
				descriptionText.setText(reward);
				// Days before the current one show as completed whatever the counter says.
				if (day < currentWelcomeDay) {
					progressComparator.setLabelAndProgress(getContext().getString(R.string.label_completed), 100);
					claimButton.setVisibility(INVISIBLE);
					claimButton.setOnClickListener(null);
				}
				else if (day == currentWelcomeDay) {
					final boolean claimedToday    = Prefs.getBoolean("pref_key_app_welcome_prize_is_claimed_today", getContext());
					final int     counterMetrics  = Prefs.getInt("pref_key_app_welcome_prize_counter_metric", getContext());
					final int     neededForPrize  = requiredWordsFor(day);
					// For example, on day 2 the goal is 15: a counter of 12 shows the "solve 15
					// words" label with AppUtils.percentage(12, 15), while 15 or more shows as
					// completed.
					if (counterMetrics >= neededForPrize) {
						progressComparator.setLabelAndProgress(getContext().getString(R.string.label_completed), 100);
						//to be claimed
						if (claimedToday) {
							claimButton.setVisibility(INVISIBLE);
							claimButton.setOnClickListener(null);
						} else {
							claimButton.setVisibility(VISIBLE);
							// The lambda captures the welcome day read at click time and passes it
							// to claimReward.
							claimButton.setOnClickListener(view1 -> claimReward(currentWelcomeDay,view1));
						}
					} else {
						progressComparator.setLabelAndProgress(solveLabel(day), AppUtils.percentage(counterMetrics, neededForPrize));
						claimButton.setVisibility(INVISIBLE);
						claimButton.setOnClickListener(null);
					}
				} else {
					// Future days show zero progress and cannot be claimed.
					progressComparator.setLabelAndProgress(solveLabel(day), 0);
					claimButton.setVisibility(INVISIBLE);
					claimButton.setOnClickListener(null);
				}
			} catch (Exception e) {
				AnalyticsLogger.recordException(e);
			}
		}
	};

	public WelcomePrizesView(final Context context) {
	  super(context);
	  bindViews();
	}
	public WelcomePrizesView(final Context context, final AttributeSet attrs) {
	  super(context, attrs);
	  bindViews();
	}
	public WelcomePrizesView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
	  super(context, attrs, defStyleAttr);
	  bindViews();
	}
	/**
	 * Day 2 needs 15 words and day 3 needs 20; day 1 and any other value fall through to 10.
	 */
	private int requiredWordsFor(final int day) {
		int metricRequiredForPrize = 10;
		if (day == 2)
			metricRequiredForPrize += 5;
		else if (day == 3)
				   metricRequiredForPrize += 10;
		return metricRequiredForPrize;
	}
	/**
	 * Uses the same counts as requiredWordsFor; any day other than 2 or 3 gets the 10-word label.
	 */
	private String solveLabel(final int day) {
		String solveLabel = getContext().getString(R.string.label_solve) + " 10 " + getContext().getString(R.string.label_words);
		if (day == 2)
			solveLabel = getContext().getString(R.string.label_solve) + " 15 " + getContext().getString(R.string.label_words);
			else if (day == 3)
				   solveLabel = getContext().getString(R.string.label_solve) + " 20 " + getContext().getString(R.string.label_words);
		return solveLabel;
	}
	/**
	 * Any day other than 2 or 3 gets the day 1 reward text.
	 */
	private String rewardLabel(final int day) {
		String rewardText = getContext().getString(R.string.label_welcome_widget_reward_day_1);
		if (day == 2)
			rewardText = getContext().getString(R.string.label_welcome_widget_reward_day_2);
			else if (day == 3)
				   rewardText = getContext().getString(R.string.label_welcome_widget_reward_day_3);
		return rewardText;
	}
	/**
	 * For days 1 to 3, exactly one pointer is left visible; any other value leaves the pointers as
	 * they were. Exceptions here are swallowed without being recorded.
	 */
	private void updatePointers(final int day) {
		try {
			if (day == 1) {
				pointerDayOne.setVisibility(VISIBLE);
				pointerDayTwo.setVisibility(INVISIBLE);
				pointerDayThree.setVisibility(INVISIBLE);
			}
			else if (day == 2) {
					   pointerDayOne.setVisibility(INVISIBLE);
					   pointerDayTwo.setVisibility(VISIBLE);
					   pointerDayThree.setVisibility(INVISIBLE);
				   }
					 else if (day == 3) {
							pointerDayOne.setVisibility(INVISIBLE);
							pointerDayTwo.setVisibility(INVISIBLE);
							pointerDayThree.setVisibility(VISIBLE);
						}
		} catch (Exception e) {
		}
	}

	/**
	 * Every constructor calls this. If an id is missing from the layout, the resulting exception
	 * is recorded and the fields bound after it stay null.
	 */
	private void bindViews() {
	  try {
	    inflate(getContext(), R.layout.widget_welcome_prizes, this);
	    dayOneImage   = findViewById(R.id.image_welcome_widget_day_1);
	    dayTwoImage   = findViewById(R.id.image_welcome_widget_day_2);
	    dayThreeImage = findViewById(R.id.image_welcome_widget_day_3);
	    pointerDayOne = findViewById(R.id.image_pointer_welcome_day_1);
	    pointerDayTwo = findViewById(R.id.image_pointer_welcome_day_2);
	    pointerDayThree = findViewById(R.id.image_pointer_welcome_day_3);
	    labelDayOne    = findViewById(R.id.text_welcome_widget_label_day_1);
	    labelDayTwo    = findViewById(R.id.text_welcome_widget_label_day_2);
	    labelDayThree    = findViewById(R.id.text_welcome_widget_label_day_3);
	    descriptionText    = findViewById(R.id.text_description_selected_welcome_day);
	    progressComparator = findViewById(R.id.progress_comparator_widget_welcome_achieved);
	    claimButton    = findViewById(R.id.btn_selected_welcome_day);

	    dayOneImage.setOnClickListener(clickListener);
	    dayTwoImage.setOnClickListener(clickListener);
	    dayThreeImage.setOnClickListener(clickListener);
			// The colours must be loaded before refreshSelection, which applies them to the day
			// labels.
			highlightColor = ResourcesCompat.getColor(getResources(), R.color.colorBrownDark, null);
			dimColor = ResourcesCompat.getColor(getResources(), R.color.colorBackgroundDarkest, null);
			// Because refreshSelection performs a click, the description, progress and button are
			// already filled in when construction finishes.
			refreshSelection();
	  } catch (Exception e) {
	    AnalyticsLogger.recordException(e);
	  }
	}
	/**
	 * For days 1 to 3, it clicks the current day's image so the listener updates the pointer and
	 * details, clears that image's tint, tints the other two, and highlights its label. Any other
	 * value, such as 0 or 4, hides the whole view with GONE.
	 */
	public void refreshSelection() {
		try {
			final int currentWelcomeDay = ProgressTracker.getWelcomeDay(getContext());
			if (currentWelcomeDay == 1) {
				// performClick runs clickListener synchronously, before the tint and colour
				// changes below.
				dayOneImage.performClick();
				GraphicUtils.clearTint(dayOneImage);
				GraphicUtils.tintImage(dayTwoImage);
				GraphicUtils.tintImage(dayThreeImage);
				labelDayOne.setTextColor(highlightColor);
				labelDayTwo.setTextColor(dimColor);
				labelDayThree.setTextColor(dimColor);
			}
			else if (currentWelcomeDay == 2) {
						 dayTwoImage.performClick();
						 GraphicUtils.tintImage(dayOneImage);
						 GraphicUtils.clearTint(dayTwoImage);
						 GraphicUtils.tintImage(dayThreeImage);
				labelDayOne.setTextColor(dimColor);
				labelDayTwo.setTextColor(highlightColor);
				labelDayThree.setTextColor(dimColor);
					 }
					 else if (currentWelcomeDay == 3) {
									dayThreeImage.performClick();
									GraphicUtils.tintImage(dayOneImage);
									GraphicUtils.tintImage(dayTwoImage);
									GraphicUtils.clearTint(dayThreeImage);
				labelDayOne.setTextColor(dimColor);
				labelDayTwo.setTextColor(dimColor);
				labelDayThree.setTextColor(highlightColor);
								}
								else {
											 setVisibility(GONE);
								}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	/**
	 * The view's context must be a FragmentActivity; otherwise the cast throws, the error is
	 * recorded, and the claimed flag is not set. A day outside 1 to 3 grants nothing but still
	 * sets the flag.
	 */
	private void claimReward(final int day, final View view) {
		try {
			if (day == 1) {
				// For day 1 this view adds nothing itself; it only shows the claim fragment built
				// from these arguments.
				final RewardClaimFragment claimFragment = RewardClaimFragment.newInstance(10, 10, R.drawable.ic_feathers_24dp, 0, R.drawable.ic_welcome_reward_day_1, "");
				GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), claimFragment, "dialog_claim_reward_welcome");
			}
			else if (day == 2) {
				BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID).addBoosters(getContext(), 2);
				BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID).addBoosters(getContext(), 1);
				final RewardDialogFragment dialogFragment = RewardDialogFragment.newTwoRewards(getContext().getString(R.string.label_congratulations), R.drawable.ic_booster_skip, "+2", R.drawable.ic_booster_simple, "+1");
				GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), dialogFragment, "dialog_show_reward_welcome");
			}
			else if (day == 3) {
				CoinsManager.addCoins(getContext(), 15);
				BoosterManager.findBoosterById(BoosterManager.BOOSTER_TIME_ID).addBoosters(getContext(), 1);
				BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID).addBoosters(getContext(), 1);
				BoosterManager.findBoosterById(BoosterManager.BOOSTER_SPECIAL_ID).addBoosters(getContext(), 1);
				final RewardDialogFragment dialogFragment = RewardDialogFragment.newFourRewards(getContext().getString(R.string.label_congratulations), R.drawable.ic_feathers_24dp, "+15", R.drawable.ic_booster_time, "+1", R.drawable.ic_booster_image, "+1", R.drawable.ic_booster_special, "+1");
				GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), dialogFragment, "dialog_show_reward_welcome");
			}
			// Once the flag is set, the refresh's click on the current day hides the claim button.
			Prefs.putBoolean("pref_key_app_welcome_prize_is_claimed_today", true, getContext());
			refreshSelection();
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
}
