/*
 * Holds typed references to the root RelativeLayout of the activity_game_broken layout and to
 * eleven views inside it, so callers reach them through fields instead of repeated id lookups.
 * Callers either inflate the layout, which hands the new tree to bind, or call bind on a tree they
 * already have. bind looks up each view by id in a fixed order and only then builds the instance.
 * The constructor is private, so every instance comes from bind with all fields filled, and the
 * final fields point at the same views for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaBrokenWordsLayout;
import com.evveza.verba.graphic.VerbaGameButton;

public final class ActivityGameBrokenBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, which returns it typed as a
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final VerbaBrokenWordsLayout brokenWordsLayout;

  @NonNull
  public final VerbaGameButton btnGameBoosterImage;

  @NonNull
  public final VerbaGameButton btnGameBoosterSimple;

  @NonNull
  public final VerbaGameButton btnGameBoosterSkip;

  @NonNull
  public final VerbaGameButton btnGameBoosterSpecial;

  @NonNull
  public final ImageView imageGameSettingsOpen;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final LinearLayout layoutGameBottomButtons;

  @NonNull
  public final TextView textGameCurrentUserFeathers;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Only reached from bind after every lookup has succeeded, so no argument is null here.
   */
  private ActivityGameBrokenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull VerbaBrokenWordsLayout brokenWordsLayout,
      @NonNull VerbaGameButton btnGameBoosterImage, @NonNull VerbaGameButton btnGameBoosterSimple,
      @NonNull VerbaGameButton btnGameBoosterSkip,
      @NonNull VerbaGameButton btnGameBoosterSpecial, @NonNull ImageView imageGameSettingsOpen,
      @NonNull RelativeLayout layoutGame, @NonNull LinearLayout layoutGameBottomButtons,
      @NonNull TextView textGameCurrentUserFeathers, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.brokenWordsLayout = brokenWordsLayout;
    this.btnGameBoosterImage = btnGameBoosterImage;
    this.btnGameBoosterSimple = btnGameBoosterSimple;
    this.btnGameBoosterSkip = btnGameBoosterSkip;
    this.btnGameBoosterSpecial = btnGameBoosterSpecial;
    this.imageGameSettingsOpen = imageGameSettingsOpen;
    this.layoutGame = layoutGame;
    this.layoutGameBottomButtons = layoutGameBottomButtons;
    this.textGameCurrentUserFeathers = textGameCurrentUserFeathers;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ActivityGameBrokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBrokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // that parent without attaching; attaching is then done by hand. When attachToParent is true
    // the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_game_broken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id; rootView must also be a
   * RelativeLayout, or the cast in the return throws ClassCastException once every child has been
   * found.
   */
  @NonNull
  public static ActivityGameBrokenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Any break leaves this block and skips the return, so control reaches the error code below
    // only when a lookup gave null. The views are checked in the order listed, so only the first
    // missing one is reported: with both layout_game and top_bar absent, the message names
    // layout_game.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.broken_words_layout;
      VerbaBrokenWordsLayout brokenWordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (brokenWordsLayout == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_image;
      VerbaGameButton btnGameBoosterImage = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterImage == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_simple;
      VerbaGameButton btnGameBoosterSimple = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterSimple == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_skip;
      VerbaGameButton btnGameBoosterSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterSkip == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_special;
      VerbaGameButton btnGameBoosterSpecial = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterSpecial == null) {
        break missingId;
      }

      id = R.id.image_game_settings_open;
      ImageView imageGameSettingsOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageGameSettingsOpen == null) {
        break missingId;
      }

      id = R.id.layout_game;
      RelativeLayout layoutGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layout_game_bottom_buttons;
      LinearLayout layoutGameBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameBottomButtons == null) {
        break missingId;
      }

      id = R.id.text_game_current_user_feathers;
      TextView textGameCurrentUserFeathers = ViewBindings.findChildViewById(rootView, id);
      if (textGameCurrentUserFeathers == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityGameBrokenBinding((RelativeLayout) rootView, bannerContainer,
          brokenWordsLayout, btnGameBoosterImage, btnGameBoosterSimple, btnGameBoosterSkip,
          btnGameBoosterSpecial, imageGameSettingsOpen, layoutGame, layoutGameBottomButtons,
          textGameCurrentUserFeathers, topBar);
    }
    // Converts the failed numeric id back into its full resource name, of the form
    // package:id/entry, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with a null field; the exception type
    // is NullPointerException even though the cause is a layout that lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
