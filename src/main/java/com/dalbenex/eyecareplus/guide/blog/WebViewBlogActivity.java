/*
 * Opens the guide's blog in WebViewActivity, with a set toolbar title and page.
 */
package com.dalbenex.eyecareplus.guide.blog;

import android.os.Bundle;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.WebViewActivity;

/**
 * The guide's blog, in the app's web view.
 */
public class WebViewBlogActivity extends WebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras are put on the intent before super.onCreate, so they are already there when
		// the parent's setup runs.
		getIntent().putExtra("toolbarTitle", getString(R.string.eyeguide_blog));
		getIntent().putExtra("webViewUrl", "http://www.visionapp.example/blog");
		super.onCreate(savedInstanceState);
	}
}
