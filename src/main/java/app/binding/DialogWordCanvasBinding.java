/*
 * Wraps the word canvas dialog's view tree, exposing eleven views as typed fields. These are a
 * background image, three image buttons named edit, exit and send, a card layout, word and
 * definition text views, an icon, another text view, a button container and a layout named for
 * sharing. The inflate methods build the tree and pass its root to bind. bind resolves every child
 * by ID before returning the binding and throws on the first one missing.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWordCanvasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ShapeableImageView canvasBackgroundImage;

  @NonNull
  public final VerbaImageButton btnCanvasEdit;

  @NonNull
  public final VerbaImageButton btnCanvasExit;

  @NonNull
  public final VerbaImageButton btnCanvasSend;

  @NonNull
  public final LinearLayout canvasCard;

  @NonNull
  public final TextView canvasTextDefinition;

  @NonNull
  public final TextView canvasTextWord;

  @NonNull
  public final ImageView iconVerba;

  @NonNull
  public final RelativeLayout innerLayoutCanvasButtons;

  @NonNull
  public final RelativeLayout layoutToShare;

  @NonNull
  public final TextView textVerba;

  /**
   * Private; bind is its only caller and passes views it has already found, so no field is ever
   * null.
   */
  private DialogWordCanvasBinding(@NonNull RelativeLayout root,
      @NonNull ShapeableImageView canvasBackgroundImage, @NonNull VerbaImageButton btnCanvasEdit,
      @NonNull VerbaImageButton btnCanvasExit, @NonNull VerbaImageButton btnCanvasSend,
      @NonNull LinearLayout canvasCard, @NonNull TextView canvasTextDefinition,
      @NonNull TextView canvasTextWord, @NonNull ImageView iconVerba,
      @NonNull RelativeLayout innerLayoutCanvasButtons, @NonNull RelativeLayout layoutToShare,
      @NonNull TextView textVerba) {
    this.root = root;
    this.canvasBackgroundImage = canvasBackgroundImage;
    this.btnCanvasEdit = btnCanvasEdit;
    this.btnCanvasExit = btnCanvasExit;
    this.btnCanvasSend = btnCanvasSend;
    this.canvasCard = canvasCard;
    this.canvasTextDefinition = canvasTextDefinition;
    this.canvasTextWord = canvasTextWord;
    this.iconVerba = iconVerba;
    this.innerLayoutCanvasButtons = innerLayoutCanvasButtons;
    this.layoutToShare = layoutToShare;
    this.textVerba = textVerba;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * IDs are checked in the order the fields are declared. The three buttons come from IDs spelled
   * canvas_button_edit, canvas_button_exit and canvas_button_send, which matters when searching
   * the layout for them.
   */
  @NonNull
  public static DialogWordCanvasBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: a layout lacking only text_verba passes ten lookups and breaks at the eleventh with
    // id equal to text_verba. The exception then names that ID.
    missingId: {
      id = R.id.canvas_background_image;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this ID that is not a ShapeableImageView throws ClassCastException rather than being
      // reported as missing.
      ShapeableImageView canvasBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (canvasBackgroundImage == null) {
        break missingId;
      }

      id = R.id.canvas_button_edit;
      VerbaImageButton btnCanvasEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnCanvasEdit == null) {
        break missingId;
      }

      id = R.id.canvas_button_exit;
      VerbaImageButton btnCanvasExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCanvasExit == null) {
        break missingId;
      }

      id = R.id.canvas_button_send;
      VerbaImageButton btnCanvasSend = ViewBindings.findChildViewById(rootView, id);
      if (btnCanvasSend == null) {
        break missingId;
      }

      id = R.id.canvas_card;
      LinearLayout canvasCard = ViewBindings.findChildViewById(rootView, id);
      if (canvasCard == null) {
        break missingId;
      }

      id = R.id.canvas_text_definition;
      TextView canvasTextDefinition = ViewBindings.findChildViewById(rootView, id);
      if (canvasTextDefinition == null) {
        break missingId;
      }

      id = R.id.canvas_text_word;
      TextView canvasTextWord = ViewBindings.findChildViewById(rootView, id);
      if (canvasTextWord == null) {
        break missingId;
      }

      id = R.id.icon_verba;
      ImageView iconVerba = ViewBindings.findChildViewById(rootView, id);
      if (iconVerba == null) {
        break missingId;
      }

      id = R.id.inner_layout_canvas_buttons;
      RelativeLayout innerLayoutCanvasButtons = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutCanvasButtons == null) {
        break missingId;
      }

      id = R.id.layout_to_share;
      RelativeLayout layoutToShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutToShare == null) {
        break missingId;
      }

      id = R.id.text_verba;
      TextView textVerba = ViewBindings.findChildViewById(rootView, id);
      if (textVerba == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; any other root type throws here.
      return new DialogWordCanvasBinding((RelativeLayout) rootView, canvasBackgroundImage,
          btnCanvasEdit, btnCanvasExit, btnCanvasSend, canvasCard, canvasTextDefinition,
          canvasTextWord, iconVerba, innerLayoutCanvasButtons, layoutToShare, textVerba);
    }
    // getResourceName maps the numeric ID back to its full resource name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogWordCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static DialogWordCanvasBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the call returns the layout root, not parent. The
    // manual addView below then attaches it when asked, and in that case parent must be non-null.
    View view = inflater.inflate(R.layout.dialog_word_canvas, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
