/*
 * Checks that each of the start screen's three controls starts its own activity.
 */
package jig.glowdrawing.birds.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jig.glowdrawing.birds.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void eachControlOpensItsScreen() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        int[] controls = {R.id.btn_start, R.id.btn_creation, R.id.btn_privacy};
        Class<?>[] screens = {HomeActivity.class, MyCreationActivity.class, PrivacyPolicyActivity.class};
        // Controls and screens pair by index, so both arrays must keep one order; each click's
        // intent is read right after it, since getNextStartedActivity takes the oldest start not
        // yet read.
        for (int i = 0; i < controls.length; i++) {
            start.findViewById(controls[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
