/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and resolves each relative path against its configured base URL. Each method
 * returns a Call that does nothing until the caller executes or enqueues it, and a Call can run
 * only once. Responses are converted into the model types, or, for one endpoint, a raw Gson
 * JsonObject. Reads with no input use GET. Calls that send data use POST with either form-encoded
 * fields or multipart parts.
 */
package com.raltanex.jobseeker.network;

import com.raltanex.jobseeker.model.About12;
import com.raltanex.jobseeker.model.Raltanex;
import com.raltanex.jobseeker.model.AllJob;
import com.raltanex.jobseeker.model.Category;
import com.raltanex.jobseeker.model.Job;
import com.raltanex.jobseeker.model.Otp1;
import com.raltanex.jobseeker.model.PostList;
import com.raltanex.jobseeker.model.Reedeem;
import com.raltanex.jobseeker.model.ReferData;
import com.raltanex.jobseeker.model.ReferList;
import com.raltanex.jobseeker.model.ReferLists;
import com.raltanex.jobseeker.model.SearchPojo;
import com.raltanex.jobseeker.model.SliderPojo;
import com.raltanex.jobseeker.model.Statuss;
import com.raltanex.jobseeker.model.SubCategory;
import com.raltanex.jobseeker.model.Teams12;
import com.raltanex.jobseeker.model.Update;
import com.raltanex.jobseeker.model.UserLoging;
import com.raltanex.jobseeker.model.UserRgister;
import com.raltanex.jobseeker.model.Valid;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIRequests {

    /**
     * The response body must be a top-level JSON array, because it is converted into a List of
     * SliderPojo rather than a single wrapper object.
     */
    @GET("spreeconnect-webservice/webservice/fetch_banner.php")
    Call<List<SliderPojo>> getSlider();

    /**
     * With form encoding, the fields are written into the request body as name=value pairs, and
     * Retrofit leaves out any field whose argument is null.
     */
    @FormUrlEncoded
    @POST("login_con")
    Call<UserLoging> processLogin(@Field("mobile") String mobile,
                                  @Field("password") String password);

    /**
     * Each RequestBody becomes a part under the name in its annotation. The unnamed resume part
     * must be a MultipartBody.Part that carries its own name and filename.
     */
    @Multipart
    @POST("job_refer")
    Call<ReferData> processRefer(@Part("user_id") RequestBody user_id,
                                 @Part("job_id") RequestBody job_id,
                                 @Part("name") RequestBody name,
                                 @Part("mobile") RequestBody mobile,
                                 @Part("email") RequestBody email,
                                 @Part("r_amt") RequestBody r_amt,
                                 @Part("r_day") RequestBody r_day,
                                @Part MultipartBody.Part resume);

    @GET("t_c")
    Call<Teams12> getTeams();



    /**
     * The same my_refer path and user_id field are also used by getStatus below, but that method
     * converts the response into Statuss, so each caller picks its view of one response.
     */
    @FormUrlEncoded
    @POST("my_refer")
    Call<ReferList> processReferList(@Field("user_id") String user_id);

    @GET("abt_us")
    Call<About12> getabout();


    @GET("all_job_ap")
    Call<Job> getJobData();


    @GET("all_catagory_ap")
    Call<Category> getCaterory();

    @FormUrlEncoded
    @POST("all_job_ap_cat_wise")
    Call<SubCategory> getSubCategary(@Field("category_id") String cat_id);


    @FormUrlEncoded
    @POST("search_job")
    Call<SearchPojo> getListSearch(@Field("search") String search);

    @GET("total_job_count")
    Call<PostList> getToatal();

    @GET("total_refer_count")
    Call<ReferLists> getRefers();

    /**
     * All eight values, including img, are sent as plain form text, so no file is uploaded here.
     */
    @FormUrlEncoded
    @POST("update_my_profile")
    Call<Update> getUpDate(@Field("user_id") String user_id,
                           @Field("ac_holder_name") String ac_holder_name,
                           @Field("ac_number") String ac_number,
                           @Field("bank_name") String bank_name,
                           @Field("pan") String pan,
                           @Field("ac_branch") String ac_branch,
                           @Field("ac_ifsc") String ac_ifsc,
                           @Field("img") String img);

    /**
     * The response stays an untyped JsonObject, so callers must read its keys by name and handle
     * any missing ones.
     */
    @FormUrlEncoded
    @POST("gethelptokendetails")
    Call<JsonObject> getSupportTicket(@Field("user_id") String u_id);
    /**
     * The explicit header names the same form content type that the form encoding already implies.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @FormUrlEncoded
    @POST("register")
    Call<UserRgister> processRegistration(@Field("email") String email,
                                          @Field("password") String pass,
                                          @Field("name") String name,
                                          @Field("mobile") String phone);

    @FormUrlEncoded
    @POST("forpass_request")
    Call<Otp1> getOtp(@Field("mobile") String mobile);


    @FormUrlEncoded
    @POST("check_otp")
    Call<Otp1> getOtpVerified(@Field("user_id") String user_id,
                              @Field("otp") String otp);

    @FormUrlEncoded
    @POST("update_password_con")
    Call<Otp1> getNewPssword(@Field("user_id") String user_id,
                             @Field("password") String pass);


    @GET("recent_jobs")
    Call<AllJob> getAllJob();

    @FormUrlEncoded
    @POST("get_reedeem_message")
    Call<Reedeem> getReedeem(@Field("referal") String referal);

    /**
     * As with the slider call, the response must be a JSON array to fill the List of Valid.
     */
    @FormUrlEncoded
    @POST("redeem_validater")
    Call<List<Valid>> getReedemVaild(@Field("referal_id") String referal_id);

    /**
     * Shares its endpoint with processReferList, so one change on the server affects both result
     * types.
     */
    @FormUrlEncoded
    @POST("my_refer")
    Call<Statuss> getStatus(@Field("user_id") String user_id);

    @GET("all_job_f")
    Call<Raltanex> getList();

}
