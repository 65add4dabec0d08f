/*
 * Inflates the last intro page and wires its button to the hosting activity.
 */
package com.renvovik.stream.feature.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovik.stream.R;

/**
 * Last help page: its button leaves the help pages for the main screen.
 */
public class StartFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View v = inflater.inflate(R.layout.fragment_start, container, false);
		// The host must be an IntroActivity, since the click casts getActivity() to that type.
		v.findViewById(R.id.bStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((IntroActivity) getActivity()).goToMainActivity();
			}
		});
		return v;
	}

}
