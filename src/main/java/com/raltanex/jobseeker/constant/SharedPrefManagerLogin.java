/*
 * Holds the key names and file name used with SharedPreferences across the app, together with a
 * base URL, and a singleton whose one check reads the stored mobile number.
 */
package com.raltanex.jobseeker.constant;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManagerLogin
{
    public static final String JOB_URL = "http://consultant-host.example/consultant/";

    /**
     * These keys are public static and not final, so any code may reassign them. Writers and
     * readers must see the same value at run time.
     */
    public static String USER_ID = "user_id";
    public static String USER_NAME = "user_name";
    public static String USER_DAY = "USER_DAY";
    public static String Job_id = "job_id";
    public static String USER_EMAIL = "user_email";
    public static String USER_MOBILE = "user_mobile";
    public static String USER_AMOUNT = "USER_AMOUNT";
    public static String Category_id = "category_id";
    public static String tv_refeal = "tv_refeal";
    public static String bank_name = "bank_name";
    public static String ac_number = "ac_number";
    public static String ac_holder_name = "ac_holder_name";
    public static String ac_branch ="ac_branch";
    public static String ac_ifsc = "ac_ifsc";
    public static String pan = "pan";
    public static String bassImage = "bassImage";


    /**
     * Name of the private preferences file that holds the keys above.
     */
    public static String myprif = "MyGym";
    public static boolean islogin = true;
    private static SharedPrefManagerLogin mInstance;
    private static Context ctx;

    /**
     * The constructor is public and writes the static ctx, so creating another instance also
     * changes the context the singleton uses.
     */
    public SharedPrefManagerLogin(Context context) {
        ctx = context;
    }


    /**
     * Synchronized so that concurrent first calls create only one instance. Later calls ignore
     * their context argument and return the first instance.
     */
    public static synchronized SharedPrefManagerLogin getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManagerLogin(context);
        }
        return mInstance;
    }

    //this method will checker whether user is already logged in or not
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(myprif, Context.MODE_PRIVATE);
        // The user counts as logged in once any non-null USER_MOBILE value is stored, even an
        // empty string.
        return sharedPreferences.getString(USER_MOBILE, null) != null;
    }

    public void logout() {
    }
}
