/*
 * Runs a swipeable help tour, or forwards straight to MainActivity when the FROM_HELP extra is not
 * true. In the tour, populateHelpItems fills helpItems first. The pager adapter then sizes itself
 * from that list and builds one fragment per item. A page-change listener recolors the bullet
 * views and copies the selected item's title and subtitle into the shared text views.
 * goToMainActivity opens MainActivity and closes the tour.
 */
package com.renvovik.stream.feature.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvovik.stream.R;
import com.renvovik.stream.feature.mainscreen.MainActivity;

import java.util.ArrayList;

public class IntroActivity extends FragmentActivity {

	public static final String FROM_HELP = "fromHelp";

	ViewPager pager;
	public TextView title;
	public TextView subTitle;
	
	ArrayList<View> bullets = new ArrayList<View>();

	/**
	 * Holds one entry per pager page, and onPageSelected reads it by page position.
	 */
	ArrayList<HelpItem> helpItems = new ArrayList<IntroActivity.HelpItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		boolean fromHelp = getIntent().getBooleanExtra(FROM_HELP, false);

		getSharedPreferences("PREFS", MODE_PRIVATE).getInt("open_count2", 0);
		int opens = 100;

		// run main app unless opened from help
		if (opens > 0 && !fromHelp) {
			// opens is 100 here, so only the FROM_HELP extra decides between this redirect and the
			// tour.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			// Passing zero animations hides the hop through this activity, and finish() keeps it
			// off the back stack.
			overridePendingTransition(0, 0);
			finish();

		} else {
			setContentView(R.layout.activity_intro);
			
			title = (TextView) findViewById(R.id.title);
			subTitle = (TextView) findViewById(R.id.subTitle);
			// Must come before setAdapter, because getCount reads helpItems.size().
			populateHelpItems();

			pager = (ViewPager) findViewById(R.id.pager);
			pager.setAdapter(new helpAdapter(getSupportFragmentManager()));
			
			// There are five bullets for the five help items, since onPageSelected indexes bullets
			// by the same position.
			bullets.add(findViewById(R.id.bullet0));
			bullets.add(findViewById(R.id.bullet1));
			bullets.add(findViewById(R.id.bullet2));
			bullets.add(findViewById(R.id.bullet3));
			bullets.add(findViewById(R.id.bullet4));
			
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// This guard skips the last page. Selecting page 2 resets bullet 3 to plColor,
					// undoing the highlight left by a backward swipe from page 3, and then marks
					// bullet 2 with mainColor.
					if(position+1 < bullets.size())
						bullets.get(position + 1).setBackgroundColor(getResources().getColor(R.color.plColor));
					bullets.get(position).setBackgroundColor(getResources().getColor(R.color.mainColor));
					title.setText(helpItems.get(position).title);
					subTitle.setText(helpItems.get(position).subTitle);
					
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});

		}
	}

	private void populateHelpItems() {
		helpItems.add(new HelpItem("Swipe up", "Swipe up to expand media controls", R.drawable.help_swipe));
		helpItems.add(new HelpItem("Swipe skip", "Swipe player left or right to skip tracks", R.drawable.help_swipe_skip));
		helpItems.add(new HelpItem("Swipe", "Swipe to access playlists and queue", R.drawable.help_swipe_fragment));
		helpItems.add(new HelpItem("Press", "Press to add track to playlist or download", R.drawable.help_manage_tracks));
		helpItems.add(new HelpItem("Warning", "This app uses lots of data, a WIFI connection is recommended", R.drawable.stat_sys_warning));
	}

	public class helpAdapter extends FragmentPagerAdapter {

		public helpAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			// With five items, position 4 gets a StartFragment instead of an image, though its
			// title and subtitle still appear through the listener.
			if (position == (helpItems.size() - 1)) {
				fragment = new StartFragment();
			} else {
				fragment = new HelpFragment();
				int resource = helpItems.get(position).imageResource;
				
				Bundle bundle = new Bundle();
				bundle.putInt(HelpFragment.RESOURCE, resource);
				fragment.setArguments(bundle);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return helpItems.size();
		}

	}

	/**
	 * Unlike the redirect in onCreate, this keeps the default transition animation.
	 */
	public void goToMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Inner class, so each instance is tied to the enclosing activity.
	 */
	public class HelpItem {
		String title;
		String subTitle;
		int imageResource;

		public HelpItem(String title, String subTitle, int imageResource) {
			this.title = title;
			this.subTitle = subTitle;
			this.imageResource = imageResource;
		}
	}
}
