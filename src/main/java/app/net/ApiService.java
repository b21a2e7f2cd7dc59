/*
 * Retrofit interface with one call that POSTs a raw request body to get.php, relative to the
 * client's base URL, and returns the response body unparsed.
 */
package app.net;

import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;

public interface ApiService
{
    @POST("get.php")
    Call<ResponseBody> postData(@Body RequestBody body);
}
