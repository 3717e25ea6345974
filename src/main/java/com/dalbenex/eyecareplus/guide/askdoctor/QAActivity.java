/*
 * Shows the doctor question-and-answer list with pull-to-refresh, a toolbar search box and a
 * go-to-top button. createContentView wires the views and listeners and starts the first load.
 * loadAdvice fetches the list from DataService when a network is available, or falls back to the
 * cached copy, and on success scrolls to the question named in the launching intent. onStart and
 * onStop report a matching start and end view action to the app-indexing client built in onCreate.
 */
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

import com.dalbenex.eyecareplus.base.BaseGridActivity;
import com.dalbenex.eyecareplus.guide.GoToTopScrollListener;
import com.dalbenex.eyecareplus.guide.SearchIconClickListener;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.NetworkChecker;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.larvalabs.svgandroid.SVGParser;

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
public class QAActivity extends BaseGridActivity {

	/**
	 * Replaced by a new adapter on every successful server load; the offline path sets its adapter
	 * on the list without storing it here.
	 */
	public AdviceAdapter adapter;
	
	public Uri pageUri;
	public String pageTitle;
	public GoogleApiClient appIndexClient;
	public InputMethodManager inputMethodManager;

	public TextView toolbarText;
	/**
	 * Both fields are looked up with the same view id, so they refer to one EditText.
	 */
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

	public List<Advice> advices;

	/**
	 * Passed as the flags argument when hiding the soft keyboard, so no extra hide options apply.
	 */
	public static final int NO_FLAGS = 0;

