/*
 * Binds the mini_game_author layout, whose RelativeLayout root holds twelve child views: four
 * option buttons, a reward button, a close image, three nested layouts and three text views.
 * Callers either inflate the layout, optionally adding it to a parent, or pass an existing view to
 * bind; both paths run the same twelve lookups in a fixed order. The first missing id stops the
 * lookups and is turned into its resource name for the exception, so a binding that exists always
 * holds every view.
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
import com.evveza.verba.graphic.VerbaButton;

/**
 * Only the private constructor, called from bind after every lookup succeeds, creates instances.
 */
public final class MiniGameAuthorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four option buttons are looked up first, in order 1 to 4, so when several are absent the
   * message names the lowest numbered one.
   */
  @NonNull
  public final VerbaButton authorGameOption1;

  @NonNull
  public final VerbaButton authorGameOption2;

  @NonNull
  public final VerbaButton authorGameOption3;

  @NonNull
  public final VerbaButton authorGameOption4;

  @NonNull
  public final VerbaButton buttonAuthorGetReward;

  @NonNull
  public final ImageView imageCloseBottomAuthorInfo;

  @NonNull
  public final LinearLayout innerLayInfo;

  /**
   * Found under the root by its own id, so it is a separate view from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout layoutInnerAuthorInfo;

  @NonNull
  public final LinearLayout layoutMiniGame;

  @NonNull
  public final TextView subtitleAuthor;

  @NonNull
  public final TextView textBottomAuthorInfo;

  @NonNull
  public final TextView titleAuthor;

  /**
   * Stores the views exactly as bind passes them, in the same order as the lookups.
   */
  private MiniGameAuthorBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton authorGameOption1, @NonNull VerbaButton authorGameOption2,
      @NonNull VerbaButton authorGameOption3, @NonNull VerbaButton authorGameOption4,
      @NonNull VerbaButton buttonAuthorGetReward, @NonNull ImageView imageCloseBottomAuthorInfo,
      @NonNull LinearLayout innerLayInfo, @NonNull RelativeLayout layoutInnerAuthorInfo,
      @NonNull LinearLayout layoutMiniGame, @NonNull TextView subtitleAuthor,
      @NonNull TextView textBottomAuthorInfo, @NonNull TextView titleAuthor) {
    this.rootView = rootView;
    this.authorGameOption1 = authorGameOption1;
    this.authorGameOption2 = authorGameOption2;
    this.authorGameOption3 = authorGameOption3;
    this.authorGameOption4 = authorGameOption4;
    this.buttonAuthorGetReward = buttonAuthorGetReward;
    this.imageCloseBottomAuthorInfo = imageCloseBottomAuthorInfo;
    this.innerLayInfo = innerLayInfo;
    this.layoutInnerAuthorInfo = layoutInnerAuthorInfo;
    this.layoutMiniGame = layoutMiniGame;
    this.subtitleAuthor = subtitleAuthor;
    this.textBottomAuthorInfo = textBottomAuthorInfo;
    this.titleAuthor = titleAuthor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGameAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniGameAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true, addView below does it, and bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.mini_game_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameAuthorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // Each lookup sets id before the call, so a break leaves id naming exactly the view that
      // failed. For example, with option 3 missing, id is author_game_option_3 and lookups 4 to 12
      // never run.
      id = R.id.author_game_option_1;
      VerbaButton authorGameOption1 = ViewBindings.findChildViewById(rootView, id);
      if (authorGameOption1 == null) {
        break missingId;
      }

      id = R.id.author_game_option_2;
      VerbaButton authorGameOption2 = ViewBindings.findChildViewById(rootView, id);
      if (authorGameOption2 == null) {
        break missingId;
      }

      id = R.id.author_game_option_3;
      VerbaButton authorGameOption3 = ViewBindings.findChildViewById(rootView, id);
      if (authorGameOption3 == null) {
        break missingId;
      }

      id = R.id.author_game_option_4;
      VerbaButton authorGameOption4 = ViewBindings.findChildViewById(rootView, id);
      if (authorGameOption4 == null) {
        break missingId;
      }

      id = R.id.button_author_get_reward;
      VerbaButton buttonAuthorGetReward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuthorGetReward == null) {
        break missingId;
      }

      // Looked up after the five buttons, so a missing close image is reported only when all five
      // buttons were found.
      id = R.id.image_close_bottom_author_info;
      ImageView imageCloseBottomAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseBottomAuthorInfo == null) {
        break missingId;
      }

      id = R.id.inner_lay_info;
      LinearLayout innerLayInfo = ViewBindings.findChildViewById(rootView, id);
      if (innerLayInfo == null) {
        break missingId;
      }

      id = R.id.layout_inner_author_info;
      RelativeLayout layoutInnerAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInnerAuthorInfo == null) {
        break missingId;
      }

      id = R.id.layout_mini_game;
      LinearLayout layoutMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiniGame == null) {
        break missingId;
      }

      id = R.id.subtitle_author;
      TextView subtitleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAuthor == null) {
        break missingId;
      }

      id = R.id.text_bottom_author_info;
      TextView textBottomAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBottomAuthorInfo == null) {
        break missingId;
      }

      id = R.id.title_author;
      TextView titleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (titleAuthor == null) {
        break missingId;
      }

      // All twelve lookups passed; the cast requires the inflated root to be a RelativeLayout.
      return new MiniGameAuthorBinding((RelativeLayout) rootView, authorGameOption1,
          authorGameOption2, authorGameOption3, authorGameOption4, buttonAuthorGetReward,
          imageCloseBottomAuthorInfo, innerLayInfo, layoutInnerAuthorInfo, layoutMiniGame,
          subtitleAuthor, textBottomAuthorInfo, titleAuthor);
    }
    // Produces e.g. "Missing required view with ID: com.evveza.verba:id/title_author" when
    // only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
