/*
 * Binds the item_game_odd layout: a RelativeLayout root that holds a game image, a trophy image, a
 * pointer image, a ProgressBarComparator and a name TextView. bind resolves the five children in
 * declaration order and stops at the first one missing, reporting its resource name in a
 * NullPointerException. Only when all five are found is the binding built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;

public final class GameOddItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageGame;

  @NonNull
  public final ImageView imageItemGameTrophyPlayedWords;

  @NonNull
  public final ImageView innerImagePointerGame;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root, not by a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final ProgressBarComparator progressComparator;

  @NonNull
  public final TextView textGameName;

  private GameOddItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageGame,
      @NonNull ImageView imageItemGameTrophyPlayedWords,
      @NonNull ImageView innerImagePointerGame, @NonNull RelativeLayout layoutGame,
      @NonNull ProgressBarComparator progressComparator, @NonNull TextView textGameName) {
    this.rootView = rootView;
    this.imageGame = imageGame;
    this.imageItemGameTrophyPlayedWords = imageItemGameTrophyPlayedWords;
    this.innerImagePointerGame = innerImagePointerGame;
    this.layoutGame = layoutGame;
    this.progressComparator = progressComparator;
    this.textGameName = textGameName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameOddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameOddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root suitable layout parameters;
    // attaching happens only through addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_game_odd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameOddItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_game;
      ImageView imageGame = ViewBindings.findChildViewById(rootView, id);
      if (imageGame == null) {
        break missingId;
      }

      id = R.id.image_item_game_trophy_played_words;
      ImageView imageItemGameTrophyPlayedWords = ViewBindings.findChildViewById(rootView, id);
      if (imageItemGameTrophyPlayedWords == null) {
        break missingId;
      }

      id = R.id.inner_image_pointer_game;
      ImageView innerImagePointerGame = ViewBindings.findChildViewById(rootView, id);
      if (innerImagePointerGame == null) {
        break missingId;
      }

      // No id is assigned here because nothing is looked up. id still holds the pointer image's
      // id, but it is never reported from this step, since a cast cannot yield null. If the root
      // is not a RelativeLayout, this cast throws a ClassCastException before any later lookup.
      RelativeLayout layoutGame = (RelativeLayout) rootView;

      id = R.id.progress_comparator_game_next_trophy_played_words;
      // findChildViewById is generic, so its result goes straight into the ProgressBarComparator
      // type. A view with this id of another type fails here with a ClassCastException instead of
      // returning null.
      ProgressBarComparator progressComparator = ViewBindings.findChildViewById(rootView, id);
      if (progressComparator == null) {
        break missingId;
      }

      id = R.id.text_game_name;
      TextView textGameName = ViewBindings.findChildViewById(rootView, id);
      if (textGameName == null) {
        break missingId;
      }

      return new GameOddItemBinding((RelativeLayout) rootView, imageGame,
          imageItemGameTrophyPlayedWords, innerImagePointerGame, layoutGame, progressComparator,
          textGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
