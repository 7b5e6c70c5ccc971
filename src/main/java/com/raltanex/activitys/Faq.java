/*
 * Shows the FAQ screen by inflating activity_faq and does nothing beyond setting that layout.
 */
package com.raltanex.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ksbm.referpro.R;

public class Faq extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }
}
