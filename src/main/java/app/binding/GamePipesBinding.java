/*
 * Holds typed references to every view the pipes game screen uses: a banner container, four
 * booster buttons, a settings image, game-area, bottom-button, pipes and side-action layouts, a
 * numeric life meter, a feathers text and a top bar. inflate builds the screen layout and passes
 * its root to bind. bind resolves thirteen children one by one and builds the holder only when all
 * are present. One missing id stops binding with a NullPointerException naming that id, so a
 * layout edit that drops or renames any of these views fails at inflation rather than on first
 * use.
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
import com.evveza.verba.graphic.VerbaLifeMeterNumeric;
import com.evveza.verba.graphic.VerbaPipesLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamePipesBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. gameLayout is a separate RelativeLayout found among its
   * descendants, not the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final VerbaGameButton btnBoosterImage;

  @NonNull
  public final VerbaGameButton btnBoosterSimple;

  @NonNull
  public final VerbaGameButton btnBoosterSkip;

  @NonNull
  public final VerbaGameButton btnBoosterSpecial;

  @NonNull
  public final ImageView settingsOpenImage;

  /**
   * Found by id, so it is a descendant distinct from rootView, even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout gameLayout;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final VerbaPipesLayout pipesLayout;

  @NonNull
  public final VerbaSideActionLayout sideActionLayout;

  @NonNull
  public final VerbaLifeMeterNumeric lifeMeter;

  @NonNull
  public final TextView feathersText;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private; bind is the only path that constructs it, and only after every lookup has succeeded.
   */
  private GamePipesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull VerbaGameButton btnBoosterImage,
      @NonNull VerbaGameButton btnBoosterSimple, @NonNull VerbaGameButton btnBoosterSkip,
      @NonNull VerbaGameButton btnBoosterSpecial, @NonNull ImageView settingsOpenImage,
      @NonNull RelativeLayout gameLayout, @NonNull LinearLayout bottomButtons,
      @NonNull VerbaPipesLayout pipesLayout, @NonNull VerbaSideActionLayout sideActionLayout,
      @NonNull VerbaLifeMeterNumeric lifeMeter, @NonNull TextView feathersText,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnBoosterImage = btnBoosterImage;
    this.btnBoosterSimple = btnBoosterSimple;
    this.btnBoosterSkip = btnBoosterSkip;
    this.btnBoosterSpecial = btnBoosterSpecial;
    this.settingsOpenImage = settingsOpenImage;
    this.gameLayout = gameLayout;
    this.bottomButtons = bottomButtons;
    this.pipesLayout = pipesLayout;
    this.sideActionLayout = sideActionLayout;
    this.lifeMeter = lifeMeter;
    this.feathersText = feathersText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePipesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root must be added to a container or set as content
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the optional addView below is the only attach. Passing a parent
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_game_pipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePipesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and id always holds the view being searched for. A break
    // therefore leaves id on the first absent view. For example, with lifeMeter and topBar both
    // gone, the message names lifeMeter, because it is checked before top_bar.
    missingId: {
      id = R.id.banner_container;
      // findChildViewById searches the root's descendants rather than the root itself, so an id
      // placed on the root element would not be found here.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_image;
      VerbaGameButton btnBoosterImage = ViewBindings.findChildViewById(rootView, id);
      if (btnBoosterImage == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_simple;
      VerbaGameButton btnBoosterSimple = ViewBindings.findChildViewById(rootView, id);
      if (btnBoosterSimple == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_skip;
      VerbaGameButton btnBoosterSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnBoosterSkip == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_special;
      VerbaGameButton btnBoosterSpecial = ViewBindings.findChildViewById(rootView, id);
      if (btnBoosterSpecial == null) {
        break missingId;
      }

      id = R.id.image_game_settings_open;
      ImageView settingsOpenImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsOpenImage == null) {
        break missingId;
      }

      id = R.id.layout_game;
      RelativeLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.layout_game_bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.layout_pipes_game;
      VerbaPipesLayout pipesLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipesLayout == null) {
        break missingId;
      }

      id = R.id.layout_side_action_game;
      VerbaSideActionLayout sideActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideActionLayout == null) {
        break missingId;
      }

      // This id is camel-case, unlike the underscore ids around it. Renaming it in the layout
      // requires the same change here.
      id = R.id.lifeMeter;
      VerbaLifeMeterNumeric lifeMeter = ViewBindings.findChildViewById(rootView, id);
      if (lifeMeter == null) {
        break missingId;
      }

      id = R.id.text_game_current_user_feathers;
      TextView feathersText = ViewBindings.findChildViewById(rootView, id);
      if (feathersText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all thirteen lookups succeed; any other root
      // type throws ClassCastException here.
      return new GamePipesBinding((RelativeLayout) rootView, bannerContainer, btnBoosterImage,
          btnBoosterSimple, btnBoosterSkip, btnBoosterSpecial, settingsOpenImage, gameLayout,
          bottomButtons, pipesLayout, sideActionLayout, lifeMeter, feathersText, topBar);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
