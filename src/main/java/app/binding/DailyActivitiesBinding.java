/*
 * Wraps the inflated widget_daily_activities layout, whose root is a LinearLayout, and gives
 * callers typed references to its five VerbaImageButton controls and five LinearLayout sections.
 * Both inflate overloads end in bind, which looks up the ten required views by id under the root
 * in a fixed order. It builds the binding only when all of them are present. The first missing id
 * makes bind throw a NullPointerException naming that resource, so a partly filled binding is
 * never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;

public final class DailyActivitiesBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to LinearLayout
   * so callers get the concrete root class without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null once a binding exists, because bind calls the constructor
   * only after each lookup has succeeded.
   */
  @NonNull
  public final VerbaImageButton btnGoToDailyGoals;

  @NonNull
  public final VerbaImageButton btnGoToExtendedGoals;

  @NonNull
  public final VerbaImageButton btnGoToMasteryChallenge;

  @NonNull
  public final VerbaImageButton btnGoToMiniGames;

  @NonNull
  public final VerbaImageButton btnGoToTodayEvent;

  @NonNull
  public final LinearLayout layoutActivityExtendedGoals;

  @NonNull
  public final LinearLayout layoutActivityGoals;

  @NonNull
  public final LinearLayout layoutActivityMasteryChallenge;

  @NonNull
  public final LinearLayout layoutActivityMiniGames;

  @NonNull
  public final LinearLayout layoutActivityTodayEvent;

  private DailyActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull VerbaImageButton btnGoToDailyGoals, @NonNull VerbaImageButton btnGoToExtendedGoals,
      @NonNull VerbaImageButton btnGoToMasteryChallenge,
      @NonNull VerbaImageButton btnGoToMiniGames,
      @NonNull VerbaImageButton btnGoToTodayEvent,
      @NonNull LinearLayout layoutActivityExtendedGoals,
      @NonNull LinearLayout layoutActivityGoals,
      @NonNull LinearLayout layoutActivityMasteryChallenge,
      @NonNull LinearLayout layoutActivityMiniGames,
      @NonNull LinearLayout layoutActivityTodayEvent) {
    this.rootView = rootView;
    this.btnGoToDailyGoals = btnGoToDailyGoals;
    this.btnGoToExtendedGoals = btnGoToExtendedGoals;
    this.btnGoToMasteryChallenge = btnGoToMasteryChallenge;
    this.btnGoToMiniGames = btnGoToMiniGames;
    this.btnGoToTodayEvent = btnGoToTodayEvent;
    this.layoutActivityExtendedGoals = layoutActivityExtendedGoals;
    this.layoutActivityGoals = layoutActivityGoals;
    this.layoutActivityMasteryChallenge = layoutActivityMasteryChallenge;
    this.layoutActivityMiniGames = layoutActivityMiniGames;
    this.layoutActivityTodayEvent = layoutActivityTodayEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs to search; the parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.widget_daily_activities, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyActivitiesBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_go_to_daily_goals;
      // The lookup result is cast to the declared type on assignment, so a view that has this id
      // but another class throws ClassCastException here instead of taking the missingId break.
      VerbaImageButton btnGoToDailyGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToDailyGoals == null) {
        break missingId;
      }

      id = R.id.btn_go_to_extended_goals;
      VerbaImageButton btnGoToExtendedGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToExtendedGoals == null) {
        break missingId;
      }

      id = R.id.btn_go_to_mastery_challenge;
      VerbaImageButton btnGoToMasteryChallenge = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMasteryChallenge == null) {
        break missingId;
      }

      id = R.id.btn_go_to_mini_games;
      VerbaImageButton btnGoToMiniGames = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMiniGames == null) {
        break missingId;
      }

      id = R.id.btn_go_to_today_event;
      VerbaImageButton btnGoToTodayEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTodayEvent == null) {
        break missingId;
      }

      id = R.id.layout_activity_extended_goals;
      LinearLayout layoutActivityExtendedGoals = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityExtendedGoals == null) {
        break missingId;
      }

      id = R.id.layout_activity_goals;
      LinearLayout layoutActivityGoals = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityGoals == null) {
        break missingId;
      }

      id = R.id.layout_activity_mastery_challenge;
      LinearLayout layoutActivityMasteryChallenge = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityMasteryChallenge == null) {
        break missingId;
      }

      id = R.id.layout_activity_mini_games;
      LinearLayout layoutActivityMiniGames = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityMiniGames == null) {
        break missingId;
      }

      id = R.id.layout_activity_today_event;
      LinearLayout layoutActivityTodayEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityTodayEvent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another class fails with
      // ClassCastException even after all ten children were found.
      return new DailyActivitiesBinding((LinearLayout) rootView, btnGoToDailyGoals,
          btnGoToExtendedGoals, btnGoToMasteryChallenge, btnGoToMiniGames, btnGoToTodayEvent,
          layoutActivityExtendedGoals, layoutActivityGoals, layoutActivityMasteryChallenge,
          layoutActivityMiniGames, layoutActivityTodayEvent);
    }
    // Example: if btn_go_to_daily_goals is found but btn_go_to_extended_goals is not, id still
    // holds R.id.btn_go_to_extended_goals, the later eight lookups never run, and that resource's
    // full name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
