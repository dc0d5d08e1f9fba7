/*
 * Holds typed references to the root and the fourteen child views of the widget_daily_streak_prize
 * layout: seven image views and seven text views, numbered by day. inflate builds the view tree
 * from that layout and hands its root to bind. bind can also be called directly on a tree built
 * elsewhere. bind looks up each child by id and throws at the first one that is absent, so any
 * binding it returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.verba.R;

public final class DailyStreakPrizeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imageDay1 to imageDay7 come from R.id.image_day_1 to R.id.image_day_7, matched by number.
   */
  @NonNull
  public final ImageView imageDay1;

  @NonNull
  public final ImageView imageDay2;

  @NonNull
  public final ImageView imageDay3;

  @NonNull
  public final ImageView imageDay4;

  @NonNull
  public final ImageView imageDay5;

  @NonNull
  public final ImageView imageDay6;

  @NonNull
  public final ImageView imageDay7;

  /**
   * valueDay1 to valueDay7 come from R.id.value_day_1 to R.id.value_day_7 and are looked up only
   * after all seven image views.
   */
  @NonNull
  public final TextView valueDay1;

  @NonNull
  public final TextView valueDay2;

  @NonNull
  public final TextView valueDay3;

  @NonNull
  public final TextView valueDay4;

  @NonNull
  public final TextView valueDay5;

  @NonNull
  public final TextView valueDay6;

  @NonNull
  public final TextView valueDay7;

  /**
   * Only bind calls this, and only once every lookup has found its view, so no argument is null.
   */
  private DailyStreakPrizeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageDay1,
      @NonNull ImageView imageDay2, @NonNull ImageView imageDay3, @NonNull ImageView imageDay4,
      @NonNull ImageView imageDay5, @NonNull ImageView imageDay6, @NonNull ImageView imageDay7,
      @NonNull TextView valueDay1, @NonNull TextView valueDay2, @NonNull TextView valueDay3,
      @NonNull TextView valueDay4, @NonNull TextView valueDay5, @NonNull TextView valueDay6,
      @NonNull TextView valueDay7) {
    this.rootView = rootView;
    this.imageDay1 = imageDay1;
    this.imageDay2 = imageDay2;
    this.imageDay3 = imageDay3;
    this.imageDay4 = imageDay4;
    this.imageDay5 = imageDay5;
    this.imageDay6 = imageDay6;
    this.imageDay7 = imageDay7;
    this.valueDay1 = valueDay1;
    this.valueDay2 = valueDay2;
    this.valueDay3 = valueDay3;
    this.valueDay4 = valueDay4;
    this.valueDay5 = valueDay5;
    this.valueDay6 = valueDay6;
    this.valueDay7 = valueDay7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root gets no layout params from one and is not
   * attached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static DailyStreakPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyStreakPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent only supplies layout params here,
    // and the call returns the layout's own root rather than the parent, which is the view bind
    // must start from.
    View root = inflater.inflate(R.layout.widget_daily_streak_prize, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view in a fixed order. For example, if image_day_3 is absent, days
   * 1 and 2 are found, id is left at R.id.image_day_3 for the message, and the eleven later
   * lookups never run.
   */
  @NonNull
  public static DailyStreakPrizeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed check breaks out of this block to the error code below; the success path
    // returns inside it, so that code runs only when a view is missing.
    missingId: {
      id = R.id.image_day_1;
      // findChildViewById searches the views below rootView; the cast throws ClassCastException if
      // the view with this id is not an ImageView.
      ImageView imageDay1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageDay1 == null) {
        break missingId;
      }

      id = R.id.image_day_2;
      ImageView imageDay2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageDay2 == null) {
        break missingId;
      }

      id = R.id.image_day_3;
      ImageView imageDay3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageDay3 == null) {
        break missingId;
      }

      id = R.id.image_day_4;
      ImageView imageDay4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageDay4 == null) {
        break missingId;
      }

      id = R.id.image_day_5;
      ImageView imageDay5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageDay5 == null) {
        break missingId;
      }

      id = R.id.image_day_6;
      ImageView imageDay6 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageDay6 == null) {
        break missingId;
      }

      id = R.id.image_day_7;
      ImageView imageDay7 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageDay7 == null) {
        break missingId;
      }

      id = R.id.value_day_1;
      TextView valueDay1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueDay1 == null) {
        break missingId;
      }

      id = R.id.value_day_2;
      TextView valueDay2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueDay2 == null) {
        break missingId;
      }

      id = R.id.value_day_3;
      TextView valueDay3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueDay3 == null) {
        break missingId;
      }

      id = R.id.value_day_4;
      TextView valueDay4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueDay4 == null) {
        break missingId;
      }

      id = R.id.value_day_5;
      TextView valueDay5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueDay5 == null) {
        break missingId;
      }

      id = R.id.value_day_6;
      TextView valueDay6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueDay6 == null) {
        break missingId;
      }

      id = R.id.value_day_7;
      TextView valueDay7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueDay7 == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException instead of the missing-view error.
      return new DailyStreakPrizeBinding((ConstraintLayout) rootView, imageDay1, imageDay2,
          imageDay3, imageDay4, imageDay5, imageDay6, imageDay7, valueDay1, valueDay2, valueDay3,
          valueDay4, valueDay5, valueDay6, valueDay7);
    }
    // The message carries the full resource name, for example
    // "com.evveza.verba:id/value_day_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
