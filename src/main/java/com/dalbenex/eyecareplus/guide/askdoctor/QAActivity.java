package com.dalbenex.eyecareplus.guide.askdoctor;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.main.core.base.BaseScrollableActivity;
import app.main.core.guide.askdoctor.AdviceAdapter;
import app.main.core.guide.askdoctor.ClearIconClickListener;
import app.main.core.guide.askdoctor.DelayedTask;
import app.main.core.guide.askdoctor.GoToTopClickListener;
import app.main.core.guide.askdoctor.RefreshListener;
import app.main.core.guide.askdoctor.ScrollListener;
import app.main.core.guide.askdoctor.SearchEditorActionListener;
import app.main.core.guide.askdoctor.SearchIconClickListener;
import app.main.core.guide.askdoctor.SearchTextWatcher;
import com.dalbenex.eyecareplus.util.FontManager;
import c.c.a.a.a_2;
import c.h.a.b.f.i.c_2;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.Advice;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.List;

/**
 * The Activity for displaying the list of FAQ and their answers
 *
 */
public class QAActivity extends BaseScrollableActivity {

	/**
	 * Replaced with a new adapter after every successful server load.
	 */
	public AdviceAdapter adapter;
	
	public Uri pageUri;
	public String pageTitle;
	public c_2 appIndexClient;
	public InputMethodManager inputMethodManager;

	public TextView toolbarText;
	public EditText searchQuery, searchInput;
	public LinearLayout noInternetLayout;
	public SwipeRefreshLayout swipeRefreshLayout;
	public LinearLayout goToTopLayout;
	public ObservableRecyclerView recyclerView;
	public ImageView searchIcon, clearIcon;
	public Handler handler;
	public Runnable pendingRunnable;
	public TextView emptyView;

	public ProgressBar progressBar;

	/**
	 * Holds the last list from the server; null until the first successful load.
	 */
	public List<Advice> advices;

	public static final int NO_FLAGS = 0;

