/*
 * Declares the Retrofit endpoints, resolved against the base URL of whichever client creates the
 * proxy. The category and list calls send the caller's Authorization header, and the app list
 * posts a form field.
 */
package com.drasavik.frremp4videodownloader.Modals;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIInterface {
    @GET("videostatusprovider")
    Call<VideoStatus_MainUrl> Main_Url();

    @POST("token")
    Call<VideoStatus_Tokan> Tokan_Url();

    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<MoreAppList> doGetAppList(@Field("account_name") String accountName);

    @POST("catlist")
    Call<VideoStatus_CatList> doGetCategory(@Header("Authorization") String authorization);

    @POST
    Call<VideoStatus_AllList> doGetList(@Url String link_api, @Header("Authorization") String authorization, @Header("currentpage") String currentPage, @Header("indexnumber") String indexNumber);
}
