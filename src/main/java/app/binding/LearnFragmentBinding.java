/*
 * Binds the fragment_main_learn layout, whose root is a RelativeLayout, to typed references for 23
 * required child views. These cover the quest and game buttons, the daily-goal images and titles,
 * three goal progress bars with their extended goal layouts, the streak meter, the mini-games
 * widget, a progress comparator and the remaining-time text. inflate builds the view tree and
 * hands its root to bind. bind resolves each child once, in a fixed order, and stops at the first
 * one absent. Callers then reach every child through the public final fields and the root through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaExtendedGoalLayout;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.graphic.VerbaMiniGamesWidget;
import com.evveza.verba.graphic.WidgetDailyStreakMeter;

/**
 * Every field is final and set only by the private constructor. The binding therefore keeps the
 * views found when bind ran, and a freshly inflated layout needs a new instance.
 */
public final class LearnFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, so getRoot hands back the concrete type without a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by btn_claim_quest, the first id bind checks. A layout lacking it fails before any other
   * lookup happens.
   */
  @NonNull
  public final VerbaButton claimQuestButton;

  /**
   * The three game buttons map to btn_game_1, btn_game_2 and btn_game_3, and each field's number
   * matches its id's number.
   */
  @NonNull
  public final VerbaImageButton game1Button;

  @NonNull
  public final VerbaImageButton game2Button;

  @NonNull
  public final VerbaImageButton game3Button;

  @NonNull
  public final VerbaImageButton learnPlayChallengeButton;

  @NonNull
  public final ImageView dailyGoalsInfoImage;

  @NonNull
  public final ImageView currencyImage;

  @NonNull
  public final TextView todayActivitiesLabel;

  @NonNull
  public final RelativeLayout learnMiddleLayout;

  @NonNull
  public final RelativeLayout todayActivitiesLayout;

  @NonNull
  public final TextView specialQuestsText;

  @NonNull
  public final TextView dailyGoalsTitle;

  /**
   * This and the other custom-widget fields are declared by their own classes. bind casts each
   * found view to that class, so a view of another type under the same id throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final WidgetDailyStreakMeter dailyStreakMeter;

  @NonNull
  public final VerbaExtendedGoalLayout extendedGoal1Layout;

  @NonNull
  public final VerbaExtendedGoalLayout extendedGoal2Layout;

  @NonNull
  public final VerbaExtendedGoalLayout extendedGoal3Layout;

  @NonNull
  public final RelativeLayout searchImageMessageLayout;

  @NonNull
  public final VerbaMiniGamesWidget miniGamesWidget;

  /**
   * The three goal progress bars come from progressBar_learn_goal_1 to _3, numbered like
   * extendedGoal1Layout to extendedGoal3Layout.
   */
  @NonNull
  public final ProgressBar goal1ProgressBar;

  @NonNull
  public final ProgressBar goal2ProgressBar;

  @NonNull
  public final ProgressBar goal3ProgressBar;

  /**
   * Found by progress_comparator_overall_daily_activities, the second-to-last id bind checks.
   */
  @NonNull
  public final ProgressBarComparator dailyActivitiesComparator;

  @NonNull
  public final TextView remainingTimeText;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null view for every
   * parameter.
   */
  private LearnFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton claimQuestButton, @NonNull VerbaImageButton game1Button,
      @NonNull VerbaImageButton game2Button, @NonNull VerbaImageButton game3Button,
      @NonNull VerbaImageButton learnPlayChallengeButton, @NonNull ImageView dailyGoalsInfoImage,
      @NonNull ImageView currencyImage, @NonNull TextView todayActivitiesLabel,
      @NonNull RelativeLayout learnMiddleLayout, @NonNull RelativeLayout todayActivitiesLayout,
      @NonNull TextView specialQuestsText, @NonNull TextView dailyGoalsTitle,
      @NonNull WidgetDailyStreakMeter dailyStreakMeter,
      @NonNull VerbaExtendedGoalLayout extendedGoal1Layout,
      @NonNull VerbaExtendedGoalLayout extendedGoal2Layout,
      @NonNull VerbaExtendedGoalLayout extendedGoal3Layout,
      @NonNull RelativeLayout searchImageMessageLayout,
      @NonNull VerbaMiniGamesWidget miniGamesWidget, @NonNull ProgressBar goal1ProgressBar,
      @NonNull ProgressBar goal2ProgressBar, @NonNull ProgressBar goal3ProgressBar,
      @NonNull ProgressBarComparator dailyActivitiesComparator,
      @NonNull TextView remainingTimeText) {
    this.rootView = rootView;
    this.claimQuestButton = claimQuestButton;
    this.game1Button = game1Button;
    this.game2Button = game2Button;
    this.game3Button = game3Button;
    this.learnPlayChallengeButton = learnPlayChallengeButton;
    this.dailyGoalsInfoImage = dailyGoalsInfoImage;
    this.currencyImage = currencyImage;
    this.todayActivitiesLabel = todayActivitiesLabel;
    this.learnMiddleLayout = learnMiddleLayout;
    this.todayActivitiesLayout = todayActivitiesLayout;
    this.specialQuestsText = specialQuestsText;
    this.dailyGoalsTitle = dailyGoalsTitle;
    this.dailyStreakMeter = dailyStreakMeter;
    this.extendedGoal1Layout = extendedGoal1Layout;
    this.extendedGoal2Layout = extendedGoal2Layout;
    this.extendedGoal3Layout = extendedGoal3Layout;
    this.searchImageMessageLayout = searchImageMessageLayout;
    this.miniGamesWidget = miniGamesWidget;
    this.goal1ProgressBar = goal1ProgressBar;
    this.goal2ProgressBar = goal2ProgressBar;
    this.goal3ProgressBar = goal3ProgressBar;
    this.dailyActivitiesComparator = dailyActivitiesComparator;
    this.remainingTimeText = remainingTimeText;
  }

  /**
   * Returns the exact view passed to bind. After inflate, that is the root of the inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when attaching is wanted. The inflater
    // would otherwise return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_main_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 23 ids and whose own type is RelativeLayout. Either
   * it returns a fully populated binding or it throws.
   */
  @NonNull
  public static LearnFragmentBinding bind(@NonNull View rootView) {
    // The first required child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_claim_quest;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared type at this assignment.
      VerbaButton claimQuestButton = ViewBindings.findChildViewById(rootView, id);
      if (claimQuestButton == null) {
        // Breaking out leaves id holding the id that was just looked up, and that is the id the
        // error reports.
        break missingId;
      }

      id = R.id.btn_game_1;
      VerbaImageButton game1Button = ViewBindings.findChildViewById(rootView, id);
      if (game1Button == null) {
        break missingId;
      }

      id = R.id.btn_game_2;
      VerbaImageButton game2Button = ViewBindings.findChildViewById(rootView, id);
      if (game2Button == null) {
        break missingId;
      }

      id = R.id.btn_game_3;
      VerbaImageButton game3Button = ViewBindings.findChildViewById(rootView, id);
      if (game3Button == null) {
        break missingId;
      }

      id = R.id.btn_learn_play_challenge;
      VerbaImageButton learnPlayChallengeButton = ViewBindings.findChildViewById(rootView, id);
      if (learnPlayChallengeButton == null) {
        break missingId;
      }

      id = R.id.image_info_daily_goals;
      ImageView dailyGoalsInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalsInfoImage == null) {
        break missingId;
      }

      id = R.id.inner_image_search_images_currency;
      ImageView currencyImage = ViewBindings.findChildViewById(rootView, id);
      if (currencyImage == null) {
        break missingId;
      }

      id = R.id.inner_label_today_activities;
      TextView todayActivitiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayActivitiesLabel == null) {
        break missingId;
      }

      id = R.id.inner_layout_learn_middle;
      RelativeLayout learnMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (learnMiddleLayout == null) {
        break missingId;
      }

      id = R.id.inner_layout_learn_today_activities;
      RelativeLayout todayActivitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayActivitiesLayout == null) {
        break missingId;
      }

      id = R.id.inner_text_learn_special_quests;
      TextView specialQuestsText = ViewBindings.findChildViewById(rootView, id);
      if (specialQuestsText == null) {
        break missingId;
      }

      id = R.id.inner_title_learn_daily_goals;
      TextView dailyGoalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalsTitle == null) {
        break missingId;
      }

      id = R.id.layout_daily_row_meter_learn;
      WidgetDailyStreakMeter dailyStreakMeter = ViewBindings.findChildViewById(rootView, id);
      if (dailyStreakMeter == null) {
        break missingId;
      }

      id = R.id.layout_learn_extended_goal_1;
      VerbaExtendedGoalLayout extendedGoal1Layout = ViewBindings.findChildViewById(rootView, id);
      if (extendedGoal1Layout == null) {
        break missingId;
      }

      id = R.id.layout_learn_extended_goal_2;
      VerbaExtendedGoalLayout extendedGoal2Layout = ViewBindings.findChildViewById(rootView, id);
      if (extendedGoal2Layout == null) {
        break missingId;
      }

      id = R.id.layout_learn_extended_goal_3;
      VerbaExtendedGoalLayout extendedGoal3Layout = ViewBindings.findChildViewById(rootView, id);
      if (extendedGoal3Layout == null) {
        break missingId;
      }

      id = R.id.layout_learn_search_image_message;
      RelativeLayout searchImageMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchImageMessageLayout == null) {
        break missingId;
      }

      id = R.id.layout_learn_widget_mini_games;
      VerbaMiniGamesWidget miniGamesWidget = ViewBindings.findChildViewById(rootView, id);
      if (miniGamesWidget == null) {
        break missingId;
      }

      id = R.id.progressBar_learn_goal_1;
      ProgressBar goal1ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goal1ProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar_learn_goal_2;
      ProgressBar goal2ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goal2ProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar_learn_goal_3;
      ProgressBar goal3ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (goal3ProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_comparator_overall_daily_activities;
      ProgressBarComparator dailyActivitiesComparator = ViewBindings.findChildViewById(rootView, id);
      if (dailyActivitiesComparator == null) {
        break missingId;
      }

      id = R.id.text_learn_remaining_time;
      TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new LearnFragmentBinding((RelativeLayout) rootView, claimQuestButton, game1Button,
          game2Button, game3Button, learnPlayChallengeButton, dailyGoalsInfoImage, currencyImage,
          todayActivitiesLabel, learnMiddleLayout, todayActivitiesLayout, specialQuestsText,
          dailyGoalsTitle, dailyStreakMeter, extendedGoal1Layout, extendedGoal2Layout,
          extendedGoal3Layout, searchImageMessageLayout, miniGamesWidget, goal1ProgressBar,
          goal2ProgressBar, goal3ProgressBar, dailyActivitiesComparator, remainingTimeText);
    }
    // Only the first missing id is reported, even if several are absent. For example, if
    // btn_game_2 is missing, the loop stops there with id set to R.id.btn_game_2. getResourceName
    // then gives a name of the form package:id/btn_game_2, which ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
