/*
 * Binds the dialog_event_purchase_tickets layout to five TextView fields under a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up the three
 * purchase-ticket views, then the feathers text and the title, and throws a NullPointerException
 * at the first one that is missing. A binding that bind returns holds all five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

public final class EventPurchaseTicketsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three purchase views are typed TextView, so any view of that class or one of its
   * subclasses passes the cast in bind.
   */
  @NonNull
  public final TextView btnPurchaseTicket1;

  @NonNull
  public final TextView btnPurchaseTicket2;

  @NonNull
  public final TextView btnPurchaseTicket3;

  @NonNull
  public final TextView textCurrentFeathersForSearchEvent;

  @NonNull
  public final TextView textInfoTitle;

  private EventPurchaseTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPurchaseTicket1, @NonNull TextView btnPurchaseTicket2,
      @NonNull TextView btnPurchaseTicket3, @NonNull TextView textCurrentFeathersForSearchEvent,
      @NonNull TextView textInfoTitle) {
    this.rootView = rootView;
    this.btnPurchaseTicket1 = btnPurchaseTicket1;
    this.btnPurchaseTicket2 = btnPurchaseTicket2;
    this.btnPurchaseTicket3 = btnPurchaseTicket3;
    this.textCurrentFeathersForSearchEvent = textCurrentFeathersForSearchEvent;
    this.textInfoTitle = textInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventPurchaseTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPurchaseTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches with addView below, so the view passed to bind is the
    // dialog's own root, not parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_event_purchase_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first absent id in the order btn_purchase_ticket_1, _2, _3,
   * text_current_feathers_for_search_event, text_info_title. If the second button is missing, only
   * the first lookup has run and the message names btn_purchase_ticket_2.
   */
  @NonNull
  public static EventPurchaseTicketsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_purchase_ticket_1;
      TextView btnPurchaseTicket1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseTicket1 == null) {
        break missingId;
      }

      id = R.id.btn_purchase_ticket_2;
      TextView btnPurchaseTicket2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseTicket2 == null) {
        break missingId;
      }

      id = R.id.btn_purchase_ticket_3;
      TextView btnPurchaseTicket3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseTicket3 == null) {
        break missingId;
      }

      id = R.id.text_current_feathers_for_search_event;
      TextView textCurrentFeathersForSearchEvent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textCurrentFeathersForSearchEvent == null) {
        break missingId;
      }

      id = R.id.text_info_title;
      TextView textInfoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInfoTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all five
      // lookups have succeeded.
      return new EventPurchaseTicketsBinding((LinearLayout) rootView, btnPurchaseTicket1,
          btnPurchaseTicket2, btnPurchaseTicket3, textCurrentFeathersForSearchEvent, textInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
