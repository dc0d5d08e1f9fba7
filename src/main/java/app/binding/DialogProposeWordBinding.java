/*
 * Holds typed references to the views of the propose-word dialog: 24 fields, 23 of them public.
 * These are a cancel image, a send button, a main EditText and four numbered related EditTexts,
 * each with a counter and a max TextView of the same name, plus labels, a scroll view and a close
 * layout. Both inflate overloads build the tree from R.layout.dialog_propose_word and hand it to
 * bind. bind looks up 22 ids in a fixed order and throws at the first one missing. container is
 * not looked up: it is the root itself. A binding therefore exists only when every listed view was
 * found and the root is a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

public final class DialogProposeWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final VerbaButton btnSendWord;

  @NonNull
  public final TextView counterMainWord;

  @NonNull
  public final TextView counterRelated1;

  @NonNull
  public final TextView counterRelated2;

  @NonNull
  public final TextView counterRelated3;

  @NonNull
  public final TextView counterRelated4;

  @NonNull
  public final EditText editMainWord;

  @NonNull
  public final EditText editRelated1;

  @NonNull
  public final EditText editRelated2;

  @NonNull
  public final EditText editRelated3;

  @NonNull
  public final EditText editRelated4;

  @NonNull
  public final LinearLayout innerLayoutClosePropose;

  @NonNull
  public final ScrollView innerScrollViewPropose;

  @NonNull
  public final TextView innerTextLabelProposeMain;

  @NonNull
  public final TextView innerTextLabelRelatedPropose;

  @NonNull
  public final TextView innerTextProposeTitle;

  /**
   * Refers to the same object as rootView and getRoot(), because bind takes it from the root
   * instead of from an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView maxMainWord;

  @NonNull
  public final TextView maxRelated1;

  @NonNull
  public final TextView maxRelated2;

  @NonNull
  public final TextView maxRelated3;

  @NonNull
  public final TextView maxRelated4;

  /**
   * The arguments at the call in bind must follow this exact order. Many parameters share the
   * TextView or EditText type, so swapping two of them still compiles and silently binds the wrong
   * views.
   */
  private DialogProposeWordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull VerbaButton btnSendWord, @NonNull TextView counterMainWord,
      @NonNull TextView counterRelated1, @NonNull TextView counterRelated2,
      @NonNull TextView counterRelated3, @NonNull TextView counterRelated4,
      @NonNull EditText editMainWord, @NonNull EditText editRelated1, @NonNull EditText editRelated2,
      @NonNull EditText editRelated3, @NonNull EditText editRelated4,
      @NonNull LinearLayout innerLayoutClosePropose, @NonNull ScrollView innerScrollViewPropose,
      @NonNull TextView innerTextLabelProposeMain,
      @NonNull TextView innerTextLabelRelatedPropose, @NonNull TextView innerTextProposeTitle,
      @NonNull RelativeLayout container, @NonNull TextView maxMainWord,
      @NonNull TextView maxRelated1, @NonNull TextView maxRelated2, @NonNull TextView maxRelated3,
      @NonNull TextView maxRelated4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSendWord = btnSendWord;
    this.counterMainWord = counterMainWord;
    this.counterRelated1 = counterRelated1;
    this.counterRelated2 = counterRelated2;
    this.counterRelated3 = counterRelated3;
    this.counterRelated4 = counterRelated4;
    this.editMainWord = editMainWord;
    this.editRelated1 = editRelated1;
    this.editRelated2 = editRelated2;
    this.editRelated3 = editRelated3;
    this.editRelated4 = editRelated4;
    this.innerLayoutClosePropose = innerLayoutClosePropose;
    this.innerScrollViewPropose = innerScrollViewPropose;
    this.innerTextLabelProposeMain = innerTextLabelProposeMain;
    this.innerTextLabelRelatedPropose = innerTextLabelRelatedPropose;
    this.innerTextProposeTitle = innerTextProposeTitle;
    this.container = container;
    this.maxMainWord = maxMainWord;
    this.maxRelated1 = maxRelated1;
    this.maxRelated2 = maxRelated2;
    this.maxRelated3 = maxRelated3;
    this.maxRelated4 = maxRelated4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProposeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProposeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches the view itself; it only reads parent
    // for layout params. Attaching happens below, and only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_propose_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProposeWordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when several are missing.
      // With both btn_cancel and max_related_4 absent, only btn_cancel is named.
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send_word;
      // findChildViewById returns whatever view has this id, and the assignment casts it. A view
      // of another type under btn_send_word throws ClassCastException here instead of the
      // missing-view error.
      VerbaButton btnSendWord = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWord == null) {
        break missingId;
      }

      id = R.id.counter_main_word;
      TextView counterMainWord = ViewBindings.findChildViewById(rootView, id);
      if (counterMainWord == null) {
        break missingId;
      }

      id = R.id.counter_related_1;
      TextView counterRelated1 = ViewBindings.findChildViewById(rootView, id);
      if (counterRelated1 == null) {
        break missingId;
      }

      id = R.id.counter_related_2;
      TextView counterRelated2 = ViewBindings.findChildViewById(rootView, id);
      if (counterRelated2 == null) {
        break missingId;
      }

      id = R.id.counter_related_3;
      TextView counterRelated3 = ViewBindings.findChildViewById(rootView, id);
      if (counterRelated3 == null) {
        break missingId;
      }

      id = R.id.counter_related_4;
      TextView counterRelated4 = ViewBindings.findChildViewById(rootView, id);
      if (counterRelated4 == null) {
        break missingId;
      }

      id = R.id.edit_main_word;
      EditText editMainWord = ViewBindings.findChildViewById(rootView, id);
      if (editMainWord == null) {
        break missingId;
      }

      id = R.id.edit_related_1;
      EditText editRelated1 = ViewBindings.findChildViewById(rootView, id);
      if (editRelated1 == null) {
        break missingId;
      }

      id = R.id.edit_related_2;
      EditText editRelated2 = ViewBindings.findChildViewById(rootView, id);
      if (editRelated2 == null) {
        break missingId;
      }

      id = R.id.edit_related_3;
      EditText editRelated3 = ViewBindings.findChildViewById(rootView, id);
      if (editRelated3 == null) {
        break missingId;
      }

      id = R.id.edit_related_4;
      EditText editRelated4 = ViewBindings.findChildViewById(rootView, id);
      if (editRelated4 == null) {
        break missingId;
      }

      // The field name does not match the id inner_layout_close_propose_word, so search the layout
      // by the id, not by the field.
      id = R.id.inner_layout_close_propose_word;
      LinearLayout innerLayoutClosePropose = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutClosePropose == null) {
        break missingId;
      }

      id = R.id.inner_scroll_view_propose_word;
      ScrollView innerScrollViewPropose = ViewBindings.findChildViewById(rootView, id);
      if (innerScrollViewPropose == null) {
        break missingId;
      }

      id = R.id.inner_text_label_propose_main;
      TextView innerTextLabelProposeMain = ViewBindings.findChildViewById(rootView, id);
      if (innerTextLabelProposeMain == null) {
        break missingId;
      }

      // This id, inner_text_label_related_concepts_propose, is also longer than its field name
      // innerTextLabelRelatedPropose.
      id = R.id.inner_text_label_related_concepts_propose;
      TextView innerTextLabelRelatedPropose = ViewBindings.findChildViewById(rootView, id);
      if (innerTextLabelRelatedPropose == null) {
        break missingId;
      }

      id = R.id.inner_text_propose_word_title;
      TextView innerTextProposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTextProposeTitle == null) {
        break missingId;
      }

      // This cast runs before the max_* lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException here, even if max_main_word is also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.max_main_word;
      TextView maxMainWord = ViewBindings.findChildViewById(rootView, id);
      if (maxMainWord == null) {
        break missingId;
      }

      id = R.id.max_related_1;
      TextView maxRelated1 = ViewBindings.findChildViewById(rootView, id);
      if (maxRelated1 == null) {
        break missingId;
      }

      id = R.id.max_related_2;
      TextView maxRelated2 = ViewBindings.findChildViewById(rootView, id);
      if (maxRelated2 == null) {
        break missingId;
      }

      id = R.id.max_related_3;
      TextView maxRelated3 = ViewBindings.findChildViewById(rootView, id);
      if (maxRelated3 == null) {
        break missingId;
      }

      id = R.id.max_related_4;
      TextView maxRelated4 = ViewBindings.findChildViewById(rootView, id);
      if (maxRelated4 == null) {
        break missingId;
      }

      // rootView and container are passed as the same object, so the binding's root and container
      // fields always match.
      return new DialogProposeWordBinding((RelativeLayout) rootView, btnCancel, btnSendWord,
          counterMainWord, counterRelated1, counterRelated2, counterRelated3, counterRelated4,
          editMainWord, editRelated1, editRelated2, editRelated3, editRelated4,
          innerLayoutClosePropose, innerScrollViewPropose, innerTextLabelProposeMain,
          innerTextLabelRelatedPropose, innerTextProposeTitle, container, maxMainWord, maxRelated1,
          maxRelated2, maxRelated3, maxRelated4);
    }
    // id holds the last id assigned before the break. getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
