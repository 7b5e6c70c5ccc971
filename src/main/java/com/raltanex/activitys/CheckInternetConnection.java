package com.raltanex.activitys;

import android.content.Context;

import com.raltanex.jobseeker.utils.NetworkDetactor;

public class CheckInternetConnection {

    public static boolean isNetworkConnected(Context context) {
        return NetworkDetactor.isNetworkAvailable(context);
    }
}
