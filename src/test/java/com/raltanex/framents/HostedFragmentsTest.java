/*
 * Each test hosts one fragment in a Faq activity by replacing its content view, then checks what
 * the fragment shows. HomeFragment lists all jobs, SettingFragment lists referral status,
 * ProfileFragment shows the user, and AppInfo sets the title. Failed loads must stop the spinner
 * and show a toast.
 */
package com.raltanex.framents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ksbm.referpro.R;
import com.raltanex.BackendTest;
import com.raltanex.activitys.Faq;
import com.raltanex.activitys.JobDestription;
import com.raltanex.activitys.UpdateProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The fragments that no screen shows yet, each hosted by an activity as a screen would. */
public class HostedFragmentsTest extends BackendTest {
    /**
     * The activity most recently built by host, kept so tests can read what it started or its
     * title.
     */
    Faq host;

    /**
     * Logs in, builds a new Faq and swaps the fragment in with commitNow, so the fragment's view
     * exists when this returns; each call replaces host.
     */
    private View host(Fragment fragment) {
        logIn();
        host = Robolectric.buildActivity(Faq.class).setup().get();
        host.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void homeFragmentListsAllJobs() throws Exception {
        View view = host(new HomeFragment());
        final RecyclerView jobs = view.findViewById(R.id.recycler_view);
        await(() -> jobs.getAdapter() != null);
        // Six jobs here against three in JobListTest, because this list spans all categories
        // rather than only category 1.
        assertEquals(6, jobs.getAdapter().getItemCount());
        assertEquals("Android Developer", text(row(jobs, 0), R.id.tv_taital));
        assertEquals("Bengaluru|2-4 yrs|8 LPA", text(row(jobs, 0), R.id.tv_location));
        row(jobs, 0).findViewById(R.id.IsItLocked).performClick();
        assertEquals(JobDestription.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingFragmentListsReferralStatus() throws Exception {
        View view = host(new SettingFragment());
        final RecyclerView referrals = view.findViewById(R.id.recycler_view);
        await(() -> referrals.getAdapter() != null);
        assertEquals(3, referrals.getAdapter().getItemCount());
        assertEquals("Rs.2000", text(row(referrals, 0), R.id.tv_referamount));
    }

    @Test
    public void aFailedListStopsItsSpinnerAndSaysSo() throws Exception {
        // Pairs each status passed to apiAnswers with the toast expected for it, by index.
        int[] statuses = {500, 0};
        String[] messages = {"Unexpected response from the server", "No Internet Available"};
        for (int i = 0; i < statuses.length; i++) {
            apiAnswers(statuses[i]);
            for (Fragment fragment : new Fragment[] {new SettingFragment(), new HomeFragment()}) {
                // The toast count is taken first, so the wait ends on a new toast from this
                // fragment rather than an earlier one with the same text.
                int toasts = ShadowToast.shownToastCount();
                SwipeRefreshLayout spinner = host(fragment).findViewById(R.id.swipe_refresh_layout);
                await(() -> ShadowToast.shownToastCount() > toasts);
                assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
                assertEquals(false, spinner.isRefreshing());
            }
        }
    }

    @Test
    public void profileFragmentShowsTheUserAndOpensUpdate() {
        View view = host(new ProfileFragment());
        assertEquals("Asha Rao", text(view, R.id.tv_name));
        assertEquals("9876543210", text(view, R.id.tv_mobile));
        view.findViewById(R.id.bt_refer).performClick();
        assertEquals(UpdateProfile.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appInfoNamesItself() {
        host(new AppInfo());
        // The expected title begins with a space.
        assertEquals(" AppInfo", host.getTitle().toString());
    }
}
