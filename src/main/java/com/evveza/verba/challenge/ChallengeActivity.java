/*
 * Hosts the daily challenge and reacts to its outcome. onCreate maps the weekday to a challenge
 * type, shows its description and wires the start button. startChallenge marks the challenge as
 * used for today and opens the matching dialog. The dialog's pass or fail broadcast reaches
 * resultReceiver, which stores the result in prefs and swaps to the post-challenge layout. From
 * there the end button either claims a random reward, whose fragment later sends the internal
 * finish action, or exits directly. finish() shows an interstitial ad once when challengeCompleted
 * is set and otherwise closes the screen; the receiver, the views and that flag are shared across
 * these steps.
 */
package com.evveza.verba.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evveza.verba.R;
import com.evveza.verba.fragment.CarouselInfoDialog;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Daily challenge screen. The weekday picks one of five challenge types and the matching dialog
 * opens. When a pass or fail broadcast arrives, the screen swaps from the pre-challenge layout to
 * the post-challenge layout. The receiver is registered in onResume and unregistered in the
 * non-ad branch of finish() and in onDestroy().
 */
public class ChallengeActivity extends FullscreenActivity {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "verbaLog_ChallengeAct";

	// Send: broadcast key to send remaining time in challenge
	public static final String EXTRA_REMAINING_TIME
			= "com.example.verba.extra.EXTRA_REMAINING_TIME";

	// Receive: internal
	private static final String ACTION_FINISH_CHALLENGE_ACTIVITY
			= "com.example.verba.action.ACTION_FINISH_CHALLENGE_ACTIVITY";

	// Receive: from the challenge dialogs
	public static final String ACTION_DAILY_CHALLENGE_PASSED
			= "com.example.verba.action.ACTION_DAILY_CHALLENGE_PASSED";
	public static final String ACTION_DAILY_CHALLENGE_FAILED
			= "com.example.verba.action.ACTION_DAILY_CHALLENGE_FAILED";

	// Type of challenge associated with today
	private static final int CHALLENGE_TYPE_DEFINITION = 0;
	private static final int CHALLENGE_TYPE_INTRUDER = 1;
	private static final int CHALLENGE_TYPE_POSITIONS = 2;
	private static final int CHALLENGE_TYPE_BROKEN_WORDS = 3;
	private static final int CHALLENGE_TYPE_IMAGE_LETTERS = 4;

	private LinearLayout preChallengeLayout;
	private LinearLayout postChallengeLayout;
	private ImageView rewardImage;
	private TextView postMessageText;
	private VerbaButton endButton;

	/**
	 * Set to true on both pass and fail, so an ad may follow either outcome; cleared once the ad
	 * is shown so the following finish() call really closes the activity.
	 */
	private boolean challengeCompleted; // if true, an interstitial ad will be shown on exit

