package soldaro.cards.updated;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soldaro.cards.updated.Activityy.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchFromSplashReachesHome() throws Exception {
        Phone.startServer();
        Intent home = Phone.launch();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Phone.start(MainActivity.class, home);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutMain).getVisibility());
    }
}
