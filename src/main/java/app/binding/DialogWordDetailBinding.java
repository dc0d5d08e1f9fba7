/*
 * Gives typed access to the views of the dialog_word_detail layout. Both inflate methods build the
 * view tree and hand its root to bind, which finds five child views by id and stores them in
 * public final fields, with the RelativeLayout root returned by getRoot. A binding is only built
 * once every lookup has succeeded, so no field of an existing instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DialogWordDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailDefinition;

  @NonNull
  public final TextView detailMessage;

  @NonNull
  public final TextView detailWord;

  @NonNull
  public final ImageView imageWordDetail;

  @NonNull
  public final LinearLayout innerDetailCard;

  /**
   * Private, so instances come only from bind after all five views were found.
   */
  private DialogWordDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailDefinition, @NonNull TextView detailMessage,
      @NonNull TextView detailWord, @NonNull ImageView imageWordDetail,
      @NonNull LinearLayout innerDetailCard) {
    this.rootView = rootView;
    this.detailDefinition = detailDefinition;
    this.detailMessage = detailMessage;
    this.detailWord = detailWord;
    this.imageWordDetail = imageWordDetail;
    this.innerDetailCard = innerDetailCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent, when given, only supplies layout parameters; attaching
    // happens below, so the returned root is the layout's own root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_word_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first view not found;
    // e.g. with detail_definition and detail_message present but detail_word absent, id is
    // R.id.detail_word when the block is left.
    missingId: {
      id = R.id.detail_definition;
      TextView detailDefinition = ViewBindings.findChildViewById(rootView, id);
      if (detailDefinition == null) {
        break missingId;
      }

      id = R.id.detail_message;
      TextView detailMessage = ViewBindings.findChildViewById(rootView, id);
      if (detailMessage == null) {
        break missingId;
      }

      id = R.id.detail_word;
      TextView detailWord = ViewBindings.findChildViewById(rootView, id);
      if (detailWord == null) {
        break missingId;
      }

      id = R.id.image_word_detail;
      ImageView imageWordDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageWordDetail == null) {
        break missingId;
      }

      id = R.id.inner_detail_card;
      LinearLayout innerDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (innerDetailCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new DialogWordDetailBinding((RelativeLayout) rootView, detailDefinition, detailMessage,
          detailWord, imageWordDetail, innerDetailCard);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
