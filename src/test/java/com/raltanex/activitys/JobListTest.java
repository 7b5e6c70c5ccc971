/*
 * Robolectric tests of the category job list and JobDestription after logIn. A category lists its
 * jobs, and a tapped job stores its referral data in preferences and opens its details. An empty
 * category and failed requests report by toast and stop the spinner, and sharing a job counts taps
 * in preferences and sends a job alert through a chooser.
 */
package com.raltanex.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ksbm.referpro.R;
import com.raltanex.BackendTest;
import com.raltanex.ReferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class JobListTest extends BackendTest {

    @Test
    public void aCategoryListsItsJobsAndOneOpensWithItsDetails() throws Exception {
        logIn();
        // The cat_id extra chooses the category: "1" is expected to hold three jobs, while "4" in
        // the next test holds none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobList.class).putExtra("cat_id", "1");
        JobList list = Robolectric.buildActivity(JobList.class, intent).setup().get();
        final RecyclerView jobs = list.findViewById(R.id.recycler_view);
        // The adapter is only set once the list has arrived, so the item count is read after await
        // sees it non-null.
        await(() -> jobs.getAdapter() != null);
        assertEquals(3, jobs.getAdapter().getItemCount());
        // Row 1 is the second job, the one whose job_id "2" is stored below.
        View row = row(jobs, 1);
        assertEquals("Backend Engineer", text(row, R.id.tv_taital));
        // Tapping the row's IsItLocked view, not the row itself, stores the job's id, amount and
        // day and starts JobDestription.
        row.findViewById(R.id.IsItLocked).performClick();
        // the job being referred is stored for the refer screen
        assertEquals("2", prefs().getString("job_id", null));
        assertEquals("7000", prefs().getString("USER_AMOUNT", null));
        assertEquals("36500", prefs().getString("USER_DAY", null));

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(JobDestription.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a new JobDestription, so its extras are what fill
        // the details screen.
        JobDestription details = Robolectric.buildActivity(JobDestription.class, next).setup().get();
        assertEquals("Backend Engineer", text(details, R.id.title));
        assertEquals("Pune", text(details, R.id.location));
        assertEquals("Python, SQL", text(details, R.id.skill));
        assertEquals("7000", text(details, R.id.tv_referamount));
        assertEquals("36500", text(details, R.id.tv_day));
        assertEquals("IT-102", text(details, R.id.tvJobCode));
        details.findViewById(R.id.bt_refer).performClick();
        assertEquals(ReferActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryWithoutJobsShowsDataNotFound() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobList.class).putExtra("cat_id", "4");
        JobList list = Robolectric.buildActivity(JobList.class, intent).setup().get();
        // An empty category gives a toast instead of an empty list, and the adapter stays null.
        await(() -> "Data not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void aFailedListStopsTheSpinnerAndSaysSo() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobList.class).putExtra("cat_id", "1");
        // With apiAnswers(500) the first load must end in the unexpected-response toast, and after
        // apiAnswers(0) the retry must end in the no-internet toast; in both cases the spinner has
        // to stop.
        apiAnswers(500);
        JobList list = Robolectric.buildActivity(JobList.class, intent).setup().get();
        SwipeRefreshLayout spinner = list.findViewById(R.id.swipe_refresh_layout);
        await(() -> "Unexpected response from the server".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(spinner.isRefreshing());
        apiAnswers(0);
        // onRefresh is called directly, as a swipe would call it, to retry the load under the new
        // answer.
        list.onRefresh();
        await(() -> "No Internet Available".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void shareCountsTapsAndSendsTheJobAlert() {
        logIn();
        // The details screen is built from extras alone here, with no list opened before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDestription.class)
                .putExtra("taital", "QA Tester").putExtra("location", "Hyderabad").putExtra("skill", "Selenium")
                .putExtra("exp", "1-3 yrs").putExtra("salary", "5 LPA").putExtra("description", "Test releases.")
                .putExtra("referday", "45").putExtra("referamount", "3000").putExtra("jobcode", "IT-103");
        JobDestription details = Robolectric.buildActivity(JobDestription.class, intent).setup().get();
        details.findViewById(R.id.im_share).performClick();
        // The click preference counts share taps as a string, going from "1" to "2" after the
        // second tap below.
        assertEquals("1", prefs().getString("click", null));
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser, so the actual send intent is the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String alert = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(alert, alert.contains("Designation: QA Tester\nLocation: Hyderabad\n"));
        assertTrue(alert, alert.contains("Exp: 1-3 yrs"));
        // The alert carries the logged-in user's hyphenated name and mobile number, and ends with
        // a link whose query gives the user id, the job code and the source.
        assertTrue(alert, alert.contains("Asha-Rao,9876543210"));
        assertTrue(alert, alert.endsWith("user_id=1&&jc=IT-103&&source=Asha-Rao"));
        details.findViewById(R.id.im_share).performClick();
        assertEquals("2", prefs().getString("click", null));
    }
}
