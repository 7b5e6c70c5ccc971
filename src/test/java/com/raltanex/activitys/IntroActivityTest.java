/*
 * Drives the intro slides under Robolectric, finding buttons by their label in the window's view
 * tree. Tapping Done after two Next taps, or tapping Skip on the first slide, must each start
 * LoingActivity and finish the intro.
 */
package com.raltanex.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltanex.jobseeker.LoingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Depth-first search that returns the first Button whose text equals the label exactly, or
     * null when none matches. A null result makes the caller's performClick throw, which fails the
     * test.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void doneAfterTheThreeSlidesOpensLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View root = intro.getWindow().getDecorView();
        // Two Next taps reach the third slide, where a Done button is expected; each button call
        // walks the whole tree again, so it sees the labels as they are after the previous tap.
        button(root, "Next").performClick();
        button(root, "Next").performClick();
        button(root, "Done").performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipOpensLoginFromTheFirstSlide() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        button(intro.getWindow().getDecorView(), "Skip").performClick();
        assertEquals(LoingActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
