/*
 * Checks that MyProfile shows the stored user, the bank details it loads, and the share and refer
 * counts from preferences, and that its button opens UpdateProfile.
 */
package com.raltanex.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ksbm.referpro.R;
import com.raltanex.BackendTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyProfileTest extends BackendTest {

    @Test
    public void profileShowsStoredDetailsBankDetailsAndShares() throws Exception {
        logIn();
        // Sets the share count under click and the referral count under size, which the screen is
        // expected to show later.
        prefs().edit().putString("click", "4").putString("size", "3").commit();
        final MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        assertEquals("Asha Rao", text(profile, R.id.tv_name));
        assertEquals("asha.rao@example.com", text(profile, R.id.tv_email));
        await(() -> text(profile, R.id.tv_bank_name).equals("State Bank"));
        assertEquals("SBIN0001234", text(profile, R.id.tv_ifc_code));
        assertEquals("ABCDE1234F", text(profile, R.id.tv_pan));
        assertEquals("MG Road", text(profile, R.id.tv_branch_name));
        // Advancing the main looper by 11 seconds lets the screen's delayed step run. After that
        // the share count is on screen and, as the next check shows, the backend holds it too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("4", text(profile, R.id.tvShare));
        // the count shown is also the backend's now
        assertTrue(post("share_referal", "user_id=1").contains("\"my_total_share\":\"4\""));
        assertEquals("3", text(profile, R.id.tvRefer));
        profile.findViewById(R.id.bt_refer).performClick();
        assertEquals(UpdateProfile.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