	/**
	 * Sets up the UI elements, views and binds listeners to them
	 * @return the scrollable list of questions
	 */
	@Override
	public Scrollable createContentView() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbarText = findViewById(R.id.toolbarText);
		setSupportActionBar(toolbar);
		toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
		Drawable drawable = getDrawable(R.drawable.ic_arrow_back_black);
		drawable.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color),
				PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(drawable);
		toolbarText.setText(getResources().getString(R.string.ask_doctor_title));

		searchQuery = findViewById(R.id.search_query);
		searchInput = findViewById(R.id.search_query);
		searchIcon = findViewById(R.id.search_icon);
		clearIcon = findViewById(R.id.clear_icon);
		emptyView = findViewById(R.id.empty_view);
		recyclerView = findViewById(R.id.scrollable);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.setHasFixedSize(true);

		noInternetLayout = findViewById(R.id.noInternetLayout);
		TextView noInternetTitle = findViewById(R.id.noInternetTitle);
		TextView noInternetDesc = findViewById(R.id.noInternetDesc);
		noInternetTitle.setTypeface(FontManager.getInstance().getPrimaryTypeface());
		noInternetDesc.setTypeface(FontManager.getInstance().getSecondaryTypeface());
		ImageView noInternetIcon = findViewById(R.id.noInternetIcon);
		noInternetIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		noInternetIcon.setImageDrawable(SVGParser.getSVGFromResource(getResources(), R.raw.no_connection).createPictureDrawable());
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh);
		// The refresh indicator starts at offset 0 and settles 200 pixels down; a pull to refresh
		// reruns loadAdvice.
		swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
		swipeRefreshLayout.setOnRefreshListener(this::loadAdvice);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// clearSearch reverses what this listener controls: it hides the input and clear icon and
		// shows the search icon and title again.
		searchIcon.setOnClickListener(new SearchIconClickListener(toolbarText, searchInput, clearIcon, inputMethodManager));
		clearIcon.setOnClickListener(v -> clearSearch());
		searchQuery.addTextChangedListener(new SearchTextWatcher(this));
		searchQuery.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The keyboard's Done action only hides the keyboard; returning true marks the action as
		// handled.
		searchQuery.setOnEditorActionListener((view, actionId, event) -> {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), NO_FLAGS);
			return true;
		});
		progressBar = findViewById(R.id.progressBarDoctor);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.setHasFixedSize(true);
		goToTopLayout = (LinearLayout) findViewById(R.id.go_to_top);
		goToTopLayout.setOnClickListener(v -> recyclerView.scrollToPosition(0));
		handler = new Handler();
		// The scroll listener receives this handler and runnable; running the runnable hides the
		// go-to-top button.
		pendingRunnable = () -> goToTopLayout.setVisibility(View.GONE);
		recyclerView.addOnScrollListener(new GoToTopScrollListener(goToTopLayout, handler, pendingRunnable));
		// The first load runs while the view is built, so data appears without a pull to refresh.
		loadAdvice();
		return recyclerView;
	}

	/**
	 * Returns the toolbar to its title state: the query is emptied, the input and clear icon
	 * hidden, the search icon and title shown and the keyboard closed.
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
		// Online, the list arrives later through the callback; offline, the cached copy is shown
		// when present and a no-internet toast appears either way.
		if (NetworkChecker.isNetworkAvailable(this)) {
			noInternetLayout.setVisibility(View.GONE);
			DataService.getInstance().getDoctorsAdvice(new DataServiceCallback() {

				@SuppressWarnings("unchecked")
				@Override
				public void success(Object response) {
					List<Advice> list = (List<Advice>) response;
					adapter = new AdviceAdapter(QAActivity.this, list);
					// The adapter's filter runs with the text already typed, so a reload during a
					// search applies the current query to the new data.
					adapter.adviceFilter.filter(searchQuery.getText());
					recyclerView.setAdapter(adapter);
					progressBar.setVisibility(View.GONE);
					swipeRefreshLayout.setRefreshing(false);
					recyclerView.setVisibility(View.VISIBLE);
					noInternetLayout.setVisibility(View.GONE);

					//getting the question that has to be opened
					advices = list;
					// When the intent has no such extra the value is null and no entry equals it,
					// so no scroll happens; if several entries match, the last scroll call decides
					// the position.
					String question = getIntent().getStringExtra("AskDoctorQuestion");
					for(Advice advice : advices) {
						if (advice.getQuestion().equals(question)) {
							int index = advices.indexOf(advice);
							recyclerView.scrollToPosition(index);
						}
					}
				}

				@Override
				public void failure() {
					// The refresh indicator and the progress bar are reset and the user is told;
					// the current list stays as it is.
					swipeRefreshLayout.setRefreshing(false);
					progressBar.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet),
							Toast.LENGTH_LONG).show();
				}
			});
		} else {
			// The cached list is shown without applying the search query, and the toast appears
			// even when cached data was found.
			List<Advice> list = DataService.getInstance().getCachedDoctorsAdvice();
			if (list != null) {
				recyclerView.setAdapter(new AdviceAdapter(QAActivity.this, list));
				progressBar.setVisibility(View.GONE);
				noInternetLayout.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			progressBar.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(false);
			String noInternetMessage = getResources().getString(R.string.no_internet);
			Toast.makeText(getApplicationContext(), noInternetMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ENTER is consumed in both its press and release events and never reaches the default
		// dispatch: an empty query closes the search, otherwise only the keyboard is hidden.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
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
        // Built once here, then connected in onStart and disconnected in onStop.
        appIndexClient = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.API)
                .build();
	}

	@Override
	public void onResume() {
		super.onResume();

		TrackingService.getInstance().trackScreen(AppItem.DOCTORS_ADVICE);
	}

	@Override
	public void onStart() {
	    super.onStart();

		appIndexClient.connect();
        // The title and URI are kept in fields so onStop builds an end action with the same values
        // as this start action.
        pageTitle = getResources().getString(R.string.ask_doctor_title);
        pageUri = ResourceKeyFactory
                .buildUri(AppItem.DOCTORS_ADVICE,
                        ResourceKeyFactory
                                .newBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app"));
        Action startAction = Action.newAction("http://schema.org/ViewAction", pageTitle,
                null, pageUri);
        AppIndex.AppIndexApi.start(appIndexClient, startAction);
    }

    @Override
    public void onStop() {
        Action endAction = Action.newAction("http://schema.org/ViewAction", pageTitle,
                null, pageUri);
        // The end action is reported before the client disconnects, and both happen before the
        // superclass stops.
        AppIndex.AppIndexApi.end(appIndexClient, endAction);
        appIndexClient.disconnect();
        super.onStop();
    }

	@Override
	public int getLayoutResId() {
		// Layout resource for this screen; it has to contain every view id looked up in
		// createContentView, or those lookups return null.
		return R.layout.activity_askdoctor;
	}

}
