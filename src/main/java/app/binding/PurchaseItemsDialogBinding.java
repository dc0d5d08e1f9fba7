/*
 * Binds the purchase dialog layout to typed fields: a cancel icon, a refresh button for pending
 * purchases, an offers carousel, and four linear layouts for the user's feathers, closing, the
 * products-unavailable state and the pending state. It also binds a grid of coin products and the
 * current feathers text. inflate creates the layout, optionally attaches it to a parent and passes
 * the root to bind. bind checks nine children in turn and builds the binding only if all are
 * present; otherwise it throws with the name of the first missing id.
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
import com.evveza.verba.graphic.CarouselLayout;
import com.evveza.verba.graphic.ExpandableHeightGridView;
import com.evveza.verba.graphic.VerbaImageButton;

public final class PurchaseItemsDialogBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; set from the root passed to bind after it has been cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final VerbaImageButton refreshPendingButton;

    @NonNull
    public final CarouselLayout offersCarousel;

    @NonNull
    public final LinearLayout userFeathersLayout;

    @NonNull
    public final LinearLayout closePurchaseLayout;

    @NonNull
    public final LinearLayout productsUnavailableLayout;

    @NonNull
    public final LinearLayout purchasePendingLayout;

    @NonNull
    public final ExpandableHeightGridView coinProductsGrid;

    @NonNull
    public final TextView currentFeathersText;

    /**
     * Private, so instances exist only through bind, which guarantees all nine child references
     * are non-null.
     */
    private PurchaseItemsDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cancelButton, @NonNull VerbaImageButton refreshPendingButton,
            @NonNull CarouselLayout offersCarousel,
            @NonNull LinearLayout userFeathersLayout,
            @NonNull LinearLayout closePurchaseLayout,
            @NonNull LinearLayout productsUnavailableLayout,
            @NonNull LinearLayout purchasePendingLayout,
            @NonNull ExpandableHeightGridView coinProductsGrid,
            @NonNull TextView currentFeathersText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.refreshPendingButton = refreshPendingButton;
        this.offersCarousel = offersCarousel;
        this.userFeathersLayout = userFeathersLayout;
        this.closePurchaseLayout = closePurchaseLayout;
        this.productsUnavailableLayout = productsUnavailableLayout;
        this.purchasePendingLayout = purchasePendingLayout;
        this.coinProductsGrid = coinProductsGrid;
        this.currentFeathersText = currentFeathersText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseItemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the returned root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseItemsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent, when given, affects only layout parameters;
        // with attachToParent true the root is added explicitly here and a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_purchase_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseItemsDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Leaving this labeled block by break skips construction and reaches the throw, with id
        // holding the last lookup tried, which is the one that came back null.
        missingId: {
            // btn_cancel is the same id name the daily activities dialog uses; the search runs
            // only under this root, so each dialog binds its own cancel icon.
            id = R.id.btn_cancel;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_purchase_refresh_pending;
            VerbaImageButton refreshPendingButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshPendingButton == null) {
                break missingId;
            }

            id = R.id.carousel_purchase_offers;
            CarouselLayout offersCarousel = ViewBindings.findChildViewById(rootView, id);
            if (offersCarousel == null) {
                break missingId;
            }

            id = R.id.inner_layout_user_feathers;
            LinearLayout userFeathersLayout = ViewBindings.findChildViewById(rootView, id);
            if (userFeathersLayout == null) {
                break missingId;
            }

            id = R.id.layout_close_purchase;
            LinearLayout closePurchaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (closePurchaseLayout == null) {
                break missingId;
            }

            id = R.id.layout_products_unavailable;
            LinearLayout productsUnavailableLayout = ViewBindings.findChildViewById(rootView, id);
            if (productsUnavailableLayout == null) {
                break missingId;
            }

            id = R.id.layout_purchase_pending;
            LinearLayout purchasePendingLayout = ViewBindings.findChildViewById(rootView, id);
            if (purchasePendingLayout == null) {
                break missingId;
            }

            // The declared type is what the layout must provide here; a plain grid at this id
            // would fail the assignment instead of giving null.
            id = R.id.list_billing_products_coins;
            ExpandableHeightGridView coinProductsGrid = ViewBindings.findChildViewById(rootView, id);
            if (coinProductsGrid == null) {
                break missingId;
            }

            id = R.id.text_purchase_current_feathers;
            TextView currentFeathersText = ViewBindings.findChildViewById(rootView, id);
            if (currentFeathersText == null) {
                break missingId;
            }

            // Reached only when every one of the nine lookups succeeded; the root must itself be a
            // RelativeLayout for the cast to pass.
            return new PurchaseItemsDialogBinding((RelativeLayout) rootView, cancelButton,
                    refreshPendingButton, offersCarousel, userFeathersLayout, closePurchaseLayout,
                    productsUnavailableLayout, purchasePendingLayout, coinProductsGrid,
                    currentFeathersText);
        }
        // Turns the failing id into its package:type/entry name, so a missing
        // layout_purchase_pending, for example, is reported by that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
