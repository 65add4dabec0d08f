/*
 * Shows one page of the help tour as an image. The pager adapter in IntroActivity passes a
 * drawable resource id under RESOURCE in the arguments, and onCreateView inflates the help layout
 * and sets that drawable on its image view.
 */
package com.renvovik.stream.feature.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvovik.stream.R;

public class HelpFragment extends Fragment {

	public static final String RESOURCE = "resource";
	public static final String TITLE = "title";
	public static final String SUB_TITLE = "subTitle";

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
	 * android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment must be created with an arguments bundle, as the adapter does, because
		// getArguments() is null otherwise.
		int imageResource = getArguments().getInt(RESOURCE);

		View v = inflater.inflate(R.layout.fragment_help, null);
		ImageView iv = (ImageView) v.findViewById(R.id.image);
		iv.setImageResource(imageResource);

		return v;
	}

}
