package com.drasavik.frremp4videodownloader.Modals;

import j.d_2;
import j.f_2;

import java.io.IOException;
import java.nio.charset.Charset;

import k.f0;
import k.k0.a.a_2;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class APIClient {
    public static f0 getAppClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                APIClient.getResponseString(response);
                return response;
            }
        });
        f0.b_2 retrofitBuilder = new f0.b_2();
        retrofitBuilder.a("http://203.0.113.1/");
        retrofitBuilder.d.add(a_2.c());
        retrofitBuilder.c(builder.build());
        return retrofitBuilder.b();
    }

    public static APIInterface getClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor.redactHeader("Authorization");

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        f0.b_2 retrofitBuilder = new f0.b_2();
        retrofitBuilder.a("http://203.0.113.2:1133/");
        retrofitBuilder.d.add(a_2.c());
        retrofitBuilder.c(client);
        return retrofitBuilder.b().b(APIInterface.class);
    }

    public static String getResponseString(Response response) {
        ResponseBody body = response.body();
        f_2 source = body.source();
        try {
            // Buffer the whole body so it can be read without consuming the response
            source.l(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        d_2 buffer = source.a();

        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        if (charset == null) {
            return " ";
        }
        return buffer.clone().U(charset);
    }

    public static APIInterface getTokan() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        f0.b_2 retrofitBuilder = new f0.b_2();
        retrofitBuilder.a("http://203.0.113.2:1452/");
        retrofitBuilder.d.add(a_2.c());
        retrofitBuilder.c(client);
        return retrofitBuilder.b().b(APIInterface.class);
    }
}