	/**
	 * The anonymous subclass adds all three actions in an instance initializer; onResume registers
	 * resultReceiver with it.
	 */
	private final IntentFilter challengeResultFilter = new IntentFilter() {
		{
			addAction(ACTION_FINISH_CHALLENGE_ACTIVITY);
			addAction(ACTION_DAILY_CHALLENGE_PASSED);
			addAction(ACTION_DAILY_CHALLENGE_FAILED);
		}
	};
	private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent == null || intent.getAction() == null) {
				return;
			}

			try {

				switch (intent.getAction()) {
					case ACTION_DAILY_CHALLENGE_PASSED:
						// Stores today's result in prefs: true here, false in the fail branch.
						Prefs.putBoolean("pref_key_challenge_is_superated_today", true,
								ChallengeActivity.this);

						// Update UI
						challengeCompleted = true;
						TrophyManager.onChallengeCompleted(ChallengeActivity.this);
						AnalyticsLogger.logChallengeCompletedAsync(ChallengeActivity.this);
						// The post-challenge views already hold the success content set in
						// onCreate, so this branch only switches visibility and animates.
						preChallengeLayout.setVisibility(View.GONE);
						postChallengeLayout.setVisibility(View.VISIBLE);
						Animation translation = AnimationUtils.loadAnimation(ChallengeActivity.this,
								R.anim.fade_in_long);
						postChallengeLayout.startAnimation(translation);
						SoundEffectManager.playTrumpets3();

						// Check remaining time for Play Game Services achievement
						String remainingTime = intent.getStringExtra(EXTRA_REMAINING_TIME);
						// If reading or parsing the extra throws, the catch below records it; the
						// pref write, layout switch and sound above have already taken effect.
						PlayGamesManager.unlockPlayTimeAchievement(ChallengeActivity.this,
								Long.parseLong(remainingTime));
						break;

					case ACTION_DAILY_CHALLENGE_FAILED:
						// The fail branch stores false under the same key the pass branch sets to
						// true.
						Prefs.putBoolean("pref_key_challenge_is_superated_today", false,
								ChallengeActivity.this);

						// Update UI
						challengeCompleted = true;
						// Overwrites the success defaults from onCreate: grey gift, failure text,
						// primary button style, and an exit action in place of claimReward.
						rewardImage.setImageResource(R.drawable.ic_gift_round_disabled_grey_96dp);
						postMessageText.setText(getString(R.string.label_challenge_failed));
						endButton.setStyleResources(R.drawable.bg_btn_primary_mid_pressed,
								R.drawable.bg_btn_primary_mid_released, R.color.colorWhite);
						endButton.setText(R.string.label_exit);
						endButton.setOnClickListener(v -> exitActivity(v));
						preChallengeLayout.setVisibility(View.GONE);
						postChallengeLayout.setVisibility(View.VISIBLE);
						Animation translationFailure = AnimationUtils.loadAnimation(
								ChallengeActivity.this, R.anim.fade_in_long);
						// Delays the fade by 500 ms more than in the pass branch.
						translationFailure.setStartOffset(500);
						postChallengeLayout.startAnimation(translationFailure);
						SoundEffectManager.playTransitionFailure1();
						break;

					case ACTION_FINISH_CHALLENGE_ACTIVITY:
						// Close activity: user obtains this action from reward animation
						finish();
						break;
				}

			} catch (Exception e) {
				AnalyticsLogger.recordException(e);
			}
		}

		// Declared inside the receiver, but it calls the activity's finish(), so the ad logic
		// still applies.
		private void exitActivity(View view) {
			finish();
		}
	};

	/**
	 * Reads the weekday from a Calendar in the device's default zone and locale. Sunday gives
	 * broken words, Monday and Friday image letters, Wednesday positions, Thursday intruder, and
	 * Tuesday and Saturday fall to the default, definition. E.g. a Friday yields 4.
	 */
	private int getTodayChallengeType() {

		int todayNumDayWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

		int todayChallengeType;

		switch (todayNumDayWeek) {
			case Calendar.SUNDAY:
				todayChallengeType = CHALLENGE_TYPE_BROKEN_WORDS;
				break;

			case Calendar.MONDAY:
			case Calendar.FRIDAY:
				todayChallengeType = CHALLENGE_TYPE_IMAGE_LETTERS;
				break;

			case Calendar.WEDNESDAY:
				todayChallengeType = CHALLENGE_TYPE_POSITIONS;
				break;

			case Calendar.THURSDAY:
				todayChallengeType = CHALLENGE_TYPE_INTRUDER;
				break;

			default:
				// Tuesday and Saturday
				todayChallengeType = CHALLENGE_TYPE_DEFINITION;
		}

		return todayChallengeType;
	}

	/**
	 * Opens the same two-page tutorial that onCreate shows automatically on a first visit.
	 */
	private void showTutorial(View view) {
		try {
			SoundEffectManager.playClickSoft();

			ArrayList<Integer> layoutList = new ArrayList<>();
			layoutList.add(R.layout.view_tutorial_challenge_1);
			layoutList.add(R.layout.view_tutorial_challenge_2);

			CarouselInfoDialog dialog = CarouselInfoDialog.newInstance(layoutList,
					R.string.label_mastery_challenge);
			GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog,
					"dialog_short_tutorial_challenges");

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Posted with a delay from startChallenge; any exception is swallowed.
	 */
	private void hidePreChallengeLayout() {
		try {
			preChallengeLayout.setVisibility(View.GONE);

		} catch (Exception e) {
			// NPE
		}
	}

	/**
	 * The availability pref is written before any dialog opens, so the challenge counts as used
	 * for today even if showing the dialog fails. Definition and intruder share
	 * SingleChoiceChallengeDialog, told apart by the boolean passed to newInstance.
	 */
	private void startChallenge(int challengeType, View view) {
		try {
			Prefs.putBoolean("pref_key_challenge_is_available_today", false,
					ChallengeActivity.this);

			// Open challenge dialog depending on the type associated today
			switch (challengeType) {
				case CHALLENGE_TYPE_DEFINITION:
					SingleChoiceChallengeDialog dialog1
							= SingleChoiceChallengeDialog.newInstance(true);
					GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog1,
							"dialog_challenge_single_choice");
					break;

				case CHALLENGE_TYPE_INTRUDER:
					SingleChoiceChallengeDialog dialog2
							= SingleChoiceChallengeDialog.newInstance(false);
					GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog2,
							"dialog_challenge_single_choice");
					break;

				case CHALLENGE_TYPE_POSITIONS:
					PositionsChallengeDialog dialog3 = PositionsChallengeDialog.newInstance();
					GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog3,
							"dialog_challenge_positions");
					break;

				case CHALLENGE_TYPE_BROKEN_WORDS:
					BrokenWordsChallengeDialog dialog4 = BrokenWordsChallengeDialog.newInstance();
					GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog4,
							"dialog_challenge_broken_words");
					break;

				case CHALLENGE_TYPE_IMAGE_LETTERS:
					ImageLettersChallengeDialog dialog5 = ImageLettersChallengeDialog.newInstance();
					GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog5,
							"dialog_challenge_image_letters");
					break;

				default:
					// Do nothing
					break;
			}

			// Hide pre layout
			new Handler(Looper.getMainLooper()).postDelayed(() -> hidePreChallengeLayout(),
					1000);

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Draws one uniform value in [0, 1) and picks a prize by range: below 0.05 picture, 0.05 to
	 * 0.15 time, 0.15 to 0.20 simple, 0.20 to 0.35 skip, and anything else feathers. E.g. 0.17
	 * gives type 1, amount 40 and the simple booster icon; 0.8 gives type 3 or 4 at random with
	 * amount 10. The feathers branch covers 65% of draws.
	 */
	private void claimReward(View view) {
		try {
			// Prevent double / triple triggers
			endButton.setOnClickListener(null);

			// These -1 values are overwritten by every branch below.
			int rewardType = -1;
			int rewardAmount = -1;
			int rewardIconResource = -1;

			// Generate reward by chance
			double booster = Math.random();
			if (booster < 0.05) {
				// Booster: picture
				rewardType = 1;
				rewardAmount = 60;
				rewardIconResource = R.drawable.ic_booster_image;

			} else if (booster < 0.15) {
				// Booster: time
				rewardType = 1;
				rewardAmount = 50;
				rewardIconResource = R.drawable.ic_booster_time;

			} else if (booster < 0.20) {
				// Booster: no mistake evaluation
				rewardType = 1;
				rewardAmount = 40;
				rewardIconResource = R.drawable.ic_booster_simple;

			} else if (booster < 0.35) {
				// Booster: skip
				rewardType = 1;
				rewardAmount = 30;
				rewardIconResource = R.drawable.ic_booster_skip;

			} else {
				// Feathers: reward type chosen at random
				rewardType = AppUtils.coinFlip() ? 3 : 4;
				rewardAmount = 10;
				rewardIconResource = R.drawable.ic_feathers_24dp;
			}

			RewardClaimFragment rewardClaimFragment = RewardClaimFragment.newInstance(rewardType
					, rewardAmount, rewardIconResource,  R.string.message_claim_challenge,
					R.drawable.ic_gift_96dp, ACTION_FINISH_CHALLENGE_ACTIVITY);
			GraphicUtils.showDialogSafely(getSupportFragmentManager(), rewardClaimFragment,
					"dialog_claim_reward");

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * On the ad path nothing closes yet: the ad callbacks call finish() again. By then
	 * onAdShowedFullScreenContent has cleared challengeCompleted, so that second call takes the
	 * else branch.
	 */
	@Override
	public void finish() {
		try {
			// Show interstitial ad if corresponds
			if (challengeCompleted && AdManager.isInterstitialReady() && AdManager.isAdsEnabled(this)) {
				AdManager.showInterstitialAd(this, new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						ChallengeActivity.this.finish();
						// Loads the next interstitial right after closing, so one may be ready the
						// next time this screen closes.
						AdManager.loadInterstitialAd(ChallengeActivity.this);
					}

					@Override
					public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
						String explanation = "Interstitial ad failed to show! [" + adError.getMessage() + "]";

						ChallengeActivity.this.finish();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Reset flag so the next finish() closes the activity
						ChallengeActivity.this.challengeCompleted = false;
					}
				});

			} else {
				// This branch unregisters the result receiver, so on the ad path it stays
				// registered until the second finish() call or onDestroy().
				super.finish();

				// Order possible observable update
				AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
				AppUtils.sendBroadcastAction(this, "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");

				AppUtils.unregisterReceiverSafely(this, resultReceiver);

				// Applies the long fade as the closing transition.
				GraphicUtils.fadeOutLongTransition(this);
			}

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Builds the screen with the pre-challenge layout visible but transparent and the
	 * post-challenge layout gone. The post layout is filled with success content by default, and
	 * the fail branch of the receiver replaces it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_challenge);

		preChallengeLayout = findViewById(R.id.layout_pre_challenge);
		postChallengeLayout = findViewById(R.id.layout_post_challenge);
		preChallengeLayout.setVisibility(View.VISIBLE);
		// Transparent until animatorAppear below fades it in.
		preChallengeLayout.setAlpha(0f);
		postChallengeLayout.setVisibility(View.GONE);

		// Tutorials for challenges
		((ImageView) findViewById(R.id.image_info_challenges)).setOnClickListener(v -> showTutorial(v));

		// Challenge type for today
		int todayChallengeType = getTodayChallengeType();

		// Text description corresponding to the type of challenge
		String description = "";
		// getTodayChallengeType() returns only values 0 to 4, so one of these cases always sets
		// the text and the default is never reached.
		switch (todayChallengeType) {
			case CHALLENGE_TYPE_DEFINITION:
				description = getString(R.string.label_challenge_description_definition);
				break;

			case CHALLENGE_TYPE_INTRUDER:
				description = getString(R.string.label_challenge_description_intruder);
				break;

			case CHALLENGE_TYPE_POSITIONS:
				description = getString(R.string.label_challenge_description_positions);
				break;

			case CHALLENGE_TYPE_BROKEN_WORDS:
				description = getString(R.string.label_challenge_description_broken);
				break;

			case CHALLENGE_TYPE_IMAGE_LETTERS:
				description = getString(R.string.label_challenge_description_image_letters);
				break;

			default:
				// Do nothing
				break;
		}
		((TextView) findViewById(R.id.text_challenge_description)).setText(description);

		// Enable challenge execution when button is clicked
		final int challengeTypeToPass = todayChallengeType;
		((VerbaButton) findViewById(R.id.btn_start_challenge))
				.setOnClickListener(v -> startChallenge(challengeTypeToPass, v));

		// Post-challenge layout: success (by default)
		rewardImage = findViewById(R.id.image_challenge_post_reward);
		postMessageText = findViewById(R.id.text_challenge_post_message);
		endButton = findViewById(R.id.btn_end_challenge);
		rewardImage.setImageResource(R.drawable.ic_gift_round_96dp);
		postMessageText.setText(getString(R.string.label_challenge_passed));
		endButton.setStyleResources(R.drawable.bg_btn_golden_pressed,
				R.drawable.bg_btn_golden_released, R.color.colorTextGolden);
		endButton.setOnClickListener(v -> claimReward(v));

		// Appear animation on pre challenge layout (avoid appear abruptly)
		ObjectAnimator animatorAppear = ObjectAnimator.ofFloat(preChallengeLayout, View.ALPHA
				, 0f, 1f);
		// Waits 750 ms, then fades over 500 ms; only after that does the first-visit tutorial
		// check run.
		animatorAppear.setStartDelay(750);
		animatorAppear.setDuration(500);
		animatorAppear.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				try {
					// Shortcuts the pre challenge tutorial if user already completed the challenge at
					// least once
					int overallRecord = Prefs.getInt("pref_key_challenge_overall_record",
							ChallengeActivity.this);
					// A stored overall record of 0 is treated as a first visit, and the tutorial
					// is shown automatically.
					if (overallRecord == 0) {
						try {
							ArrayList<Integer> layoutList = new ArrayList<>();
							layoutList.add(R.layout.view_tutorial_challenge_1);
							layoutList.add(R.layout.view_tutorial_challenge_2);

							CarouselInfoDialog carouselInfoDialog
									= CarouselInfoDialog.newInstance(layoutList,
									R.string.label_mastery_challenge);
							GraphicUtils.showDialogSafely(getSupportFragmentManager(),
									carouselInfoDialog, "dialog_short_tutorial_challenges");

						} catch (Exception e) {
							AnalyticsLogger.recordException(e);
						}
					}

				} catch (Exception e) {
					// Do nothing
				}
			}
		});
		animatorAppear.start();

		// Starts loading early so an interstitial may already be ready when finish() checks for
		// one.
		AdManager.loadInterstitialAd(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Unregistering first keeps repeated onResume calls from stacking registrations. With
			// no onPause counterpart, the receiver keeps listening while the activity is paused,
			// so a result sent then is still handled.
			AppUtils.unregisterReceiverSafely(this, resultReceiver);
			AppUtils.registerReceiverSafely(this, resultReceiver, challengeResultFilter);

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	@Override
	protected void onDestroy() {
		// Last-chance cleanup for the ad path, where finish() itself does not unregister the
		// receiver.
		AppUtils.unregisterReceiverSafely(this, resultReceiver);
		super.onDestroy();
	}
}
