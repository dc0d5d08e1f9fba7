/*
 * Binds the ten views of the dialog_skewers_dynamics layout to public final fields alongside its
 * RelativeLayout root. inflate creates the view tree from that layout with attachToRoot false,
 * adds it to the parent only on request, and passes the root to bind. bind can also be called
 * directly on an existing view. Lookups run in field order, and the first absent id aborts the
 * whole bind with an exception naming it, so a returned binding always has every field set.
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
import com.evveza.verba.graphic.VerbaButton;

public final class DialogSkewersDynamicsBinding implements ViewBinding {
  /**
   * Set from the view given to bind. The cast to RelativeLayout happens only after all lookups
   * succeed, so a wrong root type surfaces as ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton btnExit;

  @NonNull
  public final LinearLayout containerExample;

  @NonNull
  public final ImageView imageSkewerRight;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final LinearLayout layoutParentSkewers;

  @NonNull
  public final LinearLayout layoutSkewerExample;

  @NonNull
  public final TextView textDirective;

  @NonNull
  public final TextView textExampleWord;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only caller. Every argument has already passed its null check there,
   * and all fields are final, so the references never change after construction.
   */
  private DialogSkewersDynamicsBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton btnExit, @NonNull LinearLayout containerExample,
      @NonNull ImageView imageSkewerRight, @NonNull LinearLayout layoutClose,
      @NonNull RelativeLayout layoutGame, @NonNull LinearLayout layoutParentSkewers,
      @NonNull LinearLayout layoutSkewerExample, @NonNull TextView textDirective,
      @NonNull TextView textExampleWord, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.containerExample = containerExample;
    this.imageSkewerRight = imageSkewerRight;
    this.layoutClose = layoutClose;
    this.layoutGame = layoutGame;
    this.layoutParentSkewers = layoutParentSkewers;
    this.layoutSkewerExample = layoutSkewerExample;
    this.textDirective = textDirective;
    this.textExampleWord = textExampleWord;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkewersDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that takes no layout params from a parent and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkewersDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params. Passing false keeps the return value as the
    // inflated layout root, so bind gets that root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_skewers_dynamics, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, because this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkewersDynamicsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The labeled block gives one exit for all failures: any null result breaks to the throw, and
    // only the final return leaves with a binding.
    missingId: {
      id = R.id.btn_exit;
      // findChildViewById is generic, so the result is cast to VerbaButton on assignment. A view
      // with this id but of another class fails with ClassCastException instead of reaching the
      // null check.
      VerbaButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.container_example;
      LinearLayout containerExample = ViewBindings.findChildViewById(rootView, id);
      if (containerExample == null) {
        break missingId;
      }

      id = R.id.image_skewer_right;
      ImageView imageSkewerRight = ViewBindings.findChildViewById(rootView, id);
      if (imageSkewerRight == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_game;
      RelativeLayout layoutGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layout_parent_skewers;
      LinearLayout layoutParentSkewers = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentSkewers == null) {
        break missingId;
      }

      id = R.id.layout_skewer_example;
      LinearLayout layoutSkewerExample = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkewerExample == null) {
        break missingId;
      }

      id = R.id.text_directive;
      TextView textDirective = ViewBindings.findChildViewById(rootView, id);
      if (textDirective == null) {
        break missingId;
      }

      id = R.id.text_example_word;
      TextView textExampleWord = ViewBindings.findChildViewById(rootView, id);
      if (textExampleWord == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups, so a missing id is reported before a
      // wrong root type would be.
      return new DialogSkewersDynamicsBinding((RelativeLayout) rootView, btnExit, containerExample,
          imageSkewerRight, layoutClose, layoutGame, layoutParentSkewers, layoutSkewerExample,
          textDirective, textExampleWord, textTitle);
    }
    // id still holds the lookup that failed. For example, it is R.id.text_title if the first nine
    // were found, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
