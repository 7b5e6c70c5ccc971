/*
 * Edits the user's bank details and profile photo. onCreate fills six fields from the login
 * preferences and wires the photo picker and the update button. onActivityResult turns a picked
 * image into a Base64 JPEG in img. updateProfile checks every field and sends them with img to
 * APIClient; on a 200 code it writes the new values back to the same preferences and closes. The
 * preferences therefore supply the form's starting values and also receive a successful save,
 * while the photo is sent but not written to them.
 */
package com.raltanex.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.Update;
import com.raltanex.jobseeker.network.APIClient;
import com.ksbm.referpro.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfile extends AppCompatActivity {
    /**
     * Request code that marks the photo pick in onActivityResult.
     */
    static final int PICK_PHOTO = 31;
    EditText etHolderName, etAcNumber, etBankName, etPan, etBranch, etIfsc;
    ImageView ivProfile;
    Button btnUpdate;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Editor created once in onCreate; its changes are written only by the commit after a
     * successful update.
     */
    SharedPreferences.Editor editor;
    /**
     * The chosen photo as Base64 JPEG, the form i_am answers with; empty keeps the stored photo.
     */
    String img = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        etHolderName = findViewById(R.id.etHolderName);
        etAcNumber = findViewById(R.id.etAcNumber);
        etBankName = findViewById(R.id.etBankName);
        etPan = findViewById(R.id.etPan);
        etBranch = findViewById(R.id.etBranch);
        etIfsc = findViewById(R.id.etIfsc);
        ivProfile = findViewById(R.id.ivProfile);
        btnUpdate = findViewById(R.id.btnUpdate);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Prefilled from stored values, so an unchanged field is sent as it was; a key that is
        // absent leaves its field empty, and validation will then stop the update.
        etHolderName.setText(sharedPreferences.getString(SharedPrefManagerLogin.ac_holder_name, ""));
        etAcNumber.setText(sharedPreferences.getString(SharedPrefManagerLogin.ac_number, ""));
        etBankName.setText(sharedPreferences.getString(SharedPrefManagerLogin.bank_name, ""));
        etPan.setText(sharedPreferences.getString(SharedPrefManagerLogin.pan, ""));
        etBranch.setText(sharedPreferences.getString(SharedPrefManagerLogin.ac_branch, ""));
        etIfsc.setText(sharedPreferences.getString(SharedPrefManagerLogin.ac_ifsc, ""));

        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Choose a photo"), PICK_PHOTO);
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Any failure in opening, decoding or compressing lands in the catch; img and the
            // preview are set only after compression succeeds, so a failed pick keeps the earlier
            // photo.
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Re-encodes the image as JPEG at quality 80 whatever format was picked, so the
                // server always receives JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                // NO_WRAP keeps the Base64 text free of line breaks, so it goes out as a single
                // form value.
                img = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                ivProfile.setImageBitmap(bitmap);
            } catch (Exception e) {
                Toast.makeText(this, "Could not read the photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void updateProfile() {
        // The trimmed values are captured as finals before validation, so the callback can store
        // exactly what was sent.
        final String holderName = etHolderName.getText().toString().trim();
        final String acNumber = etAcNumber.getText().toString().trim();
        final String bankName = etBankName.getText().toString().trim();
        final String pan = etPan.getText().toString().trim();
        final String branch = etBranch.getText().toString().trim();
        final String ifsc = etIfsc.getText().toString().trim();
        // Checks the fields in screen order and stops at the first empty one, which gets the
        // focus; its hint fills the message, so a field hinted Bank Name shows "Enter the Bank
        // Name".
        for (EditText field : new EditText[]{etHolderName, etAcNumber, etBankName, etPan, etBranch, etIfsc}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Enter the " + field.getHint());
                field.requestFocus();
                return;
            }
        }
        progressDialog.show();
        // img is empty unless a photo was picked during this visit, so saving without a new photo
        // sends an empty string.
        Call<Update> call = APIClient.getInstance().getUpDate(sharedPreferences.getString(SharedPrefManagerLogin.USER_ID, ""),
                holderName, acNumber, bankName, pan, branch, ifsc, img);
        call.enqueue(new Callback<Update>() {
            @Override
            public void onResponse(Call<Update> call, Response<Update> response) {
                progressDialog.dismiss();
                Update update = response.body();
                if (update == null) {
                    Toast.makeText(UpdateProfile.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(UpdateProfile.this, update.getMessage(), Toast.LENGTH_SHORT).show();
                // Only a 200 code saves the six values and closes the screen; other codes keep the
                // form open with the server's message shown.
                if (update.getSuccess().equals(200)) {
                    editor.putString(SharedPrefManagerLogin.ac_holder_name, holderName);
                    editor.putString(SharedPrefManagerLogin.ac_number, acNumber);
                    editor.putString(SharedPrefManagerLogin.bank_name, bankName);
                    editor.putString(SharedPrefManagerLogin.pan, pan);
                    editor.putString(SharedPrefManagerLogin.ac_branch, branch);
                    editor.putString(SharedPrefManagerLogin.ac_ifsc, ifsc);
                    // commit writes all six keys in one synchronous call before the activity
                    // finishes.
                    editor.commit();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Update> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(UpdateProfile.this, "No Internet Available", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
