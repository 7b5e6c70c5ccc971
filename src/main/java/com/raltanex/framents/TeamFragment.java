/*
 * Only inflates the fragment_team layout and returns it, with no view binding, data loading or
 * title change, so the screen shows just what that layout declares.
 */
package com.raltanex.framents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ksbm.referpro.R;

public class TeamFragment extends Fragment {



    public TeamFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_team, container, false);
    }
}
