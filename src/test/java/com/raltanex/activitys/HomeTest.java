/*
 * Covers the Home screen and its dashboard fragment against the stub backend. It checks what the
 * drawer header, category grid, banner slider, totals and recent jobs show, and how a server error
 * and late answers are handled. It also checks how a permanently denied storage permission is
 * treated and where taps on tiles, search and drawer items lead. Each test begins with a logged-in
 * user and a Home already set up, so tests that build another Home have two of them on the same
 * backend.
 */
package com.raltanex.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ksbm.referpro.R;
import com.raltanex.BackendTest;
import com.raltanex.NewJobSearch;
import com.raltanex.framents.NewHome;
import com.raltanex.jobseeker.LoingActivity;
import com.raltanex.jobseeker.network.APIClient;
import com.smarteist.autoimageslider.SliderView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends BackendTest {
    Home home;

    @Before
    public void openHome() {
        logIn();
        // setup runs create, start and resume, so the dashboard's requests go out here and are
        // answered on later idles.
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    @Test
    public void dashboardShowsTheUserCategoriesSlidesTotalsAndRecentJobs() throws Exception {
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Asha Rao", text(header, R.id.tv_name));
        assertEquals("9876543210", text(header, R.id.tv_email));
        // The tier text is the stored member_icon value followed by " Member"; for example, "gold"
        // gives "gold Member".
        assertEquals("gold Member", text(header, R.id.member_text));
        final CircleImageView avatar = header.findViewById(R.id.imageView);
        final RecyclerView categories = home.findViewById(R.id.recycler_view);
        final RecyclerView recent = home.findViewById(R.id.frame_layout1).findViewById(R.id.recycler_view);
        final SliderView slider = home.findViewById(R.id.imageSlider);
        // Waits on three independent answers; the slider counts as loaded once it has one child
        // view.
        await(() -> categories.getAdapter() != null && recent.getAdapter() != null
                && slider.getChildCount() == 1);
        // the photo that i_am sends is 8 pixels wide
        assertEquals(8, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals(6, recent.getAdapter().getItemCount());
        // Advances the main looper's clock by 11 seconds so that work posted with a delay runs
        // before the totals are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The totals match the six recent jobs listed above and three referrals.
        assertEquals("6", text(home.findViewById(R.id.frame_layout), R.id.tvJob));
        assertEquals("3", text(home.findViewById(R.id.frame_layout), R.id.Referalss));
        // the banner call is one that Retrofit can make
        assertNotNull(APIClient.getInstance().getSlider());
    }

    @Test
    public void aServerErrorLeavesTheDashboardOpenAndSaysSo() throws Exception {
        // Replaces the shared client with one whose every call gets HTTP 500 and no body; the Home
        // that is already open got its answers from the old client.
        apiAnswers(500);
        Home failed = Robolectric.buildActivity(Home.class).setup().get();
        await(() -> "Unexpected response from the server".equals(ShadowToast.getTextOfLatestToast()));
        // The failed category call leaves the grid with no adapter.
        assertNull(((RecyclerView) failed.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void categoriesArrivingAfterHomeClosedAreDropped() throws Exception {
        ActivityController<Home> closing = Robolectric.buildActivity(Home.class).setup();
        // This is the test's second Home; its dashboard fragment is kept before the activity is
        // torn down.
        NewHome dashboard = (NewHome) closing.get().getFragmentManager().findFragmentById(R.id.frame_layout);
        closing.pause().stop().destroy();
        // A refresh after destroy still sends requests. If handling their answers threw on the
        // main looper, the idling in await would fail the test.
        dashboard.onRefresh();
        // each answer to fetchCategory logs first; one each for the two dashboards and the refresh
        await(() -> ShadowLog.getLogsForTag("ContentValues").stream().filter(l -> l.msg.startsWith("onResponse: ")).count() == 3);
    }

    @Test
    public void aStoragePermissionDeniedForGoodLeavesHomeAsItIs() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        shadowOf(home).getNextStartedActivity(); // the request that onCreate made
        // Request code 11 arrives with both storage permissions denied and no rationale to show,
        // which Home treats as a final denial.
        home.onRequestPermissionsResult(11, storage, denied);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        // a denial that may be asked again restarts Home to ask again
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        home.onRequestPermissionsResult(11, storage, denied);
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTierIconsFollowTheStoredTierIgnoringCaseAndDefaultToBronze() {
        int[] icons = {R.id.member_icon_first, R.id.member_icon_second};
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        for (int icon : icons) {
            // getCreatedFromResId tells which drawable resource each header icon was set from.
            assertEquals(R.drawable.gold, shadowOf(((ImageView) header.findViewById(icon)).getDrawable()).getCreatedFromResId());
        }
        // A capitalised tier still picks the platinum icon, while the text keeps the stored
        // spelling.
        prefs().edit().putString("member_icon", "Platinum").commit();
        header = ((NavigationView) Robolectric.buildActivity(Home.class).setup().get().findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Platinum Member", text(header, R.id.member_text));
        for (int icon : icons) {
            assertEquals(R.drawable.platinum, shadowOf(((ImageView) header.findViewById(icon)).getDrawable()).getCreatedFromResId());
        }
        // With no stored tier, the text and icon fall back to bronze.
        prefs().edit().remove("member_icon").commit();
        header = ((NavigationView) Robolectric.buildActivity(Home.class).setup().get().findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("bronze Member", text(header, R.id.member_text));
        assertEquals(R.drawable.bronze, shadowOf(((ImageView) header.findViewById(R.id.member_icon_first)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCategoryTileOpensItsJobListAndTheSearchBarTheSearch() throws Exception {
        final RecyclerView categories = home.findViewById(R.id.recycler_view);
        await(() -> categories.getAdapter() != null);
        // Row 1 of the grid is the BPO category, whose id 2 must travel to JobList as the cat_id
        // extra.
        View tile = row(categories, 1);
        assertEquals("BPO", text(tile, R.id.tv_cat_name));
        tile.findViewById(R.id.cv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(JobList.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cat_id"));
        home.findViewById(R.id.rlSearch).performClick();
        assertEquals(NewJobSearch.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        NavigationView nav = home.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_profile, R.id.nav_help, R.id.nav_faq, R.id.nav_condition1, R.id.nav_condition};
        // Paired by index with items, so the two arrays must change together.
        Class<?>[] screens = {MyProfile.class, Help.class, Faq.class, Teams.class, About.class};
        for (int i = 0; i < items.length; i++) {
            // Each pick is checked at once, because getNextStartedActivity returns and removes the
            // oldest recorded start.
            home.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        assertNull(prefs().getString("user_mobile", null));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoingActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK removes Home and any screens under it, so Back does not return to the
        // logged-in app.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
    }
}
