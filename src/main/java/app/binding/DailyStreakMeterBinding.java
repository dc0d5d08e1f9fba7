/*
 * Wraps the widget_daily_streak_meter layout so callers reach its twenty required child views
 * through typed final fields. Both inflate overloads build the view tree and pass its root to
 * bind. bind can also be called directly on a tree inflated elsewhere, and it finds every child by
 * ID and fails at the first one missing. The object keeps only references into that tree and holds
 * no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DailyStreakMeterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView streakMeterBackground;

  @NonNull
  public final ImageView dailyRowHorizontalLine;

  /**
   * day1Image through day7Image pair with IDs image_day_1 through image_day_7 in order.
   */
  @NonNull
  public final ImageView day1Image;

  @NonNull
  public final ImageView day2Image;

  @NonNull
  public final ImageView day3Image;

  @NonNull
  public final ImageView day4Image;

  @NonNull
  public final ImageView day5Image;

  @NonNull
  public final ImageView day6Image;

  @NonNull
  public final ImageView day7Image;

  @NonNull
  public final ImageView protectorImage;

  @NonNull
  public final ConstraintLayout streakMeterLayout;

  @NonNull
  public final TextView currentStreakProtectorsText;

  @NonNull
  public final TextView dailyRowTitleText;

  /**
   * dayValue1Text through dayValue7Text pair with IDs value_day_1 through value_day_7, matching
   * the day images by number.
   */
  @NonNull
  public final TextView dayValue1Text;

  @NonNull
  public final TextView dayValue2Text;

  @NonNull
  public final TextView dayValue3Text;

  @NonNull
  public final TextView dayValue4Text;

  @NonNull
  public final TextView dayValue5Text;

  @NonNull
  public final TextView dayValue6Text;

  @NonNull
  public final TextView dayValue7Text;

  /**
   * Stores references only and checks nothing, so the null checks in bind are what make the
   * non-null annotations hold; the constructor is private, so bind is the only way to get an
   * instance.
   */
  private DailyStreakMeterBinding(@NonNull RelativeLayout root,
      @NonNull ImageView streakMeterBackground, @NonNull ImageView dailyRowHorizontalLine,
      @NonNull ImageView day1Image, @NonNull ImageView day2Image, @NonNull ImageView day3Image,
      @NonNull ImageView day4Image, @NonNull ImageView day5Image, @NonNull ImageView day6Image,
      @NonNull ImageView day7Image, @NonNull ImageView protectorImage,
      @NonNull ConstraintLayout streakMeterLayout, @NonNull TextView currentStreakProtectorsText,
      @NonNull TextView dailyRowTitleText, @NonNull TextView dayValue1Text,
      @NonNull TextView dayValue2Text, @NonNull TextView dayValue3Text,
      @NonNull TextView dayValue4Text, @NonNull TextView dayValue5Text,
      @NonNull TextView dayValue6Text, @NonNull TextView dayValue7Text) {
    this.root = root;
    this.streakMeterBackground = streakMeterBackground;
    this.dailyRowHorizontalLine = dailyRowHorizontalLine;
    this.day1Image = day1Image;
    this.day2Image = day2Image;
    this.day3Image = day3Image;
    this.day4Image = day4Image;
    this.day5Image = day5Image;
    this.day6Image = day6Image;
    this.day7Image = day7Image;
    this.protectorImage = protectorImage;
    this.streakMeterLayout = streakMeterLayout;
    this.currentStreakProtectorsText = currentStreakProtectorsText;
    this.dailyRowTitleText = dailyRowTitleText;
    this.dayValue1Text = dayValue1Text;
    this.dayValue2Text = dayValue2Text;
    this.dayValue3Text = dayValue3Text;
    this.dayValue4Text = dayValue4Text;
    this.dayValue5Text = dayValue5Text;
    this.dayValue6Text = dayValue6Text;
    this.dayValue7Text = dayValue7Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout params the layout file sets on its root are not
   * applied, and the view is attached nowhere until the caller adds getRoot to a tree.
   */
  @NonNull
  public static DailyStreakMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyStreakMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent yet still return the root itself; attached inflation would return parent, which bind
    // would then cast and search.
    View root = inflater.inflate(R.layout.widget_daily_streak_meter, parent, false);
    if (attachToParent) {
      // Attaching happens before bind and needs parent to be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID in a fixed order and returns a binding only when all twenty are
   * found. Example: if both image_day_2 and value_day_5 are absent, the search stops at
   * image_day_2 and only that name appears in the message.
   */
  @NonNull
  public static DailyStreakMeterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the ID that just came
    // back null.
    missingId: {
      id = R.id.image_custom_background_streak_meter;
      // findChildViewById searches the descendants of rootView and returns null, rather than
      // throwing, when none has the ID.
      ImageView streakMeterBackground = ViewBindings.findChildViewById(rootView, id);
      if (streakMeterBackground == null) {
        break missingId;
      }

      id = R.id.image_daily_row_meter_horizontal_line;
      ImageView dailyRowHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (dailyRowHorizontalLine == null) {
        break missingId;
      }

      id = R.id.image_day_1;
      ImageView day1Image = ViewBindings.findChildViewById(rootView, id);
      if (day1Image == null) {
        break missingId;
      }

      id = R.id.image_day_2;
      ImageView day2Image = ViewBindings.findChildViewById(rootView, id);
      if (day2Image == null) {
        break missingId;
      }

      id = R.id.image_day_3;
      ImageView day3Image = ViewBindings.findChildViewById(rootView, id);
      if (day3Image == null) {
        break missingId;
      }

      id = R.id.image_day_4;
      ImageView day4Image = ViewBindings.findChildViewById(rootView, id);
      if (day4Image == null) {
        break missingId;
      }

      id = R.id.image_day_5;
      ImageView day5Image = ViewBindings.findChildViewById(rootView, id);
      if (day5Image == null) {
        break missingId;
      }

      id = R.id.image_day_6;
      ImageView day6Image = ViewBindings.findChildViewById(rootView, id);
      if (day6Image == null) {
        break missingId;
      }

      id = R.id.image_day_7;
      ImageView day7Image = ViewBindings.findChildViewById(rootView, id);
      if (day7Image == null) {
        break missingId;
      }

      id = R.id.image_protector;
      ImageView protectorImage = ViewBindings.findChildViewById(rootView, id);
      if (protectorImage == null) {
        break missingId;
      }

      id = R.id.inner_constraint_layout_streak_meter;
      ConstraintLayout streakMeterLayout = ViewBindings.findChildViewById(rootView, id);
      if (streakMeterLayout == null) {
        break missingId;
      }

      id = R.id.text_field_current_streak_protectors;
      TextView currentStreakProtectorsText = ViewBindings.findChildViewById(rootView, id);
      if (currentStreakProtectorsText == null) {
        break missingId;
      }

      id = R.id.text_title_daily_row_meter;
      TextView dailyRowTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dailyRowTitleText == null) {
        break missingId;
      }

      id = R.id.value_day_1;
      TextView dayValue1Text = ViewBindings.findChildViewById(rootView, id);
      if (dayValue1Text == null) {
        break missingId;
      }

      id = R.id.value_day_2;
      TextView dayValue2Text = ViewBindings.findChildViewById(rootView, id);
      if (dayValue2Text == null) {
        break missingId;
      }

      id = R.id.value_day_3;
      TextView dayValue3Text = ViewBindings.findChildViewById(rootView, id);
      if (dayValue3Text == null) {
        break missingId;
      }

      id = R.id.value_day_4;
      TextView dayValue4Text = ViewBindings.findChildViewById(rootView, id);
      if (dayValue4Text == null) {
        break missingId;
      }

      id = R.id.value_day_5;
      TextView dayValue5Text = ViewBindings.findChildViewById(rootView, id);
      if (dayValue5Text == null) {
        break missingId;
      }

      id = R.id.value_day_6;
      TextView dayValue6Text = ViewBindings.findChildViewById(rootView, id);
      if (dayValue6Text == null) {
        break missingId;
      }

      id = R.id.value_day_7;
      TextView dayValue7Text = ViewBindings.findChildViewById(rootView, id);
      if (dayValue7Text == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type fails here with
      // a ClassCastException even though every child was found.
      return new DailyStreakMeterBinding((RelativeLayout) rootView, streakMeterBackground,
          dailyRowHorizontalLine, day1Image, day2Image, day3Image, day4Image, day5Image, day6Image,
          day7Image, protectorImage, streakMeterLayout, currentStreakProtectorsText, dailyRowTitleText,
          dayValue1Text, dayValue2Text, dayValue3Text, dayValue4Text, dayValue5Text, dayValue6Text,
          dayValue7Text);
    }
    // getResourceName gives the full package:id/entry name, so a missing protector image yields a
    // message ending in id/image_protector.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that lacks a required view fail
    // when bound instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
