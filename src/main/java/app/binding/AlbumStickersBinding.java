/*
 * Wraps the fragment_album_stickers layout so callers reach its root ConstraintLayout and one
 * required TextView as fields rather than through repeated lookups. Callers either inflate the
 * layout through one of the inflate overloads or bind a view that is already inflated. Both paths
 * end in bind, which checks that the child exists before it builds the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class AlbumStickersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView innerTextWorking;

  private AlbumStickersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView innerTextWorking) {
    this.rootView = rootView;
    this.innerTextWorking = innerTextWorking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, but attachToRoot stays
    // false and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_album_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumStickersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.inner_text_working;
      TextView innerTextWorking = ViewBindings.findChildViewById(rootView, id);
      if (innerTextWorking == null) {
        break missingId;
      }

      return new AlbumStickersBinding((ConstraintLayout) rootView, innerTextWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
