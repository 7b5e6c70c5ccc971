package com.raltanex;

import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;

public class Conatant {
    // the backend's address; the system property "referpro.base_url" points runs and tests elsewhere
    public static final String base_url = System.getProperty("referpro.base_url", SharedPrefManagerLogin.JOB_URL);
}
