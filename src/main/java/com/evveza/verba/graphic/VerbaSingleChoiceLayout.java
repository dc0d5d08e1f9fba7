/*
 * A single-choice quiz card that shows a definition or prompt above a grid of four shuffled
 * answers and reports the player's pick by broadcast. One of the two setup methods hides both
 * views and builds a ChoiceAdapter. playEntranceAnimation then fades the views in and only
 * afterwards attaches the click listener. The first counted tap detaches the listener, and the
 * adapter colours the chosen AnswerView and broadcasts success or failure 750 ms later. Up to two
 * hints fade out wrong options, and the listener ignores taps on those.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class VerbaSingleChoiceLayout extends LinearLayout {

    /**
     * ChoiceAdapter sends these actions through AppUtils.sendBroadcastAction 750 ms after a
     * correct or wrong pick.
     */
    public static final String SUCCESS_ACTION = "com.evveza.verba.action.ACTION_SINGLE_CHOICE_SUCCESS";
    public static final String FAILURE_ACTION = "com.evveza.verba.action.ACTION_SINGLE_CHOICE_FAILURE";

    private TextView definitionText;

    private GridView answerGrid;

    private ChoiceAdapter adapter;

    public VerbaSingleChoiceLayout(Context context) {
        super(context);
        initView(null, 0);
    }

    public VerbaSingleChoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public VerbaSingleChoiceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    /**
     * Inflates the layout into this view and tints the definition text from styleable index 0,
     * falling back to colorTextDefault.
     */
    private void initView(AttributeSet attrs, int defStyle) {

        inflate(getContext(), R.layout.layout_verba_single_choice, this);

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerbaSingleChoiceLayout, defStyle, 0);

        // Both branches give colorTextDefault when the attribute is absent, so the hasValue check
        // only chooses between equal defaults.
        final int mDefinitionTextColor = a.hasValue(0)? a.getColor(0,
                ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null)) :
                ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null);

        definitionText = this.findViewById(R.id.text_main_definition);
        definitionText.setTextColor(mDefinitionTextColor);

        answerGrid = this.findViewById(R.id.layout_grid_answers);

        // The TypedArray is recycled only after every value has been read from it.
        a.recycle();
    }

    /**
     * The definition is the prompt, and the answer is the first metadata field. The three
     * distractors are the first three unrelated concepts, so at least three must exist or subList
     * throws. Both views stay transparent until playEntranceAnimation. The context must be an
     * Activity because of the cast.
     */
    public void setupRelated(String question){

        answerGrid.setAlpha(0);
        definitionText.setAlpha(0);

        String[] metadata = WordsManager.getMetadata(getContext(),question);

        String correctAnswer = WordsManager.firstField(metadata);

        String definition = WordsManager.thirdField(metadata);

        List<String> unrelatedConcepts = WordsManager.getUnrelatedConcepts(getContext(),question).subList(0,3);

        adapter = new ChoiceAdapter(correctAnswer,unrelatedConcepts,(Activity)getContext());

        answerGrid.setAdapter(adapter);

        definitionText.setText(definition);
    }

    /**
     * The player picks the concept that does not fit. The correct answer is randomly the first or
     * second unrelated concept. The three other options are the first two related concepts plus
     * the first metadata field. At least two entries are needed in each list.
     */
    public void setupUnrelated(String question){

        answerGrid.setAlpha(0);
        definitionText.setAlpha(0);

        List<String> unrelatedConcepts = WordsManager.getUnrelatedConcepts(getContext(),question);

        String correctAnswer = AppUtils.coinFlip()?
                unrelatedConcepts.get(0):unrelatedConcepts.get(1);

        String[] metadata = WordsManager.getMetadata(getContext(),question);

        List<String> relatedConcepts = WordsManager.getRelatedConcepts(getContext(), question);

        String unrelatedConcept = WordsManager.firstField(metadata);

        // Copying the subList first means the add below goes into a new list rather than writing
        // through the view into the list WordsManager returned.
        List<String> options = new ArrayList<>(relatedConcepts.subList(0,2));
        options.add(unrelatedConcept);

        adapter = new ChoiceAdapter(correctAnswer,options,(Activity)getContext());

        answerGrid.setAdapter(adapter);

        definitionText.setText(getContext().getString(R.string.label_find_one_not_matching));
    }

    /**
     * Exceptions are recorded with AnalyticsLogger instead of being thrown to the caller.
     */
    public void showHint(){

        try {

            if(!isAllHintsUsed())
                this.adapter.revealHint(answerGrid);
            else
                AppUtils.showGreenSnackbar(((Activity)getContext()).findViewById(android.R.id.content),
                    getContext(),R.string.toast_all_hints_achieved);
        }
        catch (Exception e){

            AnalyticsLogger.recordException(e);
        }

    }

    /**
     * Reads the adapter built by setupRelated or setupUnrelated, so one of them must run first.
     */
    public boolean isAllHintsUsed(){

        return adapter.hasHintsExhausted();
    }

    /**
     * Timeline: a 200 ms set delay, a 350 ms definition fade, then a 200 ms delay and a 500 ms
     * answer fade, about 1250 ms in all. Taps during the fade are not counted because the listener
     * is attached only when the answer fade ends.
     */
    public void playEntranceAnimation(){

        ObjectAnimator definitionTextCurtainFade = ObjectAnimator.ofFloat(definitionText, View.ALPHA, 0, 1);
        definitionTextCurtainFade.setDuration(350);

        ObjectAnimator answersFadeAnimator = ObjectAnimator.ofFloat(answerGrid, View.ALPHA, 0, 1);
        answersFadeAnimator.setStartDelay(200);
        answersFadeAnimator.setDuration(500);

        answersFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                answerGrid.setOnItemClickListener(answerClickListener);
            }
        });

        final AnimatorSet introAnimatorSet = new AnimatorSet();
        introAnimatorSet.setStartDelay(200);
        introAnimatorSet.playSequentially(definitionTextCurtainFade,answersFadeAnimator);

        introAnimatorSet.start();
    }


    /**
     * One shared listener that removes itself on the first counted tap, so each question is judged
     * once. It comes back only through playEntranceAnimation.
     */
    final AdapterView.OnItemClickListener answerClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

            try {

                final AnswerView answerView = (AnswerView)view;

                // Do not interact with hint item
                if(adapter.isHintUsed(answerView)) return;

                // Removing the listener before judging stops a second tap during the 750 ms delay
                // from sending a second broadcast.
                answerGrid.setOnItemClickListener(null);

                adapter.onAnswerSelected(answerView);
            }
            catch (Exception e) {

                AnalyticsLogger.recordException(e);
            }

        }
    };

    /**
     * The answers are shuffled once in the constructor, so positions stay the same across getView
     * calls. The count is the options plus one correct answer.
     */
    public static class ChoiceAdapter extends BaseAdapter {

        private final List<String> shuffledAnswers;
        public final String correctAnswer;
        public final List<String> options;
        public final List<String> usedHints;

        private final Activity activity;

        /**
         * The setup methods pass three options, so two hints leave one wrong option next to the
         * correct answer.
         */
        private final static int HINT_LIMIT = 2;

        public ChoiceAdapter(String correctAnswer, List<String> options, Activity activity){

            this.correctAnswer = correctAnswer;
            this.options = options;

            this.shuffledAnswers = shuffleAnswers(correctAnswer,options);

            this.activity = activity;

            this.usedHints = new ArrayList<>();
        }

        private List<String> shuffleAnswers(String correctAnswer, List<String> options){

            final List<String> shuffledAnswers = new ArrayList<>(options);

            shuffledAnswers.add(correctAnswer);

            Collections.shuffle(shuffledAnswers);

            return shuffledAnswers;
        }

        private void sendSuccess(){ AppUtils.sendBroadcastAction(activity,SUCCESS_ACTION); }

        private void sendFailure(){ AppUtils.sendBroadcastAction(activity,FAILURE_ACTION); }

        /**
         * Compares the view's answer string with correctAnswer using equals. The broadcast is
         * posted to the main looper 750 ms later so the colour change can be seen first.
         */
        public void onAnswerSelected(final AnswerView answerView) {

                boolean correct = answerView.answer.equals(correctAnswer);

                if(correct) {

                    SoundEffectManager.playClickFocus();

                    answerView.markCorrect();

                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(()->sendSuccess(),750);
                }
                else{

                    SoundEffectManager.playWarning();

                    answerView.markWrong();

                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(()->sendFailure(),750);
                }
        }

        /**
         * Picks random options until it finds one not in usedHints. With three options and fewer
         * than two used, each retry has at least a two-in-three chance of success. The hint is
         * applied only if the string is found among the shuffled answers.
         */
        public void revealHint(GridView answerGrid){

            if (!hasHintsExhausted()) {

                int randomIndex = AppUtils.randomIndex(options);
                String hintAnswer = options.get(randomIndex);

                boolean unusedHint = false;

                while (!unusedHint) {

                    if (usedHints.contains(hintAnswer)) {

                        randomIndex = AppUtils.randomIndex(options);
                        hintAnswer = options.get(randomIndex);
                    } else {

                        unusedHint = true;
                    }
                }

                for(int i=0;i<shuffledAnswers.size();i++){

                    final String answer = (String) getItem(i);

                    if (answer.equals(hintAnswer)) {

                        // Finds the cell by the tag that getView set to the answer string.
                        // Repeated strings would match only the first cell.
                        final AnswerView answerView = answerGrid.findViewWithTag(hintAnswer);

                        answerView.playHintAnimation();

                        // Marking the string as used blocks further clicks on this cell through
                        // isHintUsed and counts toward HINT_LIMIT.
                        usedHints.add(hintAnswer);

                        return;
                    }
                }

            }
            else {

                // Reached only when the adapter is called directly, because showHint checks the
                // limit before calling revealHint.
                AppUtils.showGreenSnackbar(activity.findViewById(android.R.id.content),
                        activity,R.string.toast_all_hints_achieved);
            }
        }

        /**
         * Matches by answer string, so the check still holds for a recycled view that has been
         * given this answer.
         */
        public boolean isHintUsed(AnswerView answerView){

            return usedHints.contains(answerView.answer);
        }

        public boolean hasHintsExhausted(){

            return usedHints.size()>=HINT_LIMIT;
        }

        @Override
        public int getCount() {
            return shuffledAnswers.size();
        }

        @Override
        public Object getItem(int position) {
            return shuffledAnswers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new AnswerView, or rewrites a recycled one's answer and text so the cell never
         * shows a stale word.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final View answerView;

            // A recycled view is given this position's answer and text along with its tag.
            if(convertView==null)
                answerView = new AnswerView(shuffledAnswers.get(position),activity);
            else {
                final AnswerView recycled = (AnswerView)convertView;
                recycled.answer = shuffledAnswers.get(position);
                recycled.textView.setText(recycled.answer);
                answerView = recycled;
            }

            // The tag equals the answer string, which is what revealHint searches for.
            answerView.setTag(getItem(position));

            return answerView;
        }


    }

    /**
     * One grid cell. The answer field is package-private so the adapter can reassign it when the
     * view is recycled.
     */
    @SuppressLint("ViewConstructor")
    public static class AnswerView extends FrameLayout {

        String answer;

        private final TextView textView;

        private final ImageView hintIcon;

        public AnswerView(String answer, Context context){
            super(context);

            LayoutInflater.from(context).inflate(R.layout.item_single_choice_answer,this);

            // The view has no parent yet, so getRootView returns this view and the lookup searches
            // only the freshly inflated children.
            textView = getRootView().findViewById(R.id.text_single_choice);

            hintIcon = getRootView().findViewById(R.id.icon_single_choice_hint);

            this.answer = answer;

            textView.setText(answer);
        }

        /**
         * Green background, white text and a short fade-in. Elevation 0 flattens the marked
         * answer.
         */
        public void markCorrect(){

            textView.setBackgroundResource(R.drawable.bg_word_round_green);

            textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));

            Animation blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short);

            textView.startAnimation(blinkAnimation);

            textView.setElevation(0);
        }

        /**
         * Runs in order: after a 300 ms delay the text blinks away, then the text is faded and
         * stripped and the icon shown, then the icon animates, then the text alpha goes from 0 to
         * 1 over 450 ms.
         */
        public void playHintAnimation(){

            textView.setElevation(0);

            final AnimatorSet hintAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                    R.animator.animator_blink_text_disappear);

            hintAnimator.setTarget(textView);

            hintAnimator.setStartDelay(300);

            hintAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextFaded, null));

                    textView.setBackgroundResource(0);

                    hintIcon.setVisibility(VISIBLE);
                }
            });

            final AnimatorSet appearIconAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                    R.animator.animator_display_hint_icon);

            appearIconAnimator.setTarget(hintIcon);

            ObjectAnimator displayTextAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, 0, 1);

            displayTextAnimator.setDuration(450);

            final AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.playSequentially(hintAnimator,appearIconAnimator,displayTextAnimator);

            animatorSet.start();
        }

        /**
         * Same steps as markCorrect, with a red background instead of green.
         */
        public void markWrong(){

            textView.setBackgroundResource(R.drawable.bg_word_round_red);

            textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));

            Animation blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short);

            textView.startAnimation(blinkAnimation);

            textView.setElevation(0);
        }
    }
}
