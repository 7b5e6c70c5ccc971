/*
 * Robolectric tests that the Teams, Faq and About screens show their expected opening text,
 * reading each screen's text by walking its view tree; About's check first waits until its text
 * field is no longer empty.
 */
package com.raltanex.activitys;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ksbm.referpro.R;
import com.raltanex.BackendTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoScreensTest extends BackendTest {

    /**
     * Concatenates the text of every TextView under the view, depth first in child order. A
     * TextView's own children are not visited, and any other view that is not a ViewGroup adds
     * nothing.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void termsAboutAndFaqShowTheirText() throws Exception {
        Teams terms = Robolectric.buildActivity(Teams.class).setup().get();
        assertTrue(allText(terms.findViewById(R.id.frame_layout)).startsWith("1. Refer only candidates"));
        Faq faq = Robolectric.buildActivity(Faq.class).setup().get();
        assertTrue(allText(faq.findViewById(android.R.id.content)).startsWith("Q. How do I refer a candidate?"));

        final About about = Robolectric.buildActivity(About.class).setup().get();
        await(() -> text(about, R.id.text).length() > 0);
        assertTrue(text(about, R.id.text).startsWith("Our referral programme lets consultants refer candidates"));
    }
}
