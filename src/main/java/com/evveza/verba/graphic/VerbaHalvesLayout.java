/*
 * Runs a two-stage word puzzle view: eight half-word tiles are shuffled over the screen, the
 * player joins them in pairs in two combinator slots, and each correct pair reveals one of four
 * option words. Once all four are shown, the player picks the odd one out. setup loads the words
 * and resets the views, then animateHalvesIn grows the tiles and clears the animating flag that
 * blocks clicks, so both must run before play. onHalfClicked hands each pair's outcome to
 * ColorFeedbackListener and PairResultListener through one timing animator, and results leave the
 * view as broadcast actions.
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
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@SuppressLint("ViewConstructor")
public class VerbaHalvesLayout extends LinearLayout {
    private static final String LOG_TAG = "verbaLog_IntruderLay";

    /**
     * Mitades
     */
    private TextView halfView1, halfView2, halfView3, halfView4, halfView5, halfView6, halfView7, halfView8;
    /**
     * Slots a pair is built in; onHalfClicked treats a slot as free when its text is empty and
     * copies the half's text and Integer tag into it.
     */
    TextView leftCombinator, rightCombinator;
    private ImageView hornoImage;
    private LinearLayout combinatorsContainer;
    /**
     * Hidden by setup and shown by PairResultListener when all four options are revealed.
     */
    TextView findWrongWordText;
    /**
     * Each option's tag holds one of the four full words from setup, and its text stays empty
     * until the pair for that word is solved.
     */
    TextView optionView1, optionView2, optionView3, optionView4;


    /**
     * One shared listener instance, so showHalf and prepareHalf can reattach it and hideHalf can
     * drop it.
     */
    private final View.OnClickListener halfClickListener = this::onHalfClicked;

    /**
     * Conceptos
     *
     * A) La mitad 1 y 2 corresponden a la mitad de la primera palabra
     * B) Las mitades 3 y 4 a la segunda
     * C) Las mitades 5 y 6 a la tercera
     * D) Las mitades 7, 8 al "bicho"
     */
    private String firstWord, secondWord, thirdWord;
    /**
     * Word made from halves 7 and 8; in stage two the option whose text matches it wins.
     */
    private String answerWord;

    /**
     * Colores
     */
    int colorWhite;
    int colorSuccess;
    int colorError;

    /**
     * Filled by setup: the key is the half number 1–8 and the value the screen slot that shows
     * that half.
     */
    HashMap<Integer, Integer> tileToHalf = new HashMap<>();

    /**
     * Starts true so half clicks are ignored until the animateHalvesIn chain ends; setup sets it
     * true again for each round.
     */
    boolean animating = true;
    /**
     * Set by PairResultListener when all options are revealed; while true, revealNextHalf gives no
     * more hints.
     */
    boolean firstStageDone = false;
    /**
     * Tags of first halves already given as hints; its size drives hasReachedHintLimit, and setup
     * clears it.
     */
    private final List<Integer> revealedHalves = new ArrayList<>();

    /**
     * All three constructors inflate and bind through initViews, so the view fields are ready
     * before setup is called.
     */
    public VerbaHalvesLayout(Context context) {
        super(context);
        initViews();
    }




    /**
     * Puts a half tile back into play, visible and clickable; PairResultListener uses it after a
     * wrong pair and revealNextHalf to empty the slots.
     */
    void showHalf(TextView halfView)
    {
        halfView.setVisibility(VISIBLE);
        halfView.setOnClickListener(halfClickListener);
    }

    /**
     * Compares each option's tag, a full word, with the given word by equals, checking options 1
     * to 4 in turn; with no match it returns null.
     */
    final TextView findOptionByTag(String tag)
    {
        if (optionView1.getTag().equals(tag))
        {
            return optionView1;
        }
        else if (optionView2.getTag().equals(tag))
        {
            return optionView2;
        }
        else if (optionView3.getTag().equals(tag))
        {
            return optionView3;
        }
        else if (optionView4.getTag().equals(tag))
        {
            return optionView4;
        }
        return null;
    }

    /**
     * Maps a screen slot 1–8 to its view field, any other index giving null; the slot is only the
     * position, while the half number travels in the view's tag.
     */
    private TextView getHalfView(int index)
    {
        return switch (index) {
            case 1 -> halfView1;
            case 2 -> halfView2;
            case 3 -> halfView3;
            case 4 -> halfView4;
            case 5 -> halfView5;
            case 6 -> halfView6;
            case 7 -> halfView7;
            case 8 -> halfView8;
            default -> null;
        };
    }

    /**
     * INVISIBLE keeps the tile's layout space, so the other tiles stay in place while this half
     * sits in a slot.
     */
    private void hideHalf(TextView halfView)
    {
        halfView.setVisibility(INVISIBLE);
        halfView.setOnClickListener(null);
    }

    /**
     * Inflates the layout into this view and binds the child views and colours once; setup reuses
     * these fields for every round.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_verba_halves, this);
        
        halfView1 = findViewById(R.id.text_half_1);
        halfView2 = findViewById(R.id.text_half_2);
        halfView3 = findViewById(R.id.text_half_3);
        halfView4 = findViewById(R.id.text_half_4);
        halfView5 = findViewById(R.id.text_half_5);
        halfView6 = findViewById(R.id.text_half_6);
        halfView7 = findViewById(R.id.text_half_7);
        halfView8 = findViewById(R.id.text_half_8);

        combinatorsContainer = findViewById(R.id.layout_container_combinators);
        leftCombinator = findViewById(R.id.text_combinator_left);
        rightCombinator = findViewById(R.id.text_combinator_right);
        hornoImage = findViewById(R.id.image_horno);

        findWrongWordText = findViewById(R.id.text_find_the_wrong_word);

        optionView1 = findViewById(R.id.text_option_1);
        optionView2 = findViewById(R.id.text_option_2);
        optionView3 = findViewById(R.id.text_option_3);
        optionView4 = findViewById(R.id.text_option_4);

        colorWhite = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
        colorSuccess = ResourcesCompat.getColor(getResources(), R.color.colorTextSuccess, null);
        colorError = ResourcesCompat.getColor(getResources(), R.color.colorTextError, null);
    }

    /**
     * Moves a clicked half into the first empty slot; when it lands in the right slot the pair is
     * checked and the result is played out through one animator.
     */
    private void onHalfClicked(View view) {
        try {
            // checkingPair blocks clicks from the moment a pair is complete until
            // PairResultListener ends, so a third half cannot enter the filled slots.
            if (checkingPair) return;
            // animating stays true from setup until the intro animation ends.
            if (animating) return;

            SoundEffectManager.playClickSoft();
            TextView halfClicked = (TextView) view;

            // Obtengo la tag asignada en el momento que seteé el texto
            int tag = (int) view.getTag();

            // Escondo y saco el onclick del origen
            hideHalf(halfClicked);

            // El relleno puede ser para cualquiera de las dos partes del combinador,
            // pero solo se comprueba el par al rellenar la parte derecha
            int fillStatus = 0;

            // Left fills first; a click while left already has text goes right, and only that case
            // sets fillStatus and triggers the check.
            if (leftCombinator.getText().length() == 0)
            {
                leftCombinator.setText(halfClicked.getText());
                leftCombinator.setTag(tag);
            }
            else if (rightCombinator.getText().length() == 0)
            {
                rightCombinator.setText(halfClicked.getText());
                rightCombinator.setTag(tag);
                fillStatus = 2;
            }


            if (fillStatus != 0)
            {
                // ¿Ya están completos? Compruebo si son correctas las mitades elegidas
                checkingPair = true;

                boolean success = false;
                String wordSuccessful = "";

                // Tags are half numbers, so order matters: left 3 and right 4 gives secondWord,
                // while left 4 and right 3, or 1 with 4, leaves success false and wordSuccessful
                // empty.
                int leftTag = (int) leftCombinator.getTag();
                int rightTag = (int) rightCombinator.getTag();

                // Cada par tiene que estar en su orden: primera mitad a la izquierda
                if (leftTag == 1 && rightTag == 2) {
                    success = true;
                    wordSuccessful = firstWord;
                } else if (leftTag == 3 && rightTag == 4) {
                    success = true;
                    wordSuccessful = secondWord;
                } else if (leftTag == 5 && rightTag == 6)
                {
                    success = true;
                    wordSuccessful = thirdWord;
                } else if (leftTag == 7 && rightTag == 8)
                {
                    success = true;
                    wordSuccessful = answerWord;
                }


                // Alpha runs from 1 to 1, so nothing visibly changes; the animator only times the
                // feedback, starting the colour change after 150 ms and ending 650 ms later.
                ObjectAnimator combinatorAnimation = ObjectAnimator.ofFloat(combinatorsContainer, View.ALPHA, 1f, 1f);
                combinatorAnimation.setStartDelay(150L);
                combinatorAnimation.setDuration(650L);

                // Animación de color
                combinatorAnimation.addListener(new ColorFeedbackListener(this, success));

                // Runs at the end of the same animator, so the colour shows for the 650 ms before
                // the slots are cleared.
                combinatorAnimation.addListener(new PairResultListener(this, success, leftTag, rightTag, wordSuccessful));

                combinatorAnimation.start();

            }
        } catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Restores a tile for a new round: raised, on the primary background in place of a green hint
     * background, clickable and visible.
     */
    private void prepareHalf(TextView halfView) {
        halfView.setElevation(3);
        halfView.setBackgroundResource(R.drawable.bg_word_round_primary_mid);

        halfView.setOnClickListener(halfClickListener);

        halfView.setVisibility(VISIBLE);
        halfView.clearAnimation();
    }

    /**
     * Empties an option, hides it and removes its click listener, so options stay inert until
     * stage two and lose any green or red result background.
     */
    private void resetOption(TextView textView)
    {
        textView.clearAnimation();
        textView.setText("");
        textView.setOnClickListener(null);
        textView.setVisibility(INVISIBLE);
        textView.setBackgroundResource(R.drawable.bg_letter_secondary);
    }

    /**
     * Gives one hint per call: returns any halves in the slots to play, then blinks the first
     * visible, unhinted tile holding a first half and turns it green.
     */
    public void revealNextHalf() {
        try {
            // Solo se revela una pista antes de terminar la primera fase y sin pasar el límite
            if (!(firstStageDone) && (!hasReachedHintLimit())) {
                // Halves sitting in a slot go back to play so the scan below can consider them.
                if (leftCombinator.getTag() != null) {
                    //Borro el combinador
                    showHalf((TextView) findViewWithTag(leftCombinator.getTag()));
                    leftCombinator.setText("");
                }
                if (rightCombinator.getTag() != null) {
                    showHalf((TextView) findViewWithTag(rightCombinator.getTag()));
                    rightCombinator.setText("");
                }

                // Walks screen slots 1 to 8 in order; a tile already in a slot or matched is
                // invisible and is skipped.
                for (int i = 1; i <= 8; i++) {
                    TextView tileView = getHalfView(i);
                    int tileTag = (int) tileView.getTag();
                    if (!(revealedHalves.contains(tileTag)) && (tileView.getVisibility() == VISIBLE)) {
                        // Only odd tags qualify, as 1, 3, 5 and 7 are the first halves of the four
                        // words.
                        if ((tileTag == 1) || (tileTag == 3 || (tileTag == 5) || (tileTag == 7))) {
                            revealedHalves.add(tileTag);

                            // Animación de desvanecer
                            AnimatorSet tileDisappear = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_disappear);
                            tileDisappear.setTarget(tileView);
                            tileDisappear.setStartDelay(300);
                            tileDisappear.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    tileView.setBackgroundResource(R.drawable.bg_word_round_green);
                                }
                            });

                            // Animación de reaparecer
                            ObjectAnimator appearAnimation = ObjectAnimator.ofFloat(tileView, View.ALPHA, 0f, 1f);
                            appearAnimation.setDuration(450L);

                            AnimatorSet animSetXY = new AnimatorSet();
                            animSetXY.playSequentially(tileDisappear, appearAnimation);
                            animSetXY.start();

                            // Let the player know
                            AppUtils.showGoldenSnackbar(((Activity) getContext()).findViewById(android.R.id.content), getContext(), "Se ha revelado la primera mitad de una palabra");

                            // Stops after one tile so each call reveals at most one hint.
                            break;
                        }
                    }
                }
            } else {
                // Reached once stage one is done or three hints have been given.
                AppUtils.showGreenSnackbar(((Activity) getContext()).findViewById(android.R.id.content), getContext(), R.string.toast_all_hints_achieved);
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Resets the views and loads a new round for correctAnswerKey: four words, eight shuffled
     * halves and four options. Clicks stay blocked until animateHalvesIn runs.
     */
    public void setup(String correctAnswerKey) {
        animating = true;
        firstStageDone = false;

        // Si ciertos views están animándose reseteo antes de volver a meterles cosas
        prepareHalf(halfView1);
        prepareHalf(halfView2);
        prepareHalf(halfView3);
        prepareHalf(halfView4);
        prepareHalf(halfView5);
        prepareHalf(halfView6);
        prepareHalf(halfView7);
        prepareHalf(halfView8);

        // Zero scale hides the tiles, hornoImage and the slot container until animateHalvesIn runs
        // its animators on them.
        halfView1.setScaleX(0); halfView1.setScaleY(0);
        halfView2.setScaleX(0); halfView2.setScaleY(0);
        halfView3.setScaleX(0); halfView3.setScaleY(0);
        halfView4.setScaleX(0); halfView4.setScaleY(0);
        halfView5.setScaleX(0); halfView5.setScaleY(0);
        halfView6.setScaleX(0); halfView6.setScaleY(0);
        halfView7.setScaleX(0); halfView7.setScaleY(0);
        halfView8.setScaleX(0); halfView8.setScaleY(0);

        leftCombinator.setText("");
        rightCombinator.setText("");

        hornoImage.setScaleX(0); hornoImage.setScaleY(0);
        combinatorsContainer.setScaleX(0); combinatorsContainer.setScaleY(0);

        findWrongWordText.clearAnimation();
        findWrongWordText.setVisibility(INVISIBLE);

        resetOption(optionView1);
        resetOption(optionView2);
        resetOption(optionView3);
        resetOption(optionView4);

        // Reseteo los hints reveleados
        revealedHalves.clear();

        // firstWord comes from the key's metadata, secondWord and thirdWord from the first two
        // related concepts, and answerWord from the first unrelated one; shorter lists make get
        // throw.
        String firstcomponent = WordsManager.getMetadataFirst(getContext(), correctAnswerKey);

        List<String> halves = WordsManager.getRelatedConcepts(getContext(), correctAnswerKey);
        List<String> answerHalves = WordsManager.getUnrelatedConcepts(getContext(), correctAnswerKey);

        firstWord = firstcomponent;
        secondWord = halves.get(0);
        thirdWord = halves.get(1);
        answerWord = answerHalves.get(0);

        // Partir la/s palabra/s en 2 mitades
        String firstHalf1 = firstWord.substring(0, firstWord.length()/2);
        // Integer division cuts each word at length/2, giving the extra letter of an odd length to
        // the second half: with 4 letters the cut falls after 2, with 5 letters the halves have 2
        // and 3 letters.
        String firstHalf2 = firstWord.substring(firstWord.length()/2);
        String secondHalf1 = secondWord.substring(0, secondWord.length()/2);
        String secondHalf2 = secondWord.substring(secondWord.length()/2);
        String thirdHalf1 = thirdWord.substring(0, thirdWord.length()/2);
        String thirdHalf2 = thirdWord.substring(thirdWord.length()/2);
        String answerHalf1 = answerWord.substring(0, answerWord.length()/2);
        String answerHalf2 = answerWord.substring(answerWord.length()/2);

        // LOS TEXTOS VAN EN MINUSCULA E.E

        // Creo mi array de mitades
        HashMap<Integer, String> wordHalves = new HashMap<>();
        // Clave 1 y 2 son las mitades de firstWord
        wordHalves.put(1, firstHalf1);
        // Keys are half numbers: each odd key holds a first half and the following even key the
        // second half of the same word.
        wordHalves.put(2, firstHalf2);
        wordHalves.put(3, secondHalf1);
        wordHalves.put(4, secondHalf2);
        wordHalves.put(5, thirdHalf1);
        wordHalves.put(6, thirdHalf2);
        wordHalves.put(7, answerHalf1);
        wordHalves.put(8, answerHalf2);


        List<Integer> fullRange = new ArrayList<Integer>() {{
            add(1);
            add(2);
            add(3);
            add(4);
            add(5);
            add(6);
            add(7);
            add(8);
        }};

        tileToHalf = new HashMap<>();

        // Half i goes to a random remaining slot, and that slot's view gets tag i. Example: i = 1
        // with randomIndex 5 picks slot 6, so halfView6 shows firstWord's first half with tag 1,
        // and fullRange drops to [1, 2, 3, 4, 5, 7, 8].
        for (int i = 1; i <= 8; i++)
        {
            int randomIndex = AppUtils.randomIndex(fullRange);
            tileToHalf.put(i, fullRange.get(randomIndex));

            TextView halfTile = getHalfView(fullRange.get(randomIndex));
            halfTile.setTag(i);
            // The tag, not the screen slot, is what onHalfClicked and revealNextHalf read to know
            // which half a tile holds.
            halfTile.setText(Objects.requireNonNull(wordHalves.get(i)).toLowerCase());

            // Quitar el entry de las listas de mitades al procesarlo
            fullRange.remove(randomIndex);
        }

        // Chooses which option slot carries answerWord; the other three keep the order first,
        // second, third.
        int randomOption = AppUtils.randomInt(1, 4);

        switch (randomOption)
        {
            case 1:
                optionView1.setTag(answerWord);
                optionView2.setTag(firstWord);
                optionView3.setTag(secondWord);
                optionView4.setTag(thirdWord);
                break;
            case 2:
                optionView1.setTag(firstWord);
                optionView2.setTag(answerWord);
                optionView3.setTag(secondWord);
                optionView4.setTag(thirdWord);
                break;
            case 3:
                optionView1.setTag(firstWord);
                optionView2.setTag(secondWord);
                optionView3.setTag(answerWord);
                optionView4.setTag(thirdWord);
                break;
            case 4:
                optionView1.setTag(firstWord);
                optionView2.setTag(secondWord);
                optionView3.setTag(thirdWord);
                optionView4.setTag(answerWord);
                break;
        }

    }

    /**
     * True after three hints; with four first halves, at least one is always left for the player
     * to find.
     */
    public boolean hasReachedHintLimit() {
        return revealedHalves.size() >= 3;
    }

    /**
     * Set in onHalfClicked once both slots hold halves and cleared at the end of
     * PairResultListener.
     */
    boolean checkingPair = false;

    /**
     * Staggers the eight tiles 75 ms apart after initialDelay, then grows hornoImage and the slot
     * container over 750 ms; only when that last animator ends does animating go false and half
     * clicks work.
     */
    public void animateHalvesIn(int initialDelay)
    {

        AnimatorSet tile1Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        tile1Anim.setStartDelay(75L);
        tile1Anim.setTarget(halfView1);

        AnimatorSet tile2Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        tile2Anim.setStartDelay(150L);
        tile2Anim.setTarget(halfView2);

        AnimatorSet tile3Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        tile3Anim.setStartDelay(225L);
        tile3Anim.setTarget(halfView3);

        AnimatorSet tile4Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        tile4Anim.setStartDelay(300L);
        tile4Anim.setTarget(halfView4);

        AnimatorSet tile5Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        tile5Anim.setStartDelay(375L);
        tile5Anim.setTarget(halfView5);

        AnimatorSet tile6Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        tile6Anim.setStartDelay(450L);
        tile6Anim.setTarget(halfView6);

        AnimatorSet tile7Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        tile7Anim.setStartDelay(525L);
        tile7Anim.setTarget(halfView7);

        AnimatorSet tile8Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
        tile8Anim.setStartDelay(600L);
        tile8Anim.setTarget(halfView8);

        AnimatorSet combinatorsSet = new AnimatorSet();
        // With initialDelay 200, halfView1 starts at 275 ms and halfView8 at 800 ms.
        combinatorsSet.setStartDelay(initialDelay);
        combinatorsSet.playTogether(tile1Anim, tile2Anim, tile3Anim, tile4Anim, tile5Anim, tile6Anim, tile7Anim, tile8Anim);

        // Fires after all eight tile animators end, so hornoImage and the slots appear only once
        // the tiles are in place.
        combinatorsSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorSet hornoAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
                hornoAnim.setDuration(750L);
                hornoAnim.setTarget(hornoImage);
                hornoAnim.start();

                AnimatorSet combinatorsAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_grow_from_middle);
                combinatorsAnim.setDuration(750L);
                combinatorsAnim.setTarget(combinatorsContainer);
                combinatorsAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                });
                combinatorsAnim.start();
            }
        });

        combinatorsSet.start();
    }

    public VerbaHalvesLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VerbaHalvesLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Installed on the four options by PairResultListener; each click removes its own listener so
     * an option can be picked once, and the result waits for the blink to end.
     */
    View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                v.setOnClickListener(null);
                TextView optionTextView = (TextView) v;
                SoundEffectManager.playClickSoft();
                AnimatorSet optionAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_blink_text_stay);
                optionAnim.setTarget(optionTextView);
                optionAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Matching answerWord marks the option green and broadcasts completion;
                        // any other option turns red and broadcasts a failed answer.
                        if (optionTextView.getText() == answerWord) {
                            SoundEffectManager.playSuccess1();
                            optionTextView.setBackgroundResource(R.drawable.bg_letter_green);

                            // Mensaje goldie a informando de su logro
                            AppUtils.sendBroadcastAction(getContext(), ACTION_HALVES_GAME_COMPLETED);
                        } else {
                            // Fallo de respuesta
                            SoundEffectManager.playWarning();
                            optionTextView.setBackgroundResource(R.drawable.bg_letter_red);
                            AppUtils.sendBroadcastAction(getContext(), ACTION_HALVES_FAILED_ANSWER);
                        }
                    }
                });
                optionAnim.start();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    };

    public static final String ACTION_HALVES_FIRST_STAGE_COMPLETED = "com.evveza.verba.action.ACTION_HALVES_FIRST_STAGE_COMPLETED";
    public static final String ACTION_HALVES_FAILED_ANSWER = "com.evveza.verba.action.ACTION_HALVES_FAILED_ANSWER";
    public static final String ACTION_HALVES_GAME_COMPLETED = "com.evveza.verba.action.ACTION_HALVES_GAME_COMPLETED";

}
