/*
 * Binds a layout that holds one ListView, list_my_authors, under a LinearLayout root. inflate
 * produces the view tree and bind resolves the list. If the list is absent, bind fails with a
 * NullPointerException naming that id; otherwise it returns a holder exposing the list and its
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotebookAuthorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listMyAuthors;

  /**
   * Private; bind is the only caller, and it passes a list that was already found.
   */
  private NotebookAuthorsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listMyAuthors) {
    this.rootView = rootView;
    this.listMyAuthors = listMyAuthors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotebookAuthorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotebookAuthorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens solely through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notebook_authors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotebookAuthorsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one view is required, so the break can only mean list_my_authors was not found under
    // the root.
    missingId: {
      id = R.id.list_my_authors;
      ListView listMyAuthors = ViewBindings.findChildViewById(rootView, id);
      if (listMyAuthors == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a LinearLayout.
      return new NotebookAuthorsBinding((LinearLayout) rootView, listMyAuthors);
    }
    // Looks up the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
