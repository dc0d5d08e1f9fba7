/*
 * Binds the streak day-completed dialog layout, whose RelativeLayout root holds a claim button, a
 * background image, a daily streak prize widget and three text views. Creating the binding from a
 * LayoutInflater inflates the layout and hands the root to bind. bind checks all six children in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.WidgetDailyStreakPrize;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStreakDayCompletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton btnDailyGoalsClaim;

  @NonNull
  public final ImageView imageGoalsPassedBackground;

  @NonNull
  public final WidgetDailyStreakPrize layoutDailyRowPrizeGoalsAchieved;

  @NonNull
  public final TextView textCurrentRow;

  @NonNull
  public final TextView textDailyRowContinueTomorrow;

  @NonNull
  public final TextView textTitleDayCompleted;

  private DialogStreakDayCompletedBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton btnDailyGoalsClaim, @NonNull ImageView imageGoalsPassedBackground,
      @NonNull WidgetDailyStreakPrize layoutDailyRowPrizeGoalsAchieved,
      @NonNull TextView textCurrentRow, @NonNull TextView textDailyRowContinueTomorrow,
      @NonNull TextView textTitleDayCompleted) {
    this.rootView = rootView;
    this.btnDailyGoalsClaim = btnDailyGoalsClaim;
    this.imageGoalsPassedBackground = imageGoalsPassedBackground;
    this.layoutDailyRowPrizeGoalsAchieved = layoutDailyRowPrizeGoalsAchieved;
    this.textCurrentRow = textCurrentRow;
    this.textDailyRowContinueTomorrow = textDailyRowContinueTomorrow;
    this.textTitleDayCompleted = textTitleDayCompleted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreakDayCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreakDayCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs. The inflate call never attaches, so bind
    // always gets the layout root. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_streak_day_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreakDayCompletedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the constructor's argument order, and the break leaves id on the lookup that
    // failed.
    missingId: {
      id = R.id.btn_daily_goals_claim;
      VerbaButton btnDailyGoalsClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyGoalsClaim == null) {
        break missingId;
      }

      id = R.id.image_goals_passed_background;
      ImageView imageGoalsPassedBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageGoalsPassedBackground == null) {
        break missingId;
      }

      id = R.id.layout_daily_row_prize_goals_achieved;
      // The lookup returns whatever type the assignment asks for. A view with this ID that is not
      // a WidgetDailyStreakPrize therefore fails here with ClassCastException, not with the
      // missing-view error.
      WidgetDailyStreakPrize layoutDailyRowPrizeGoalsAchieved = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyRowPrizeGoalsAchieved == null) {
        break missingId;
      }

      id = R.id.text_current_row;
      TextView textCurrentRow = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentRow == null) {
        break missingId;
      }

      id = R.id.text_daily_row_continue_tomorrow;
      TextView textDailyRowContinueTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (textDailyRowContinueTomorrow == null) {
        break missingId;
      }

      id = R.id.text_title_day_completed;
      TextView textTitleDayCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDayCompleted == null) {
        break missingId;
      }

      // The root is cast last, after all six children are found, and must be a RelativeLayout.
      return new DialogStreakDayCompletedBinding((RelativeLayout) rootView, btnDailyGoalsClaim,
          imageGoalsPassedBackground, layoutDailyRowPrizeGoalsAchieved, textCurrentRow,
          textDailyRowContinueTomorrow, textTitleDayCompleted);
    }
    // The message carries the full resource name, of the form package:id/text_current_row when
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
