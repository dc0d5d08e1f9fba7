/*
 * Wraps the activity_game_matrix layout, exposing thirteen child views as typed final fields,
 * among them four booster buttons, the words matrix, a life meter and the top bar. inflate builds
 * the tree without attaching it, optionally adds it to parent, and then hands the root to bind.
 * bind resolves each ID in order and throws naming the first one absent. Several fields use custom
 * view types, so the layout must declare those classes or subclasses at those IDs.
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
import com.evveza.verba.graphic.VerbaLifeMeterNumeric;
import com.evveza.verba.graphic.VerbaMatrixLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;

public final class GameMatrixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final VerbaGameButton boosterImageButton;

  @NonNull
  public final VerbaGameButton boosterSimpleButton;

  @NonNull
  public final VerbaGameButton boosterSkipButton;

  @NonNull
  public final VerbaGameButton boosterSpecialButton;

  @NonNull
  public final VerbaMatrixLayout wordsMatrix;

  @NonNull
  public final ImageView settingsOpenImage;

  /**
   * gameLayout and topBar are RelativeLayouts found inside the root, distinct from root even
   * though all three share that type.
   */
  @NonNull
  public final RelativeLayout gameLayout;

  @NonNull
  public final LinearLayout bottomButtonsLayout;

  @NonNull
  public final VerbaSideActionLayout sideActionLayout;

  /**
   * lifeMeter is bound from R.id.lifeMeter, the one camelCase ID in this layout, so the layout
   * must keep that exact spelling.
   */
  @NonNull
  public final VerbaLifeMeterNumeric lifeMeter;

  @NonNull
  public final TextView feathersText;

  @NonNull
  public final RelativeLayout topBar;

  private GameMatrixBinding(@NonNull RelativeLayout root, @NonNull FrameLayout bannerContainer,
      @NonNull VerbaGameButton boosterImageButton, @NonNull VerbaGameButton boosterSimpleButton,
      @NonNull VerbaGameButton boosterSkipButton, @NonNull VerbaGameButton boosterSpecialButton,
      @NonNull VerbaMatrixLayout wordsMatrix, @NonNull ImageView settingsOpenImage,
      @NonNull RelativeLayout gameLayout, @NonNull LinearLayout bottomButtonsLayout,
      @NonNull VerbaSideActionLayout sideActionLayout, @NonNull VerbaLifeMeterNumeric lifeMeter,
      @NonNull TextView feathersText, @NonNull RelativeLayout topBar) {
    this.root = root;
    this.bannerContainer = bannerContainer;
    this.boosterImageButton = boosterImageButton;
    this.boosterSimpleButton = boosterSimpleButton;
    this.boosterSkipButton = boosterSkipButton;
    this.boosterSpecialButton = boosterSpecialButton;
    this.wordsMatrix = wordsMatrix;
    this.settingsOpenImage = settingsOpenImage;
    this.gameLayout = gameLayout;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.sideActionLayout = sideActionLayout;
    this.lifeMeter = lifeMeter;
    this.feathersText = feathersText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned view the layout root,
    // which bind casts to RelativeLayout; attached inflation would hand bind the parent instead.
    View root = inflater.inflate(R.layout.activity_game_matrix, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves thirteen IDs, from banner_container to top_bar, in the order below and returns only
   * when all are present. Example: if layout_game_bottom_buttons is missing, the eight earlier
   * lookups succeed, the break leaves id on that ID, and the exception names it.
   */
  @NonNull
  public static GameMatrixBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_image;
      // The four booster buttons come from btn_game_booster_image, _simple, _skip and _special;
      // each view found must be of the button type declared for these fields, or the assignment
      // throws a ClassCastException.
      VerbaGameButton boosterImageButton = ViewBindings.findChildViewById(rootView, id);
      if (boosterImageButton == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_simple;
      VerbaGameButton boosterSimpleButton = ViewBindings.findChildViewById(rootView, id);
      if (boosterSimpleButton == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_skip;
      VerbaGameButton boosterSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (boosterSkipButton == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_special;
      VerbaGameButton boosterSpecialButton = ViewBindings.findChildViewById(rootView, id);
      if (boosterSpecialButton == null) {
        break missingId;
      }

      id = R.id.chart_words_matrix;
      // The field name and the ID differ here, so search the layout for chart_words_matrix when
      // tracing wordsMatrix.
      VerbaMatrixLayout wordsMatrix = ViewBindings.findChildViewById(rootView, id);
      if (wordsMatrix == null) {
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
      LinearLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_side_action_game;
      VerbaSideActionLayout sideActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideActionLayout == null) {
        break missingId;
      }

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

      // The root cast is the last step, so a wrong root type is only detected after all thirteen
      // children have been found.
      return new GameMatrixBinding((RelativeLayout) rootView, bannerContainer, boosterImageButton,
          boosterSimpleButton, boosterSkipButton, boosterSpecialButton, wordsMatrix,
          settingsOpenImage, gameLayout, bottomButtonsLayout, sideActionLayout, lifeMeter,
          feathersText, topBar);
    }
    // Turns the numeric ID into its package:id/entry name for the message; a missing top bar, for
    // example, gives a message ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