	/**
	 * Sets up the UI elements, views and binds listeners to them
	 * @return the scrollable list of questions
	 */
	@Override
	public Scrollable setupViews() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbarText = findViewById(R.id.toolbarText);
		setSupportActionBar(toolbar);
		toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
		Drawable drawable = getDrawable(R.drawable.ic_arrow_back_black);
		drawable.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color),
				PorterDuff.Mode.SRC_ATOP);
		z().q(drawable);
		toolbarText.setText(getResources().getString(R.string.ask_doctor_title));

		// Both fields are looked up by the same id, so they refer to one view.
		searchQuery = findViewById(R.id.search_query);
		searchInput = findViewById(R.id.search_query);
		searchIcon = findViewById(R.id.search_icon);
		clearIcon = findViewById(R.id.clear_icon);
		emptyView = findViewById(R.id.empty_view);
		recyclerView = findViewById(R.id.scrollable);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.A = true;

		noInternetLayout = findViewById(R.id.noInternetLayout);
		TextView noInternetTitle = findViewById(R.id.noInternetTitle);
		TextView noInternetDesc = findViewById(R.id.noInternetDesc);
		noInternetTitle.setTypeface(FontManager.getInstance().getPrimaryTypeface());
		noInternetDesc.setTypeface(FontManager.getInstance().getSecondaryTypeface());
		ImageView noInternetIcon = findViewById(R.id.noInternetIcon);
		noInternetIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		noInternetIcon.setImageDrawable(c.h.a.c.a_2.m0(getResources(), R.raw.no_connection)
				.a());
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh);
		// Scale is off and the refresh indicator travels from 0 to 200 pixels.
		swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
		swipeRefreshLayout.g = new RefreshListener(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchIcon.setOnClickListener(new SearchIconClickListener(this));
		clearIcon.setOnClickListener(new ClearIconClickListener(this));
		searchQuery.addTextChangedListener(new SearchTextWatcher(this));
		searchQuery.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchQuery.setOnEditorActionListener(new SearchEditorActionListener(this));
		progressBar = findViewById(R.id.progressBarDoctor);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.A = true;
		goToTopLayout = (LinearLayout) findViewById(R.id.go_to_top);
		goToTopLayout.setOnClickListener(new GoToTopClickListener(this));
		handler = new Handler();
		pendingRunnable = new DelayedTask(this);
		recyclerView.k(new ScrollListener(this));
		// Runs last because its callbacks use progressBar, swipeRefreshLayout, searchQuery and
		// recyclerView, which are all assigned above.
		loadAdvice();
		// The base class receives the list as its scrollable view.
		return recyclerView;
	}

	/**
	 * Closes search mode: empties the text, hides the input and the clear icon, brings back the
	 * search icon and title, and hides the keyboard.
	 */
	public final void clearSearch() {
		searchInput.setText("");
		clearIcon.setVisibility(View.GONE);
		searchInput.setVisibility(View.GONE);
		searchIcon.setVisibility(View.VISIBLE);
		toolbarText.setVisibility(View.VISIBLE);
		inputMethodManager.hideSoftInputFromWindow(searchQuery.getWindowToken(), 0);
	}

	/**
	 * Gets the questions and answers from the server
	 */
	public final void loadAdvice() {
		// When this check fails, the cached list is used instead and a no-internet toast is shown.
		if (b.v.f_2.n(this)) {
			noInternetLayout.setVisibility(View.GONE);
			DataService.getInstance().getDoctorsAdvice(new DataServiceCallback() {

				@SuppressWarnings("unchecked")
				@Override
				public void success(Object response) {
					List<Advice> list = (List<Advice>) response;
					adapter = new AdviceAdapter(QAActivity.this, list);
					// Reapplies the current search text, so the user's filter is kept after a
					// refresh.
					adapter.adviceFilter.filter(searchQuery.getText());
					recyclerView.setAdapter(adapter);
					progressBar.setVisibility(View.GONE);
					swipeRefreshLayout.n(false);
					recyclerView.setVisibility(View.VISIBLE);
					noInternetLayout.setVisibility(View.GONE);

					//getting the question that has to be opened
					advices = list;
					// If the extra is absent, the question is null and matches no advice. Every
					// matching advice passes its index; for example, a match on the third item
					// passes 2.
					String question = getIntent().getStringExtra("AskDoctorQuestion");
					for(Advice advice : advices) {
						if (advice.getQuestion().equals(question)) {
							int index = advices.indexOf(advice);
							recyclerView.y0(index);
						}
					}
				}

				@Override
				public void failure() {
					// Only the refresh indicator is reset; the current list and the progress bar
					// stay as they are.
					swipeRefreshLayout.n(false);
				}
			});
		} else {
			// The cache may be null, in which case the current list is left unchanged. The toast
			// below appears either way, even when cached content is shown.
			List<Advice> list = DataService.getInstance().getCachedDoctorsAdvice();
			if (list != null) {
				recyclerView.setAdapter(new AdviceAdapter(QAActivity.this, list));
				progressBar.setVisibility(View.GONE);
				noInternetLayout.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			progressBar.setVisibility(View.GONE);
			swipeRefreshLayout.n(false);
			String noInternetMessage = getResources().getString(R.string.no_internet);
			Toast.makeText(getApplicationContext(), noInternetMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every ENTER key event reaching the activity is consumed here, so views never receive it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// matches("") is true only for empty text.
			if (searchQuery.getText().toString().matches("")) {
				clearSearch();
			} else {
				inputMethodManager.hideSoftInputFromWindow(searchQuery.getWindowToken(), 0);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        appIndexClient = new c_2.a_2(this)
                .a(c.h.a.b.b.c_2.a)
                .b();
        TrackingService.getInstance().trackScreen(AppItem.DOCTORS_ADVICE);
	}

	@Override
	public void onResume() {
		super.onResume();

		TrackingService.getInstance().trackScreen(AppItem.DOCTORS_ADVICE);
	}

	@Override
	public void onStart() {
	    super.onStart();

		appIndexClient.c();
        // onStop reuses this title and URI, so the end action describes the same page as the start
        // action.
        pageTitle = getResources().getString(R.string.ask_doctor_title);
        pageUri = a_2
                .z(AppItem.DOCTORS_ADVICE,
                        a_2
                                .o("android-app://com.dalbenex.eyecareplus/eyecareplus/app"));
        c.h.a.b.b.a_2 startAction = c.h.a.b.b.a_2.a("http://schema.org/ViewAction", pageTitle,
                null, pageUri);
        ((c.h.a.b.i.h.i_2) c.h.a.b.b.c_2.b).a(appIndexClient, startAction, 1);
    }

    @Override
    public void onStop() {
        // Sends the end action with the values set in onStart, before appIndexClient.e() and
        // super.onStop().
        c.h.a.b.b.a_2 endAction = c.h.a.b.b.a_2.a("http://schema.org/ViewAction", pageTitle,
                null, pageUri);
        ((c.h.a.b.i.h.i_2) c.h.a.b.b.c_2.b).a(appIndexClient, endAction, 2);
        appIndexClient.e();
        super.onStop();
    }

	@Override
	public int getLayoutId() {
		return R.layout.activity_askdoctor;
	}

}
