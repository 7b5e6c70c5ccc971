/*
 * Shows the jobs under one category in a pull-to-refresh list. onCreate works out the category id,
 * first from stored preferences and then from the launching intent, and posts a first load so the
 * spinner shows once the layout is attached; onRefresh runs the same load again. fetchSubCategory
 * sends the id through the Retrofit client. On a true result it fills the RecyclerView with a
 * SubCatAdapter and writes the job id, referral amount and referral day into shared preferences.
 * Tapping any options-menu item goes to Home.
 */
package com.raltanex.activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltanex.jobseeker.adapters.SubCatAdapter;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.SubCategory;
import com.raltanex.jobseeker.model.SubCategoryDetails;
import com.raltanex.jobseeker.network.APIClient;
import com.raltanex.jobseeker.utils.NetworkDetactor;
import com.google.gson.Gson;
import com.ksbm.referpro.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    ProgressDialog progressDialog;
    SubCatAdapter jobAdapter;
    RecyclerView recycler_view;
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Static, so the last loaded list can still be reached from other classes after this screen is
     * gone; each successful load replaces it.
     */
    public static List<SubCategoryDetails> subCategoryDetails;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
/**
 * Category id sent with every fetch; it is set in onCreate before the first load and read again on
 * each refresh.
 */
String cat_id1;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        recycler_view = findViewById(R.id.recycler_view);
        progressDialog = new ProgressDialog(this);

        Toolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle("Job List");
        toolbar.setTitleTextColor(Color.parseColor("#858585"));
        setSupportActionBar(toolbar);

        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);

        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, Context.MODE_PRIVATE);
         // The stored id is only a fallback: the intent extra below replaces it whenever the
         // intent carries extras.
         cat_id1 = sharedPreferences.getString("cat_id", null);
        // If the intent has no extras, getExtras() returns null and the call throws, so the catch
        // keeps the stored id; if extras exist but have no "cat_id" key, getString returns null
        // and that null becomes the id.
        try {
            cat_id1 = getIntent().getExtras().getString("cat_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor = sharedPreferences.edit();

        swipe_refresh_layout.setOnRefreshListener(this);
        // Posting waits to load until the view is attached, which lets setRefreshing(true) show
        // the spinner; with no network the spinner is cleared and nothing is requested.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(true);
                if (NetworkDetactor.isNetworkAvailable(getApplication())) {
                    fetchSubCategory();
                } else {
                    swipe_refresh_layout.setRefreshing(false);
                    Toast.makeText(getApplication(), "No Internet Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Each call starts a new request; Retrofit runs the callback on the main thread, so it can
     * touch the views directly.
     */
    public void fetchSubCategory() {
        Call<SubCategory> subCategary = APIClient.getInstance().getSubCategary(cat_id1);
        swipe_refresh_layout.setRefreshing(true);
        subCategary.enqueue(new Callback<SubCategory>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<SubCategory> call, Response<SubCategory> response) {
                swipe_refresh_layout.setRefreshing(false);
                // A null body covers both non-2xx responses and bodies that could not be
                // converted.
                if (response.body() == null) {
                    Toast.makeText(getApplication(), getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("data", "msg" + new Gson().toJson(response.body()));
                Log.i("HEllo", "onResponse: "+new Gson().toJson(response.body()));
                Log.d("d", "msg" + response.body().getSuccess());
                SubCategory category = response.body();
                if (response.body().getResult().equals(true)) {
                    subCategoryDetails = category.getData();
                    // Each pass overwrites the same three keys and commits, so after the loop the
                    // preferences hold only the last job's values; with an empty list nothing is
                    // written.
                    for (SubCategoryDetails sub : subCategoryDetails) {
                        Log.d("amount", "msg" + sub.getReferalAmount());
                        editor.putString(SharedPrefManagerLogin.Job_id, sub.getJobId());
                        editor.putString(SharedPrefManagerLogin.USER_AMOUNT, sub.getReferalAmount());
                        editor.putString(SharedPrefManagerLogin.USER_DAY, sub.getRefereralDay());
                        editor.commit();
                    }
                    // The adapter and layout manager are rebuilt on each successful load,
                    // replacing whatever the previous refresh showed.
                    jobAdapter = new SubCatAdapter(getApplication(), subCategoryDetails);
                    recycler_view.setAdapter(jobAdapter);
                    recycler_view.setHasFixedSize(true);
                    recycler_view.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
                } else if (response.body().getResult().equals(false)) {
                    Toast.makeText(getApplication(), "Data not Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubCategory> call, Throwable throwable) {
                // Any transport failure, not only a lost connection, shows the same no-internet
                // message.
                swipe_refresh_layout.setRefreshing(false);
                Toast.makeText(getApplication(), "No Internet Available", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchSubCategory();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the toolbar's up arrow, goes to Home; returning true marks
        // the item as handled.
        startActivityForResult(new Intent(getApplicationContext(), Home.class), 0);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);

        return true;
    }
}
