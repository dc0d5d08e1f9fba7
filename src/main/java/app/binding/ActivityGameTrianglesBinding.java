/*
 * Wraps the game screen layout in a holder of typed references to its twelve named child views
 * plus the root RelativeLayout. Callers either use one of the two inflate overloads, which both
 * end in bind, or call bind on a view tree they already inflated. bind looks up every child by id
 * in a fixed order and builds the holder only once all of them are found. A layout edit that drops
 * or renames any of these ids therefore fails at bind time, not later when the field is first
 * used.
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
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;
import com.evveza.verba.graphic.VerbaTrianglesLayout;

/**
 * Every reference is final and set once by the private constructor, which only bind calls, so a
 * holder never points at a view that was not found.
 */
public final class ActivityGameTrianglesBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as RelativeLayout so callers get the
   * layout's own root type without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final VerbaGameButton btnGameBoosterImage;

  @NonNull
  public final VerbaGameButton btnGameBoosterSimple;

  @NonNull
  public final VerbaGameButton btnGameBoosterSkip;

  @NonNull
  public final ImageView imageGameSettingsOpen;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final LinearLayout layoutGameBottomButtons;

  @NonNull
  public final VerbaSideActionLayout layoutSideActionGame;

  @NonNull
  public final VerbaTrianglesLayout layoutTrianglesGame;

  @NonNull
  public final VerbaLifeMeter lifeMeter;

  @NonNull
  public final TextView textGameCurrentUserFeathers;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private ActivityGameTrianglesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull VerbaGameButton btnGameBoosterImage,
      @NonNull VerbaGameButton btnGameBoosterSimple, @NonNull VerbaGameButton btnGameBoosterSkip,
      @NonNull ImageView imageGameSettingsOpen, @NonNull RelativeLayout layoutGame,
      @NonNull LinearLayout layoutGameBottomButtons,
      @NonNull VerbaSideActionLayout layoutSideActionGame,
      @NonNull VerbaTrianglesLayout layoutTrianglesGame, @NonNull VerbaLifeMeter lifeMeter,
      @NonNull TextView textGameCurrentUserFeathers, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnGameBoosterImage = btnGameBoosterImage;
    this.btnGameBoosterSimple = btnGameBoosterSimple;
    this.btnGameBoosterSkip = btnGameBoosterSkip;
    this.imageGameSettingsOpen = imageGameSettingsOpen;
    this.layoutGame = layoutGame;
    this.layoutGameBottomButtons = layoutGameBottomButtons;
    this.layoutSideActionGame = layoutSideActionGame;
    this.layoutTrianglesGame = layoutTrianglesGame;
    this.lifeMeter = lifeMeter;
    this.textGameCurrentUserFeathers = textGameCurrentUserFeathers;
    this.topBar = topBar;
  }

  /**
   * Returns the root given to bind; every public field is a descendant found under this view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGameTrianglesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTrianglesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because with true the inflater returns the parent instead of the
    // new root, and bind needs the root. Passing parent still lets the root's layout attributes
    // become layout params for that parent.
    View root = inflater.inflate(R.layout.activity_game_triangles, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameTrianglesBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it by resource name.
    int id;
    // Checks run top to bottom, so when several views are missing only the first in this order is
    // reported, from banner_container through top_bar.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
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

      id = R.id.layout_side_action_game;
      VerbaSideActionLayout layoutSideActionGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideActionGame == null) {
        break missingId;
      }

      id = R.id.layout_triangles_game;
      VerbaTrianglesLayout layoutTrianglesGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrianglesGame == null) {
        break missingId;
      }

      id = R.id.lifeMeter;
      VerbaLifeMeter lifeMeter = ViewBindings.findChildViewById(rootView, id);
      if (lifeMeter == null) {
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

      // Reached only after all twelve lookups succeed. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise, after every child was already
      // found.
      return new ActivityGameTrianglesBinding((RelativeLayout) rootView, bannerContainer,
          btnGameBoosterImage, btnGameBoosterSimple, btnGameBoosterSkip, imageGameSettingsOpen,
          layoutGame, layoutGameBottomButtons, layoutSideActionGame, layoutTrianglesGame, lifeMeter,
          textGameCurrentUserFeathers, topBar);
    }
    // Example: if only top_bar is absent, id still holds R.id.top_bar from its last assignment,
    // and the message ends with id/top_bar. getResourceName throws its own NotFoundException for
    // an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
