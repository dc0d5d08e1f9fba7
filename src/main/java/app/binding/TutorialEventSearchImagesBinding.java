/*
 * Binds the search-images tutorial view: a RelativeLayout root holding a scrollable content area,
 * a title, a close button and five numbered groups (1, 1b, 2, 3, 4). Each group is made of an
 * arrow, an image and a text. inflate creates the tree and passes it to bind, which runs eighteen
 * lookups in a fixed order. bind builds the binding only if all of them succeed. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

/**
 * Clase de enlace (ViewBinding) para el layout 'view_tutorial_event_search_images'.
 * Proporciona acceso directo a todas las vistas definidas en el diseño del tutorial
 * de búsqueda de imágenes, eliminando la necesidad de usar findViewById().
 */
public final class TutorialEventSearchImagesBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns. It is not looked up but cast from the view passed to
   * bind.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * Arrows, images and texts share a suffix per group (1, 1b, 2, 3, 4), so arrow2, image2 and
   * text2 belong together.
   */
  @NonNull public final ImageView arrow1;

  @NonNull public final ImageView arrow1b;

  @NonNull public final ImageView arrow2;

  @NonNull public final ImageView arrow3;

  @NonNull public final ImageView arrow4;

  /**
   * The generic lookup result is cast to VerbaButton on assignment, so the layout must use that
   * type under this id.
   */
  @NonNull public final VerbaButton buttonActionCloseInfoDialog;

  @NonNull public final ImageView image1;

  @NonNull public final ImageView image1b;

  @NonNull public final ImageView image2;

  @NonNull public final ImageView image3;

  @NonNull public final ImageView image4;

  /**
   * The scrollable container for the tutorial body. It is checked after all images and before the
   * title.
   */
  @NonNull public final ScrollView innerLayoutTutorialContent;

  @NonNull public final TextView innerTitle;

  @NonNull public final TextView text1;

  @NonNull public final TextView text1b;

  @NonNull public final TextView text2;

  @NonNull public final TextView text3;

  @NonNull public final TextView text4;

  /**
   * Private, so only bind constructs instances, after all eighteen children have been found.
   */
  private TutorialEventSearchImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow1, @NonNull ImageView arrow1b, @NonNull ImageView arrow2,
      @NonNull ImageView arrow3, @NonNull ImageView arrow4,
      @NonNull VerbaButton buttonActionCloseInfoDialog, @NonNull ImageView image1,
      @NonNull ImageView image1b, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ScrollView innerLayoutTutorialContent,
      @NonNull TextView innerTitle, @NonNull TextView text1, @NonNull TextView text1b,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow1b = arrow1b;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.buttonActionCloseInfoDialog = buttonActionCloseInfoDialog;
    this.image1 = image1;
    this.image1b = image1b;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.innerLayoutTutorialContent = innerLayoutTutorialContent;
    this.innerTitle = innerTitle;
    this.text1 = text1;
    this.text1b = text1b;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialEventSearchImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialEventSearchImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent. The view is added below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_event_search_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialEventSearchImagesBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so that after a break it names the missing view.
    int id;
    // A null lookup breaks out of this block and falls to the exception. Only the return at the
    // end exits normally.
    missingId: {
      // Order of checks: arrows, button, images, scroll container, title, then texts. If arrow3
      // and text1 are both missing, the message names arrow3, because it comes first.
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow1b;
      ImageView arrow1b = ViewBindings.findChildViewById(rootView, id);
      if (arrow1b == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.button_action_close_info_dialog;
      VerbaButton buttonActionCloseInfoDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionCloseInfoDialog == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image1b;
      ImageView image1b = ViewBindings.findChildViewById(rootView, id);
      if (image1b == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.inner_layout_tutorial_content;
      ScrollView innerLayoutTutorialContent = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutTutorialContent == null) {
        break missingId;
      }

      id = R.id.inner_title;
      TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text1b;
      TextView text1b = ViewBindings.findChildViewById(rootView, id);
      if (text1b == null) {
        break missingId;
      }

      // Unlike the other ids here, this one comes from the androidx.media library's R class, not
      // the app's R. The search still runs only under rootView.
      id = androidx.media.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. A root of another type raises ClassCastException,
      // not the missing-view error.
      return new TutorialEventSearchImagesBinding((RelativeLayout) rootView, arrow1, arrow1b,
          arrow2, arrow3, arrow4, buttonActionCloseInfoDialog, image1, image1b, image2, image3,
          image4, innerLayoutTutorialContent, innerTitle, text1, text1b, text2, text3, text4);
    }
    // Converts the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
