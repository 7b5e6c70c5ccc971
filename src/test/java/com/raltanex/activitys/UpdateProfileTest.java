/*
 * Tests UpdateProfile's editing of bank details and the profile photo. New values must reach
 * preferences, MyProfile and the avatar in Home's drawer, while a blank field is flagged on the
 * field itself and nothing is sent. storeBankDetails writes the six bank preferences that
 * UpdateProfile fills its fields from.
 */
package com.raltanex.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.navigation.NavigationView;

import com.ksbm.referpro.R;
import com.raltanex.BackendTest;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateProfileTest extends BackendTest {

    /**
     * Uses commit, which writes synchronously, so the six keys are stored before the activity is
     * built and reads them.
     */
    private static void storeBankDetails() {
        prefs().edit().putString("ac_holder_name", "Asha Rao").putString("ac_number", "123456789012")
                .putString("bank_name", "State Bank").putString("pan", "ABCDE1234F").putString("ac_branch", "MG Road")
                .putString("ac_ifsc", "SBIN0001234").commit();
    }

    @Test
    public void updatedBankDetailsAndPhotoReachTheProfile() throws Exception {
        logIn();
        storeBankDetails();
        final UpdateProfile update = Robolectric.buildActivity(UpdateProfile.class).setup().get();
        assertEquals("State Bank", ((EditText) update.findViewById(R.id.etBankName)).getText().toString());
        ((EditText) update.findViewById(R.id.etBankName)).setText("Canara Bank");
        ((EditText) update.findViewById(R.id.etIfsc)).setText("CNRB0000123");
        // Tapping the photo starts a picker. Its intent is answered with RESULT_OK and the file
        // Uri of stubs/img/slide1.png, resolved against the working directory.
        update.findViewById(R.id.ivProfile).performClick();
        Intent chooser = shadowOf(update).getNextStartedActivity();
        Uri photo = Uri.fromFile(new File("stubs/img/slide1.png").getAbsoluteFile());
        shadowOf(update).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        update.findViewById(R.id.btnUpdate).performClick();
        // The activity finishes only once the update has gone through, so waiting for isFinishing
        // comes before the toast and preference checks.
        await(() -> update.isFinishing());
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Canara Bank", prefs().getString("bank_name", null));

        final MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        await(() -> text(profile, R.id.tv_ifc_code).equals("CNRB0000123"));
        assertEquals("Canara Bank", text(profile, R.id.tv_bank_name));
        final Home home = Robolectric.buildActivity(Home.class).setup().get();
        final ImageView avatar = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView);
        // Waits until the drawer avatar holds an 8 pixel wide bitmap, then samples its centre
        // pixel at 4,4.
        await(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 8);
        // the new photo is the green of slide1.png, the seeded one purple
        int pixel = ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(4, 4);
        assertTrue(Color.green(pixel) > Color.red(pixel) && Color.green(pixel) > Color.blue(pixel));
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() throws Exception {
        logIn();
        storeBankDetails();
        UpdateProfile update = Robolectric.buildActivity(UpdateProfile.class).setup().get();
        EditText pan = update.findViewById(R.id.etPan);
        // A lone space is enough to raise the PAN error, so blank input counts as empty.
        pan.setText(" ");
        update.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Enter the PAN", pan.getError().toString());
        // the progress dialog opens only when the request is sent
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(update.isFinishing());
    }
}
