/*
 * Binds the information card item layout. Its RelativeLayout root holds an image, a close icon,
 * and title and description texts. inflate produces the tree and passes it to bind, which checks
 * the four children in a fixed order. The binding is built only when all four are present.
 * Otherwise a NullPointerException names the first missing id.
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
 * Clase de enlace (ViewBinding) para el layout 'item_card_information'.
 * Permite acceder de forma directa a las vistas que componen el diseño XML,
 * como imágenes y textos descriptivos, sin usar findViewById().
 */
public final class ItemCardInformationBinding implements ViewBinding {
  /**
   * getRoot exposes this as the card's top-level view, for adding to lists or containers.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView imageCardInformation;

  /**
   * Held as an ImageView. The generic lookup in bind is cast to ImageView when assigned, so the
   * layout must place an image-type view under this id.
   */
  @NonNull public final ImageView textCardInformationClose;

  @NonNull public final TextView textCardInformationDescription;

  @NonNull public final TextView textCardInformationTitle;

  /**
   * Private, so every instance comes from bind with all four children already resolved.
   */
  private ItemCardInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCardInformation, @NonNull ImageView textCardInformationClose,
      @NonNull TextView textCardInformationDescription,
      @NonNull TextView textCardInformationTitle) {
    this.rootView = rootView;
    this.imageCardInformation = imageCardInformation;
    this.textCardInformationClose = textCardInformationClose;
    this.textCardInformationDescription = textCardInformationDescription;
    this.textCardInformationTitle = textCardInformationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_card_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardInformationBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so that after a failed lookup it identifies the missing view.
    int id;
    // Breaking out of this block on a null lookup sends control to the exception lines. Success
    // returns from inside the block.
    missingId: {
      id = R.id.image_card_information;
      ImageView imageCardInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageCardInformation == null) {
        break missingId;
      }

      // Checked second. If both this view and the description are absent, the message names
      // text_card_information_close.
      id = R.id.text_card_information_close;
      ImageView textCardInformationClose = ViewBindings.findChildViewById(rootView, id);
      if (textCardInformationClose == null) {
        break missingId;
      }

      id = R.id.text_card_information_description;
      TextView textCardInformationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCardInformationDescription == null) {
        break missingId;
      }

      id = R.id.text_card_information_title;
      TextView textCardInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardInformationTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new ItemCardInformationBinding((RelativeLayout) rootView, imageCardInformation,
          textCardInformationClose, textCardInformationDescription, textCardInformationTitle);
    }
    // Gives the missing id a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
