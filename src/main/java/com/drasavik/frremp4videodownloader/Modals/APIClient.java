/*
 * Builds Retrofit clients that decode JSON with Gson, each aimed at one of three base addresses
 * read from system properties, with defaults. getAppClient returns a bare Retrofit whose OkHttp
 * interceptor passes every response through getResponseString before handing it back. getClient
 * and getTokan return APIInterface proxies that log traffic, at body level and header level
 * respectively. Every call builds a new OkHttpClient and Retrofit, so nothing is cached or shared
 * between callers.
 */
package com.drasavik.frremp4videodownloader.Modals;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class APIClient {
    /**
     * Each field is read when a client is built, so a change affects only clients built
     * afterwards; Retrofit rejects a base URL whose path does not end in "/".
     */
    public static String appServer = System.getProperty("api.app.url", "http://203.0.113.1/");
    public static String clientServer = System.getProperty("api.client.url", "http://203.0.113.2:1133/");
    public static String tokenServer = System.getProperty("api.token.url", "http://203.0.113.2:1452/");

    public static Retrofit getAppClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The returned string is not used; the call only forces the whole body into the
                // source's buffer, and the response is still returned for reading.
                Response response = chain.proceed(chain.request());
                APIClient.getResponseString(response);
                return response;
            }
        });
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(appServer);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(builder.build());
        return retrofitBuilder.build();
    }

    public static APIInterface getClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // BODY logs request and response headers and bodies; the Authorization value is masked in
        // that output.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor.redactHeader("Authorization");

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(clientServer);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        return retrofitBuilder.build().create(APIInterface.class);
    }

    /**
     * Assumes a non-null body. It reads the text without consuming the body by buffering every
     * byte, then decoding a copy of that buffer.
     */
    public static String getResponseString(Response response) {
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        try {
            // Buffer the whole body so it can be read without consuming the response
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            // A failed read is only printed, and decoding goes on with whatever bytes were
            // buffered.
            e.printStackTrace();
        }
        Buffer buffer = source.getBuffer();

        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // Uses the charset declared in the content type, or UTF-8 when none is declared.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        if (charset == null) {
            // Returns a single space when no charset was resolved.
            return " ";
        }
        // Cloning leaves the source's own buffer intact, so a later reader still gets the full
        // body.
        return buffer.clone().readString(charset);
    }

    public static APIInterface getTokan() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // HEADERS logs request and response lines and headers but no bodies, and Authorization is
        // not masked here.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(tokenServer);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        return retrofitBuilder.build().create(APIInterface.class);
    }
}
