/*
 * Shows a concept quiz: an image, a main word with its definition, and a grid that mixes related
 * concepts with an equal number of unrelated decoys. loadConcept must run first, because it builds
 * the adapter that every other public method uses. playIntroAnimation then fades the parts in, and
 * the grid accepts taps only once that animation ends. Taps record selections in the adapter's
 * position-to-word map and broadcast enable or disable actions for an outside check control.
 * requestHint reveals one decoy at a time, and checkAnswers scores the selection and shows a
 * result dialog.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.CheckAnswersDialog;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerbaConceptsLayout extends ConstraintLayout {

  /**
   * Action strings broadcast through AppUtils.sendBroadcastAction. The enable action is sent when
   * the number of selections reaches the required count; the disable action is sent when a
   * selection is removed or a hint unselects one.
   */
  public static final String ACTION_ENABLE_CONCEPTS_CHECK = "com.evveza.verba.action.ACTION_ENABLE_CONCEPTS_CHECK";
  public static final String ACTION_DISABLE_CONCEPTS_CHECK = "com.evveza.verba.action.ACTION_DISABLE_CONCEPTS_CHECK";

  /**
   * Number of correct words for each level code; loadConcept takes the same number of decoys, so
   * the grid shows twice this many cells.
   */
  private static final int ANSWER_COUNT_LOW = 2;
  private static final int ANSWER_COUNT_MID = 3;
  private static final int ANSWER_COUNT_HIGH = 4;

  private ExpandableImageView conceptImage;
  private TextView mainWordView;
  private TextView definitionView;

  // Answers grid
  private GridView answersGrid;

  /**
   * Created by loadConcept and replaced on each call; methods that read it rely on that call
   * having run.
   */
  private ConceptAnswerAdapter answerAdapter;


  /**
   * One grid cell: a word label plus an icon that stays hidden until the word is revealed as a
   * decoy.
   */
  public static class ConceptAnswerView extends FrameLayout {

    private final TextView wordText;
    private final ImageView wordIcon;


    public ConceptAnswerView (Context context){
      super(context);

      LayoutInflater.from(context).inflate(R.layout.item_concept_answer, this);

      // This runs in the constructor, before the frame has a parent, so getRootView() is the frame
      // itself and these lookups find the freshly inflated children.
      this.wordText = getRootView().findViewById(R.id.concept_text);
      this.wordIcon = getRootView().findViewById(R.id.concept_icon);
    }

    /**
     * With setIcon true, it plays a chain: after 300 ms the text blinks away, then it is restyled
     * and the icon is shown, then the icon-appear animator runs, and finally the text alpha goes
     * from 0 to 1 over 450 ms. With setIcon false, it applies the same end state at once; getView
     * uses this so rebound cells show the revealed look without replaying the animation.
     */
    public void animateReveal(boolean setIcon){

      if(setIcon){
        AnimatorSet blinkDisappearAnim = (AnimatorSet)AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_disappear);
        blinkDisappearAnim.setTarget(this.wordText);
        blinkDisappearAnim.setStartDelay(300);
        blinkDisappearAnim.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd (Animator animation){

            // This listener fires between the first and second step of the sequence, so the icon
            // is already visible when its appear animator starts.
            wordText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorBackgroundDark, null));
            wordText.setBackgroundResource(0);
            wordText.setElevation(0);

            wordIcon.setVisibility(View.VISIBLE);
          }
        });

        AnimatorSet blinkIconAppearAnim = (AnimatorSet)AnimatorInflater.loadAnimator(getContext(), R.animator.animator_display_hint_icon);
        blinkIconAppearAnim.setTarget(this.wordIcon);

        ObjectAnimator iconWordFadeoutAnim = ObjectAnimator.ofFloat(wordText, View.ALPHA, 0f, 1f);
        iconWordFadeoutAnim.setDuration(450);

        AnimatorSet iconRevealAnim = new AnimatorSet();
        iconRevealAnim.playSequentially(blinkDisappearAnim, blinkIconAppearAnim, iconWordFadeoutAnim);
        iconRevealAnim.start();
      }
      else{

        this.wordText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorBackgroundDark, null));
        this.wordText.setBackgroundResource(0);
        this.wordText.setElevation(0);

        this.wordIcon.setVisibility(View.VISIBLE);
      }

    }

    public void setWord(String word, boolean hilighted){
      this.wordText.setText(word);
      setHighlighted(hilighted);
    }


    /**
     * Highlighted means a secondary rounded background, white text and elevation 4, with a short
     * fade-in. Otherwise the cell gets a bordered empty background, default text color and no
     * elevation, and no fade is played.
     */
    public void setHighlighted(boolean highlighted){
      if(highlighted){
        this.wordText.setBackgroundResource(R.drawable.bg_word_round_secondary);
        this.wordText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        this.wordText.setElevation(4);
        this.wordText.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in_short));
      }
      else{
        this.wordText.setBackgroundResource(R.drawable.bg_word_round_empty_bordered_background);
        this.wordText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null));
        this.wordText.setElevation(0);
      }
    }
  }

  /**
   * Feeds the grid and holds the quiz state: the correct and decoy lists, a combined order fixed
   * at construction, the selected answers, and the decoys revealed by hints.
   */
  public static class ConceptAnswerAdapter extends BaseAdapter {

    private static final String LOG_TAG = "verbaLog_ConceptAdapter";

    public final List<String> correctWords;
    public final List<String> decoyWords;
    private final List<String> shuffledWords;

    private final Activity activity;

    /**
     * The key is the grid position and the value is the word at that position. Because
     * shuffledWords never changes after construction, a position keeps naming the same word for
     * the adapter's lifetime.
     */
    public final HashMap<Integer, String> selectedAnswers;
    /**
     * Filled only by revealHint, with decoy words that are not already in the list.
     */
    public final List<String> revealedWords;

    public ConceptAnswerAdapter(List<String> correctWords, List<String> decoyWords, Activity activity){

      this.correctWords = correctWords;
      this.decoyWords = decoyWords;
      // The order is shuffled once here; getView and the position keys in selectedAnswers depend
      // on it staying fixed.
      this.shuffledWords = shuffleCombine(correctWords, decoyWords);

      this.activity = activity;

      this.selectedAnswers = new HashMap<>();
      this.revealedWords = new ArrayList<>();
    }

    private List<String> shuffleCombine(List<String> correctWords, List<String> decoyWords){

      List<String> result = new ArrayList<>(correctWords);
      result.addAll(decoyWords);

      Collections.shuffle(result);

      return result;
    }

    /**
     * Scoring happens only when the number of selections equals the number of correct words;
     * otherwise it returns false and shows no dialog. It counts the selections whose word is in
     * correctWords. For example, with 3 correct words and selections {A, B, X}, where X is a
     * decoy, the counter is 2, the result is false, and the dialog is built with 2 of 3.
     */
    public boolean checkAnswers(){

      boolean result = false;

      if(selectedAnswers.size() == correctWords.size()){

        try{
          int correctCounter = 0;

          for(Map.Entry<Integer, String> entry : selectedAnswers.entrySet()){
            if(correctWords.contains(entry.getValue()))
              correctCounter++;
          }

          result = (correctCounter == correctWords.size());

          CheckAnswersDialog dialog = CheckAnswersDialog.newInstance(correctCounter, correctWords.size());
          // The activity must be a FragmentActivity for this cast. If showing the dialog throws,
          // the exception is recorded and result still holds the outcome computed above.
          GraphicUtils.showDialogSafely(((FragmentActivity)this.activity).getSupportFragmentManager(), dialog, "dialog_check_answers");
        }
        catch (Exception e){
          AnalyticsLogger.recordException(e);
        }
      }

      return result;
    }

    /**
     * Picks a random unrevealed decoy, animates its cell, records it in revealedWords, and drops
     * any selection holding that word. It returns true only when such a selection was removed, so
     * the caller knows an answer is now missing.
     */
    public boolean revealHint(GridView gridView){

      boolean wasSelected = false;
      boolean allRevealed = allWordsRevealed();

      if(!allRevealed){

        int i = AppUtils.randomIndex(decoyWords);
        String wordToReveal = decoyWords.get(i);

        // Avoid already hinted words.
        boolean searching = true;
        // Redraws until it finds a decoy not yet revealed. The enclosing check guarantees one
        // exists, because revealedWords holds fewer distinct decoys than decoyWords.
        while(searching){
          if(revealedWords.contains(wordToReveal)){
            i = AppUtils.randomIndex(decoyWords);
            wordToReveal = decoyWords.get(i);
          }
          else{
            searching = false;
          }
        }

        // The scan only confirms the word is in the grid before revealing it; i is reused from the
        // random draw above.
        for(i = 0; i< shuffledWords.size(); i++){
          if(shuffledWords.get(i).equals(wordToReveal)){

            // Find the view by its tag, which is the word itself .
            ConceptAnswerView wordView = (ConceptAnswerView)gridView.findViewWithTag(wordToReveal);

            if(wordView != null){
              wordView.animateReveal(true);
            }

            revealedWords.add(wordToReveal);

            break;
          }
        }

        // Deselect it, if it had been selected.
        if(this.selectedAnswers.containsValue(wordToReveal)){

          // The entry is removed during the loop, so the loop breaks right away to avoid advancing
          // the iterator after the map has changed.
          for(Map.Entry<Integer, String> entry: this.selectedAnswers.entrySet()){
            if(entry.getValue().equals(wordToReveal)){
              this.selectedAnswers.remove(entry.getKey());
              break;
            }
          }

          wasSelected = true;
        }
      }
      else{
        // Reached when every decoy is already revealed; it shows a snackbar and returns false.
        AppUtils.showGreenSnackbar(this.activity.findViewById(android.R.id.content), this.activity, R.string.toast_all_hints_achieved);
      }

      return wasSelected;
    }

    public boolean allAnswersSelected(){
      return this.selectedAnswers.size() == this.correctWords.size();
    }

    public boolean isRevealed(String word){
      return this.revealedWords.contains(word);
    }

    public boolean allWordsRevealed(){
      // Only distinct decoys are added, so once the count reaches the decoy count every decoy has
      // been revealed.
      return this.revealedWords.size() >= decoyWords.size();
    }

    @Override
    public int getCount () {
      return this.shuffledWords.size();
    }

    @Override
    public Object getItem (int position) {
      return this.shuffledWords.get(position);
    }

    @Override
    public long getItemId (int position) {
      return position;
    }

    /**
     * Reuses convertView when one is given, then sets the tag and the text. A revealed word gets
     * the revealed style without animation. Any other word hides the icon, which a recycled cell
     * may still show from a revealed word, and is highlighted only if its position is in
     * selectedAnswers.
     */
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

      ConceptAnswerView resultView;

      if(convertView == null){
        resultView = new ConceptAnswerView(this.activity);
      }
      else{
        resultView = (ConceptAnswerView)convertView;
      }

      resultView.setTag(getItem(position));

      String currentWord = this.shuffledWords.get(position);
      resultView.wordText.setText(currentWord);

      if(isRevealed(currentWord)){
        resultView.animateReveal(false);
      }
      else{
        resultView.wordIcon.setVisibility(View.INVISIBLE);
        resultView.setWord(currentWord, selectedAnswers.containsKey(position));
      }

      return resultView;
    }
  }

  public VerbaConceptsLayout (Context context) {
    super(context);
    initViews();
  }

  public VerbaConceptsLayout (Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public VerbaConceptsLayout (Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  /**
   * Inflates the quiz layout into this view and caches the children that the other methods update.
   */
  private void initViews(){

    inflate(getContext(), R.layout.layout_verba_concepts, this);

    conceptImage = findViewById(R.id.image_concept_word);
    mainWordView = findViewById(R.id.text_main_word);
    definitionView = findViewById(R.id.text_main_definition);

    answersGrid = findViewById(R.id.layout_grid_answers);
  }

  /**
   * Does nothing but show a snackbar once every decoy is revealed. If the revealed word had been
   * selected, the selection count drops below the required number, so the check is disabled. Any
   * exception is recorded and swallowed.
   */
  public void requestHint () {

    try{

      if(!allHintsAchieved()){

        // Reveal the hint on the adapter.
        boolean unselected = answerAdapter.revealHint(this.answersGrid);

        // In case the hint was already selected as an answer, signal that we're missing an answer.
        if(unselected){
          AppUtils.sendBroadcastAction(getContext(), VerbaConceptsLayout.ACTION_DISABLE_CONCEPTS_CHECK);
        }
      }
      else{
        // This assumes the view's context is an Activity, so the snackbar can attach to the
        // content root.
        AppUtils.showGreenSnackbar(((Activity)this.getContext()).findViewById(android.R.id.content), this.getContext(), R.string.toast_all_hints_achieved);
      }
    }
    catch (Exception e){
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Returns false when the adapter call throws; the exception is recorded.
   */
  public boolean checkAnswers(){

    boolean result = false;

    try{

      result = this.answerAdapter.checkAnswers();
    }
    catch (Exception e){
      AnalyticsLogger.recordException(e);
    }

    return result;
  }

  public boolean allHintsAchieved(){
    return this.answerAdapter.allWordsRevealed();
  }

  /**
   * Hides the texts and grid through alpha and shrinks the image to scale 0, so playIntroAnimation
   * can bring them in. The image is GONE when WordsManager gives resource 0. The level code sets
   * the count: LOCKED_SOON_CODE gives 2, UNLOCK_SOON_CODE gives 3, and any other value gives 4.
   * The first count of related and unrelated concepts are taken, so for example 3 gives a six-cell
   * grid.
   */
  public void loadConcept(String mainWord, int levelNumber){

    // Initially hide all components except image.
    mainWordView.setAlpha(0f);
    definitionView.setAlpha(0f);
    answersGrid.setAlpha(0f);

    // Set image to view.
    int imgRes = WordsManager.getImageResId(getContext(), mainWord);

    if(imgRes != 0){

      conceptImage.setScaleX(0f);
      conceptImage.setScaleY(0f);

      conceptImage.loadImage(imgRes, 0, true);
      conceptImage.setVisibility(View.VISIBLE);
    }
    else{
      conceptImage.setVisibility(View.GONE);
    }

    // Create words adapter.
    int answerCount;
    switch(levelNumber){
      case GameManager.LOCKED_SOON_CODE:
        answerCount = ANSWER_COUNT_LOW;
        break;

      case GameManager.UNLOCK_SOON_CODE:
        answerCount = ANSWER_COUNT_MID;
        break;

      default:
        answerCount = ANSWER_COUNT_HIGH;
        break;
    }

    List<String> currentRelatedConcepts = WordsManager.getRelatedConcepts(getContext(), mainWord);
    List<String> currentUnrelatedConcepts = WordsManager.getUnrelatedConcepts(getContext(), mainWord);

    // subList needs both lists to hold at least answerCount items, or it throws
    // IndexOutOfBoundsException; the results are views of the lists WordsManager returned.
    List<String> answers = currentRelatedConcepts.subList(0, answerCount);
    List<String> unrelated = currentUnrelatedConcepts.subList(0, answerCount);

    // Each call builds a fresh adapter, so earlier selections and revealed hints are discarded.
    answerAdapter = new ConceptAnswerAdapter(answers, unrelated, (Activity) getContext());
    answersGrid.setAdapter(answerAdapter);

    // Update texts.
    String[] resultWordInfo = WordsManager.getMetadata(getContext(), mainWord);
    // The main word comes from the first metadata field and the definition from the third.
    String mainWordText = WordsManager.firstField(resultWordInfo);
    String definitionText = WordsManager.thirdField(resultWordInfo);

    mainWordView.setText(mainWordText);
    definitionView.setText(definitionText);
  }

  /**
   * After a 500 ms delay, the steps run one after another: the image grows over 400 ms, the word
   * fades in over 400 ms, the definition waits 500 ms and fades in over 400 ms, and the grid waits
   * 1200 ms and fades in over 400 ms. That is about 3.8 s in all; the grid has no click listener
   * until the last step ends.
   */
  public void playIntroAnimation(){

    AnimatorSet bounceAnim = (AnimatorSet)AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
    bounceAnim.setTarget(conceptImage);
    bounceAnim.setInterpolator(new DecelerateInterpolator());
    bounceAnim.setDuration(400);

    ObjectAnimator appearAnim = ObjectAnimator.ofFloat(mainWordView, View.ALPHA, 0f, 1f);
    appearAnim.setDuration(400);

    ObjectAnimator definitionAppearAnim = ObjectAnimator.ofFloat(definitionView, View.ALPHA, 0f, 1f);
    definitionAppearAnim.setStartDelay(500);
    definitionAppearAnim.setDuration(400);

    ObjectAnimator gridAppearAnim = ObjectAnimator.ofFloat(answersGrid, View.ALPHA, 0f, 1f);
    gridAppearAnim.setStartDelay(1200);
    gridAppearAnim.setDuration(400);
    gridAppearAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd (Animator animation) {

        // Enable the element clicks only after all the intro animations end.
        answersGrid.setOnItemClickListener(answerClickListener);
      }
    });

    AnimatorSet animSet = new AnimatorSet();
    animSet.setStartDelay(500);
    animSet.playSequentially(bounceAnim, appearAnim, definitionAppearAnim, gridAppearAnim);
    animSet.start();
  }


  /**
   * A tap on a selected position always deselects it and disables the check. A new selection is
   * accepted only while fewer than the required number are selected and the word is not a revealed
   * decoy; once the count is full, taps on other cells are ignored.
   */
  final AdapterView.OnItemClickListener answerClickListener = new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      // If the used re-touched an already answered word, let him remove his selection.
      if(answerAdapter.selectedAnswers.containsKey(position)){

        SoundEffectManager.playClickSoft();

        answerAdapter.selectedAnswers.remove(position);

        // Remove visual highlight on the concept.
        ConceptAnswerView senderView = (ConceptAnswerView)view;
        senderView.setHighlighted(false);

        // Disable the check, since an answer is now missing.
        AppUtils.sendBroadcastAction(getContext(), ACTION_DISABLE_CONCEPTS_CHECK);
      }
      // Not allow the user to select more words if he's equalled the required amount.
      else if(answerAdapter.selectedAnswers.size() < answerAdapter.correctWords.size()){

        // The tag holds the word, as set in getView.
        String selection = (String)view.getTag();

        // If is revealed, he will not modify.
        if(!answerAdapter.isRevealed(selection)){

          SoundEffectManager.playClickSoft();

          answerAdapter.selectedAnswers.put(position, selection);

          // Highlight on concept.
          ConceptAnswerView senderView = (ConceptAnswerView)view;
          senderView.setHighlighted(true);
        }

        // Enable selection if it was fulfilled.
        if(answerAdapter.allAnswersSelected()){
          AppUtils.sendBroadcastAction(getContext(), ACTION_ENABLE_CONCEPTS_CHECK);
        }
      }
    }
  };

}
