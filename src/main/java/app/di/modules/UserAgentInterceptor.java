/*
 * OkHttp interceptor that adds a User-Agent header to each request before passing it down the
 * chain, reading the app name and package name from its Context.
 */
package app.di.modules;

import android.content.Context;
import android.os.Build;

import com.karumi.dexter.R;

import java.io.IOException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public final Context context;

    public UserAgentInterceptor(Context context){
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(chain, "it");
        Request request = chain.request();
        Request newRequest    = request.newBuilder().build();
        Headers.Builder hBuilder = newRequest.headers().newBuilder();
        // Fills the format in order, e.g. app Editor, package com.example.app on Android 14 gives
        // Editor/3.8.0 (com.example.app;build:165;Android 14) okhttp/4.9.3.
        final Object[] uaStr     = new Object[]{context.getString(R.string.app_name), "3.8.0", context.getPackageName(), "165", Build.VERSION.RELEASE, "4.9.3"};
        // add appends, so any User-Agent already on the request is kept and this one is sent as an
        // extra value.
        hBuilder.add("User-Agent", String.format("%s/%s (%s;build:%s;Android %s) okhttp/%s", Arrays.copyOf(uaStr, uaStr.length)));
        return chain.proceed(newRequest.newBuilder().headers(hBuilder.build()).build());
    }
}
