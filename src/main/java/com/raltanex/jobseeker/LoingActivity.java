/*
 * Logs the user in with a mobile number and a password. onCreate first asks SharedPrefManagerLogin
 * whether a session exists, and if so it goes straight to Home without showing the form. Otherwise
 * a tap checks both fields and calls processLogin, which posts them through APIClient. On a 200
 * code it saves the user's id, name, email, mobile and member icon to the preferences before
 * opening Home. Other screens later read that saved user id to identify the user.
 */
package com.raltanex.jobseeker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltanex.activitys.Home;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.UserLoging;
import com.raltanex.jobseeker.network.APIClient;
import com.ksbm.referpro.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoingActivity extends AppCompatActivity {
    EditText etMobile, etPassword;
    Button btnLogin;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return skips setContentView and the view lookups, so none of the fields are set up
        // when the user is already logged in.
        if (SharedPrefManagerLogin.getInstance(getApplicationContext()).isLoggedIn()) {
            startActivity(new Intent(LoingActivity.this, Home.class));
            // finish removes this screen from the back stack, so Back from Home doesn't lead back
            // to the login form.
            finish();
            return;
        }
        setContentView(R.layout.activity_loing);
        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // This is the same preferences file that the other screens read USER_ID from.
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Only emptiness is checked, after trimming; the format of the number is left to
                // the server.
                if (mobile.isEmpty()) {
                    etMobile.setError("Enter your mobile number");
                } else if (password.isEmpty()) {
                    etPassword.setError("Enter your password");
                } else {
                    processLogin(mobile, password);
                }
            }
        });
    }

    public void processLogin(String mobile, String password) {
        // The non-cancelable dialog blocks further taps, so a second login can't start while one
        // is in flight.
        progressDialog.show();
        Call<UserLoging> call = APIClient.getInstance().processLogin(mobile, password);
        call.enqueue(new Callback<UserLoging>() {
            @Override
            public void onResponse(Call<UserLoging> call, Response<UserLoging> response) {
                progressDialog.dismiss();
                UserLoging user = response.body();
                // A body with any other code shows the server's message; a null body, such as
                // Retrofit gives for an error status, shows the generic text instead.
                if (user != null && user.getSuccess().equals(200)) {
                    editor.putString(SharedPrefManagerLogin.USER_ID, user.getUserId());
                    editor.putString(SharedPrefManagerLogin.USER_NAME, user.getName());
                    editor.putString(SharedPrefManagerLogin.USER_EMAIL, user.getEmail());
                    editor.putString(SharedPrefManagerLogin.USER_MOBILE, user.getMobile());
                    // member_icon is written under a literal key rather than a
                    // SharedPrefManagerLogin constant, so anything that reads it must use the same
                    // string.
                    editor.putString("member_icon", user.getMemberIcon());
                    // commit stores all five values in one synchronous write before Home opens.
                    editor.commit();
                    startActivity(new Intent(LoingActivity.this, Home.class));
                    finish();
                } else if (user != null) {
                    Toast.makeText(LoingActivity.this, user.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoingActivity.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserLoging> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(LoingActivity.this, "No Internet Available", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
