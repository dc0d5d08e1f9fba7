/*
 * Gives typed access to the views of the dialog_event_search_images layout: a grid, four images,
 * three inner layouts and nine text views, each held as a final field. The inflate overloads build
 * the tree and pass its root to bind. bind resolves the seventeen ids in the order the fields are
 * declared, then either constructs the binding or throws an exception naming the first id it could
 * not find. Nothing is cached between calls: each call to bind returns a new object, and its
 * fields stay fixed for that object's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DialogEventSearchImagesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a RelativeLayout. bind performs that cast, so the
   * dialog layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned whatever view carries grid_game_search_images, so that view must be a GridView or a
   * subclass of it.
   */
  @NonNull
  public final GridView gridGameSearchImages;

  @NonNull
  public final ImageView imageExit;

  @NonNull
  public final ImageView imageGameSearchImagesLevelBackground;

  @NonNull
  public final ImageView imageGameSearchImagesTop;

  @NonNull
  public final ImageView imageInfoSearchImages;

  @NonNull
  public final LinearLayout innerLayoutFoundSearchImages;

  @NonNull
  public final RelativeLayout innerLayoutGamingArea;

  @NonNull
  public final LinearLayout innerLayoutSearchCurrentLevel;

  @NonNull
  public final TextView textCounterSearchImagesFound;

  @NonNull
  public final TextView textGameCurrencySearchImages;

  @NonNull
  public final TextView textGameSearchImagesRemainingTime;

  /**
   * The five level labels are separate fields, each tied to its own id from
   * text_search_images_level_1 to text_search_images_level_5. Code that treats them as a sequence
   * has to list them itself.
   */
  @NonNull
  public final TextView textSearchImagesLevel1;

  @NonNull
  public final TextView textSearchImagesLevel2;

  @NonNull
  public final TextView textSearchImagesLevel3;

  @NonNull
  public final TextView textSearchImagesLevel4;

  @NonNull
  public final TextView textSearchImagesLevel5;

  @NonNull
  public final TextView textSearchImagesMessage;

  /**
   * Arguments are matched by position only, and many share a type. Swapping two TextView
   * parameters, here or in the call in bind, would still compile while tying each field to the
   * wrong view.
   */
  private DialogEventSearchImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridGameSearchImages, @NonNull ImageView imageExit,
      @NonNull ImageView imageGameSearchImagesLevelBackground,
      @NonNull ImageView imageGameSearchImagesTop, @NonNull ImageView imageInfoSearchImages,
      @NonNull LinearLayout innerLayoutFoundSearchImages,
      @NonNull RelativeLayout innerLayoutGamingArea,
      @NonNull LinearLayout innerLayoutSearchCurrentLevel,
      @NonNull TextView textCounterSearchImagesFound,
      @NonNull TextView textGameCurrencySearchImages,
      @NonNull TextView textGameSearchImagesRemainingTime,
      @NonNull TextView textSearchImagesLevel1, @NonNull TextView textSearchImagesLevel2,
      @NonNull TextView textSearchImagesLevel3, @NonNull TextView textSearchImagesLevel4,
      @NonNull TextView textSearchImagesLevel5, @NonNull TextView textSearchImagesMessage) {
    this.rootView = rootView;
    this.gridGameSearchImages = gridGameSearchImages;
    this.imageExit = imageExit;
    this.imageGameSearchImagesLevelBackground = imageGameSearchImagesLevelBackground;
    this.imageGameSearchImagesTop = imageGameSearchImagesTop;
    this.imageInfoSearchImages = imageInfoSearchImages;
    this.innerLayoutFoundSearchImages = innerLayoutFoundSearchImages;
    this.innerLayoutGamingArea = innerLayoutGamingArea;
    this.innerLayoutSearchCurrentLevel = innerLayoutSearchCurrentLevel;
    this.textCounterSearchImagesFound = textCounterSearchImagesFound;
    this.textGameCurrencySearchImages = textGameCurrencySearchImages;
    this.textGameSearchImagesRemainingTime = textGameSearchImagesRemainingTime;
    this.textSearchImagesLevel1 = textSearchImagesLevel1;
    this.textSearchImagesLevel2 = textSearchImagesLevel2;
    this.textSearchImagesLevel3 = textSearchImagesLevel3;
    this.textSearchImagesLevel4 = textSearchImagesLevel4;
    this.textSearchImagesLevel5 = textSearchImagesLevel5;
    this.textSearchImagesMessage = textSearchImagesMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventSearchImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventSearchImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the dialog root and not the parent.
    // Attaching is done separately, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_event_search_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so when a break leaves the block, id names the view
   * that failed. With seventeen checks, a layout lacking both image_exit and
   * text_search_images_message reports only image_exit, the earlier of the two.
   */
  @NonNull
  public static DialogEventSearchImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.grid_game_search_images;
      GridView gridGameSearchImages = ViewBindings.findChildViewById(rootView, id);
      if (gridGameSearchImages == null) {
        break missingId;
      }

      id = R.id.image_exit;
      ImageView imageExit = ViewBindings.findChildViewById(rootView, id);
      if (imageExit == null) {
        break missingId;
      }

      id = R.id.image_game_search_images_level_background;
      ImageView imageGameSearchImagesLevelBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageGameSearchImagesLevelBackground == null) {
        break missingId;
      }

      id = R.id.image_game_search_images_top;
      ImageView imageGameSearchImagesTop = ViewBindings.findChildViewById(rootView, id);
      if (imageGameSearchImagesTop == null) {
        break missingId;
      }

      id = R.id.image_info_search_images;
      ImageView imageInfoSearchImages = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoSearchImages == null) {
        break missingId;
      }

      id = R.id.inner_layout_found_search_images;
      LinearLayout innerLayoutFoundSearchImages = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutFoundSearchImages == null) {
        break missingId;
      }

      id = R.id.inner_layout_gaming_area;
      RelativeLayout innerLayoutGamingArea = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutGamingArea == null) {
        break missingId;
      }

      id = R.id.inner_layout_search_current_level;
      LinearLayout innerLayoutSearchCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutSearchCurrentLevel == null) {
        break missingId;
      }

      id = R.id.text_counter_search_images_found;
      TextView textCounterSearchImagesFound = ViewBindings.findChildViewById(rootView, id);
      if (textCounterSearchImagesFound == null) {
        break missingId;
      }

      id = R.id.text_game_currency_search_images;
      TextView textGameCurrencySearchImages = ViewBindings.findChildViewById(rootView, id);
      if (textGameCurrencySearchImages == null) {
        break missingId;
      }

      id = R.id.text_game_search_images_remaining_time;
      TextView textGameSearchImagesRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textGameSearchImagesRemainingTime == null) {
        break missingId;
      }

      id = R.id.text_search_images_level_1;
      TextView textSearchImagesLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (textSearchImagesLevel1 == null) {
        break missingId;
      }

      id = R.id.text_search_images_level_2;
      TextView textSearchImagesLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (textSearchImagesLevel2 == null) {
        break missingId;
      }

      id = R.id.text_search_images_level_3;
      TextView textSearchImagesLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (textSearchImagesLevel3 == null) {
        break missingId;
      }

      id = R.id.text_search_images_level_4;
      TextView textSearchImagesLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (textSearchImagesLevel4 == null) {
        break missingId;
      }

      id = R.id.text_search_images_level_5;
      TextView textSearchImagesLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (textSearchImagesLevel5 == null) {
        break missingId;
      }

      id = R.id.text_search_images_message;
      TextView textSearchImagesMessage = ViewBindings.findChildViewById(rootView, id);
      if (textSearchImagesMessage == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type raises ClassCastException only once
      // all seventeen children have been found. The argument order here must match the
      // constructor's parameter order exactly.
      return new DialogEventSearchImagesBinding((RelativeLayout) rootView, gridGameSearchImages,
          imageExit, imageGameSearchImagesLevelBackground, imageGameSearchImagesTop,
          imageInfoSearchImages, innerLayoutFoundSearchImages, innerLayoutGamingArea,
          innerLayoutSearchCurrentLevel, textCounterSearchImagesFound,
          textGameCurrencySearchImages, textGameSearchImagesRemainingTime, textSearchImagesLevel1,
          textSearchImagesLevel2, textSearchImagesLevel3, textSearchImagesLevel4,
          textSearchImagesLevel5, textSearchImagesMessage);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
