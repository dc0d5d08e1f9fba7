/*
 * Wraps the item_notebook_favorite layout in a holder of typed view references. inflate expands
 * the layout and passes its root to bind, which finds an ImageView, a CheckBox and two TextViews
 * by ID and stores them in final fields. Callers may instead call bind on a view they inflated
 * themselves. The constructor is private and bind checks every lookup before calling it, so an
 * instance never holds a null view; a missing ID ends in a NullPointerException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Su función única es mapear el archivo XML (el layout visual) con el código Java,
 * sin necesidad de escribir findViewById() repetitivos.
 */
public final class FavoriteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonShareFavoriteWord;

  @NonNull
  public final CheckBox checkBoxFavoriteWord;

  @NonNull
  public final TextView textFavoriteDefinition;

  @NonNull
  public final TextView textFavoriteWord;

  private FavoriteItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonShareFavoriteWord, @NonNull CheckBox checkBoxFavoriteWord,
      @NonNull TextView textFavoriteDefinition, @NonNull TextView textFavoriteWord) {
    this.rootView = rootView;
    this.buttonShareFavoriteWord = buttonShareFavoriteWord;
    this.checkBoxFavoriteWord = checkBoxFavoriteWord;
    this.textFavoriteDefinition = textFavoriteDefinition;
    this.textFavoriteWord = textFavoriteWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container, and
    // the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which bind must cast. Attaching happens in the next step instead. parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_notebook_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.button_share_favorite_word;
      ImageView buttonShareFavoriteWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareFavoriteWord == null) {
        break missingId;
      }

      id = R.id.checkBox_favorite_word;
      CheckBox checkBoxFavoriteWord = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFavoriteWord == null) {
        break missingId;
      }

      id = R.id.text_favorite_definition;
      TextView textFavoriteDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteDefinition == null) {
        break missingId;
      }

      id = R.id.text_favorite_word;
      TextView textFavoriteWord = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteWord == null) {
        break missingId;
      }

      return new FavoriteItemBinding((RelativeLayout) rootView, buttonShareFavoriteWord,
          checkBoxFavoriteWord, textFavoriteDefinition, textFavoriteWord);
    }
    // id still holds the ID that failed, because each step assigns it before its lookup.
    // getResourceName renders it as package:type/entry, so the message ends in, for instance,
    // id/text_favorite_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
