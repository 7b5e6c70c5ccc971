/*
 * Opens the referral progress screen for three seeded referrals: one whose candidate joined and
 * can be redeemed, one whose redeem is refused as too early, and one not yet joined. The helper
 * open logs in and passes the referral id as the "referalid" extra. It then waits for the step
 * list and lays it out so that rows exist.
 */
package com.raltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.ksbm.referpro.R;
import com.raltanex.activitys.Home;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StepsOfCandidatesTest extends BackendTest {

    private StepsOfCandidates open(String referalId) throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepsOfCandidates.class).putExtra("referalid", referalId);
        StepsOfCandidates steps = Robolectric.buildActivity(StepsOfCandidates.class, intent).setup().get();
        final RecyclerView list = steps.findViewById(R.id.recView);
        await(() -> list.getAdapter() != null);
        row(list, 0);
        return steps;
    }

    @Test
    public void aJoinedReferralShowsItsStepsAndIsRedeemed() throws Exception {
        final StepsOfCandidates steps = open("1");
        RecyclerView list = steps.findViewById(R.id.recView);
        // Referral 1 has five steps, the fifth and last being Joined.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Joined", text(row(list, 4), R.id.tvHeading1));
        assertEquals("2025-01-10", text(row(list, 4), R.id.tvDesc1));
        // The redeem message comes from a later answer than the steps, so it is awaited
        // separately.
        await(() -> text(steps, R.id.tv_meg).length() > 0);
        assertEquals("Referral amount Rs.5000 can be redeemed from 2025-02-09", text(steps, R.id.tv_meg));
        // the redeem date's answer empties the shared status list; the steps still bind again
        await(() -> StepsOfCandidates.status.isEmpty());
        list.getAdapter().notifyDataSetChanged();
        assertEquals("Joined", text(row(list, 4), R.id.tvHeading1));
        assertEquals(View.VISIBLE, steps.findViewById(R.id.tvRedim).getVisibility());
        // Clicking redeem shows the li view at once, before the answer's toast and the move to
        // Home.
        steps.findViewById(R.id.tvRedim).performClick();
        assertEquals(View.VISIBLE, steps.findViewById(R.id.li).getVisibility());
        await(() -> "Request has been sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Home.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redeemingBeforeTheDateIsRefused() throws Exception {
        final StepsOfCandidates steps = open("2");
        steps.findViewById(R.id.tvRedim).performClick();
        await(() -> "Trying to reedeem before date".equals(ShadowToast.getTextOfLatestToast()));
        // A refused redeem stays on this screen and starts nothing.
        assertNull(shadowOf(steps).getNextStartedActivity());
    }

    @Test
    public void noRedeemBeforeTheCandidateJoins() throws Exception {
        // Counted before opening, so threads left by other tests do not count against this one.
        long dispatchers = volleyDispatchers();
        StepsOfCandidates steps = open("3");
        // Two steps and a hidden redeem button: there is nothing to redeem before the candidate
        // joins.
        assertEquals(2, ((RecyclerView) steps.findViewById(R.id.recView)).getAdapter().getItemCount());
        assertEquals(View.GONE, steps.findViewById(R.id.tvRedim).getVisibility());
        // the steps' request queue stops its threads once answered
        await(() -> volleyDispatchers() <= dispatchers);
    }

    private static long volleyDispatchers() {
        // Counts live Volley NetworkDispatcher threads across the whole JVM; a stopped queue lets
        // its dispatchers end, which brings the count back down.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }
}
