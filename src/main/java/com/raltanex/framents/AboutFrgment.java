/*
 * Shows one text fetched from the server. onCreateView inflates the layout, keeps the TextView and
 * starts getAbout, whose asynchronous Retrofit callback later writes the response's data string
 * into that view.
 */
package com.raltanex.framents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltanex.jobseeker.model.About12;
import com.raltanex.jobseeker.network.APIClient;
import com.ksbm.referpro.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutFrgment extends Fragment {
TextView text;
About12 about12;

    public AboutFrgment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_about_frgment, container, false);
       // The view must be stored before getAbout runs, because the callback writes into this field
       // when the response arrives.
       text=view.findViewById(R.id.text);
       getAbout();
        return view;
    }

    public void getAbout() {
        Call<About12> call = APIClient.getInstance().getabout();
        call.enqueue(new Callback<About12>() {
            @Override
            public void onResponse(Call<About12> call, Response<About12> response) {
                // Only a successful status updates the text. Other statuses and failed calls leave
                // the layout's own text in place.
                if (response.isSuccessful()) {
                    about12 = response.body();
                    text.setText(about12.getData());
                }
            }

            @Override
            public void onFailure(Call<About12> call, Throwable t) {

            }

        });
    }
}
