package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.verba.R;

/**
 * Clase de enlace (ViewBinding) para el layout 'item_word_view'.
 * Esta clase permite acceder de forma segura y directa al TextView que contiene el ítem de palabra,
 * eliminando la necesidad de usar findViewById().
 */
public final class ItemWordViewBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  /**
   * Same object as the root; the layout's root view is the word TextView itself.
   */
  @NonNull public final TextView wordText;

  private ItemWordViewBinding(@NonNull TextView rootView, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_word_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordViewBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup. The root must be a TextView or this cast throws ClassCastException.
    TextView wordText = (TextView) rootView;
    return new ItemWordViewBinding((TextView) rootView, wordText);
  }
}
