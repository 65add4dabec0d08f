package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;

import com.renvovik.stream.feature.dialogs.RateAppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateAppControllerTest {

    @Test
    public void asksEveryThirdOpenUntilNeverIsChosen() {
        Application app = RuntimeEnvironment.getApplication();
        RateAppController rate = RateAppController.getInstance();
        SharedPreferences prefs = rate.getSettingsPrefs(app);
        for (int opens = 0; opens <= 6; opens++) {
            prefs.edit().putInt("prefOpenCount", opens).commit();
            assertEquals("opens " + opens, opens == 3 || opens == 6, rate.shouldShowRateDialog(app));
        }
        rate.neverRateClick(app);
        assertFalse(rate.shouldShowRateDialog(app));
    }
}
