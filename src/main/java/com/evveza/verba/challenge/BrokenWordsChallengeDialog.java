/*
 * Runs a timed broken-words round inside a full-screen dialog. onCreateDialog shuffles the word
 * list, loads a first word and fades the layout in, and only when that fade ends does the
 * one-minute countdown start. Each solved-word broadcast advances the progress meter and loads
 * another word. Once the meter is complete, the dialog broadcasts a pass carrying the last ticked
 * remaining time and closes. A countdown that ends with the meter incomplete, or the exit action,
 * broadcasts a fail instead. The solved receiver is registered in onCreateDialog and removed in
 * onDismiss, which also stops the animator and the timer.
 */
package com.evveza.verba.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.ProgressBarMeter;
import com.evveza.verba.graphic.VerbaBrokenWordsLayout;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class BrokenWordsChallengeDialog extends ImmersiveDialogFragment {

	// Steps of the progress meter
	private static final int PROGRESS_STEPS = 4;

	/**
	 * Built in onCreateDialog but started only from the appear animator's end callback; cancelled
	 * on pass, on exit and on dismiss.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Holds only the main-layout fade; the per-word fades in the receiver use a local variable of
	 * the same name, so onDismiss cancels this one alone.
	 */
	private ObjectAnimator animatorAppear;
	/**
	 * Set on every onTick, so it lags the real remaining time by up to one 1000 ms interval.
	 */
	private long remainingMillis; // to compute final score
	private ProgressBarMeter progressMeter;
	private VerbaBrokenWordsLayout wordsLayout;

	/**
	 * The anonymous subclass adds its single action in an instance initializer; the filter is used
	 * when the receiver is registered in onCreateDialog.
	 */
	private final IntentFilter solvedFilter = new IntentFilter() {
		{
			addAction("com.evveza.verba.action.ACTION_BROKEN_WORD_SOLVED");
		}
	};

	/**
	 * Replaced in onCreateDialog by the shuffled word list; each drawn word is removed so it is
	 * not drawn again, though remove(Object) drops only the first equal entry if a word appears
	 * twice.
	 */
	private List<String> remainingWords = new ArrayList<>();

	private final BroadcastReceiver solvedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent == null || intent.getAction() == null)
				return;

			try {
				String action = intent.getAction();
				if ("com.evveza.verba.action.ACTION_BROKEN_WORD_SOLVED".equals(action)) {
					// Advance progress meter
					progressMeter.increment();

					// Get the next word to solve randomly
					String word = remainingWords.get(AppUtils.randomIndex(remainingWords));
					// The next word is drawn and shown before the completion check, so the solved
					// broadcast that completes the meter still loads one more word just before the
					// dialog closes.
					remainingWords.remove(word);
					wordsLayout.showWord(word, true);
					wordsLayout.setAlpha(0f);
					// This local shadows the field, so onDismiss does not cancel this fade.
					ObjectAnimator animatorAppear = ObjectAnimator.ofFloat(wordsLayout, View.ALPHA
							, 0f, 1f);
					// Starts 500 ms after the word is set and lasts 600 ms, so the word is fully
					// visible 1100 ms later.
					animatorAppear.setStartDelay(500);
					animatorAppear.setDuration(600);
					animatorAppear.start();

					// If all progress steps completed send success intent
					if (progressMeter.isComplete()) {
						// The remaining time travels as a decimal string of milliseconds, e.g.
						// "42000", which ChallengeActivity turns back into a long with
						// Long.parseLong.
						AppUtils.sendBroadcastWithExtra(getContext(),
								ChallengeActivity.ACTION_DAILY_CHALLENGE_PASSED,
								ChallengeActivity.EXTRA_REMAINING_TIME,
								String.valueOf(remainingMillis));

						// Cancelling before dismissing keeps onFinish from later sending a fail
						// broadcast for a round already passed.
						countDownTimer.cancel();
						dismissAllowingStateLoss();

					} else {
						wordsLayout.fadeInDefinition();
					}
				}

			} catch (Exception e) {
				AnalyticsLogger.recordException(e);
			}
		}
	};

	public static BrokenWordsChallengeDialog newInstance() {
		return new BrokenWordsChallengeDialog();
	}

	/**
	 * Reached only from the snackbar action set in onExitKey; it stops the clock, reports failure
	 * and closes the dialog.
	 */
	private void onExitClicked(View view) {
		try {
			countDownTimer.cancel();

			AppUtils.sendBroadcastAction(getContext(),
					ChallengeActivity.ACTION_DAILY_CHALLENGE_FAILED);

			dismissAllowingStateLoss();

		} catch (Exception e) {
			// NPE
		}
	}

	/**
	 * Called for every key event the dialog receives, both key-down and key-up, and always returns
	 * true, so back never cancels the dialog; leaving takes the snackbar's exit action.
	 */
	private boolean onExitKey(View view, DialogInterface dialog, int keyCode, KeyEvent key) {

		try {
			Snackbar.make(view, getResources().getString(R.string.toast_exit_challenge)
					, BaseTransientBottomBar.LENGTH_LONG)
					.setBackgroundTint(ResourcesCompat.getColor(getResources(), R.color.colorRed, null))
					.setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null))
					.setAction(getResources().getString(R.string.label_exit), v -> onExitClicked(v)).show();

		} catch (Exception e) {
			// NPE
		}

		// Work as onCancel
		return true;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		LayoutInflater inflater  = requireActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_challenge_broken_words, null);

		RelativeLayout mainLayout = view.findViewById(R.id.layout_main_challenge);
		// Starts transparent; animatorAppear below brings it to full opacity.
		mainLayout.setAlpha(0f);

		progressMeter = view.findViewById(R.id.progressMeterChallenge);
		progressMeter.setup(PROGRESS_STEPS);

		// Countdown
		final TextView countdownText = view.findViewById(R.id.text_countdown_challenge);
		// The timer runs 60000 + 1000 = 61000 ms and ticks every 1000 ms, while the label first
		// shows the 60000 ms value.
		long challengeTime = 60000;
		countdownText.setText(AppUtils.formatDurationMs(challengeTime));
		countDownTimer = new CountDownTimer(challengeTime + 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				remainingMillis = millisUntilFinished; // for final score
				countdownText.setText(AppUtils.formatDurationMs(millisUntilFinished));
			}

			@Override
			public void onFinish() {

				try {
					// Once the fragment is detached, getContext() would be null, so late timer
					// callbacks stop here.
					if (!isAdded())
						return;

					// This pass branch sends no remaining-time extra and does not dismiss the
					// dialog.
					if (progressMeter.isComplete()) {
						AppUtils.sendBroadcastAction(getContext(),
								ChallengeActivity.ACTION_DAILY_CHALLENGE_PASSED);
					} else {
						AppUtils.sendBroadcastAction(getContext(),
								ChallengeActivity.ACTION_DAILY_CHALLENGE_FAILED);

						dismissAllowingStateLoss();
					}

				} catch (Exception e) {
					AnalyticsLogger.recordException(e);
				}
			}
		};

		// Set up words layout
		remainingWords = WordsManager.getAllWords(requireContext());

		// Randomize the access to the individual words
		Collections.shuffle(remainingWords);

		wordsLayout = view.findViewById(R.id.layout_challenge_broken_words);
		// Get the first word to solve randomly
		String word = remainingWords.get(AppUtils.randomIndex(remainingWords));
		// Removing it from the list keeps the receiver from drawing this word again.
		remainingWords.remove(word);
		// The first word is loaded but not shown; fadeInDefinition() runs only after the fade-in.
		wordsLayout.showWord(word, true);

		// Appear animation on main layout (avoid appear abruptly)
		animatorAppear = ObjectAnimator.ofFloat(mainLayout, View.ALPHA
				, 0f, 1f);
		// Starts after 1000 ms and lasts 500 ms, so the clock starts about 1.5 s after the dialog
		// is built.
		animatorAppear.setStartDelay(1000);
		animatorAppear.setDuration(500);
		animatorAppear.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Do this here in order not to appear until the animation finishes
				wordsLayout.fadeInDefinition();
				// Starting here rather than at creation keeps the fade-in time out of the
				// 60-second budget.
				countDownTimer.start(); // starts timer
			}
		});
		animatorAppear.start();

		// Paired with the unregister call in onDismiss.
		AppUtils.registerReceiverSafely(requireContext(), solvedReceiver, solvedFilter);

		// Using the full-screen no-title theme makes the dialog cover the whole activity.
		AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity(),
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		adb.setView(view);
		Dialog dialog = adb.create();
		// Touches outside cannot close the round; only a pass, a timeout fail or the exit action
		// do.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener((dialogInterface, keyCode, key) -> onExitKey(view, dialogInterface, keyCode, key));

		// Animate dialog appear and disappear
		Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations
				= R.style.FadeDialogAnimation;

		return dialog;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {

		// The animator is cancelled before the timer because cancelling it triggers
		// onAnimationEnd, which starts the timer.
		super.onDismiss(dialog);
		// Cancelling the animator runs onAnimationEnd, so the timer is cancelled after it.
		animatorAppear.cancel();
		countDownTimer.cancel();

		// Undoes the registration made in onCreateDialog so solved broadcasts stop reaching this
		// dialog once it is gone.
		AppUtils.unregisterReceiverSafely(requireContext(), solvedReceiver);
	}
}
