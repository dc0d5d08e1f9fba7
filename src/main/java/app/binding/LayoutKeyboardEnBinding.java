/*
 * Binds a keyboard layout whose only required child is a single delete button. inflate builds the
 * tree from R.layout.layout_keyboard_en and passes it to bind, which returns the binding or throws
 * if btn_keyboard_delete_single is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Exposes just one child field; other views in this layout are not reachable through the binding
 * and need their own lookup on getRoot().
 */
public final class LayoutKeyboardEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnKeyboardDeleteSingle;

  private LayoutKeyboardEnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnKeyboardDeleteSingle) {
    this.rootView = rootView;
    this.btnKeyboardDeleteSingle = btnKeyboardDeleteSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches directly; the parent, if any, only shapes the root's LayoutParams,
    // and attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_keyboard_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardEnBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error message.
    int id;
    // With one lookup there is only one possible failure, so any error from this method names
    // btn_keyboard_delete_single.
    missingId: {
      id = R.id.btn_keyboard_delete_single;
      ImageButton btnKeyboardDeleteSingle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboardDeleteSingle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // when the button was found.
      return new LayoutKeyboardEnBinding((LinearLayout) rootView, btnKeyboardDeleteSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
