/*
 * shouldShowRateDialog counts each call as one app open and answers true only on the third and
 * sixth; after neverRateClick it answers false.
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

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
        // Each open asks once, and each ask counts that open.
        for (int opens = 1; opens <= 6; opens++) {
            // The message names the open count that failed.
            assertEquals("opens " + opens, opens == 3 || opens == 6, rate.shouldShowRateDialog(app));
        }
        rate.neverRateClick(app);
        assertFalse(rate.shouldShowRateDialog(app));
    }
}
