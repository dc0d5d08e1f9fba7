/*
 * Holds typed references to the 15 views of the guess game screen, under a RelativeLayout root.
 * These are custom game buttons, a timer, a guess layout, a side action layout, keyboard and
 * bottom button rows, and a feathers text. Both inflate overloads build the tree from
 * R.layout.activity_game_guess and delegate to bind. bind looks up each id in a fixed order,
 * returns a binding only when all 15 are found, and otherwise throws, naming the first missing id.
 * Every field is final and set once in the private constructor.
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
import com.evveza.verba.graphic.CustomTimer;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaGuessLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;

public final class GameGuessBinding implements ViewBinding {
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
  public final VerbaGameButton btnTimeCoins;

  @NonNull
  public final ImageView imageGameSettingsOpen;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final LinearLayout layoutGameBottomButtons;

  @NonNull
  public final VerbaGuessLayout layoutGameGuess;

  @NonNull
  public final LinearLayout layoutKeyboard;

  @NonNull
  public final VerbaSideActionLayout layoutSideAction;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textCurrentUserFeathers;

  @NonNull
  public final CustomTimer timerGuess;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Argument order at the call in bind must match this list. Several parameters share a type (four
   * VerbaGameButton, three RelativeLayout, two LinearLayout), so a swap still compiles.
   */
  private GameGuessBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull VerbaGameButton btnGameBoosterImage, @NonNull VerbaGameButton btnGameBoosterSimple,
      @NonNull VerbaGameButton btnGameBoosterSkip, @NonNull VerbaGameButton btnTimeCoins,
      @NonNull ImageView imageGameSettingsOpen, @NonNull RelativeLayout layoutGame,
      @NonNull LinearLayout layoutGameBottomButtons, @NonNull VerbaGuessLayout layoutGameGuess,
      @NonNull LinearLayout layoutKeyboard, @NonNull VerbaSideActionLayout layoutSideAction,
      @NonNull RelativeLayout layoutTop, @NonNull TextView textCurrentUserFeathers,
      @NonNull CustomTimer timerGuess, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnGameBoosterImage = btnGameBoosterImage;
    this.btnGameBoosterSimple = btnGameBoosterSimple;
    this.btnGameBoosterSkip = btnGameBoosterSkip;
    this.btnTimeCoins = btnTimeCoins;
    this.imageGameSettingsOpen = imageGameSettingsOpen;
    this.layoutGame = layoutGame;
    this.layoutGameBottomButtons = layoutGameBottomButtons;
    this.layoutGameGuess = layoutGameGuess;
    this.layoutKeyboard = layoutKeyboard;
    this.layoutSideAction = layoutSideAction;
    this.layoutTop = layoutTop;
    this.textCurrentUserFeathers = textCurrentUserFeathers;
    this.timerGuess = timerGuess;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params even when attachToParent is false. When it is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static GameGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding class name does not follow this layout name, so find the XML under
    // activity_game_guess.
    View root = inflater.inflate(R.layout.activity_game_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameGuessBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run top to bottom. The first null ends the block, and later ids are never checked.
    // For example, with banner_container missing, the error names it even if top_bar is missing
    // too.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_image;
      // Each assignment casts the found view to the declared type. A view of another class under
      // the same id throws ClassCastException, not the missing-view error.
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

      id = R.id.btn_time_coins;
      VerbaGameButton btnTimeCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeCoins == null) {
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

      id = R.id.layout_game_guess;
      VerbaGuessLayout layoutGameGuess = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameGuess == null) {
        break missingId;
      }

      id = R.id.layout_keyboard;
      LinearLayout layoutKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboard == null) {
        break missingId;
      }

      // The id layout_side_action_game differs from the field name layoutSideAction. Match the
      // layout by the id.
      id = R.id.layout_side_action_game;
      VerbaSideActionLayout layoutSideAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideAction == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The id text_game_current_user_feathers carries an extra segment that the field name
      // textCurrentUserFeathers omits.
      id = R.id.text_game_current_user_feathers;
      TextView textCurrentUserFeathers = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentUserFeathers == null) {
        break missingId;
      }

      id = R.id.timer_guess;
      CustomTimer timerGuess = ViewBindings.findChildViewById(rootView, id);
      if (timerGuess == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast happens only after all 15 lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new GameGuessBinding((RelativeLayout) rootView, bannerContainer, btnGameBoosterImage,
          btnGameBoosterSimple, btnGameBoosterSkip, btnTimeCoins, imageGameSettingsOpen, layoutGame,
          layoutGameBottomButtons, layoutGameGuess, layoutKeyboard, layoutSideAction, layoutTop,
          textCurrentUserFeathers, timerGuess, topBar);
    }
    // id still holds the id of the failed lookup. getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
