/*
 * Binds the permission-request dialog layout, exposing its cancel image, settings button,
 * illustration and two text views as final fields. The inflate overloads create the tree and
 * delegate to bind. bind checks the five children one at a time and either returns a complete
 * binding or throws a NullPointerException that names the missing resource. No field can be null
 * once construction succeeds, because construction happens only after every lookup has passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

public final class DialogPermissionRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final VerbaButton btnOpenAndroidSettings;

    @NonNull
    public final ImageView imagePermissionRequest;

    @NonNull
    public final TextView textPermissionDescription;

    @NonNull
    public final TextView textPermissionTitle;

    private DialogPermissionRequestBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnCancel, @NonNull VerbaButton btnOpenAndroidSettings,
            @NonNull ImageView imagePermissionRequest, @NonNull TextView textPermissionDescription,
            @NonNull TextView textPermissionTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOpenAndroidSettings = btnOpenAndroidSettings;
        this.imagePermissionRequest = imagePermissionRequest;
        this.textPermissionDescription = textPermissionDescription;
        this.textPermissionTitle = textPermissionTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching happens through addView, so a null
        // parent combined with attachToParent set to true fails at that call.
        View root = inflater.inflate(R.layout.dialog_permission_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionRequestBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path while id still
        // holds the id that was just searched.
        missingId: {
            id = R.id.btn_cancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_open_android_settings;
            // findChildViewById returns its generic type, so no cast is written. If the layout
            // holds a different view class under this id, the assignment throws a
            // ClassCastException instead of returning null.
            VerbaButton btnOpenAndroidSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenAndroidSettings == null) {
                break missingId;
            }

            id = R.id.image_permission_request;
            ImageView imagePermissionRequest = ViewBindings.findChildViewById(rootView, id);
            if (imagePermissionRequest == null) {
                break missingId;
            }

            id = R.id.text_permission_description;
            TextView textPermissionDescription = ViewBindings.findChildViewById(rootView, id);
            if (textPermissionDescription == null) {
                break missingId;
            }

            id = R.id.text_permission_title;
            TextView textPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPermissionTitle == null) {
                break missingId;
            }

            // All five lookups have succeeded by this point. The root must be a LinearLayout for
            // this cast to succeed.
            return new DialogPermissionRequestBinding((LinearLayout) rootView, btnCancel,
                    btnOpenAndroidSettings, imagePermissionRequest, textPermissionDescription,
                    textPermissionTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // message identifies which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
