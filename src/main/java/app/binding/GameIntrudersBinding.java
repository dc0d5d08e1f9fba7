/*
 * Binds the activity_game_intruders screen, whose root is a RelativeLayout, to fourteen typed
 * child references. Several of these use the project's own game view classes, such as the
 * intruders layout, side-action layout, life meter and booster buttons. inflate builds the view
 * tree detached, adds it to the parent only on request, and hands the root to bind. bind resolves
 * every id in one fixed sequence, and all fourteen must exist. The first missing one aborts bind
 * with a NullPointerException naming its resource, and nothing is returned.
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
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.graphic.VerbaIntrudersLayout;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;

public final class GameIntrudersBinding implements ViewBinding {
  /**
   * layoutGame and topBar are separate RelativeLayout fields obtained by id lookup; the layout's
   * root itself is reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final VerbaImageButton btnCheckAnswers;

  /**
   * The four booster buttons share the VerbaGameButton type and are looked up in the order image,
   * simple, skip, special, so when several are missing the error names the earliest in that order.
   */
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
  public final VerbaIntrudersLayout layoutGameIntruders;

  @NonNull
  public final VerbaSideActionLayout layoutSideActionGame;

  @NonNull
  public final VerbaLifeMeter lifeMeter;

  @NonNull
  public final TextView textGameCurrentUserFeathers;

  @NonNull
  public final RelativeLayout topBar;

  private GameIntrudersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull VerbaImageButton btnCheckAnswers,
      @NonNull VerbaGameButton btnGameBoosterImage,
      @NonNull VerbaGameButton btnGameBoosterSimple,
      @NonNull VerbaGameButton btnGameBoosterSkip,
      @NonNull VerbaGameButton btnGameBoosterSpecial,
      @NonNull ImageView imageGameSettingsOpen, @NonNull RelativeLayout layoutGame,
      @NonNull LinearLayout layoutGameBottomButtons,
      @NonNull VerbaIntrudersLayout layoutGameIntruders,
      @NonNull VerbaSideActionLayout layoutSideActionGame, @NonNull VerbaLifeMeter lifeMeter,
      @NonNull TextView textGameCurrentUserFeathers, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnCheckAnswers = btnCheckAnswers;
    this.btnGameBoosterImage = btnGameBoosterImage;
    this.btnGameBoosterSimple = btnGameBoosterSimple;
    this.btnGameBoosterSkip = btnGameBoosterSkip;
    this.btnGameBoosterSpecial = btnGameBoosterSpecial;
    this.imageGameSettingsOpen = imageGameSettingsOpen;
    this.layoutGame = layoutGame;
    this.layoutGameBottomButtons = layoutGameBottomButtons;
    this.layoutGameIntruders = layoutGameIntruders;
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

  @NonNull
  public static GameIntrudersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params; the
    // caller places getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameIntrudersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than the parent, which is what
    // bind must search; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_game_intruders, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameIntrudersBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.banner_container;
      // A view with this id whose class is not FrameLayout fails at this assignment with
      // ClassCastException, not through the missingId break; the same holds for each later lookup
      // and its declared type.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_check_answers;
      VerbaImageButton btnCheckAnswers = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAnswers == null) {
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

      id = R.id.layout_game_intruders;
      VerbaIntrudersLayout layoutGameIntruders = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameIntruders == null) {
        break missingId;
      }

      id = R.id.layout_side_action_game;
      VerbaSideActionLayout layoutSideActionGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideActionGame == null) {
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

      // Several arguments share a type (four VerbaGameButton, and layoutGame and topBar as
      // RelativeLayout), so the compiler would not catch a swapped position; the order has to
      // match the constructor's parameters. The root cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new GameIntrudersBinding((RelativeLayout) rootView, bannerContainer, btnCheckAnswers,
          btnGameBoosterImage, btnGameBoosterSimple, btnGameBoosterSkip, btnGameBoosterSpecial,
          imageGameSettingsOpen, layoutGame, layoutGameBottomButtons, layoutGameIntruders,
          layoutSideActionGame, lifeMeter, textGameCurrentUserFeathers, topBar);
    }
    // Example: if the first thirteen lookups succeed and top_bar is absent, id is R.id.top_bar and
    // the message names that resource. getResourceName itself throws Resources.NotFoundException
    // when the id has no entry in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
