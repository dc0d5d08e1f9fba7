/*
 * Binds the dialog_streak_info layout to typed fields: a close image, info images, three protector
 * images, titles and texts, several container layouts, a WidgetDailyStreakPrize view and the root
 * itself. The inflate overloads inflate that layout and delegate to bind. bind finds seventeen
 * children by id and casts the root, and it fails on the first absent child. The resulting
 * instance holds only references, and it exposes the root twice, through getRoot and through the
 * rootRelativeLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.WidgetDailyStreakPrize;

public final class StreakInfoBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind passes the same object into rootRelativeLayout as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageInfoDailyRow;

  @NonNull
  public final ImageView imageInfoDailyRowProtectors;

  @NonNull
  public final ImageView imageInfoDailyRowStreakDiscount;

  /**
   * One of three protector images held as separate fields. bind requires all three, so a layout
   * with fewer fails at the first absent one.
   */
  @NonNull
  public final ImageView imageRowProtector1;

  @NonNull
  public final ImageView imageRowProtector2;

  @NonNull
  public final ImageView imageRowProtector3;

  @NonNull
  public final RelativeLayout innerLayoutCardStreakProtectorBuy;

  @NonNull
  public final TextView innerTextGoalsExplanation;

  @NonNull
  public final TextView innerTitleDialogDaysRow;

  @NonNull
  public final TextView innerTitleRowProtectors;

  @NonNull
  public final LinearLayout layoutBtnPurchaseShield;

  @NonNull
  public final RelativeLayout layoutDailyRowMainContent;

  @NonNull
  public final WidgetDailyStreakPrize layoutDailyRowPrizeStreakDialog;

  @NonNull
  public final RelativeLayout layoutDailyRowTopTitle;

  /**
   * Not a looked-up child: bind sets it to the root itself, so it is the same object as rootView
   * and getRoot().
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final TextView textPriceRowProtector;

  @NonNull
  public final TextView textRowProtectorsStatus;

  /**
   * Takes rootView and rootRelativeLayout as separate parameters, although bind passes the same
   * object for both.
   */
  private StreakInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageClose,
      @NonNull ImageView imageInfoDailyRow, @NonNull ImageView imageInfoDailyRowProtectors,
      @NonNull ImageView imageInfoDailyRowStreakDiscount, @NonNull ImageView imageRowProtector1,
      @NonNull ImageView imageRowProtector2, @NonNull ImageView imageRowProtector3,
      @NonNull RelativeLayout innerLayoutCardStreakProtectorBuy,
      @NonNull TextView innerTextGoalsExplanation, @NonNull TextView innerTitleDialogDaysRow,
      @NonNull TextView innerTitleRowProtectors, @NonNull LinearLayout layoutBtnPurchaseShield,
      @NonNull RelativeLayout layoutDailyRowMainContent,
      @NonNull WidgetDailyStreakPrize layoutDailyRowPrizeStreakDialog,
      @NonNull RelativeLayout layoutDailyRowTopTitle, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull TextView textPriceRowProtector, @NonNull TextView textRowProtectorsStatus) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageInfoDailyRow = imageInfoDailyRow;
    this.imageInfoDailyRowProtectors = imageInfoDailyRowProtectors;
    this.imageInfoDailyRowStreakDiscount = imageInfoDailyRowStreakDiscount;
    this.imageRowProtector1 = imageRowProtector1;
    this.imageRowProtector2 = imageRowProtector2;
    this.imageRowProtector3 = imageRowProtector3;
    this.innerLayoutCardStreakProtectorBuy = innerLayoutCardStreakProtectorBuy;
    this.innerTextGoalsExplanation = innerTextGoalsExplanation;
    this.innerTitleDialogDaysRow = innerTitleDialogDaysRow;
    this.innerTitleRowProtectors = innerTitleRowProtectors;
    this.layoutBtnPurchaseShield = layoutBtnPurchaseShield;
    this.layoutDailyRowMainContent = layoutDailyRowMainContent;
    this.layoutDailyRowPrizeStreakDialog = layoutDailyRowPrizeStreakDialog;
    this.layoutDailyRowTopTitle = layoutDailyRowTopTitle;
    this.rootRelativeLayout = rootRelativeLayout;
    this.textPriceRowProtector = textPriceRowProtector;
    this.textRowProtectorsStatus = textRowProtectorsStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params that fit that
    // parent, while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_streak_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_info_daily_row;
      ImageView imageInfoDailyRow = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoDailyRow == null) {
        break missingId;
      }

      id = R.id.image_info_daily_row_protectors;
      ImageView imageInfoDailyRowProtectors = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoDailyRowProtectors == null) {
        break missingId;
      }

      id = R.id.image_info_daily_row_streak_discount;
      ImageView imageInfoDailyRowStreakDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoDailyRowStreakDiscount == null) {
        break missingId;
      }

      id = R.id.image_row_protector_1;
      ImageView imageRowProtector1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRowProtector1 == null) {
        break missingId;
      }

      id = R.id.image_row_protector_2;
      ImageView imageRowProtector2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRowProtector2 == null) {
        break missingId;
      }

      id = R.id.image_row_protector_3;
      ImageView imageRowProtector3 = ViewBindings.findChildViewById(rootView, id);
      if (imageRowProtector3 == null) {
        break missingId;
      }

      // findChildViewById is generic. A child with this id whose type is not RelativeLayout
      // therefore throws ClassCastException at this assignment, rather than the missing-view
      // exception.
      id = R.id.inner_layout_card_streak_protector_buy;
      RelativeLayout innerLayoutCardStreakProtectorBuy = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutCardStreakProtectorBuy == null) {
        break missingId;
      }

      id = R.id.inner_text_goals_explanation;
      TextView innerTextGoalsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (innerTextGoalsExplanation == null) {
        break missingId;
      }

      id = R.id.inner_title_dialog_days_row;
      TextView innerTitleDialogDaysRow = ViewBindings.findChildViewById(rootView, id);
      if (innerTitleDialogDaysRow == null) {
        break missingId;
      }

      id = R.id.inner_title_row_protectors;
      TextView innerTitleRowProtectors = ViewBindings.findChildViewById(rootView, id);
      if (innerTitleRowProtectors == null) {
        break missingId;
      }

      id = R.id.layout_btn_purchase_shield;
      LinearLayout layoutBtnPurchaseShield = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnPurchaseShield == null) {
        break missingId;
      }

      id = R.id.layout_daily_row_main_content;
      RelativeLayout layoutDailyRowMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyRowMainContent == null) {
        break missingId;
      }

      id = R.id.layout_daily_row_prize_streak_dialog;
      // Same rule for the prize widget: the view with this id must be a WidgetDailyStreakPrize, or
      // the assignment throws ClassCastException.
      WidgetDailyStreakPrize layoutDailyRowPrizeStreakDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyRowPrizeStreakDialog == null) {
        break missingId;
      }

      id = R.id.layout_daily_row_top_title;
      RelativeLayout layoutDailyRowTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyRowTopTitle == null) {
        break missingId;
      }

      // No lookup here; the root itself is used for this field. The cast throws ClassCastException
      // before the last two lookups run if the root isn't a RelativeLayout, and no break can come
      // from this line.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.text_price_row_protector;
      TextView textPriceRowProtector = ViewBindings.findChildViewById(rootView, id);
      if (textPriceRowProtector == null) {
        break missingId;
      }

      id = R.id.text_row_protectors_status;
      TextView textRowProtectorsStatus = ViewBindings.findChildViewById(rootView, id);
      if (textRowProtectorsStatus == null) {
        break missingId;
      }

      // The cast of rootView and rootRelativeLayout refer to one object, so the binding's root
      // appears in two fields.
      return new StreakInfoBinding((RelativeLayout) rootView, imageClose, imageInfoDailyRow,
          imageInfoDailyRowProtectors, imageInfoDailyRowStreakDiscount, imageRowProtector1,
          imageRowProtector2, imageRowProtector3, innerLayoutCardStreakProtectorBuy,
          innerTextGoalsExplanation, innerTitleDialogDaysRow, innerTitleRowProtectors,
          layoutBtnPurchaseShield, layoutDailyRowMainContent, layoutDailyRowPrizeStreakDialog,
          layoutDailyRowTopTitle, rootRelativeLayout, textPriceRowProtector, textRowProtectorsStatus);
    }
    // If text_row_protectors_status is the only absent child, sixteen lookups and the root cast
    // succeed first. The break then leaves id at that child's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
