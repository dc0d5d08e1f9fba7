/*
 * Checks under Robolectric that the app starts with its manifest's application class and theme,
 * and that this theme resolves the Material colorPrimary attribute. It then checks that the
 * generated binding for the word detail dialog inflates with that theme and that its fields are
 * the views carrying the matching ids.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.evveza.verba.R;
import com.evveza.verba.VerbaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void bindingInflatesItsLayoutUnderTheManifestsApplicationAndTheme() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(VerbaApplication.class, app.getClass());
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
        // Inflating through this themed context gives the views the app theme that the asserts
        // above confirmed.
        Context themed = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        assertTrue(themed.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, new TypedValue(), true));

        DialogWordDetailBinding binding = DialogWordDetailBinding.inflate(LayoutInflater.from(themed));

        // assertSame requires the very view found by id, not merely an equal one, so a field bound
        // to another view fails.
        assertSame(binding.detailWord, binding.getRoot().findViewById(R.id.detail_word));
        assertSame(binding.innerDetailCard, binding.getRoot().findViewById(R.id.inner_detail_card));
    }
}
