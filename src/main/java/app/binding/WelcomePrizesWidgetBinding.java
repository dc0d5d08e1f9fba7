/*
 * Wraps the widget_welcome_prizes layout, exposing fifteen required views under a ConstraintLayout
 * root: a VerbaButton, a ShapeableImageView, a ProgressBarComparator, six plain ImageViews and six
 * TextViews. Nine of them come in three parallel sets numbered 1 to 3, each set having a pointer
 * image, a widget image and a label. inflate produces the tree detached, attaches it on request
 * and delegates to bind. bind resolves every ID in a fixed order and builds the binding only when
 * all fifteen exist. A single missing view makes bind throw a NullPointerException naming it, so
 * no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.graphic.VerbaButton;

public final class WelcomePrizesWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerbaButton btnSelectedWelcomeDay;

  /**
   * Pointer images for days 1 to 3. Each is looked up separately, so all three must be present in
   * the layout, not just one of them.
   */
  @NonNull
  public final ImageView imagePointerWelcomeDay1;

  @NonNull
  public final ImageView imagePointerWelcomeDay2;

  @NonNull
  public final ImageView imagePointerWelcomeDay3;

  /**
   * Images for days 1 to 3, sharing their day suffix with the pointer and label fields.
   */
  @NonNull
  public final ImageView imageWelcomeWidgetDay1;

  @NonNull
  public final ImageView imageWelcomeWidgetDay2;

  @NonNull
  public final ImageView imageWelcomeWidgetDay3;

  @NonNull
  public final ShapeableImageView imageWidgetWelcomeTop;

  @NonNull
  public final ProgressBarComparator progressComparatorWidgetWelcomeAchieved;

  @NonNull
  public final TextView textDescriptionSelectedWelcomeDay;

  /**
   * Day labels 1 to 3, the third member of each numbered set. Their IDs are resolved after the
   * description text and before the subtitle and title.
   */
  @NonNull
  public final TextView textWelcomeWidgetLabelDay1;

  @NonNull
  public final TextView textWelcomeWidgetLabelDay2;

  @NonNull
  public final TextView textWelcomeWidgetLabelDay3;

  @NonNull
  public final TextView textWidgetWelcomePrizeSubtitle;

  @NonNull
  public final TextView textWidgetWelcomePrizeTitle;

  private WelcomePrizesWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerbaButton btnSelectedWelcomeDay, @NonNull ImageView imagePointerWelcomeDay1,
      @NonNull ImageView imagePointerWelcomeDay2, @NonNull ImageView imagePointerWelcomeDay3,
      @NonNull ImageView imageWelcomeWidgetDay1, @NonNull ImageView imageWelcomeWidgetDay2,
      @NonNull ImageView imageWelcomeWidgetDay3, @NonNull ShapeableImageView imageWidgetWelcomeTop,
      @NonNull ProgressBarComparator progressComparatorWidgetWelcomeAchieved,
      @NonNull TextView textDescriptionSelectedWelcomeDay,
      @NonNull TextView textWelcomeWidgetLabelDay1, @NonNull TextView textWelcomeWidgetLabelDay2,
      @NonNull TextView textWelcomeWidgetLabelDay3,
      @NonNull TextView textWidgetWelcomePrizeSubtitle,
      @NonNull TextView textWidgetWelcomePrizeTitle) {
    this.rootView = rootView;
    this.btnSelectedWelcomeDay = btnSelectedWelcomeDay;
    this.imagePointerWelcomeDay1 = imagePointerWelcomeDay1;
    this.imagePointerWelcomeDay2 = imagePointerWelcomeDay2;
    this.imagePointerWelcomeDay3 = imagePointerWelcomeDay3;
    this.imageWelcomeWidgetDay1 = imageWelcomeWidgetDay1;
    this.imageWelcomeWidgetDay2 = imageWelcomeWidgetDay2;
    this.imageWelcomeWidgetDay3 = imageWelcomeWidgetDay3;
    this.imageWidgetWelcomeTop = imageWidgetWelcomeTop;
    this.progressComparatorWidgetWelcomeAchieved = progressComparatorWidgetWelcomeAchieved;
    this.textDescriptionSelectedWelcomeDay = textDescriptionSelectedWelcomeDay;
    this.textWelcomeWidgetLabelDay1 = textWelcomeWidgetLabelDay1;
    this.textWelcomeWidgetLabelDay2 = textWelcomeWidgetLabelDay2;
    this.textWelcomeWidgetLabelDay3 = textWelcomeWidgetLabelDay3;
    this.textWidgetWelcomePrizeSubtitle = textWidgetWelcomePrizeSubtitle;
    this.textWidgetWelcomePrizeTitle = textWidgetWelcomePrizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomePrizesWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place getRoot() in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomePrizesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because inflating with true would return parent rather than
    // the widget's ConstraintLayout, and bind must receive the latter. parent is still passed so
    // the root's layout_ attributes are resolved.
    View root = inflater.inflate(R.layout.widget_welcome_prizes, parent, false);
    if (attachToParent) {
      // The tree is attached by hand after inflation, which requires parent to be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomePrizesWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run top to bottom in this block, and each assigns id first, so a break
    // leaves id naming the view that was not found. For example, if every image is present but
    // text_description_selected_welcome_day is absent, id holds that ID, the five remaining text
    // lookups are skipped and the error reports it.
    missingId: {
      id = R.id.btn_selected_welcome_day;
      VerbaButton btnSelectedWelcomeDay = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedWelcomeDay == null) {
        break missingId;
      }

      id = R.id.image_pointer_welcome_day_1;
      ImageView imagePointerWelcomeDay1 = ViewBindings.findChildViewById(rootView, id);
      if (imagePointerWelcomeDay1 == null) {
        break missingId;
      }

      id = R.id.image_pointer_welcome_day_2;
      ImageView imagePointerWelcomeDay2 = ViewBindings.findChildViewById(rootView, id);
      if (imagePointerWelcomeDay2 == null) {
        break missingId;
      }

      id = R.id.image_pointer_welcome_day_3;
      ImageView imagePointerWelcomeDay3 = ViewBindings.findChildViewById(rootView, id);
      if (imagePointerWelcomeDay3 == null) {
        break missingId;
      }

      id = R.id.image_welcome_widget_day_1;
      ImageView imageWelcomeWidgetDay1 = ViewBindings.findChildViewById(rootView, id);
      if (imageWelcomeWidgetDay1 == null) {
        break missingId;
      }

      id = R.id.image_welcome_widget_day_2;
      ImageView imageWelcomeWidgetDay2 = ViewBindings.findChildViewById(rootView, id);
      if (imageWelcomeWidgetDay2 == null) {
        break missingId;
      }

      id = R.id.image_welcome_widget_day_3;
      ImageView imageWelcomeWidgetDay3 = ViewBindings.findChildViewById(rootView, id);
      if (imageWelcomeWidgetDay3 == null) {
        break missingId;
      }

      id = R.id.image_widget_welcome_top;
      ShapeableImageView imageWidgetWelcomeTop = ViewBindings.findChildViewById(rootView, id);
      if (imageWidgetWelcomeTop == null) {
        break missingId;
      }

      id = R.id.progress_comparator_widget_welcome_achieved;
      // The generic findChildViewById takes its result type from the declared type, so a view of
      // another class under this ID would show up as a ClassCastException on this assignment.
      ProgressBarComparator progressComparatorWidgetWelcomeAchieved =
          ViewBindings.findChildViewById(rootView, id);
      if (progressComparatorWidgetWelcomeAchieved == null) {
        break missingId;
      }

      id = R.id.text_description_selected_welcome_day;
      TextView textDescriptionSelectedWelcomeDay = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionSelectedWelcomeDay == null) {
        break missingId;
      }

      id = R.id.text_welcome_widget_label_day_1;
      TextView textWelcomeWidgetLabelDay1 = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeWidgetLabelDay1 == null) {
        break missingId;
      }

      id = R.id.text_welcome_widget_label_day_2;
      TextView textWelcomeWidgetLabelDay2 = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeWidgetLabelDay2 == null) {
        break missingId;
      }

      id = R.id.text_welcome_widget_label_day_3;
      TextView textWelcomeWidgetLabelDay3 = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeWidgetLabelDay3 == null) {
        break missingId;
      }

      id = R.id.text_widget_welcome_prize_subtitle;
      TextView textWidgetWelcomePrizeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetWelcomePrizeSubtitle == null) {
        break missingId;
      }

      id = R.id.text_widget_welcome_prize_title;
      TextView textWidgetWelcomePrizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetWelcomePrizeTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Arguments follow the constructor's
      // parameter order, and the root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new WelcomePrizesWidgetBinding((ConstraintLayout) rootView, btnSelectedWelcomeDay,
          imagePointerWelcomeDay1, imagePointerWelcomeDay2, imagePointerWelcomeDay3,
          imageWelcomeWidgetDay1, imageWelcomeWidgetDay2, imageWelcomeWidgetDay3,
          imageWidgetWelcomeTop, progressComparatorWidgetWelcomeAchieved,
          textDescriptionSelectedWelcomeDay, textWelcomeWidgetLabelDay1, textWelcomeWidgetLabelDay2,
          textWelcomeWidgetLabelDay3, textWidgetWelcomePrizeSubtitle, textWidgetWelcomePrizeTitle);
    }
    // Converts the ID left by the failing step into its resource name, so the thrown
    // NullPointerException states which required ID had no view under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
