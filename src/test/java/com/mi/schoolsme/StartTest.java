/*
 * Checks that a fresh launch with no stored login lands on the splash screen and shows its email
 * field, go button and both sign-up links.
 */
package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mi.schoolsme.fragments.Splash2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Harness {
    @Test
    public void newInstallGoesFromSplashToLoginAndSignUp() {
        launch(null);
        assertEquals(Splash2Fragment.class, current().getClass());
        for (int id : new int[]{R.id.et_email, R.id.iv_go, R.id.tv_register, R.id.tv_create_acc}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
