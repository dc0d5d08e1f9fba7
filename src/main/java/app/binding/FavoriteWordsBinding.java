/*
 * Binds the fragment_notebook_favorites layout, a LinearLayout root holding a favourites list and
 * a text view for the empty case. inflate hands the inflated root to bind, which requires both ids
 * under it, checks the list first, and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Built only by bind, so both view fields are never null once a binding exists.
 */
public final class FavoriteWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listFavoriteWords;

  @NonNull
  public final TextView textEmptyFavoriteWords;

  private FavoriteWordsBinding(@NonNull LinearLayout rootView, @NonNull ListView listFavoriteWords,
      @NonNull TextView textEmptyFavoriteWords) {
    this.rootView = rootView;
    this.listFavoriteWords = listFavoriteWords;
    this.textEmptyFavoriteWords = textEmptyFavoriteWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching, when asked, happens with
    // addView, so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_notebook_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteWordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.list_favorite_words;
      ListView listFavoriteWords = ViewBindings.findChildViewById(rootView, id);
      if (listFavoriteWords == null) {
        break missingId;
      }

      id = R.id.text_empty_favorite_words;
      TextView textEmptyFavoriteWords = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyFavoriteWords == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FavoriteWordsBinding((LinearLayout) rootView, listFavoriteWords,
          textEmptyFavoriteWords);
    }
    // Names the first id not found, e.g. "com.evveza.verba:id/list_favorite_words".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
