/*
 * Runs one multiple-choice question for a word: the correct answer and three unrelated concepts
 * are shuffled into a grid of AnswerView cells under the word's definition. setup must run before
 * animateIn, because it builds the ChoiceAdapter and hides the views that animateIn then reveals
 * and only then makes clickable. A tap locks the grid, blinks the cell and asks
 * ChoiceAdapter.checkAnswer, which marks the cell and, 300 ms later, sends a success or failure
 * broadcast. Hints grey out up to two wrong answers, after which taps on those cells are ignored.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerbaMultipleChoiceLayout
  extends LinearLayout {

  /**
   * Action names passed to AppUtils.sendBroadcastAction after checkAnswer, one for a correct
   * answer and one for a wrong one.
   */
  public static final String ACTION_SUCCESS_BROADCAST = "com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_SUCCESS";
  public static final String ACTION_FAILURE_BROADCAST = "com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_FAILURE";

  private TextView questionText;
  private TextView definitionText;
  private GridView answerGrid;
  private ChoiceAdapter answerAdapter;

  /**
   * Attached to the grid only after animateIn ends and after a wrong answer, so there is never a
   * second tap while a blink is running.
   */
  final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
      try {
        final AnswerView answer = ((AnswerView) view);

        // Hinted cells and cells already marked wrong do nothing, leaving the grid listener in
        // place.
        if (answerAdapter.isHinted(answer) || !answer.active) {
          return;
        }

        SoundEffectManager.playClickSoft();

        // Removing the listener first blocks further taps until the blink animation decides the
        // outcome.
        answerGrid.setOnItemClickListener(null);
        answer.highlightSecondary();

        // The blink runs on the whole cell after 100 ms, and the answer is judged only when it
        // ends.
        AnimatorSet blinkTextAnimator = ((AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_stay));
        blinkTextAnimator.setTarget(answer);
        blinkTextAnimator.setStartDelay(100);

        blinkTextAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
           // A correct answer replaces the placeholder question text and grows it in; the grid
           // listener is not restored, so the question stays closed.
           if (answerAdapter.checkAnswer(answer)) {
             questionText.setText(answer.answerText);

             // Active correct answer
             AnimatorSet correctAnswerAnimator = ((AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle));
             correctAnswerAnimator.setTarget(questionText);
             correctAnswerAnimator.setInterpolator(new DecelerateInterpolator());
             correctAnswerAnimator.setDuration(450);
             correctAnswerAnimator.start();
           } else {
             // Return into play
             answerGrid.setOnItemClickListener(itemClickListener);
           }
          }
        });

        blinkTextAnimator.start();
      } catch (Exception ex) {
        AnalyticsLogger.recordException(ex);
      }
    }
  };

  public VerbaMultipleChoiceLayout(Context ctx) {
    super(ctx);
    initViews(null, 0);
  }

  public VerbaMultipleChoiceLayout(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    initViews(attrs, 0);
  }

  public VerbaMultipleChoiceLayout(Context ctx, AttributeSet attrs, int defStyleAttr) {
    super(ctx, attrs, defStyleAttr);
    initViews(attrs, defStyleAttr);
  }

  /**
   * Style attribute index 0 sets the definition text color, falling back to colorTextDefault when
   * it is absent; the TypedArray is recycled once read.
   */
  private void initViews(AttributeSet attrs, int defStyleAttr) {
    View.inflate(getContext(), R.layout.layout_verba_multiple_choice, this);

    final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerbaMultipleChoiceLayout, defStyleAttr, 0);

    int mainTextColor = (a.hasValue(0))
      ? a.getColor(0, ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null))
      : ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null);

    questionText = findViewById(R.id.text_multiple_choice_main);

    definitionText = findViewById(R.id.text_main_definition);
    definitionText.setTextColor(mainTextColor);

    answerGrid = findViewById(R.id.layout_grid_answers);
    a.recycle();
  }

  /**
   * Requires setup to have created the adapter; without it the call fails and the exception is
   * only recorded.
   */
  public void onHintClicked() {
    try {
      if (!allHintsUsed()) {
        answerAdapter.revealHint(answerGrid);
      } else {
        AppUtils.showGreenSnackbar(((Activity) getContext()).findViewById(android.R.id.content), getContext(), R.string.toast_all_hints_achieved);
      }
    } catch (Exception ex) {
      AnalyticsLogger.recordException(ex);
    }
  }

  /**
   * Has no try block, so it throws if called before setup.
   */
  public boolean allHintsUsed() {
    return answerAdapter.hasMaxHints();
  }

  /**
   * After a 200 ms delay the definition fades in over 350 ms, then the question grows over 450 ms,
   * then the grid fades in over 500 ms after its own 200 ms delay.
   */
  public void animateIn() {
    ObjectAnimator definitionTextFadeAnimator = ObjectAnimator.ofFloat(definitionText, ALPHA, 0f, 1f);
    definitionTextFadeAnimator.setDuration(350);

    // Active question
    AnimatorSet questionTextAnimator = ((AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle));
    questionTextAnimator.setTarget(questionText);
    questionTextAnimator.setInterpolator(new DecelerateInterpolator());
    questionTextAnimator.setDuration(450);

    ObjectAnimator answerGridFadeAnimator = ObjectAnimator.ofFloat(answerGrid, ALPHA, 0f, 1f);
    answerGridFadeAnimator.setStartDelay(200);    // Awaiting for other animators
    answerGridFadeAnimator.setDuration(500);

    answerGridFadeAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Activating the grid after animation
        answerGrid.setOnItemClickListener(itemClickListener);
      }
    });

    AnimatorSet flipAnimator = new AnimatorSet();
    flipAnimator.setStartDelay(200);    // Awaiting for other animators
    // Playing the three in sequence makes the grid clickable only once everything is visible.
    flipAnimator.playSequentially(definitionTextFadeAnimator, questionTextAnimator, answerGridFadeAnimator);
    flipAnimator.start();
  }

  /**
   * Resets the alpha and scale values that animateIn animates from and puts the placeholder label
   * in the question box.
   */
  public void setup(String word) {
    answerGrid.setAlpha(0f);
    questionText.setScaleX(0f);
    questionText.setScaleY(0f);
    questionText.setText(getContext().getString(R.string.label_interrogation));

    definitionText.setAlpha(0f);

    // Answers
    String[] metadata = WordsManager.getMetadata(getContext(), word);
    // The first metadata field is the correct answer and the third is the definition shown above
    // the grid.
    String correctAnswer = WordsManager.firstField(metadata);

    // Wrong answers
    List<String> wrongAnswers = WordsManager.getUnrelatedConcepts(getContext(), word).subList(0, 3);

    // subList(0, 3) needs at least three unrelated concepts or it throws; the context must be an
    // Activity because the adapter uses it for views, snackbars and broadcasts.
    answerAdapter = new ChoiceAdapter(correctAnswer, wrongAnswers, (Activity) getContext());
    answerGrid.setAdapter(answerAdapter);

    String definition = WordsManager.thirdField(metadata);
    definitionText.setText(definition);
  }

  /**
   * One grid cell bound to a single answer text, which carries its own clickable state and hint
   * icon.
   */
  @SuppressLint("ViewConstructor")
  public static class AnswerView
    extends FrameLayout {

    String answerText;
    private final TextView label;
    private final ImageView hintIcon;

    /**
     * Cleared only by markWrong; the grid listener ignores taps on inactive cells.
     */
    private boolean active = true;

    public AnswerView(String text, Context context) {
      super(context);

      LayoutInflater.from(context).inflate(R.layout.item_multiple_choice_answer, this);

      label = getRootView().findViewById(R.id.text_multiple_choice);
      hintIcon = getRootView().findViewById(R.id.icon_multiple_choice_hint);
      answerText = text;
      label.setText(text);
    }

    /**
     * Green background and white text show the chosen answer was right; the cell stays active, but
     * the grid listener is not restored.
     */
    public void markCorrect() {
      label.setBackgroundResource(R.drawable.bg_word_squared_green);
      label.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
      label.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short));

      label.setElevation(0f);
    }

    /**
     * Greys the cell and makes it inactive so it can't be chosen again.
     */
    public void markWrong() {
      active = false;

      label.setBackgroundResource(R.drawable.bg_word_squared_grey_light);
      label.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextFaded, null));
      label.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short));

      label.setElevation(0f);
    }

    /**
     * Blink-out after 300 ms, then hint icon, then the label fades back in over 450 ms; the faded
     * color and empty background are applied when the blink ends, so the label returns greyed.
     */
    public void revealHint() {
      // Blinking hinted word slowly disappears
      label.setElevation(0f);

      AnimatorSet blinkTextDisappearAnimator = ((AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_disappear));
      blinkTextDisappearAnimator.setTarget(label);
      blinkTextDisappearAnimator.setStartDelay(300);

      blinkTextDisappearAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          label.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextFaded, null));
          label.setBackgroundResource(0);
          hintIcon.setVisibility(VISIBLE);
        }
      });

      AnimatorSet displayHintIconAnimator = ((AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_display_hint_icon));
      displayHintIconAnimator.setTarget(hintIcon);

      // Disappeared word fades back in
      ObjectAnimator fadeInTextAnimator = ObjectAnimator.ofFloat(label, ALPHA, 0f, 1f);
      fadeInTextAnimator.setDuration(450);

      AnimatorSet hintAnimator = new AnimatorSet();
      hintAnimator.playSequentially(blinkTextDisappearAnimator, displayHintIconAnimator, fadeInTextAnimator);
      hintAnimator.start();
    }

    public void highlightSecondary() {
      label.setBackgroundResource(R.drawable.bg_word_squared_secondary_mid);
      label.setElevation(0f);
    }
  }

  /**
   * Holds the shuffled answers and the hint state for one question; the choices list holds only
   * the wrong answers, so hints never pick the correct one.
   */
  public static class ChoiceAdapter
    extends BaseAdapter {

    /**
     * With three wrong answers and at most two hints, at least one wrong answer always stays
     * unhinted.
     */
    private final static int MAX_HINTS = 2;

    public final String correctAnswer;
    public final List<String> choices;
    public final List<String> hintedAnswers;

    /**
     * Fixed at construction, so positions stay stable for the whole question.
     */
    private final List<String> shuffledChoices;
    private final Activity activity;

    public ChoiceAdapter(String correctAnswer, List<String> choices, Activity activity) {
      this.correctAnswer = correctAnswer;
      this.choices = choices;
      this.shuffledChoices = shuffleChoices(correctAnswer, choices);
      this.activity = activity;

      this.hintedAnswers = new ArrayList<>();
    }

    /**
     * Copies the wrong answers before adding the correct one, leaving the caller's list untouched;
     * for three wrong answers the grid gets four shuffled entries.
     */
    private List<String> shuffleChoices(String correctAnswer, List<String> choices) {
      List<String> listChoices = new ArrayList<>(choices);
      listChoices.add(correctAnswer);
      Collections.shuffle(listChoices);

      return listChoices;
    }

    private void broadcastSuccess() {
      AppUtils.sendBroadcastAction(activity, ACTION_SUCCESS_BROADCAST);
    }

    private void broadcastFailure() {
      AppUtils.sendBroadcastAction(activity, ACTION_FAILURE_BROADCAST);
    }

    @Override
    public int getCount() {
      return shuffledChoices.size();
    }

    @Override
    public Object getItem(int position) {
      return shuffledChoices.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    /**
     * A recycled view is reused only when it already shows this position's text; otherwise a new
     * AnswerView is built, so active and hint state stay tied to the right answer.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      AnswerView answer;

      if (convertView == null || !((AnswerView) convertView).answerText.equals(shuffledChoices.get(position))) {
        answer = new AnswerView(shuffledChoices.get(position), activity);
      } else {
        answer = ((AnswerView) convertView);
      }

      // The answer string becomes the tag that revealHint uses with findViewWithTag to reach the
      // cell.
      answer.setTag(getItem(position));

      return answer;
    }

    /**
     * Plays a sound and marks the cell right away and returns the result at once; the broadcast
     * follows on the main thread 300 ms later.
     */
    public boolean checkAnswer(AnswerView answer) {
      boolean success;

      if (answer.answerText.equals(correctAnswer)) {
        SoundEffectManager.playSuccess1();
        answer.markCorrect();

        success = true;
        android.os.Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::broadcastSuccess, 300);
      } else {
        SoundEffectManager.playWarning();
        answer.markWrong();

        success = false;
        android.os.Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::broadcastFailure, 300);
      }

      return success;
    }

    /**
     * Draws random wrong answers until one is not yet hinted; for example, with one of three
     * hinted, each draw hits a new one with probability two in three. The loop ends because
     * MAX_HINTS keeps one answer unhinted.
     */
    public void revealHint(GridView answerGrid) {
      if (!hasMaxHints()) {
        int randomHintIndex = AppUtils.randomIndex(choices);
        String hintAnswer = choices.get(randomHintIndex);

        // Avoiding repetition
        boolean searching = true;

        while (searching) {
          if (!hintedAnswers.contains(hintAnswer)) {
            searching = false;
          } else {
            randomHintIndex = AppUtils.randomIndex(choices);
            hintAnswer = choices.get(randomHintIndex);
          }
        }

        // Revealing hint
        for (int i = 0; i < shuffledChoices.size(); i++) {
          // The matching cell is found by its tag, and the answer is recorded so isHinted and
          // hasMaxHints count it.
          if (shuffledChoices.get(i).equals(hintAnswer)) {
            ((AnswerView) answerGrid.findViewWithTag(hintAnswer)).revealHint();
            hintedAnswers.add(hintAnswer);

            break;
          }
        }
      } else {
        AppUtils.showGreenSnackbar(activity.findViewById(android.R.id.content), activity, R.string.toast_all_hints_achieved);
      }
    }

    /**
     * Compares by text, matching how hints are stored.
     */
    public boolean isHinted(AnswerView answer) {
      return hintedAnswers.contains(answer.answerText);
    }

    /**
     * True after two reveals, so the next hint request shows the all-hints snackbar instead.
     */
    public boolean hasMaxHints() {
      return hintedAnswers.size() >= MAX_HINTS;
    }
  }
}
