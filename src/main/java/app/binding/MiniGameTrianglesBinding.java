/*
 * Binds the mini_game_triangles layout: a RelativeLayout root holding a LinearLayout, a triangles
 * layout and two TextViews. inflate creates the view tree and defers to bind. bind resolves the
 * four children by id and throws with the name of the first missing id if any is absent.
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
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaTrianglesLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MiniGameTrianglesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutMiniGame;

    @NonNull
    public final VerbaTrianglesLayout layoutTrianglesMiniGame;

    @NonNull
    public final TextView textEarnedFeathers;

    /**
     * Its id is read from androidx.media.R rather than the app's R. The layout must give this
     * TextView that library id for bind to find it.
     */
    @NonNull
    public final TextView title;

    private MiniGameTrianglesBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutMiniGame,
            @NonNull VerbaTrianglesLayout layoutTrianglesMiniGame,
            @NonNull TextView textEarnedFeathers, @NonNull TextView title) {
        this.rootView = rootView;
        this.layoutMiniGame = layoutMiniGame;
        this.layoutTrianglesMiniGame = layoutTrianglesMiniGame;
        this.textEarnedFeathers = textEarnedFeathers;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiniGameTrianglesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiniGameTrianglesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, and adds the root to parent afterwards only when asked;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.mini_game_triangles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniGameTrianglesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.layout_mini_game;
            LinearLayout layoutMiniGame = ViewBindings.findChildViewById(rootView, id);
            if (layoutMiniGame == null) {
                break missingId;
            }

            id = R.id.layout_triangles_mini_game;
            VerbaTrianglesLayout layoutTrianglesMiniGame = ViewBindings.findChildViewById(rootView, id);
            if (layoutTrianglesMiniGame == null) {
                break missingId;
            }

            // The field is textEarnedFeathers, but the id looked up is
            // text_minigame_triangles_earned_feathers; renaming one does not rename the other.
            id = R.id.text_minigame_triangles_earned_feathers;
            TextView textEarnedFeathers = ViewBindings.findChildViewById(rootView, id);
            if (textEarnedFeathers == null) {
                break missingId;
            }

            // Checked last, so a missing title is reported only when the three views before it
            // were all found.
            id = androidx.media.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException.
            return new MiniGameTrianglesBinding((RelativeLayout) rootView, layoutMiniGame,
                    layoutTrianglesMiniGame, textEarnedFeathers, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
