/*
 * Collects a candidate's name, mobile, email and a resume file, then uploads them as one multipart
 * form together with values read from the login preferences. onCreate wires the views, the file
 * picker and the submit checks. onActivityResult stores the picked file's Uri in resume, and
 * processRefer reads that Uri into memory and sends it through APIClient. The resume Uri is the
 * state these steps share: submit is refused until a pick has set it. A 200 success code closes
 * the screen, and any other reply leaves the form open for another try.
 */
package com.raltanex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.ReferData;
import com.raltanex.jobseeker.network.APIClient;
import com.ksbm.referpro.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferActivity extends AppCompatActivity {
    /**
     * Request code that lets onActivityResult tell the resume pick apart from other results.
     */
    static final int PICK_RESUME = 21;
    EditText etName, etMobile, etEmail;
    TextView tvFile;
    Button btnChoose, btnSubmit;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Uri of the picked resume; it is null until a pick succeeds, and submit stays blocked while
     * it is null.
     */
    Uri resume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        etName = findViewById(R.id.etName);
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        tvFile = findViewById(R.id.tvFile);
        btnChoose = findViewById(R.id.btnChoose);
        btnSubmit = findViewById(R.id.btnSubmit);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // The dialog can't be cancelled, so the user can't dismiss it while the upload runs; only
        // the two callbacks dismiss it.
        progressDialog.setCancelable(false);
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);

        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Choose the resume"), PICK_RESUME);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first gap, so each tap shows one error;
                // input is trimmed, so a name made only of spaces counts as empty.
                if (etName.getText().toString().trim().isEmpty()) {
                    etName.setError("Enter the candidate's name");
                } else if (etMobile.getText().toString().trim().isEmpty()) {
                    etMobile.setError("Enter the candidate's mobile number");
                } else if (etEmail.getText().toString().trim().isEmpty()) {
                    etEmail.setError("Enter the candidate's email");
                } else if (resume == null) {
                    Toast.makeText(ReferActivity.this, "Choose the resume", Toast.LENGTH_SHORT).show();
                } else {
                    processRefer();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves resume and the file label unchanged.
        if (requestCode == PICK_RESUME && resultCode == RESULT_OK && data != null && data.getData() != null) {
            resume = data.getData();
            tvFile.setText(resume.getLastPathSegment());
        }
    }

    /**
     * Wraps a form value as a text/plain part for the multipart call.
     */
    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public void processRefer() {
        byte[] bytes;
        try {
            InputStream in = getContentResolver().openInputStream(resume);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the file in chunks of up to 8192 bytes; a 20000-byte resume takes reads of
            // 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            bytes = out.toByteArray();
        } catch (Exception e) {
            Toast.makeText(this, "Could not read the resume", Toast.LENGTH_SHORT).show();
            return;
        }
        // The part is named resume and takes the Uri's last path segment as its file name; it is
        // sent as generic binary whatever the file type is.
        MultipartBody.Part file = MultipartBody.Part.createFormData("resume", resume.getLastPathSegment(),
                RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
        progressDialog.show();
        // The arguments are positional, so their order is tied to the service method: user id, job
        // id, name, mobile, email, amount, day, then the file. A preference that is missing is
        // sent as an empty string.
        Call<ReferData> call = APIClient.getInstance().processRefer(
                text(sharedPreferences.getString(SharedPrefManagerLogin.USER_ID, "")),
                text(sharedPreferences.getString(SharedPrefManagerLogin.Job_id, "")),
                text(etName.getText().toString().trim()),
                text(etMobile.getText().toString().trim()),
                text(etEmail.getText().toString().trim()),
                text(sharedPreferences.getString(SharedPrefManagerLogin.USER_AMOUNT, "")),
                text(sharedPreferences.getString(SharedPrefManagerLogin.USER_DAY, "")),
                file);
        call.enqueue(new Callback<ReferData>() {
            @Override
            public void onResponse(Call<ReferData> call, Response<ReferData> response) {
                // The dialog is dismissed first so that it closes on every outcome, including a
                // null body.
                progressDialog.dismiss();
                ReferData referData = response.body();
                if (referData == null) {
                    Toast.makeText(ReferActivity.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ReferActivity.this, referData.getMessage(), Toast.LENGTH_SHORT).show();
                // Only a success of 200 finishes the activity; with any other code the user stays
                // on the filled form.
                if (referData.getSuccess().equals(200)) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ReferData> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ReferActivity.this, "No Internet Available", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
