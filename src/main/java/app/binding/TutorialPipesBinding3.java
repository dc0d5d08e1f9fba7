/*
 * Binds the view_tutorial_pipes_3 layout, whose ScrollView root must contain one LinearLayout
 * found by ID. inflate and bind either return a complete binding or throw a NullPointerException
 * naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class TutorialPipesBinding3 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutPipesMainWords;

  private TutorialPipesBinding3(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutPipesMainWords) {
    this.rootView = rootView;
    this.layoutPipesMainWords = layoutPipesMainWords;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPipesBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPipesBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the ScrollView itself, which bind casts.
    // When attachment is asked for, it follows as an addView on the parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_tutorial_pipes_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPipesBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the only message this bind can produce names
      // layout_pipes_main_words.
      id = R.id.layout_pipes_main_words;
      LinearLayout layoutPipesMainWords = ViewBindings.findChildViewById(rootView, id);
      if (layoutPipesMainWords == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws a ClassCastException here instead.
      return new TutorialPipesBinding3((ScrollView) rootView, layoutPipesMainWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
