/*
 * Tests LoingActivity. A good login stores the user in preferences, finishes, and opens Home,
 * whose drawer header shows the name. Blank fields set an error and open nothing, a wrong password
 * shows the server's message and stores nothing, and a stored login goes straight to Home.
 */
package com.raltanex.jobseeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;

import com.raltanex.BackendTest;
import com.raltanex.activitys.Home;
import com.ksbm.referpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoingActivityTest extends BackendTest {

    /**
     * Builds a fresh LoingActivity, types both fields, taps login and returns the screen for
     * checks; each call starts a new activity.
     */
    private LoingActivity fill(String mobile, String password) {
        LoingActivity login = Robolectric.buildActivity(LoingActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginStoresTheUserAndOpensHome() throws Exception {
        final LoingActivity login = fill("9876543210", "secret");
        await(() -> login.isFinishing());
        assertEquals("1", prefs().getString("user_id", null));
        assertEquals("Asha Rao", prefs().getString("user_name", null));
        assertEquals("gold", prefs().getString("member_icon", null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // The intent LoingActivity started is replayed to build Home, as the system would.
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Asha Rao", text(header, R.id.tv_name));
    }

    @Test
    public void emptyFieldsShowAnErrorAndSendNothing() {
        LoingActivity login = fill("", "secret");
        assertNotNull(((EditText) login.findViewById(R.id.etMobile)).getError());
        // The second fill builds a new activity, so the mobile error above does not carry over and
        // only the password is blank.
        login = fill("9876543210", "");
        assertNotNull(((EditText) login.findViewById(R.id.etPassword)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoingActivity login = fill("9876543210", "wrong");
        await(() -> "Invalid mobile or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(prefs().getString("user_mobile", null));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aStoredLoginGoesStraightToHome() {
        logIn();
        LoingActivity login = Robolectric.buildActivity(LoingActivity.class).setup().get();
        // With a login already stored, setup alone finishes the screen and starts Home, with no
        // tap needed.
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
    }
}
