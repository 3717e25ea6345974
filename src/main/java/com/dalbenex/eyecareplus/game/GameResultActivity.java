/*
 * Shows the outcome of a finished game round and records it. Creation reads the round's item,
 * accuracy, answer count, level and score from the launching intent, saves a history entry at
 * once, and wires three buttons that finish or relaunch the game through the router. Two tabs with
 * empty content sit over a view pager holding a result page and a history page. Tab changes move
 * the pager and page changes move the tab, recolouring the tab backgrounds, so the two stay in
 * step.
 */
package com.dalbenex.eyecareplus.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.component.ViewPagerFixed;

import java.util.HashMap;
import java.util.Vector;

public class GameResultActivity extends FragmentActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

	/**
	 * Set from the intent; decides the saved level, whether the next-level button is shown, and
	 * what the result page displays.
	 */
	public boolean isLevelUpgraded;
	public int level;
	public boolean isLastLevel;
	public TabHost tabHost;
	public HashMap<String, TabInfo> tabInfos = new HashMap<String, TabInfo>();
	public ViewPagerFixed viewPager;
	public TabPagerAdapter pagerAdapter;
	public int accuracy;
	public int correctAnswerCount;
	/**
	 * Background per tab index, used by onPageSelected; its length has to cover every tab child,
	 * which here is two.
	 */
	public static int[] tabBackgrounds;
	public AppItem appItem;
	public String toolbarTitle;

	@Override
	public void onBackPressed() {
		getOnBackPressedDispatcher().onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);
		setContentView(R.layout.game_result_activity);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.bringToFront();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		appItem = (AppItem) getIntent().getSerializableExtra("appItem");
		accuracy = getIntent().getIntExtra("accuracy", 0);
		correctAnswerCount = getIntent().getIntExtra("correct_answer_count", 0);
		// Kept final because the click listener below captures it for the replay button.
		final int currentLevel = getIntent().getIntExtra("currentLevel", 0);
		int points = getIntent().getIntExtra("scores", 0);

		isLevelUpgraded = getIntent().getBooleanExtra("isLevelUpgraded", false);

		level = currentLevel;
		// For example, a round at level 3 that upgrades yields level 4, which is saved and offered
		// by the next-level button; otherwise level stays 3.
		if (isLevelUpgraded) {
			level += 1;
		}
		int lastLevel = getIntent().getIntExtra("last_level", 0);
		// Compared with the level just played, not the upgraded one, so a round at the last level
		// counts as the last even after an upgrade.
		isLastLevel = (lastLevel == currentLevel);

		toolbarTitle = AppConfig.getInstance().getItemString(appItem, "hint_title");

		// saving the history
		History history = new History();
		history.setItem(appItem);
		history.setHealthPoints(appItem.getHealthPoints());
		history.setLevel(level);
		// Negative scores are stored as zero.
		history.setPoints(Math.max(points, 0));
		history.setResult("");
		// Saved as soon as the screen is created, whichever button the player then presses.
		PatientService.getInstance().save(history);

		TextView toolbarText = (TextView) findViewById(R.id.resultToolBarText);
		toolbarText.setText(toolbarTitle);
		toolbarText.setTypeface(FontManager.getInstance().getTypeface());

		LinearLayout next = (LinearLayout) findViewById(R.id.game_result_next_level);
		LinearLayout replay = (LinearLayout) findViewById(R.id.game_result_replay);
		LinearLayout finish = (LinearLayout) findViewById(R.id.game_result_finish);

		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);

		// With the next button gone, the weight sum is lowered to 2 to match the two remaining
		// buttons in the bottom bar.
		if (!isLevelUpgraded) {
			next.setVisibility(View.GONE);
			bottomLayout.setWeightSum(2);
		}

		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent;
				int defaultLevel;
				// Replay relaunches at the level just played and next at the upgraded level; each
				// path logs a tracking event and closes this screen.
				switch (view.getId()) {
				case R.id.game_result_finish:
					TrackingService.getInstance().trackEvent(appItem, "game_finish");
					finish();
					break;
				case R.id.game_result_replay:
					intent = ActivityRouter.getInstance().createIntent(appItem);
					defaultLevel = BaseGameActivity.DEFAULT_LEVEL;
					intent.putExtra("currentLevel", currentLevel);
					startActivity(intent);
					TrackingService.getInstance().trackEvent(appItem, "game_replay");
					finish();
					break;
				case R.id.game_result_next_level:
					intent = ActivityRouter.getInstance().createIntent(appItem);
					defaultLevel = BaseGameActivity.DEFAULT_LEVEL;
					intent.putExtra("currentLevel", level);
					startActivity(intent);
					TrackingService.getInstance().trackEvent(appItem, "game_start_next_level");
					finish();
					break;
				}
			}
		};

		finish.setOnClickListener(onClickListener);
		replay.setOnClickListener(onClickListener);
		next.setOnClickListener(onClickListener);

		// Tab Initialization

		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		// setup() must run before tabs are added when the TabHost is found by ID rather than
		// hosted by a TabActivity.
		tabHost.setup();

		// work out the tab background resources
		tabBackgrounds = new int[] { R.drawable.kubik_yellow, R.drawable.kubik_green };

		// Tab for Result
		TabHost.TabSpec firstTab = tabHost.newTabSpec("Tab1");
		firstTab.setIndicator(null, getResources().getDrawable(R.drawable.result, null));
		TabInfo firstTabInfo = new TabInfo("Tab1");
		// The tab content is an empty view; the visible page comes from the view pager.
		firstTab.setContent(new BlankTabContentFactory(this));
		tabHost.addTab(firstTab);
		this.tabInfos.put(firstTabInfo.tag, firstTabInfo);

		// Tab for History
		TabHost.TabSpec secondTab = tabHost.newTabSpec("Tab2");
		secondTab.setIndicator(null, getResources().getDrawable(R.drawable.history, null));
		TabInfo secondTabInfo = new TabInfo("Tab2");
		secondTab.setContent(new BlankTabContentFactory(this));

		tabHost.addTab(secondTab);
		this.tabInfos.put(secondTabInfo.tag, secondTabInfo);

		tabHost.setOnTabChangedListener(this);

		// Initial look: the first tab gets the yellow background and the rest are transparent,
		// until a page selection repaints them with white.
		tabHost.getTabWidget().getChildAt(0).setBackgroundDrawable(getResources().getDrawable(R.drawable.kubik_yellow, null));

		for (int i = 1; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(0x00000000);
		}

		if (savedInstanceState != null) {
			// Restores the tab stored under the key used in onSaveInstanceState.
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}

		// Page View Adapter
		Vector<Fragment> fragments = new Vector<Fragment>();
		GameResultFragment resultFragment = new GameResultFragment();
		// The fragments receive their data through public fields before the adapter attaches them.
		resultFragment.level = level;
		resultFragment.accuracy = accuracy;
		resultFragment.correctAnswerCount = correctAnswerCount;
		resultFragment.isLastLevel = isLastLevel;
		resultFragment.isLevelUpgraded = isLevelUpgraded;
		resultFragment.appItem = appItem;
		fragments.add(resultFragment);
		GameHistoryFragment historyFragment = new GameHistoryFragment();
		historyFragment.activity = this;
		historyFragment.appItem = appItem;
		fragments.add(historyFragment);

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);

		viewPager = (ViewPagerFixed) super.findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 keeps both pages alive while switching.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("tab", tabHost.getCurrentTabTag());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onTabChanged(String tabId) {

		// The tab index doubles as the page index, since tabs and fragments are added in the same
		// order.
		int pos = this.tabHost.getCurrentTab();

		this.viewPager.setCurrentItem(pos);

	}

	/**
	 * Tab Information
	 * 
	 */
	public class TabInfo {

		public String tag;

		public TabInfo(String tag) {
			this.tag = tag;
		}

	}

	/**
	 * Creates an empty view with zero width and height as the content of each
	 * tab.
	 */
	public class BlankTabContentFactory implements TabHost.TabContentFactory {
		public final Context mContext;

		public BlankTabContentFactory(Context c) {
			mContext = c;
		}

		@Override
		public View createTabContent(String tag) {

			// An empty view with zero minimum size, so the tab content takes no room.
			View tv = new View(mContext);
			tv.setMinimumWidth(0);
			tv.setMinimumHeight(0);
			return tv;
		}
	}

	/**
	 * Page Change Listener
	 */
	@Override
	public void onPageSelected(int position) {
		this.tabHost.setCurrentTab(position);
		// Only the selected tab shows its own background from tabBackgrounds; the others are
		// painted white. For example, selecting page 1 gives tab 1 the green background and tab 0
		// white.
		for (int i = 0; i < this.tabHost.getTabWidget().getChildCount(); i++) {

			if (position == i) {
				this.tabHost.getTabWidget().getChildAt(i).setBackgroundResource(tabBackgrounds[i]);
			} else {

				this.tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
