/*
 * Home screen that loads jobs from the server into a vertical list with pull-to-refresh.
 * onCreateView wires the search box and the refresh listener, then posts a Runnable that turns on
 * the spinner and calls jobData; each refresh calls jobData again. Each successful load replaces
 * the shared static jobDetails list, writes job ids into shared preferences and builds a new
 * JobAdapter over the list. Both search callbacks return false, so the SearchView keeps its
 * default handling.
 */
package com.raltanex.framents;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltanex.jobseeker.adapters.JobAdapter;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.Job;
import com.raltanex.jobseeker.model.JobDetails;
import com.raltanex.jobseeker.network.APIClient;
import com.ksbm.referpro.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    RecyclerView recycler_view;
    /**
     * Static, so the list from the last successful load is shared by every instance. Each load
     * replaces it rather than appending to it.
     */
    public static List<JobDetails> jobDetails;
    private SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences sharedPreferences;
    SearchView search_et;
    SearchView searchView;
    JobAdapter jobAdapter;
    /**
     * Editor over the preferences file opened in onCreateView; commit writes each change
     * synchronously.
     */
    SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle("Home ");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        sharedPreferences = getActivity().getSharedPreferences(SharedPrefManagerLogin.myprif, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        recycler_view = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        searchView=view.findViewById(R.id.search_et);
        searchView.setOnQueryTextListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posting defers the first load until the view is attached, so the spinner set inside the
        // Runnable is visible.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                jobData();
            }
        });
        return view;
    }

    public void jobData() {
        Call<Job> call = APIClient.getInstance().getJobData();
        // Turned on here as well, so a direct call also shows the spinner. Both callback paths
        // turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        call.enqueue(new Callback<Job>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<Job> call, Response<Job> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.body() == null) {
                    Toast.makeText(getActivity(), getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("text", "msg" + response.body().getSuccess());
                // Only a success code equal to the Integer 200 rebuilds the list. Any other code
                // keeps the current list and shows no message.
                if (response.body().getSuccess().equals(200)) {
                    jobDetails = response.body().getData();

                    // The loop variable shadows the field of the same name. Each pass overwrites
                    // the same key, so only the last job's id stays stored: with jobs A, B and C,
                    // the stored id is C's.
                    for (JobDetails jobDetails : jobDetails) {
                        Log.d("member", "msg" + jobDetails.getCatName());
                      editor.putString(SharedPrefManagerLogin.Job_id,jobDetails.getJobId());
                      editor.commit();
                    }

                    // A new adapter is built on every load instead of updating the previous one.
                    jobAdapter = new JobAdapter(getActivity(), jobDetails);
                    recycler_view.setAdapter(jobAdapter);
                    recycler_view.setHasFixedSize(true);
                    recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


                }
            }

            @Override
            public void onFailure(Call<Job> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                // Any failed call shows this message, whatever its cause.
                Toast.makeText(getActivity(), "No Internet Available", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        jobData();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
