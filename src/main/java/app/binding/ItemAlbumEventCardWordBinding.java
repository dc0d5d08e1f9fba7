/*
 * Binds item_album_event_card_word, a layout whose root is itself a single TextView. The binding
 * therefore holds only that root and performs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.verba.R;

public final class ItemAlbumEventCardWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAlbumEventCardWordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumEventCardWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumEventCardWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_event_card_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException whose message is rootView on null input, and with
   * ClassCastException if the view is not a TextView. No id is checked, because the root is the
   * only view bound.
   */
  @NonNull
  public static ItemAlbumEventCardWordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAlbumEventCardWordBinding((TextView) rootView);
  }
}
