/*
 * Exercises the refer screen against one stub backend that the class's tests share. It covers a
 * complete referral with a picked resume, a duplicate that the backend refuses, and the checks
 * that stop a send on the click itself. Each test starts from openReferForAJob, which logs in,
 * stores the job that a details screen would pass and fills in the candidate form.
 */
package com.raltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ksbm.referpro.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReferActivityTest extends BackendTest {
    ReferActivity refer;

    @Before
    public void openReferForAJob() {
        logIn();
        // what a details screen stores before opening the refer screen
        prefs().edit().putString("job_id", "4").putString("USER_AMOUNT", "2000").putString("USER_DAY", "60").commit();
        refer = Robolectric.buildActivity(ReferActivity.class).setup().get();
        ((EditText) refer.findViewById(R.id.etName)).setText("Ravi Kumar");
        ((EditText) refer.findViewById(R.id.etMobile)).setText("9000000001");
        ((EditText) refer.findViewById(R.id.etEmail)).setText("ravi@example.com");
    }

    /**
     * Fakes picking a file: the click records a chooser intent, and receiveResult hands the screen
     * the Uri of a small temporary PDF as if the user had chosen it.
     */
    private void chooseResume() throws Exception {
        File resume = File.createTempFile("resume", ".pdf");
        Files.write(resume.toPath(), "%PDF-1.4 resume".getBytes());
        refer.findViewById(R.id.btnChoose).performClick();
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        shadowOf(refer).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
    }

    @Test
    public void referringSendsTheCandidateAndResume() throws Exception {
        chooseResume();
        refer.findViewById(R.id.btnSubmit).performClick();
        // Waits until the screen closes itself, which this test takes as the upload having been
        // accepted.
        await(() -> refer.isFinishing());
        assertEquals("Candidate referred successfully", ShadowToast.getTextOfLatestToast());
        // Reads the backend's referrals for user 1 to check that the candidate for job 4 arrived
        // with status Applied.
        String referrals = post("my_refer", "user_id=1");
        assertTrue(referrals, referrals.contains("\"name\":\"Ravi Kumar\",\"email\":\"ravi@example.com\",\"mobile\":\"9000000001\","
                + "\"status\":\"Applied\",\"title\":\"Customer Support Associate\""));
    }

    @Test
    public void theSameCandidateTwiceIsRefused() throws Exception {
        ((EditText) refer.findViewById(R.id.etMobile)).setText("9000000002");
        chooseResume();
        refer.findViewById(R.id.btnSubmit).performClick();
        await(() -> refer.isFinishing());
        // Reopens a fresh screen; its form is refilled with the default mobile number, so the same
        // number is set again below.
        openReferForAJob();
        ((EditText) refer.findViewById(R.id.etMobile)).setText("9000000002");
        chooseResume();
        refer.findViewById(R.id.btnSubmit).performClick();
        await(() -> "Candidate already referred for this job".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refer.isFinishing());
    }

    @Test
    public void nothingIsSentWithoutAResume() {
        // No await is needed, because both refusals show up synchronously on the click.
        refer.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Choose the resume", ShadowToast.getTextOfLatestToast());
        ((EditText) refer.findViewById(R.id.etName)).setText("");
        refer.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter the candidate's name", ((EditText) refer.findViewById(R.id.etName)).getError().toString());
        assertFalse(refer.isFinishing());
    }
}
