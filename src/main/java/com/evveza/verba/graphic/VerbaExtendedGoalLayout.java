/*
 * Shows one of today's extended goals, taken from ExtendedGoalManager.getTodaysGoals() at an index
 * read from XML attributes (0 by default). A style flag chooses the simplified or full layout and
 * bordered or plain progress drawables, and the index chooses primary (0), secondary (1) or green
 * (any other) colors. showLocked shows the level label, hides the progress bar and opens a
 * tutorial on tap. showUnlocked reloads the goal, sets its icon and progress, and on tap opens an
 * info dialog in simplified style or launches a random game in full style.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.CarouselInfoDialog;
import com.evveza.verba.fragment.InfoDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.SoundEffectManager;

import app.reward.QuestStep;

import java.util.ArrayList;

public class VerbaExtendedGoalLayout extends ConstraintLayout {

  private ImageView goalLogo;
  private TextView goalDescription;
  private ProgressBarComparator goalComparator;

  private ConstraintLayout goalParent;

  private int goalIndex;
  private QuestStep goal;

  private boolean simplifiedStyle;

  public VerbaExtendedGoalLayout (Context context) {
    super(context);
    initFromAttributes(null, 0);
  }

  public VerbaExtendedGoalLayout (Context context, AttributeSet attrs) {
    super(context, attrs);
    initFromAttributes(attrs, 0);
  }

  public VerbaExtendedGoalLayout (Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initFromAttributes(attrs, defStyle);
  }

  /**
   * Position 0 of the styleable array is read as the goal index and position 1 as the simplified
   * flag. Inflation must come before the findViewById calls, and the goal index must lie within
   * today's goal list, or get throws.
   */
  private void initFromAttributes (AttributeSet attrs, int defStyle) {

    // Load attributes
    final TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.VerbaExtendedGoalLayout, defStyle, 0);

    // Smart skin selector
    if(a.hasValue(1)){
      this.simplifiedStyle = a.getBoolean(1, false);
    }
    else{
      this.simplifiedStyle = false;
    }

    // Smart goal index selector
    if(a.hasValue(0)){
      this.goalIndex = a.getInteger(0, 0);
    }
    else{
      this.goalIndex = 0;
    }

    // Inflate the layout
    if(simplifiedStyle){
      inflate(getContext(), R.layout.layout_verba_extended_goal_simplified, this);
    } else{
      inflate(getContext(), R.layout.layout_verba_extended_goal, this);
    }

    // Initialize goal.
    this.goal = ExtendedGoalManager.getTodaysGoals().get(this.goalIndex);

    // Initialize views.
    this.goalParent = findViewById(R.id.layout_extended_goal_parent);
    this.goalLogo = findViewById(R.id.image_extended_goal_logo);
    this.goalDescription = findViewById(R.id.text_extended_goal_description);
    this.goalComparator = findViewById(R.id.progress_comparator_extended_goal);

    // Skin goal comparator.
    if(goalIndex == 0){
      goalComparator.setColorAndDrawable(R.color.colorWhite,
          (simplifiedStyle ? R.drawable.progress_bar_primary_bordered : R.drawable.progress_bar_primary));
    }
    else if(goalIndex == 1){
      goalComparator.setColorAndDrawable(R.color.colorWhite,
          (simplifiedStyle ? R.drawable.progress_bar_secondary_bordered : R.drawable.progress_bar_secondary));
    }
    else{
      goalComparator.setColorAndDrawable(R.color.colorWhite,
          (simplifiedStyle ? R.drawable.progress_bar_green_bordered : R.drawable.progress_bar_green));
    }

    // The TypedArray is released only after both attributes have been read.
    a.recycle();
  }

  /**
   * Opens a two-page tutorial carousel; any failure is recorded and swallowed.
   */
  private void showTutorial(View sender){

    try{
      SoundEffectManager.playClickSoft();

      ArrayList<Integer> tutorials = new ArrayList<>();
      tutorials.add(R.layout.view_tutorial_extended_goals_1);
      tutorials.add(R.layout.view_tutorial_extended_goals_2);

      CarouselInfoDialog dialog = CarouselInfoDialog.newInstance(tutorials, R.string.label_extended_goal);
      GraphicUtils.showDialogSafely(((FragmentActivity)getContext()).getSupportFragmentManager(), dialog, "dialog_tutorial_extended_goals");
    }
    catch (Exception e){
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Shows the goal's current progress text and icon in a dialog; it is used only in simplified
   * style.
   */
  private void showInfo(View sender){

    try{
      SoundEffectManager.playClickSoft();

      InfoDialogFragment dialog = InfoDialogFragment.newInstance(R.string.label_extended_goal, this.goal.getProgressText(getContext()), "", this.goal.getIconRes(), false);
      GraphicUtils.showDialogSafely(((FragmentActivity)getContext()).getSupportFragmentManager(), dialog, "dialog_info_extended_goal");
    }
    catch (Exception e){
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * It is static, so the delayed runnable holds only the view it re-enables.
   */
  private static void enableClick(View senderView){

    senderView.setClickable(true);
  }

  /**
   * Makes the view unclickable for 1500 ms so repeated taps don't launch several activities. The
   * re-enable is posted before the launch, so the view becomes clickable again even if picking the
   * game or starting the activity throws.
   */
  private void openRewardScreen(View sender){

    try{
      SoundEffectManager.playClick();

      // Disallow multiple clicks for a short while.
      sender.setClickable(false);
      new Handler(Looper.getMainLooper()).postDelayed(() ->  enableClick(sender), 1500);

      String currentGameCode = GameManager.pickRandomGame(getContext(), false);
      Intent intent = new Intent(getContext(), GameManager.getGameActivityClass(currentGameCode));

      getContext().startActivity(intent);
      GraphicUtils.fadeInMediumTransition(getContext());
    }
    catch(Exception e){
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * The locked state replaces the description with the goal's level label and hides the progress
   * bar.
   */
  public void showLocked(){
    try{

      goalDescription.setText(this.goal.getLevelLabel(this.getContext()));
      goalLogo.setImageResource(R.drawable.ic_extended_goal_logo_locked);
      goalComparator.setVisibility(View.GONE);

      goalParent.setOnClickListener(this::showTutorial);
    }
    catch(Exception e){
      AnalyticsLogger.recordException(e);
    }
  }

  /**
   * Re-fetches the goal so the icon and progress are current, and uses the claimed logo once the
   * goal is done. Only the full style rewrites the description text. Progress is capped, and it
   * either animates over 1000 ms or is set directly. The inner catch records progress errors while
   * keeping the icon and click listener already set.
   */
  public void showUnlocked(boolean animate){

    try{
      this.goal = ExtendedGoalManager.getTodaysGoals().get(this.goalIndex);

      if(goal.isDone(getContext())){
        goalLogo.setImageResource(R.drawable.ic_extended_goal_logo_claimed);
      }
      else{
        goalLogo.setImageResource(this.goal.getIconRes());
      }

      goalComparator.setVisibility(View.VISIBLE);

      if(simplifiedStyle){
        goalParent.setOnClickListener(this::showInfo);
      }
      else{
        goalDescription.setText(this.goal.getProgressText(getContext()));
        goalParent.setOnClickListener(this::openRewardScreen);
      }

      try{
        if(animate){
          goalComparator.animateProgress(this.goal.getCappedProgress(getContext()), this.goal.target, 1000);
        }
        else{
          goalComparator.setCounts(goal.getCappedProgress(getContext()), goal.target);
        }
      }
      catch(Exception e){
        AnalyticsLogger.recordException(e);
      }
    }
    catch(Exception e){
      AnalyticsLogger.recordException(e);
    }
  }
}
