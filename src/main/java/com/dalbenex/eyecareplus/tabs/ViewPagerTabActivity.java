/*
 * Hosts a three-tab ViewPager screen with a sliding header, a navigation drawer and a floating
 * action menu. onCreate first routes a VIEW deep link (an http path under /app or the eyecareplus
 * scheme) to a workout session or another app screen. It then builds the layout, or on first
 * launch opens MainActivity and finishes. Scroll callbacks move the header with a drag and snap it
 * shown or hidden on release; setToolbarShown then stores the matching offset in the shared static
 * adapter and scrolls every other loaded tab to match. The six floating buttons share one click
 * listener that starts the chosen action and closes the menu shortly after.
 */
package com.dalbenex.eyecareplus.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.MainActivity;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History.TimeRange;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.Workout;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.component.ThemeHelper;
import com.dalbenex.eyecareplus.floatingbutton.FloatingActionButton;
import com.dalbenex.eyecareplus.floatingbutton.FloatingActionMenu;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.FontManager;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.List;

/**
 * This is the Main activity that has 3 tabs and a viewpager to control the fragments.
 * 
 */
public class ViewPagerTabActivity extends BaseActivity implements ObservableScrollViewCallbacks {
	/**
	 * Static, so it is shared by all instances; each onCreate replaces it, and the scroll helpers
	 * fetch pages from it by position.
	 */
	private static TabsPagerAdapter pagerAdapter;
	
    private ViewPager pager;
    
    private TextView titleView;
    private TextView subtitleView;
    private TextView hpView;    
    
    private Typeface titleTypeface;
    private Typeface subtitleTypeface;
    private Typeface hpTypeface;
    private Typeface bodyTypeface;
    /**
     * Created with the thread that constructs the activity, and used to delay showing and closing
     * the floating menu.
     */
    Handler handler = new Handler();
    
    /**
     * Public and static; assigned in onCreate from the application context's default preferences.
     */
    public static SharedPreferences defaultPrefs;
    private Drawer drawer = null;
    private AccountHeader accountHeader = null;   
    FloatingActionMenu fabMenu = null;
    private FloatingActionButton trainButton;
    private FloatingActionButton testButton;
    private FloatingActionButton shareButton;
    private FloatingActionButton doctorButton;
    private FloatingActionButton rateButton;
    private FloatingActionButton feedbackButton;
    /**
     * Scroll Y at which the current drag began while the header was not fully hidden.
     * onScrollChanged subtracts it so the header moves by the drag distance, and
     * onUpOrCancelMotionEvent resets it to 0.
     */
    private int lastPage;
    private View headerView;
    private View toolbarView;
    private boolean firstRun=true;
    
    /**
     * Titles of the tabs
     */
    static String tabTitles[] = null;
    
