/*
 * Inflates the second intro page's layout into the given container without attaching it, and
 * returns it so the hosting fragment manager can place it.
 */
package com.raltanex.framents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ksbm.referpro.R;

public class IntroScreen2 extends Fragment {

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_intro_screen2, container, false);
    }
}
