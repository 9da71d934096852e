/*
 * Calls each listed binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
 * under the app theme, so every layout is inflated and bound once. A layout or binding that fails
 * throws out of invoke and fails the test. A null root is reported under the binding's class name.
 * A binding left out of BINDINGS is not checked.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates each layout through its binding: a view missing from a layout, or of another type than
 * the binding casts to, throws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {
    private static final Class<?>[] BINDINGS = {
        AddLinkBinding.class, DetailFileItemBinding.class, DialogDeleteWithFileBinding.class,
        DownloadedItemBinding.class, DownloadingItemBinding.class, FilesItemBinding.class,
        HistoryTorrentItemBinding.class, MainBinding.class, SdcardFileBinding.class,
        SearchBinding.class, SearchDetailsDialogBinding.class, SearchItemBinding.class, SelectDeleteBinding.class,
        SelectDeleteItemBinding.class, SettingBinding.class, SplashBinding.class, TorrentChooseDialogBinding.class,
        TorrentDetailsBinding.class, TorrentHistoryDownloadedBinding.class, TorrentHistoryUsedBinding.class,
        TorrentSelectItemBinding.class,
    };

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set first so that theme attributes used in the layouts resolve during
        // inflation.
        app.setTheme(com.zennorex.app.torrent.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(app);
        // One parent serves every binding, because attachToParent is false: it stays empty and
        // only supplies layout params.
        FrameLayout parent = new FrameLayout(app);
        for (Class<?> type : BINDINGS) {
            // The target is null because inflate is static. An exception thrown inside inflate
            // arrives wrapped in an InvocationTargetException.
            ViewBinding binding = (ViewBinding) type
                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                .invoke(null, inflater, parent, false);
            assertNotNull(type.getSimpleName(), binding.getRoot());
        }
    }
}
