/*
 * Binds the activity_game_pairs layout to eleven typed views under a RelativeLayout root,
 * including the app's own view classes for the game buttons, the life meter and the pairs and
 * side-action layouts. inflate builds the tree and passes its root to bind. bind looks up the
 * children by id in a fixed order and throws a NullPointerException naming the first one missing.
 * Each field of a returned binding is therefore set, and the root is reached through getRoot.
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

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaPairsLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;

public final class GamePairsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Both booster buttons share the type VerbaGameButton; the cast in bind fails if the layout
   * declares these ids with another view class.
   */
  @NonNull
  public final VerbaGameButton btnGameBoosterSimple;

  @NonNull
  public final VerbaGameButton btnGameBoosterSkip;

  @NonNull
  public final ImageView imageGameSettingsOpen;

  /**
   * layoutGame and topBar are RelativeLayouts distinct from rootView; bind finds them below the
   * root, never as the root itself.
   */
  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final LinearLayout layoutGameBottomButtons;

  @NonNull
  public final VerbaPairsLayout layoutPairsGame;

  @NonNull
  public final VerbaSideActionLayout layoutSideActionGame;

  @NonNull
  public final VerbaLifeMeter lifeMeter;

  @NonNull
  public final TextView textGameCurrentUserFeathers;

  @NonNull
  public final RelativeLayout topBar;

  private GamePairsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull VerbaGameButton btnGameBoosterSimple,
      @NonNull VerbaGameButton btnGameBoosterSkip, @NonNull ImageView imageGameSettingsOpen,
      @NonNull RelativeLayout layoutGame, @NonNull LinearLayout layoutGameBottomButtons,
      @NonNull VerbaPairsLayout layoutPairsGame, @NonNull VerbaSideActionLayout layoutSideActionGame,
      @NonNull VerbaLifeMeter lifeMeter, @NonNull TextView textGameCurrentUserFeathers,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnGameBoosterSimple = btnGameBoosterSimple;
    this.btnGameBoosterSkip = btnGameBoosterSkip;
    this.imageGameSettingsOpen = imageGameSettingsOpen;
    this.layoutGame = layoutGame;
    this.layoutGameBottomButtons = layoutGameBottomButtons;
    this.layoutPairsGame = layoutPairsGame;
    this.layoutSideActionGame = layoutSideActionGame;
    this.lifeMeter = lifeMeter;
    this.textGameCurrentUserFeathers = textGameCurrentUserFeathers;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with a null parent and without attaching, so the caller must place getRoot()
   * into a window or parent itself.
   */
  @NonNull
  public static GamePairsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params from parent yet
    // returns the root itself, which is what bind needs; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_game_pairs, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order the fields are declared, from banner_container to top_bar. The first
   * missing id stops the method, so a layout lacking both layout_game and top_bar reports
   * layout_game only.
   */
  @NonNull
  public static GamePairsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each break leaves this block with id still holding the failed lookup; only the return inside
    // the block skips the error code.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_simple;
      VerbaGameButton btnGameBoosterSimple = (VerbaGameButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterSimple == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_skip;
      VerbaGameButton btnGameBoosterSkip = (VerbaGameButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterSkip == null) {
        break missingId;
      }

      id = R.id.image_game_settings_open;
      ImageView imageGameSettingsOpen = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageGameSettingsOpen == null) {
        break missingId;
      }

      id = R.id.layout_game;
      RelativeLayout layoutGame = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layout_game_bottom_buttons;
      LinearLayout layoutGameBottomButtons = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutGameBottomButtons == null) {
        break missingId;
      }

      id = R.id.layout_pairs_game;
      // The cast to VerbaPairsLayout requires the view with id layout_pairs_game to be that class
      // or a subclass of it.
      VerbaPairsLayout layoutPairsGame = (VerbaPairsLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutPairsGame == null) {
        break missingId;
      }

      id = R.id.layout_side_action_game;
      VerbaSideActionLayout layoutSideActionGame = (VerbaSideActionLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutSideActionGame == null) {
        break missingId;
      }

      // This id is spelled lifeMeter, so an error for this view names it in that form.
      id = R.id.lifeMeter;
      VerbaLifeMeter lifeMeter = (VerbaLifeMeter) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lifeMeter == null) {
        break missingId;
      }

      id = R.id.text_game_current_user_feathers;
      TextView textGameCurrentUserFeathers = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textGameCurrentUserFeathers == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs last, so a root of another class throws
      // ClassCastException even though every child was found.
      return new GamePairsBinding((RelativeLayout) rootView, bannerContainer, btnGameBoosterSimple,
          btnGameBoosterSkip, imageGameSettingsOpen, layoutGame, layoutGameBottomButtons,
          layoutPairsGame, layoutSideActionGame, lifeMeter, textGameCurrentUserFeathers, topBar);
    }
    // For example, "com.evveza.verba:id/top_bar" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
