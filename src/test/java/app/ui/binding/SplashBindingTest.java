package app.ui.binding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashBindingTest {
    @Test
    public void inflatesTheSplashLayout() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(com.zennorex.app.torrent.R.style.AppTheme);
        SplashBinding binding = SplashBinding.inflate(LayoutInflater.from(app));
        assertNotNull(binding.getRoot());
    }
}
