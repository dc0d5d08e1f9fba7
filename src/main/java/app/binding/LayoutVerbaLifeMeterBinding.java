/*
 * Binds the life meter layout, a LinearLayout root holding four life images, one field per slot.
 * inflate builds the tree and passes it to bind. bind checks image_life_1 through image_life_4 in
 * order and throws a NullPointerException naming the first one absent, so the binding exists only
 * when all four slots are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Clase de enlace (ViewBinding) para el layout 'layout_verba_life_meter'.
 * Esta clase permite acceder de forma segura y directa a las cuatro imágenes individuales que representan
 * las vidas del medidor, eliminando la necesidad de usar findViewById().
 */
public final class LayoutVerbaLifeMeterBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Slots are numbered 1 to 4 to match ids image_life_1 through image_life_4. They are separate
   * fields, not an array.
   */
  @NonNull public final ImageView imageLife1;

  @NonNull public final ImageView imageLife2;

  @NonNull public final ImageView imageLife3;

  @NonNull public final ImageView imageLife4;

  /**
   * Private, so only bind can create the binding, after confirming that all four images were
   * found.
   */
  private LayoutVerbaLifeMeterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLife1, @NonNull ImageView imageLife2,
      @NonNull ImageView imageLife3, @NonNull ImageView imageLife4) {
    this.rootView = rootView;
    this.imageLife1 = imageLife1;
    this.imageLife2 = imageLife2;
    this.imageLife3 = imageLife3;
    this.imageLife4 = imageLife4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerbaLifeMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerbaLifeMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below when requested, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_verba_life_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerbaLifeMeterBinding bind(@NonNull View rootView) {
    // The last id tried, kept so the error path can report which slot is missing.
    int id;
    // Any null lookup breaks out to the exception below. Only the return inside the block
    // completes normally.
    missingId: {
      // Checked in slot order. If slots 2 and 4 are both missing, the message names image_life_2.
      id = R.id.image_life_1;
      ImageView imageLife1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLife1 == null) {
        break missingId;
      }

      id = R.id.image_life_2;
      ImageView imageLife2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLife2 == null) {
        break missingId;
      }

      id = R.id.image_life_3;
      ImageView imageLife3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLife3 == null) {
        break missingId;
      }

      id = R.id.image_life_4;
      ImageView imageLife4 = ViewBindings.findChildViewById(rootView, id);
      if (imageLife4 == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a LinearLayout, or a ClassCastException is
      // thrown.
      return new LayoutVerbaLifeMeterBinding((LinearLayout) rootView, imageLife1, imageLife2,
          imageLife3, imageLife4);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
