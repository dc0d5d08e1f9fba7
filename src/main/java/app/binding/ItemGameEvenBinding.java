/*
 * Binds the item_game_even layout: a RelativeLayout root, five views found inside it by id, and
 * layout, which is the root itself. inflate creates the tree and hands it to bind. bind looks up
 * each child in a fixed order, throws on the first missing one, and otherwise returns a binding
 * whose fields are all non-null.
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

public final class ItemGameEvenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageGame;

  @NonNull
  public final ImageView imageItemGameTrophyPlayedWords;

  @NonNull
  public final ImageView innerImagePointerGame;

  /**
   * Refers to the same view as rootView; bind assigns it from the root rather than by id.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ProgressBarComparator progressComparatorGameNextTrophyPlayedWords;

  @NonNull
  public final TextView textGameName;

  private ItemGameEvenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageGame,
      @NonNull ImageView imageItemGameTrophyPlayedWords,
      @NonNull ImageView innerImagePointerGame, @NonNull RelativeLayout layout,
      @NonNull ProgressBarComparator progressComparatorGameNextTrophyPlayedWords,
      @NonNull TextView textGameName) {
    this.rootView = rootView;
    this.imageGame = imageGame;
    this.imageItemGameTrophyPlayedWords = imageItemGameTrophyPlayedWords;
    this.innerImagePointerGame = innerImagePointerGame;
    this.layout = layout;
    this.progressComparatorGameNextTrophyPlayedWords = progressComparatorGameNextTrophyPlayedWords;
    this.textGameName = textGameName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameEvenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameEvenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root's layout params match that parent
    // type. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_game_even, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameEvenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Leaving this block by break is the only way to reach the throw below.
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

      // No lookup and no null check, since the root is always present. It must still be a
      // RelativeLayout, or this cast throws ClassCastException before the last two lookups run.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.progress_comparator_game_next_trophy_played_words;
      ProgressBarComparator progressComparatorGameNextTrophyPlayedWords = ViewBindings.findChildViewById(rootView, id);
      if (progressComparatorGameNextTrophyPlayedWords == null) {
        break missingId;
      }

      id = R.id.text_game_name;
      TextView textGameName = ViewBindings.findChildViewById(rootView, id);
      if (textGameName == null) {
        break missingId;
      }

      // The root is cast again for the constructor; after the earlier cast this one cannot fail.
      return new ItemGameEvenBinding((RelativeLayout) rootView, imageGame,
          imageItemGameTrophyPlayedWords, innerImagePointerGame, layout,
          progressComparatorGameNextTrophyPlayedWords, textGameName);
    }
    // id still holds the value of the failing lookup. For example, if only text_game_name is
    // absent, id is that id, and getResourceName expands it to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
