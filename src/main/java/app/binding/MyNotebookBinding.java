package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evveza.verba.R;

// ViewBinding para la vista del cuaderno personal del usuario (MyNotebook)
public final class MyNotebookBinding implements ViewBinding {

    // Vista raíz (RelativeLayout principal del layout)
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageExit; // Imagen para cerrar el cuaderno

    @NonNull
    public final RelativeLayout innerLayoutNotebookTop; // Barra superior del cuaderno

    @NonNull
    public final TabLayout tabsNotebook; // Pestañas que separan secciones del cuaderno

    @NonNull
    public final ViewPager2 viewPagerNotebook; // Vista deslizable de las distintas pestañas del cuaderno

    // Constructor privado que asigna las vistas del binding
    private MyNotebookBinding(@NonNull RelativeLayout rootView,
                              @NonNull ImageView imageExit,
                              @NonNull RelativeLayout innerLayoutNotebookTop,
                              @NonNull TabLayout tabsNotebook,
                              @NonNull ViewPager2 viewPagerNotebook) {
        // Every argument has passed a null check in bind, so these fields are never null.
        this.rootView = rootView;
        this.imageExit = imageExit;
        this.innerLayoutNotebookTop = innerLayoutNotebookTop;
        this.tabsNotebook = tabsNotebook;
        this.viewPagerNotebook = viewPagerNotebook;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Infla la vista sin adjuntarla al padre
    @NonNull
    public static MyNotebookBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created without parent layout params.
        return inflate(inflater, null, false);
    }

    // Infla la vista y decide si se adjunta al padre
    @NonNull
    public static MyNotebookBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done by hand so this returns the
        // notebook root, not the parent.
        View root = inflater.inflate(R.layout.dialog_my_notebook, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Enlaza todos los elementos del layout con el objeto binding
    @NonNull
    public static MyNotebookBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the error message names the first view that is
        // missing.
        int id;
        missingId: {
            // Binding para imagen que cierra el cuaderno
            id = R.id.image_exit;
            ImageView imageExit = ViewBindings.findChildViewById(rootView, id);
            if (imageExit == null) break missingId;

            // Binding para la cabecera del cuaderno
            id = R.id.inner_layout_notebook_top;
            RelativeLayout innerLayoutNotebookTop = ViewBindings.findChildViewById(rootView, id);
            if (innerLayoutNotebookTop == null) break missingId;

            // Binding para las pestañas del cuaderno
            id = R.id.tabs_notebook;
            // This is the Material TabLayout. A view with this id of any other type fails the
            // assignment here.
            TabLayout tabsNotebook = ViewBindings.findChildViewById(rootView, id);
            if (tabsNotebook == null) break missingId;

            // Binding para el ViewPager2 (tabs deslizables del cuaderno)
            id = R.id.view_pager_notebook;
            // A view pager with this id is required. If it is missing, the binding fails even when
            // every other view is present.
            ViewPager2 viewPagerNotebook = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerNotebook == null) break missingId;

            // Throws ClassCastException if the root of dialog_my_notebook is not a RelativeLayout.
            return new MyNotebookBinding((RelativeLayout) rootView,
                    imageExit,
                    innerLayoutNotebookTop,
                    tabsNotebook,
                    viewPagerNotebook);
        }

        // Lanza error si alguna vista requerida no fue encontrada
        String resName = rootView.getResources().getResourceName(id);
        // Only the first missing id in the lookup order above is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
