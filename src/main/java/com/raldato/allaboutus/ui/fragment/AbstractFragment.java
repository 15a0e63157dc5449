/*
 * Base screen for MainActivity's content area. Subclasses pass a layout, title and info array id
 * and build their views in initViews; on resume the fragment sets MainActivity's header title and
 * info button.
 */
package com.raldato.allaboutus.ui.fragment;

import android.os.*;
import android.support.v4.app.*;
import android.view.*;

import com.raldato.allaboutus.*;
import com.raldato.allaboutus.ui.activities.*;

public abstract class AbstractFragment extends Fragment {

	private final int layout;
	private final int title;
	private final int infoArray;

	AbstractFragment(int layout, int title, int infoArray) {
		this.layout = layout;
		this.title = title;
		this.infoArray = infoArray;
	}

	public void open(FragmentActivity activity) {
		// The class name is both the fragment tag and the back-stack name, which
		// RDAFragmentHelpers.getActiveFragment uses to find the top fragment.
		String tag = getClass().getName();
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_linearlayout_fragment_part, this, tag)
				.addToBackStack(tag)
				.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layout, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast requires the host to be MainActivity.
		MainActivity mainActivity = (MainActivity) getActivity();
		mainActivity.setHeaderTitleTextView(title);
		// An infoArray of 0 marks a screen without info and passes false.
		mainActivity.setInfoButton(infoArray != 0, infoArray);
	}

	protected abstract void initViews(View view);
}
