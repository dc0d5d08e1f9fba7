/*
 * Binds a layout whose ScrollView root holds one text view, text_main_word. bind finds it and
 * throws NullPointerException naming the ID if it is absent, so textMainWord is non-null in every
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTutorialConcepts4Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textMainWord;

  private ViewTutorialConcepts4Binding(@NonNull ScrollView rootView,
      @NonNull TextView textMainWord) {
    this.rootView = rootView;
    this.textMainWord = textMainWord;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialConcepts4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialConcepts4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind gets the ScrollView and not parent. The root joins
    // parent only through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_tutorial_concepts_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialConcepts4Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With only one lookup, the break path can only report text_main_word.
    missingId: {
      id = R.id.text_main_word;
      TextView textMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here.
      return new ViewTutorialConcepts4Binding((ScrollView) rootView, textMainWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
