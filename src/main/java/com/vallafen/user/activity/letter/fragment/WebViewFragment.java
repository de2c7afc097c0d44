/*
 * Shows one web page in a WebView that is created in code with no layout. getInstance stores the
 * URL in the fragment's arguments, and onCreateView reads it from there each time the view is
 * built.
 */
package com.vallafen.user.activity.letter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 物流查询页: shows one parcel's tracking page in a WebView.
 */
public class WebViewFragment extends Fragment {

    private static final String KEY_URL = "url";

    /**
     * The URL goes into the arguments because Android keeps arguments when it recreates a
     * fragment, while fields set on the instance would be lost.
     */
    public static WebViewFragment getInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // JavaScript is switched on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        // links stay inside the page
        webView.setWebViewClient(new WebViewClient());
        // A fragment built with the bare constructor has no arguments, so getArguments() returns
        // null and this line throws.
        webView.loadUrl(getArguments().getString(KEY_URL));
        return webView;
    }
}
