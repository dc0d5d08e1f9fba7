/*
 * Binds the layout_verba_word_view layout: a RelativeLayout root holding an ImageView and a
 * GridView. inflate expands the layout and passes the root to bind, which finds both views by ID
 * and builds the holder. If either view is missing, bind throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Su función única es mapear el archivo XML (el layout visual) con el código Java,
 * sin necesidad de escribir findViewById() repetitivos.
 */
public final class WordViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView wordImage;

  /**
   * Bound from layout_grid_characters, which must be a GridView element; a view of another class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final GridView charactersGrid;

  private WordViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView wordImage,
      @NonNull GridView charactersGrid) {
    this.rootView = rootView;
    this.wordImage = wordImage;
    this.charactersGrid = charactersGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root for bind to cast.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_verba_word_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_word_view_clickable;
      ImageView wordImage = ViewBindings.findChildViewById(rootView, id);
      if (wordImage == null) {
        break missingId;
      }

      id = R.id.layout_grid_characters;
      GridView charactersGrid = ViewBindings.findChildViewById(rootView, id);
      if (charactersGrid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a RelativeLayout.
      return new WordViewBinding((RelativeLayout) rootView, wordImage, charactersGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
