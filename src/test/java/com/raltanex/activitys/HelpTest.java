/*
 * Sends support requests from the help screen against the stub backend and checks both outcomes.
 * An accepted request leads to Home and shows up in the ticket list, while one without a subject
 * is refused. The helper ask logs in, fills in name, subject and description, and submits.
 */
package com.raltanex.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ksbm.referpro.R;
import com.raltanex.BackendTest;
import com.raltanex.jobseeker.adapters.SupportTicketAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HelpTest extends BackendTest {

    private Help ask(String subject, String description) {
        logIn();
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        ((EditText) help.findViewById(R.id.name)).setText("Asha");
        ((EditText) help.findViewById(R.id.subject)).setText(subject);
        ((EditText) help.findViewById(R.id.description)).setText(description);
        help.findViewById(R.id.btnSubmit).performClick();
        return help;
    }

    @Test
    public void aSupportRequestIsSentAndListedAmongMyTickets() throws Exception {
        Help help = ask("Resume upload", "The resume does not attach.");
        await(() -> "Your request has been sent".equals(ShadowToast.getTextOfLatestToast()));
        // On success the screen moves to Home; that intent is taken here so that the next one read
        // is the tickets screen.
        assertEquals(Home.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        help.findViewById(R.id.btnSuport).performClick();
        SupportTicketActivity tickets = Robolectric.buildActivity(SupportTicketActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        final RecyclerView list = tickets.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        // Two tickets: the one just sent comes first, then an answered seed ticket.
        assertEquals(2, list.getAdapter().getItemCount());
        View mine = row(list, 0);
        assertEquals("Resume upload", text(mine, R.id.tv_subject));
        // The ticket carries the mobile number stored at login, which the form does not ask for.
        assertEquals("9876543210", text(mine, R.id.tv_mobile));
        View answered = row(list, 1);
        assertEquals("Help Desk", text(answered, R.id.tv_name));
        assertEquals("Your payout is being processed", text(answered, R.id.tv_remark));
        // a row bound again to a ticket without remark shows none
        SupportTicketAdapter adapter = (SupportTicketAdapter) list.getAdapter();
        // Position 0 is the new ticket, which has no remark, so binding it onto the answered row
        // must clear the old remark text rather than keep it.
        adapter.onBindViewHolder((SupportTicketAdapter.ViewHolder) list.getChildViewHolder(answered), 0);
        assertEquals("", text(answered, R.id.tv_remark));
    }

    @Test
    public void aRequestWithoutSubjectIsRefused() throws Exception {
        Help help = ask("", "Anything");
        await(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request opens no other screen.
        assertNull(shadowOf(help).getNextStartedActivity());
    }
}
