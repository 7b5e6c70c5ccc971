/*
 * Drives the job search screen against the stub backend. It checks the list on opening and after a
 * matching and a non-matching search. It then follows one result through its details screen to
 * sharing and referring. Steps that wait on network answers are paced by await, which polls either
 * the adapter or the count of RESPONSE_SEARCH log lines, one per answer.
 */
package com.raltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ksbm.referpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class NewJobSearchTest extends BackendTest {

    @Test
    public void searchFindsJobsAndOneOpensWithItsDetails() throws Exception {
        // Login data is needed because the share text ends with the stored user's name and mobile
        // number.
        logIn();
        NewJobSearch search = Robolectric.buildActivity(NewJobSearch.class).setup().get();
        final RecyclerView results = search.findViewById(R.id.recycler_view);
        // the screen opens with every job, the answer to an empty search
        await(() -> results.getAdapter() != null);
        assertEquals(6, results.getAdapter().getItemCount());
        assertEquals("Android Developer", text(row(results, 0), R.id.tv_taital));
        EditText etSearch = search.findViewById(R.id.etSearch);
        etSearch.setText("sales");
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        // searching again for the same text lists the job once
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three answers by now: the opening empty search, the first "sales" search and this
        // repeat, so the count below is checked after the repeat is bound.
        await(() -> ShadowLog.getLogsForTag("RESPONSE_SEARCH").size() == 3);
        assertEquals(1, results.getAdapter().getItemCount());
        View row = row(results, 0);
        assertEquals("Sales Executive", text(row, R.id.tv_taital));
        assertEquals("2500", text(row, R.id.tv_referamount));
        // Clicking a row stores the job id, referral amount and day count in preferences for the
        // next screens, then starts the details screen.
        row.findViewById(R.id.card_view1).performClick();
        assertEquals("6", prefs().getString("job_id", null));
        assertEquals("2500", prefs().getString("USER_AMOUNT", null));
        assertEquals("30", prefs().getString("USER_DAY", null));

        Intent next = shadowOf(search).getNextStartedActivity();
        // The details screen is built from the intent the click produced, since Robolectric
        // records started activities without launching them.
        SearchJobList details = Robolectric.buildActivity(SearchJobList.class, next).setup().get();
        assertEquals("Sales Executive", text(details, R.id.title));
        assertEquals("Mumbai", text(details, R.id.location));
        assertEquals("SAL-301", text(details, R.id.tvJobCode));
        assertEquals("30", text(details, R.id.tv_day));

        details.findViewById(R.id.im_share).performClick();
        assertEquals("1", prefs().getString("click", null));
        // The share button starts a chooser; the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String alert = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(alert, alert.contains("Designation: Sales Executive\nLocation: Mumbai\n"));
        assertTrue(alert, alert.endsWith("Asha Rao,9876543210"));
        details.findViewById(R.id.bt_refer).performClick();
        assertEquals(ReferActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchWithoutMatchListsNothing() throws Exception {
        NewJobSearch search = Robolectric.buildActivity(NewJobSearch.class).setup().get();
        final RecyclerView results = search.findViewById(R.id.recycler_view);
        await(() -> results.getAdapter() != null);
        EditText etSearch = search.findViewById(R.id.etSearch);
        etSearch.setText("astronaut");
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two answers here: the opening search and "astronaut". A search with no match leaves the
        // list without an adapter rather than with an empty one.
        await(() -> ShadowLog.getLogsForTag("RESPONSE_SEARCH").size() == 2);
        assertNull(results.getAdapter());
    }
}
