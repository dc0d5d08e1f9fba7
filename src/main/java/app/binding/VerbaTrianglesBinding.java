/*
 * Binds the layout_verba_triangles layout: its LinearLayout root holds a RelativeLayout, five text
 * views and one view each of the app's own CustomTimer and VerbaAnswerMeter types. Each inflate
 * method creates the layout and passes its root to bind. bind finds all eight children in a fixed
 * order before calling the private constructor. If any lookup returns null, bind throws with that
 * view's resource name, so a binding is only built complete.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.CustomTimer;
import com.evveza.verba.graphic.VerbaAnswerMeter;

public final class VerbaTrianglesBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mainWordLayout;

  @NonNull
  public final TextView mainDefinitionText;

  @NonNull
  public final TextView mainWordText;

  @NonNull
  public final TextView option1Text;

  @NonNull
  public final TextView option2Text;

  @NonNull
  public final TextView option3Text;

  @NonNull
  public final CustomTimer trianglesTimer;

  @NonNull
  public final VerbaAnswerMeter trianglesAnswersMeter;

  private VerbaTrianglesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mainWordLayout, @NonNull TextView mainDefinitionText,
      @NonNull TextView mainWordText, @NonNull TextView option1Text, @NonNull TextView option2Text,
      @NonNull TextView option3Text, @NonNull CustomTimer trianglesTimer,
      @NonNull VerbaAnswerMeter trianglesAnswersMeter) {
    this.rootView = rootView;
    this.mainWordLayout = mainWordLayout;
    this.mainDefinitionText = mainDefinitionText;
    this.mainWordText = mainWordText;
    this.option1Text = option1Text;
    this.option2Text = option2Text;
    this.option3Text = option3Text;
    this.trianglesTimer = trianglesTimer;
    this.trianglesAnswersMeter = trianglesAnswersMeter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerbaTrianglesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerbaTrianglesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts;
    // attaching, when asked, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_verba_triangles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerbaTrianglesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_main_word;
      RelativeLayout mainWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainWordLayout == null) {
        break missingId;
      }

      id = R.id.text_main_definition;
      TextView mainDefinitionText = ViewBindings.findChildViewById(rootView, id);
      if (mainDefinitionText == null) {
        break missingId;
      }

      id = R.id.text_main_word;
      TextView mainWordText = ViewBindings.findChildViewById(rootView, id);
      if (mainWordText == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of the id names, so a layout lacking both text_option_1
      // and timer_triangles reports text_option_1.
      id = R.id.text_option_1;
      TextView option1Text = ViewBindings.findChildViewById(rootView, id);
      if (option1Text == null) {
        break missingId;
      }

      id = R.id.text_option_2;
      TextView option2Text = ViewBindings.findChildViewById(rootView, id);
      if (option2Text == null) {
        break missingId;
      }

      id = R.id.text_option_3;
      TextView option3Text = ViewBindings.findChildViewById(rootView, id);
      if (option3Text == null) {
        break missingId;
      }

      id = R.id.timer_triangles;
      // The local type makes findChildViewById expect a CustomTimer; a view of another class under
      // timer_triangles fails with ClassCastException at this assignment instead of reaching the
      // break.
      CustomTimer trianglesTimer = ViewBindings.findChildViewById(rootView, id);
      if (trianglesTimer == null) {
        break missingId;
      }

      id = R.id.trianglesAnswersMeter;
      VerbaAnswerMeter trianglesAnswersMeter = ViewBindings.findChildViewById(rootView, id);
      if (trianglesAnswersMeter == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all eight child lookups have succeeded.
      return new VerbaTrianglesBinding((LinearLayout) rootView, mainWordLayout, mainDefinitionText,
          mainWordText, option1Text, option2Text, option3Text, trianglesTimer,
          trianglesAnswersMeter);
    }
    // Reached only through a break, with id still set to the lookup that failed; for example, a
    // missing text_main_word leaves id at R.id.text_main_word, even though two views were found
    // before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
