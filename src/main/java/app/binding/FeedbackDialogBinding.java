/*
 * Binds the views of a feedback dialog layout, exposed as typed final fields: a send button, five
 * radio buttons and a question label. inflate loads the layout and passes the root to bind. bind
 * looks up each child in turn, stops at the first one absent, and otherwise builds the instance,
 * so a returned binding always has all seven children set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts the given view to LinearLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerbaButton btnSendFeedback;

  /**
   * The five radio buttons are separate fields; nothing here groups them or tracks which one is
   * checked.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final TextView textFeedbackQuestion;

  private FeedbackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull VerbaButton btnSendFeedback, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
      @NonNull TextView textFeedbackQuestion) {
    this.rootView = rootView;
    this.btnSendFeedback = btnSendFeedback;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.textFeedbackQuestion = textFeedbackQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lets the inflater build layout params for the root. Attaching
   * happens through addView when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Because id is updated before each lookup, a break leaves it naming the failing view. With
    // radioButton3 and radioButton5 both absent, the error reports radioButton3, since it is
    // checked first.
    missingId: {
      id = R.id.btn_send_feedback;
      VerbaButton btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioButton5;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.text_feedback_question;
      TextView textFeedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackQuestion == null) {
        break missingId;
      }

      return new FeedbackDialogBinding((LinearLayout) rootView, btnSendFeedback, radioButton1,
          radioButton2, radioButton3, radioButton4, radioButton5, textFeedbackQuestion);
    }
    // getResourceName gives the full "package:id/name" form, so the message reads like "Missing
    // required view with ID: <package>:id/text_feedback_question".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
