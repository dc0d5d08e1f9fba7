/*
 * Binds the top info dialog layout, a RelativeLayout root that holds one image and one text view,
 * into typed fields. inflate builds the view tree and passes it to bind. bind resolves the image
 * first, then the text, by id. It fails with a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Clase de enlace (ViewBinding) para el layout 'dialog_info_top_card'.
 * Proporciona acceso directo a la imagen y al texto contenidos en el diálogo informativo de la parte superior,
 * eliminando la necesidad de usar findViewById().
 */
public final class DialogInfoTopCardBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView imageInfoTopDialog;

  @NonNull public final TextView textInfoTopDialog;

  /**
   * Reachable only through bind, so both children are known to exist when the binding is built.
   */
  private DialogInfoTopCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageInfoTopDialog, @NonNull TextView textInfoTopDialog) {
    this.rootView = rootView;
    this.imageInfoTopDialog = imageInfoTopDialog;
    this.textInfoTopDialog = textInfoTopDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoTopCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoTopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attaching happens once, below, and only on request.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_info_top_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoTopCardBinding bind(@NonNull View rootView) {
    // Tracks the last id tried, so the error path can name the missing view.
    int id;
    // A failed lookup breaks out of this block and falls through to the exception. Success returns
    // from inside it.
    missingId: {
      id = R.id.image_info_top_dialog;
      ImageView imageInfoTopDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoTopDialog == null) {
        break missingId;
      }

      id = R.id.text_info_top_dialog;
      TextView textInfoTopDialog = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTopDialog == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout raises
      // ClassCastException here.
      return new DialogInfoTopCardBinding((RelativeLayout) rootView, imageInfoTopDialog,
          textInfoTopDialog);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
