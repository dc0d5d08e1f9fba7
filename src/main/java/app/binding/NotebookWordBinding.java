/*
 * Gives typed access to one notebook word entry: a favorite check box, a definition text and a
 * word text inside a RelativeLayout root. Callers either inflate the entry, optionally attaching
 * it to a parent, or bind an existing entry view. Both paths run the same three lookups and throw
 * on the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotebookWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox favoriteCheckBox;

  @NonNull
  public final TextView favoriteDefinitionText;

  @NonNull
  public final TextView favoriteWordText;

  /**
   * Private, so every instance comes from bind with all three children already resolved.
   */
  private NotebookWordBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox favoriteCheckBox, @NonNull TextView favoriteDefinitionText,
      @NonNull TextView favoriteWordText) {
    this.rootView = rootView;
    this.favoriteCheckBox = favoriteCheckBox;
    this.favoriteDefinitionText = favoriteDefinitionText;
    this.favoriteWordText = favoriteWordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotebookWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotebookWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the inflater sizes the root from the parent's layout
    // params without adding it. Only a true flag adds it, via addView.
    View root = inflater.inflate(R.layout.item_notebook_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotebookWordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The check box is looked up first. If it and the word text are both missing, the message
    // names checkBox_favorite_word.
    missingId: {
      id = R.id.checkBox_favorite_word;
      CheckBox favoriteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCheckBox == null) {
        break missingId;
      }

      id = R.id.text_favorite_definition;
      TextView favoriteDefinitionText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDefinitionText == null) {
        break missingId;
      }

      id = R.id.text_favorite_word;
      TextView favoriteWordText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteWordText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after the three lookups; any other root type throws
      // ClassCastException.
      return new NotebookWordBinding((RelativeLayout) rootView, favoriteCheckBox,
          favoriteDefinitionText, favoriteWordText);
    }
    // id still holds the first missing view's id, and is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
