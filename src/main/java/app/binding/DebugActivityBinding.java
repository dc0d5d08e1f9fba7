/*
 * Gives the debug screen typed access to a halves layout, two test buttons and a text view for
 * shared-preference output, all from one inflated layout. Both inflate overloads and direct
 * callers go through bind. bind stops at the first absent child, so every field of a built binding
 * is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaHalvesLayout;

public final class DebugActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaHalvesLayout halvLayout;

  @NonNull
  public final Button testButton1;

  @NonNull
  public final Button testButton2;

  @NonNull
  public final TextView textSharedPreferences;

  private DebugActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaHalvesLayout halvLayout, @NonNull Button testButton1,
      @NonNull Button testButton2, @NonNull TextView textSharedPreferences) {
    this.rootView = rootView;
    this.halvLayout = halvLayout;
    this.testButton1 = testButton1;
    this.testButton2 = testButton2;
    this.textSharedPreferences = textSharedPreferences;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params to the inflater. The root is attached afterwards
    // so that bind receives the inflated root itself. If attachToParent is true with a null
    // parent, the addView call fails.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: the halves layout, testButton1, testButton2, then the text view.
    // The first null breaks out with id still pointing at that view.
    missingId: {
      id = R.id.halv_layout;
      VerbaHalvesLayout halvLayout = ViewBindings.findChildViewById(rootView, id);
      if (halvLayout == null) {
        break missingId;
      }

      id = R.id.testButton1;
      Button testButton1 = ViewBindings.findChildViewById(rootView, id);
      if (testButton1 == null) {
        break missingId;
      }

      id = R.id.testButton2;
      Button testButton2 = ViewBindings.findChildViewById(rootView, id);
      if (testButton2 == null) {
        break missingId;
      }

      id = R.id.text_shared_preferences;
      TextView textSharedPreferences = ViewBindings.findChildViewById(rootView, id);
      if (textSharedPreferences == null) {
        break missingId;
      }

      // This succeeds only when the layout's root is a RelativeLayout.
      return new DebugActivityBinding((RelativeLayout) rootView, halvLayout, testButton1,
          testButton2, textSharedPreferences);
    }
    // Example: a layout lacking testButton2 throws "Missing required view with ID: " followed by
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
