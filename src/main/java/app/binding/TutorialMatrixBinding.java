/*
 * Wraps the view_tutorial_matrix_2 layout, a ScrollView root holding one required TextView for the
 * main word. The inflate overloads produce the tree and hand it to bind. bind finds text_main_word
 * or throws, naming that id.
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

public final class TutorialMatrixBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView mainWordText;

  private TutorialMatrixBinding(@NonNull ScrollView rootView, @NonNull TextView mainWordText) {
    this.rootView = rootView;
    this.mainWordText = mainWordText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when requested. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_matrix_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialMatrixBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.text_main_word;
      TextView mainWordText = ViewBindings.findChildViewById(rootView, id);
      if (mainWordText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView. The text view was found
      // among its descendants, not as the root itself.
      return new TutorialMatrixBinding((ScrollView) rootView, mainWordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
