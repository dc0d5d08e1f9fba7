/*
 * Gives one mini-game tree item layout an image and two text fields reached through typed
 * references. inflate builds the tree from R.layout.item_mini_game_tree and passes it to bind,
 * which checks the three IDs in order and either returns a filled instance or throws naming the
 * first one that is absent.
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

import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind always fills
 * every field with a non-null view.
 */
public final class ItemMiniGameTreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageMiniGameTree;

  @NonNull
  public final TextView textMiniGameTreeLeft;

  @NonNull
  public final TextView textMiniGameTreeRight;

  private ItemMiniGameTreeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageMiniGameTree, @NonNull TextView textMiniGameTreeLeft,
      @NonNull TextView textMiniGameTreeRight) {
    this.rootView = rootView;
    this.imageMiniGameTree = imageMiniGameTree;
    this.textMiniGameTreeLeft = textMiniGameTreeLeft;
    this.textMiniGameTreeRight = textMiniGameTreeRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniGameTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniGameTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation, because attaching is left to the
    // following check; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_mini_game_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image_mini_game_tree, then text_mini_game_tree_left, then text_mini_game_tree_right; if
   * both text views are missing, the error names the left one because it is checked first.
   */
  @NonNull
  public static ItemMiniGameTreeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.image_mini_game_tree;
      ImageView imageMiniGameTree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMiniGameTree == null) {
        break missingId;
      }

      id = R.id.text_mini_game_tree_left;
      TextView textMiniGameTreeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMiniGameTreeLeft == null) {
        break missingId;
      }

      id = R.id.text_mini_game_tree_right;
      TextView textMiniGameTreeRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMiniGameTreeRight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups pass, so a tree with a
      // different root type fails here with ClassCastException rather than with the missing-view
      // message.
      return new ItemMiniGameTreeBinding((RelativeLayout) rootView, imageMiniGameTree,
          textMiniGameTreeLeft, textMiniGameTreeRight);
    }
    // id still holds the ID from the lookup that broke out of the block, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
