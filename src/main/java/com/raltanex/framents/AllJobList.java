/*
 * Lists jobs fetched from the server in a vertical RecyclerView. onCreateView finds the list and
 * refresh views, starts fetchAllJob and returns the root view at once. The list fills in later,
 * when the Retrofit callback builds a LatesJobAdapter over the returned job details. The result
 * flag in the response body decides between showing the list and showing a short toast.
 */
package com.raltanex.framents;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltanex.activitys.LatesJobAdapter;
import com.raltanex.jobseeker.model.AllJob;
import com.raltanex.jobseeker.model.AllJobDetails;
import com.raltanex.jobseeker.network.APIClient;
import com.google.gson.Gson;
import com.ksbm.referpro.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllJobList extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    RecyclerView recyclerView;
    /**
     * Holds the job details from the latest successful response, and the adapter is built over
     * this same list.
     */
    List<AllJobDetails> allJobDetails;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_job_list, container, false);
        recyclerView=view.findViewById(R.id.recycler_view);
        swipeRefreshLayout=view.findViewById(R.id.swipe_refresh_layout);

        fetchAllJob();
        view.setVisibility(View.GONE);
        return view;

    }

    @Override
    public void onRefresh() {

    }

    public void fetchAllJob() {
        Call<AllJob> call = APIClient.getInstance().getAllJob();
        try {

            call.enqueue(new Callback<AllJob>() {
                @SuppressLint("WrongConstant")
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onResponse(Call<AllJob> call, Response<AllJob> response) {
                    Log.d(TAG, "onResponse11:" + new Gson().toJson(response.body()));
                    // The response may arrive after the fragment has left its activity. Returning
                    // here avoids building toasts or adapters without a context.
                    if (getActivity() == null) {
                        return;
                    }
                    // A null body, as Retrofit gives for a non-2xx status, ends the callback with
                    // a generic error toast.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d(TAG, "onResponse111:" + response.body().getSuccess());
                    // getResult is compared with Boolean values: true builds the list, and false
                    // shows a "Not found data" toast.
                    if (response.body().getResult().equals(true)) {

                        AllJob  allJob=response.body();
                        allJobDetails = allJob.getAllJobDetails();


                        LatesJobAdapter latesJobAdapter = new LatesJobAdapter(getActivity(),allJobDetails );
                        recyclerView.setAdapter(latesJobAdapter);
                        // The adapter is attached and the size is fixed before the vertical
                        // LinearLayoutManager; the rows lay out once the manager is set.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));



                    } else if (response.body().getResult().equals(false)) {
                        Toast.makeText(getActivity(), "Not found data", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getActivity(), getString(R.string.unexpected_response), Toast.LENGTH_SHORT);
                    }

                }

                @Override
                public void onFailure(Call<AllJob> call, Throwable t) {


                }
            });
        } catch (Exception e) {
        }

    }
}
