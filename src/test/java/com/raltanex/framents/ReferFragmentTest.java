/*
 * Tests the referral list both as ReferFragment shows it inside Home's drawer navigation and as
 * MyReferJob shows it. Both show three referrals, newest first, and tapping one opens
 * StepsOfCandidates with that referral's id. A failed load must close the progress dialog.
 */
package com.raltanex.framents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ksbm.referpro.R;
import com.raltanex.BackendTest;
import com.raltanex.StepsOfCandidates;
import com.raltanex.activitys.Home;
import com.raltanex.activitys.MyReferJob;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReferFragmentTest extends BackendTest {

    @Test
    public void myReferralsListsThemAndATapOpensItsProgress() throws Exception {
        logIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Calls the navigation listener directly instead of tapping the drawer; the fragment is
        // only looked up after await sees it in frame_layout.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_home1));
        await(() -> home.getFragmentManager().findFragmentById(R.id.frame_layout) instanceof ReferFragment);
        final RecyclerView list = home.getFragmentManager().findFragmentById(R.id.frame_layout).getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 holds referral id 3 and row 2 in the next test holds id 1, so the list runs from
        // the highest id down.
        View newest = row(list, 0);
        assertEquals("Karan Singh", text(newest, R.id.tv_taital));
        assertEquals("Shortlisted", text(newest, R.id.tv_status));
        assertEquals("BPO-201", text(newest, R.id.tvJobCode));
        // The list's length is stored under size, the key MyProfileTest shows as the refer count.
        assertEquals("3", prefs().getString("size", null));
        newest.findViewById(R.id.card_view1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StepsOfCandidates.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("referalid"));
    }

    @Test
    public void myReferJobListsTheSameReferrals() throws Exception {
        logIn();
        // The field is static, so without this a list left by an earlier test in the same JVM
        // could still be held in it.
        ReferFragment.referListDetails = null; // as when the fragment has not shown the list yet
        MyReferJob screen = Robolectric.buildActivity(MyReferJob.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 2).findViewById(R.id.card_view1).performClick();
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("referalid"));
    }

    @Test
    public void myReferJobReleasesItsDialogWhenTheListFails() throws Exception {
        logIn();
        apiAnswers(500);
        Robolectric.buildActivity(MyReferJob.class).setup();
        await(() -> "Unexpected response from the server".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog must be dismissed, not merely left showing, after both the 500 failure and
        // the no-connection failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        apiAnswers(0);
        Robolectric.buildActivity(MyReferJob.class).setup();
        await(() -> "No Internet Available".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
