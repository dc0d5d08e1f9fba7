/*
 * Binds the dialog_streak_lost layout to typed fields. inflate builds the view tree and bind
 * resolves nine descendants by id: two images, two linear layouts and five text views. They are
 * stored with the LinearLayout root. The lookups run in a fixed order and stop at the first miss,
 * so the exception always names the earliest missing view in that order, even when several are
 * absent. Once built, the binding only exposes the same view objects through its final fields; it
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DialogStreakLostBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot with its LinearLayout type, so callers can use
   * layout-specific methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView innerImage;

  /**
   * Both layout fields are LinearLayouts. Code that treats them as clickable areas works on the
   * container, not on a single child view.
   */
  @NonNull
  public final LinearLayout layoutActivitiesClose;

  @NonNull
  public final LinearLayout layoutBtnPurchaseStreakKeep;

  @NonNull
  public final TextView textInfoTitle;

  @NonNull
  public final TextView textPriceKeepStreak;

  @NonNull
  public final TextView textStreakLostDescription;

  @NonNull
  public final TextView textStreakLostFeathers;

  @NonNull
  public final TextView textStreakLostRemaining;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found in
   * the tree.
   */
  private DialogStreakLostBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull ImageView innerImage, @NonNull LinearLayout layoutActivitiesClose,
      @NonNull LinearLayout layoutBtnPurchaseStreakKeep, @NonNull TextView textInfoTitle,
      @NonNull TextView textPriceKeepStreak, @NonNull TextView textStreakLostDescription,
      @NonNull TextView textStreakLostFeathers, @NonNull TextView textStreakLostRemaining) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.innerImage = innerImage;
    this.layoutActivitiesClose = layoutActivitiesClose;
    this.layoutBtnPurchaseStreakKeep = layoutBtnPurchaseStreakKeep;
    this.textInfoTitle = textInfoTitle;
    this.textPriceKeepStreak = textPriceKeepStreak;
    this.textStreakLostDescription = textStreakLostDescription;
    this.textStreakLostFeathers = textStreakLostFeathers;
    this.textStreakLostRemaining = textStreakLostRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreakLostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: there is no parent to supply layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreakLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than the
    // parent. The optional attach happens afterwards, under the caller's flag.
    View root = inflater.inflate(R.layout.dialog_streak_lost, parent, false);
    // With attachToParent true, parent must be non-null; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreakLostBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById looks only below rootView. A view with this id on the root itself would
      // not be found and would count as missing.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Each step updates id before the lookup, so on a break the value left in id names exactly
      // the view that failed.
      id = R.id.inner_image;
      ImageView innerImage = ViewBindings.findChildViewById(rootView, id);
      if (innerImage == null) {
        break missingId;
      }

      id = R.id.layout_activities_close;
      LinearLayout layoutActivitiesClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivitiesClose == null) {
        break missingId;
      }

      id = R.id.layout_btn_purchase_streak_keep;
      LinearLayout layoutBtnPurchaseStreakKeep = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnPurchaseStreakKeep == null) {
        break missingId;
      }

      id = R.id.text_info_title;
      TextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTitle == null) {
        break missingId;
      }

      id = R.id.text_price_keep_streak;
      TextView textPriceKeepStreak = ViewBindings.findChildViewById(rootView, id);
      if (textPriceKeepStreak == null) {
        break missingId;
      }

      id = R.id.text_streak_lost_description;
      TextView textStreakLostDescription = ViewBindings.findChildViewById(rootView, id);
      if (textStreakLostDescription == null) {
        break missingId;
      }

      id = R.id.text_streak_lost_feathers;
      TextView textStreakLostFeathers = ViewBindings.findChildViewById(rootView, id);
      if (textStreakLostFeathers == null) {
        break missingId;
      }

      id = R.id.text_streak_lost_remaining;
      TextView textStreakLostRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textStreakLostRemaining == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast throws ClassCastException if
      // the bound view is not a LinearLayout.
      return new DialogStreakLostBinding((LinearLayout) rootView, btnCancel, innerImage,
          layoutActivitiesClose, layoutBtnPurchaseStreakKeep, textInfoTitle, textPriceKeepStreak,
          textStreakLostDescription, textStreakLostFeathers, textStreakLostRemaining);
    }
    // Converts the failed integer id into its resource name for the message. If the id were
    // unknown to these resources, getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
