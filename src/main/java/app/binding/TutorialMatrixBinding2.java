/*
 * Binds the view_tutorial_matrix_3 layout, exposing its ScrollView root and the single text view
 * text_main_word. inflate builds and optionally attaches the tree, then bind looks up that one ID
 * and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class TutorialMatrixBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView mainWord;

  private TutorialMatrixBinding2(@NonNull ScrollView root, @NonNull TextView mainWord) {
    this.root = root;
    this.mainWord = mainWord;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static TutorialMatrixBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialMatrixBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the ScrollView root rather than parent.
    View root = inflater.inflate(R.layout.view_tutorial_matrix_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the message can only ever name text_main_word; the root must also be a
   * ScrollView or the cast throws a ClassCastException.
   */
  @NonNull
  public static TutorialMatrixBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_main_word;
      TextView mainWord = ViewBindings.findChildViewById(rootView, id);
      if (mainWord == null) {
        break missingId;
      }

      return new TutorialMatrixBinding2((ScrollView) rootView, mainWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