    /**
     * One listener serves all six floating buttons, dispatching on the clicked view's id.
     */
    private View.OnClickListener fabClickListener = new View.OnClickListener()
    {
		@Override
		public void onClick(View v)
		{
			switch(v.getId()){
				case R.id.fabTrain:
					 // Train always starts the first workout PatientService returns. The session's
					 // nextStep decides which screen the router opens, and the session rides on
					 // the intent so that screen can continue it.
					 WorkoutSession session = new WorkoutSession(PatientService.getInstance().getWorkouts().get(0));
					 Intent intent = ActivityRouter.getInstance().createIntent(session.nextStep());
					 IntentHelper.putSession(intent, session);
					 startActivity(intent);
		                break;
		            case R.id.fabTest:
		                startActivity(ActivityRouter.getInstance().createIntent(AppItem.TEST_PAGE));
		                break;
		            case R.id.fabShare:
		            	shareApp();
		                break;
		            case R.id.fabDoctor:
		                 startActivity(ActivityRouter.getInstance().createIntent(AppItem.ASK_DOCTOR));
		                break;
		            case R.id.fabRate:
		            	rateApp();
		                break;
		            case R.id.fabFeedback:
		            	// The message/rfc822 type limits the chooser to apps that handle mail; if
		            	// none can, ActivityNotFoundException is caught and a toast is shown
		            	// instead.
		            	Intent feedbackMail = new Intent(Intent.ACTION_SEND);
		                feedbackMail.setType("message/rfc822");
		                feedbackMail.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@mail.example"});
		                feedbackMail.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Eye Care Plus on Android");
		                feedbackMail.putExtra(Intent.EXTRA_TEXT   , "");
		                
		                try
		                {
		                	 startActivity(Intent.createChooser(feedbackMail, "Send mail..."));
		                }
		                
		                catch (android.content.ActivityNotFoundException ex)
		                {
		                   Toast.makeText(ViewPagerTabActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		                }
		                break;
			}
			// Whichever case ran, even for an unmatched id, the menu closes with animation 300 ms
			// later through the handler's queue.
			handler.postDelayed(new Runnable() {
				@Override
				public void run()
				{
					fabMenu.close(true);
				}
			}, 300);
		}
    };
    
	/**
	 * Called when the finger lifts. DOWN always shows the header. UP hides it only if the content
	 * is scrolled at least one toolbar height: with a 56 px toolbar, scrollY 40 shows it and
	 * scrollY 80 hides it. Any other state shows a header left half-way, or else only re-syncs the
	 * other tabs.
	 */
	private void handleScrollState(ScrollState scrollState, View fragView){
		
		int toolbarHeight = toolbarView.getHeight();
		// Pages whose view has no R.id.scroll child are ignored, and the header is not snapped.
		Scrollable scrollView = (Scrollable) fragView.findViewById(R.id.scroll);
		if (scrollView == null) {
			return;
		}
		int scrollY = scrollView.getCurrentScrollY();
        if (scrollState == ScrollState.DOWN) {
        	showToolbar();
        } else if (scrollState == ScrollState.UP) {
            if (toolbarHeight <= scrollY) {
                hideToolbar();
            } else {
                showToolbar();
            }
        } else {
            if (!isToolbarShown() && !isToolbarHidden()) {
                // Toolbar is moving but doesn't know which to move
                showToolbar();
            } else {
            	setToolbarShown(isToolbarShown());
            }
        }
	}
	
	/**
	 * With the header shown, the page returns to the top. With it hidden, the page is moved to at
	 * least toolbarHeight so its content starts under the collapsed header. With a 56 px toolbar,
	 * a hidden header moves a page at 20 to 56 but leaves one at 300 alone.
	 */
	private void syncFragmentScroll(boolean scrollUp, View fragView, int toolbarHeight){
		Scrollable scrollView = (Scrollable) fragView.findViewById(R.id.scroll);
		if (scrollView == null) return;
		
		if (scrollUp){
			if (scrollView.getCurrentScrollY() > 0) {
                scrollView.scrollVerticallyTo(0);
			}
		}
		else{
			if (scrollView.getCurrentScrollY() < toolbarHeight){
				scrollView.scrollVerticallyTo(toolbarHeight);
			}
		}
	}
	
	
	
	/**
	 * Does not move the header itself. It records the offset (0 or the toolbar height) in the
	 * adapter and aligns the pages that are not visible. The current page is skipped because its
	 * own scroll drives the header. Positions with no fragment or no view yet are skipped.
	 */
	private void setToolbarShown(boolean show)
	{
		int toolbarHeight = toolbarView.getHeight();
		
		// Pass the toolbar offset to the adapter
		pagerAdapter.setScrollY((show ? 0 : toolbarHeight));
		
		// Sync fragView scroll positions of all pages except the current one.
		for (int i=0; i < pagerAdapter.getCount(); i++){
			if (i == pager.getCurrentItem()){
				continue;
			}
			
			Fragment frag = pagerAdapter.getItemAt(i);
			if (frag == null)
				continue;
			
			View fragView = frag.getView();
			if (fragView == null) continue;
			
			syncFragmentScroll(show, fragView, toolbarHeight);
		}
	}
	
	/**
	 * Gets the current fragment in the viewpager.
	 * 
	 * @return The current fragment in the viewpager.
	 */
	private Fragment getCurrentFragment() {
		// Callers check the result for null before using it.
		return pagerAdapter.getItemAt(pager.getCurrentItem());
	}

	/**
	 * Parses a workout id from a deep link segment.
	 *
	 * @return The id, or null when the segment is not a decimal long.
	 */
	private static Long parseWorkoutId(String segment) {
		// For example, "42" gives 42 and "-5" gives -5, while "4a" or a value beyond the long
		// range throws NumberFormatException and yields null.
		try {
			return Long.valueOf(segment);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Exact float comparison: during a drag or an animation the header is neither shown nor hidden
	 * by these two tests.
	 */
	final boolean isToolbarShown() {
		return ViewHelper.getTranslationY(headerView) == 0;
	}
	
	/**
	 * Determine whther toolbar is hidden
	 * 
	 * @return true if hidden
	 */
	private boolean isToolbarHidden(){
		// Hidden means translated up by exactly the toolbar's current height; any value between
		// that and 0 makes both tests false.
		return ViewHelper.getTranslationY(headerView) == -toolbarView.getHeight();
	}
	
	/**
	 * Shows the toolbar.
	 */
	private void showToolbar() {
		// Shows the Action bar with animation
		float headerTranlsationY = ViewHelper.getTranslationY(headerView);
		// Skips the animation when already at 0, and cancels any running header animation first so
		// that two animations do not compete.
		if (headerTranlsationY != 0 ) {
			ViewPropertyAnimator.animate(headerView).cancel();
			ViewPropertyAnimator.animate(headerView).translationY(0.0f).setDuration(200).start();
		}
				
		// Runs at once rather than when the animation ends, so the other pages align with the
		// target state.
		setToolbarShown(true);
	}

	/**
	 * Hides the toolbar.
	 */
	private void hideToolbar() {
		// Hides the actionbar with animation
		float headerTranlsationY = ViewHelper.getTranslationY(headerView);
		int toolbarHeight = toolbarView.getHeight();
		// Same pattern as showToolbar, with the target -toolbarHeight.
		if (headerTranlsationY != -toolbarHeight) {			
			ViewPropertyAnimator.animate(headerView).cancel();
			ViewPropertyAnimator.animate(headerView).translationY((float) -toolbarHeight).setDuration(200).start();
		}
		
		setToolbarShown(false);		
	}	
	
	/**
	 * Only finger drags move the header; other scroll changes are left to onUpOrCancelMotionEvent.
	 */
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// Moves the toolbar along with the drag
		if (dragging){
	        int toolbarHeight = toolbarView.getHeight();
	        float headerTranlsationY = ViewHelper.getTranslationY(headerView);
	        
	    	// Take a 56 px toolbar and a drag that starts at scrollY 100 with the header shown:
	    	// lastPage becomes 100. At 130 the header sits at -30, and at 200 it is clamped to
	    	// -56. If the header starts fully hidden, lastPage stays 0, so it reappears only once
	    	// the content is within 56 px of the top.
	    	if (firstScroll && (-toolbarHeight < headerTranlsationY)){
	    		this.lastPage = scrollY;
	    	}
	    	
	    	float newToolbarTranlsationY = ScrollUtils.getFloat(-(scrollY - this.lastPage), -toolbarHeight, 0);
	    	// Cancelling first stops a running show or hide animation from overriding the finger
	    	// position.
	    	ViewPropertyAnimator.animate(headerView).cancel();
	    	ViewHelper.setTranslationY(headerView, newToolbarTranlsationY);
		}
	}
	
	/**
	 * Builds the toggle animation the menu plays on its icon. The icon shrinks to 20% in 50 ms,
	 * then grows back over 150 ms with an overshoot of tension 2.
	 */
	public void animateMenuIcon(FloatingActionMenu fab) {

    	AnimatorSet set = new AnimatorSet();
    	ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fab.getMenuIconView(), "scaleX", 1.0f, 0.2f);
    	ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fab.getMenuIconView(), "scaleY", 1.0f, 0.2f);

    	ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fab.getMenuIconView(), "scaleX", 0.2f, 1.0f);
    	ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fab.getMenuIconView(), "scaleY", 0.2f, 1.0f);

    	scaleOutX.setDuration(50);
    	scaleOutY.setDuration(50);

    	scaleInX.setDuration(150);
    	scaleInY.setDuration(150);

    	scaleInX.addListener(new AnimatorListenerAdapter() {
    	    @Override
    	    public void onAnimationStart(Animator animation) {
    	    }
    	});

    	set.play(scaleOutX).with(scaleOutY);
    	// Scale-in waits for scale-out to finish; the set's interpolator applies to all four child
    	// animators.
    	set.play(scaleInX).with(scaleInY).after(scaleOutX);
    	set.setInterpolator(new OvershootInterpolator(2));

    	fab.setIconToggleAnimatorSet(set);
        
    }

	/**
	 * Nothing is needed on touch down, since onScrollChanged marks the start of a drag through its
	 * firstScroll flag.
	 */
	@Override
	public void onDownMotionEvent() {
	
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// Clears the drag base before snapping the header for the visible page's final scroll
		// state.
		this.lastPage = 0;
		Fragment currFrag = getCurrentFragment();
		if (currFrag == null){
			return;
		}
		
		View view = currFrag.getView();
		if (view == null){
			return;
		}
		
		handleScrollState(scrollState, view);
	}

	/**
	 * Sends plain text with the store listing as the body, through a chooser titled from
	 * R.string.share_via.
	 */
	public void shareApp()
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id=com.dalbenex.eyecareplus";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_via)));
	}
	
	public void rateApp()
	{
		// Tries the market: scheme first; if no activity handles it, the catch opens the web
		// listing for the same package name.
		Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
		}
	}
	
	/**
	 * Back closes the drawer first, then an open floating menu, and only then leaves the screen.
	 */
	@Override
	public void onBackPressed(){
        if (this.drawer.isDrawerOpen()){
            this.drawer.closeDrawer();
        }else if (this.fabMenu.isOpened()){
        	this.fabMenu.close(true);
        }else{
        	super.onBackPressed();
        }
    }
	
	
	/**
     * Initializes the tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Deep link handling
    	Intent intent = getIntent();
		String action = intent.getAction();
		Uri data = intent.getData();
        // Only VIEW intents are routed. The target is started before the layout is set, and this
        // activity still builds its own screen afterwards.
        if (Intent.ACTION_VIEW.equals(action)) {
        	String scheme = data.getScheme();
        	//http handling
    		if ("http".equals(scheme)) {
    			String url = data.getPath();
    			// Http paths are expected to begin with /app, whose four characters are dropped.
    			// "/app/workout/42" becomes "/workout/42" and then id "42". "/app/workout" and
    			// "/app/workout/" are both too short for an id and give "".
    			url = url.substring("/app".length());
    			if (url.startsWith("/workout")){
    				url = url.length() > "/workout/".length() ? url.substring("/workout/".length()) : "";
    				List<Workout> workouts = PatientService.getInstance().getWorkouts();
        			if (url != null && !url.isEmpty()){
	    				// The id is parsed as a decimal long. Only the first workout with that id
	    				// is started; if none matches, or the id is not a number, nothing is launched.
	    				Long id = parseWorkoutId(url);
	    				for (Workout w : workouts){
	    					if (id != null && id.longValue() == w.getId().longValue()){
	    						WorkoutSession mwsession = new WorkoutSession(w);
	    						intent = ActivityRouter.getInstance().createIntent(mwsession.nextStep());
	    						IntentHelper.putSession(intent, mwsession);
	    						startActivity(intent);
	    						break;
	    					}
	    				}
        			} else{
            			// With no id in the link, the first workout is started, as with the Train
            			// button.
            			WorkoutSession mwsession = new WorkoutSession(workouts.get(0));
        				intent = ActivityRouter.getInstance().createIntent(mwsession.nextStep());
        				IntentHelper.putSession(intent, mwsession);
						startActivity(intent);
        			}
    			} else{
	    			// Any other path, still starting with "/", is looked up as an AppItem; when no
	    			// item matches, nothing is launched.
	    			AppItem item = AppItem.get(url);
	    			if (item != null) {
	    				intent = ActivityRouter.getInstance().createIntent(item);
	    				startActivity(intent);
	    			}
    			}
    			
    		}
    		//custom scheme handling
    		else if ("eyecareplus".equals(scheme)) {
    			// The custom scheme uses the path unchanged with no /app prefix, so a path of
    			// /workout/7 selects workout id 7.
    			String url = data.getPath();
    			if (url.startsWith("/workout")){
    				url = url.length() > "/workout/".length() ? url.substring("/workout/".length()) : "";
    				List<Workout> workouts = PatientService.getInstance().getWorkouts();
        			if (url != null && !url.isEmpty()){
	    				Long id = parseWorkoutId(url);
	    				for (Workout w : workouts){
	    					if (id != null && id.longValue() == w.getId().longValue()){
	    						WorkoutSession mwsession = new WorkoutSession(w);
	    						intent = ActivityRouter.getInstance().createIntent(mwsession.nextStep());
	    						IntentHelper.putSession(intent, mwsession);
	    						startActivity(intent);
	    						break;
	    					}
	    				}
        			} else{
            			WorkoutSession mwsession = new WorkoutSession(workouts.get(0));
        				intent = ActivityRouter.getInstance().createIntent(mwsession.nextStep());
        				IntentHelper.putSession(intent, mwsession);
						startActivity(intent);
        			}
    			} else {
	    			AppItem item = AppItem.get(url);
	    			if (item != null) {
	    				intent = ActivityRouter.getInstance().createIntent(item);
	    				startActivity(intent);
	    			}
    			}
    		}
        }
		// Runs before setContentView, so whatever it applies is in place when the layout is
		// inflated.
		ThemeHelper.apply(this);
		setContentView(R.layout.activity_viewpagertab);
		// Static, and refilled from string resources on each create in the order workout, feed,
		// status.
		tabTitles = new String[]{
			getResources().getString(R.string.tab_workout),
			getResources().getString(R.string.tab_feed),
			getResources().getString(R.string.tab_status)};
		
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		firstRun = defaultPrefs.getBoolean("isFirstRun", true);
		SharedPreferences.Editor editor = defaultPrefs.edit();
        // On first launch the flag is committed synchronously as false, so later launches build
        // this screen. finish does not return, so the setup below still runs for this instance.
        if (firstRun) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            editor.putBoolean("isFirstRun", false);
            editor.commit();
            finish();
        }
		
        headerView = findViewById(R.id.header);
        ViewCompat.setElevation(headerView, getResources().getDimension(R.dimen.toolbar_elevation));
        toolbarView = findViewById(R.id.toolbar);
        
        // Replaces the static adapter from any earlier instance; pages are fetched through it from
        // now on.
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
	    SlidingTabLayout tabs = (SlidingTabLayout)findViewById(R.id.sliding_tabs);
	    
	    tabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
	    tabs.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
	    tabs.setDistributeEvenly(true);
	    tabs.setViewPager(pager);
	    
	    titleView = (TextView)findViewById(R.id.toolbarTitleOne);
    	subtitleView = (TextView)findViewById(R.id.toolbarTitleTwo);
        
	    titleTypeface = FontManager.getInstance().getTitleTypeface();
	    subtitleTypeface = FontManager.getInstance().getSubtitleTypeface();
        hpTypeface = FontManager.getInstance().getHpTypeface();
        bodyTypeface = FontManager.getInstance().getBodyTypeface();
        
        // Set typeface to the toolbar
        titleView.setTypeface(titleTypeface);
        subtitleView.setTypeface(subtitleTypeface);
        
        // Set health points
        hpView = (TextView) findViewById(R.id.mainToolbarHp);
        hpView.setTypeface(hpTypeface);
        // Shows all-time health points with an " HP" suffix; onResume refreshes the same text.
        hpView.setText(PatientService.getInstance().getHealthPoints(TimeRange.ALL) + " HP");
        hpView.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View v) {
				Intent intent = ActivityRouter.getInstance().createIntent(AppItem.PROGRESS);
				startActivity(intent);
			}
        });
        
        // Set the leaf image as the SVG
        SVG leafImg = SVGParser.getSVGFromResource(getResources(), R.raw.leaf);
        ImageView leafView = (ImageView) findViewById(R.id.mainToolBarLeaf);
        // The SVG becomes a PictureDrawable, which is drawn on a software layer because older
        // Android versions cannot draw a Picture on a hardware-accelerated canvas.
        leafView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
        leafView.setImageDrawable(leafImg.createPictureDrawable());
        
        
        // Create the AccountHeader
        this.accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.menu_top)
                .withSavedInstance(savedInstanceState)
                .build();
        
        // Create drawer
        this.drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar((Toolbar) toolbarView)
                .withActionBarDrawerToggle(true)
                .withSelectedItem(-1)
                .withAccountHeader(this.accountHeader)
                .withTranslucentStatusBar(false)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.drawer_item_rate).withIdentifier(1).withTypeface(hpTypeface).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_share).withIdentifier(2).withTypeface(hpTypeface).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_feedback).withIdentifier(3).withTypeface(hpTypeface).withSelectable(false),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_settings).withIdentifier(4).withTypeface(hpTypeface).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_about).withIdentifier(5).withTypeface(hpTypeface).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_terms).withIdentifier(6).withTypeface(hpTypeface).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_privacy).withIdentifier(7).withTypeface(hpTypeface).withSelectable(false)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                	
                	@Override
                    public boolean onItemClick(View view, int position, IDrawerItem iDrawerItem) {
						// Handles no item itself and reports every click as not consumed.
						return false;
                	}
                    
				}).build();

        // Set references to the buttons in the FAB
        fabMenu = (FloatingActionMenu) findViewById(R.id.fabMenu);
        // Hidden without animation at first, then shown with animation 400 ms later through the
        // handler.
        fabMenu.hideMenuButton(false);
        fabMenu.setClosedOnTouchOutside(true);
        handler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				fabMenu.showMenuButton(true);
			}
        }, 400);
        fabMenu.setOnMenuToggleListener(new com.dalbenex.eyecareplus.floatingbutton.FloatingActionMenu.OnMenuToggleListener() {
			
			@Override
			public void onMenuToggle(boolean opened) {
				// Each time the menu opens, outside touches close it only when the feed tab is
				// current; on other tabs the menu stays open.
				if (opened) {
	    			if (getCurrentFragment() instanceof FeedFragment) {
	    				fabMenu.setClosedOnTouchOutside(true);
	    			} else {
	    				fabMenu.setClosedOnTouchOutside(false);
	    			}
	    			
	    		}
			}
		});
        trainButton = (FloatingActionButton) findViewById(R.id.fabTrain);
        testButton = (FloatingActionButton) findViewById(R.id.fabTest);
        shareButton = (FloatingActionButton) findViewById(R.id.fabShare);
        doctorButton = (FloatingActionButton) findViewById(R.id.fabDoctor);
        rateButton = (FloatingActionButton) findViewById(R.id.fabRate);
        feedbackButton = (FloatingActionButton) findViewById(R.id.fabFeedback);
        // Set onclick listeners for the fab buttons
        trainButton.setOnClickListener(fabClickListener);
        testButton.setOnClickListener(fabClickListener);
        shareButton.setOnClickListener(fabClickListener);
        doctorButton.setOnClickListener(fabClickListener);
        rateButton.setOnClickListener(fabClickListener);
        feedbackButton.setOnClickListener(fabClickListener);
        // On each page change, the unseen pages are re-aligned with the current header state. On
        // displays narrower than 720 px, the menu button is then kept only on the first tab: at
        // width 480, position 2 hides it.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setToolbarShown(isToolbarShown());
				int width = getWindowManager().getDefaultDisplay().getWidth();
				if (width < 720) { 
					if (position > 0) {
						fabMenu.hideMenuButton(true);
					} else {
						fabMenu.showMenuButton(true);
					}
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
			
		});
        
        // Sync the fragments with the toolbar state
        setToolbarShown(isToolbarShown());
        // Set the icon animation of the FAB menu
        animateMenuIcon(fabMenu);
    }
    
    @Override
	protected void onResume()
	{
    	// Refreshes the health points each time the screen returns to the foreground, then reports
    	// a view of the main page.
    	super.onResume();
    	// Update user health points
    	hpView.setText(PatientService.getInstance().getHealthPoints(TimeRange.ALL) + " HP");
        TrackingService.getInstance().trackScreen(AppItem.MAIN_PAGE);
	}
}
