/*
 * Binds the level-passed dialog layout: action buttons, a favorite check box, reward images and
 * texts, three extended-goal slots with their container, a learn progress bar and a word view,
 * each exposed as a typed final field. Whether the caller inflates here or passes an existing
 * root, bind resolves all twenty-three children in a fixed order before building the instance. The
 * first missing child aborts with a NullPointerException naming its id, so no partly filled
 * binding can exist. Callers fill and show these views themselves; this class holds references
 * only.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaExtendedGoalLayout;
import com.evveza.verba.graphic.VerbaWordView;

public final class LevelPassedDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton nextButton;

  @NonNull
  public final VerbaButton switchGoalButton;

  @NonNull
  public final CheckBox favoriteCheckBox;

  @NonNull
  public final ImageView dialogBackground;

  @NonNull
  public final ImageView learnImage;

  @NonNull
  public final ImageView innerImageFeathers;

  @NonNull
  public final ImageView innerImagePoints;

  @NonNull
  public final ImageView innerImageTimedCurrency;

  @NonNull
  public final ConstraintLayout innerLayoutLearnReward;

  @NonNull
  public final LinearLayout layoutLevelPassedBottom;

  /**
   * The three goal slots share one type and are separate fields, each with its own id ending in
   * _1, _2 or _3. Code that treats them as a set must name all three.
   */
  @NonNull
  public final VerbaExtendedGoalLayout extendedGoal1;

  @NonNull
  public final VerbaExtendedGoalLayout extendedGoal2;

  @NonNull
  public final VerbaExtendedGoalLayout extendedGoal3;

  /**
   * The container is bound as a field of its own, apart from the goal slots, so hiding or showing
   * it is a separate call from updating the slots.
   */
  @NonNull
  public final LinearLayout extendedGoalsContainer;

  /**
   * This field shares the RelativeLayout type with the root but is a distinct child found by its
   * own id; it is not what getRoot returns.
   */
  @NonNull
  public final RelativeLayout learnProgressLayout;

  @NonNull
  public final LinearLayout parentRewardValue;

  @NonNull
  public final ProgressBar progressBarLearnGoal;

  @NonNull
  public final TextView addedTimedCurrencyText;

  @NonNull
  public final TextView goalCompletedText;

  @NonNull
  public final TextView plusRewardFeathersText;

  @NonNull
  public final TextView pointsValueText;

  @NonNull
  public final TextView rewardValueText;

  @NonNull
  public final VerbaWordView wordViewLevelPassed;

  /**
   * All twenty-four arguments are positional, and many share a type: five ImageViews, five
   * TextViews, three LinearLayouts and three goal layouts. Swapping two of the same type still
   * compiles but binds views to the wrong fields, so the call in bind must follow this exact
   * parameter order.
   */
  private LevelPassedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton nextButton, @NonNull VerbaButton switchGoalButton,
      @NonNull CheckBox favoriteCheckBox, @NonNull ImageView dialogBackground,
      @NonNull ImageView learnImage, @NonNull ImageView innerImageFeathers,
      @NonNull ImageView innerImagePoints, @NonNull ImageView innerImageTimedCurrency,
      @NonNull ConstraintLayout innerLayoutLearnReward,
      @NonNull LinearLayout layoutLevelPassedBottom,
      @NonNull VerbaExtendedGoalLayout extendedGoal1,
      @NonNull VerbaExtendedGoalLayout extendedGoal2,
      @NonNull VerbaExtendedGoalLayout extendedGoal3,
      @NonNull LinearLayout extendedGoalsContainer, @NonNull RelativeLayout learnProgressLayout,
      @NonNull LinearLayout parentRewardValue, @NonNull ProgressBar progressBarLearnGoal,
      @NonNull TextView addedTimedCurrencyText, @NonNull TextView goalCompletedText,
      @NonNull TextView plusRewardFeathersText, @NonNull TextView pointsValueText,
      @NonNull TextView rewardValueText, @NonNull VerbaWordView wordViewLevelPassed) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.switchGoalButton = switchGoalButton;
    this.favoriteCheckBox = favoriteCheckBox;
    this.dialogBackground = dialogBackground;
    this.learnImage = learnImage;
    this.innerImageFeathers = innerImageFeathers;
    this.innerImagePoints = innerImagePoints;
    this.innerImageTimedCurrency = innerImageTimedCurrency;
    this.innerLayoutLearnReward = innerLayoutLearnReward;
    this.layoutLevelPassedBottom = layoutLevelPassedBottom;
    this.extendedGoal1 = extendedGoal1;
    this.extendedGoal2 = extendedGoal2;
    this.extendedGoal3 = extendedGoal3;
    this.extendedGoalsContainer = extendedGoalsContainer;
    this.learnProgressLayout = learnProgressLayout;
    this.parentRewardValue = parentRewardValue;
    this.progressBarLearnGoal = progressBarLearnGoal;
    this.addedTimedCurrencyText = addedTimedCurrencyText;
    this.goalCompletedText = goalCompletedText;
    this.plusRewardFeathersText = plusRewardFeathersText;
    this.pointsValueText = pointsValueText;
    this.rewardValueText = rewardValueText;
    this.wordViewLevelPassed = wordViewLevelPassed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelPassedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelPassedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, because an attaching inflate returns the parent and bind
    // would then search from the wrong view. When attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_level_passed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelPassedDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing. Only the first one found
    // absent is named, so fixing a layout may reveal further missing ids one at a time.
    missingId: {
      id = R.id.btn_next;
      VerbaButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btn_switch_goal;
      VerbaButton switchGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (switchGoalButton == null) {
        break missingId;
      }

      // Field names do not always match the ids. favoriteCheckBox comes from
      // checkBox_learn_mark_favorite_word, dialogBackground from image_dialog_background, and the
      // goal fields from the layout_level_passed_extended_goal ids. Search by id when tracing a
      // view in the layout.
      id = R.id.checkBox_learn_mark_favorite_word;
      CheckBox favoriteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCheckBox == null) {
        break missingId;
      }

      id = R.id.image_dialog_background;
      ImageView dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.image_learn;
      ImageView learnImage = ViewBindings.findChildViewById(rootView, id);
      if (learnImage == null) {
        break missingId;
      }

      id = R.id.inner_image_feathers;
      ImageView innerImageFeathers = ViewBindings.findChildViewById(rootView, id);
      if (innerImageFeathers == null) {
        break missingId;
      }

      id = R.id.inner_image_points;
      ImageView innerImagePoints = ViewBindings.findChildViewById(rootView, id);
      if (innerImagePoints == null) {
        break missingId;
      }

      id = R.id.inner_image_timed_currency;
      ImageView innerImageTimedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (innerImageTimedCurrency == null) {
        break missingId;
      }

      id = R.id.inner_layout_learn_reward;
      ConstraintLayout innerLayoutLearnReward = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutLearnReward == null) {
        break missingId;
      }

      id = R.id.layout_level_passed_bottom;
      LinearLayout layoutLevelPassedBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelPassedBottom == null) {
        break missingId;
      }

      // All three slots are required. A layout variant with fewer than three goal slots fails
      // binding at the first absent one, for example at goal 3 if only two exist.
      id = R.id.layout_level_passed_extended_goal_1;
      VerbaExtendedGoalLayout extendedGoal1 = ViewBindings.findChildViewById(rootView, id);
      if (extendedGoal1 == null) {
        break missingId;
      }

      id = R.id.layout_level_passed_extended_goal_2;
      VerbaExtendedGoalLayout extendedGoal2 = ViewBindings.findChildViewById(rootView, id);
      if (extendedGoal2 == null) {
        break missingId;
      }

      id = R.id.layout_level_passed_extended_goal_3;
      VerbaExtendedGoalLayout extendedGoal3 = ViewBindings.findChildViewById(rootView, id);
      if (extendedGoal3 == null) {
        break missingId;
      }

      id = R.id.layout_level_passed_extended_goals_container;
      LinearLayout extendedGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedGoalsContainer == null) {
        break missingId;
      }

      id = R.id.layout_level_passed_learn_progress;
      RelativeLayout learnProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (learnProgressLayout == null) {
        break missingId;
      }

      id = R.id.layout_parent_reward_value;
      LinearLayout parentRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (parentRewardValue == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camelCase, and the lookup must use it exactly as
      // declared.
      id = R.id.progressBarLearnGoal;
      ProgressBar progressBarLearnGoal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLearnGoal == null) {
        break missingId;
      }

      id = R.id.text_added_timed_currency;
      TextView addedTimedCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (addedTimedCurrencyText == null) {
        break missingId;
      }

      id = R.id.text_goal_completed;
      TextView goalCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (goalCompletedText == null) {
        break missingId;
      }

      id = R.id.text_plus_reward_feathers;
      TextView plusRewardFeathersText = ViewBindings.findChildViewById(rootView, id);
      if (plusRewardFeathersText == null) {
        break missingId;
      }

      id = R.id.text_points_value;
      TextView pointsValueText = ViewBindings.findChildViewById(rootView, id);
      if (pointsValueText == null) {
        break missingId;
      }

      id = R.id.text_reward_value;
      TextView rewardValueText = ViewBindings.findChildViewById(rootView, id);
      if (rewardValueText == null) {
        break missingId;
      }

      id = R.id.word_view_level_passed;
      VerbaWordView wordViewLevelPassed = ViewBindings.findChildViewById(rootView, id);
      if (wordViewLevelPassed == null) {
        break missingId;
      }

      // The arguments follow the constructor order, not lookup order, though the two match here.
      // The root must be a RelativeLayout for the cast to succeed.
      return new LevelPassedDialogBinding((RelativeLayout) rootView, nextButton, switchGoalButton,
          favoriteCheckBox, dialogBackground, learnImage, innerImageFeathers, innerImagePoints,
          innerImageTimedCurrency, innerLayoutLearnReward, layoutLevelPassedBottom,
          extendedGoal1, extendedGoal2, extendedGoal3, extendedGoalsContainer,
          learnProgressLayout, parentRewardValue, progressBarLearnGoal, addedTimedCurrencyText,
          goalCompletedText, plusRewardFeathersText, pointsValueText, rewardValueText,
          wordViewLevelPassed);
    }
    // Example: if text_points_value is missing but everything before it exists, id holds
    // R.id.text_points_value when the break happens, and the message ends in id/text_points_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
