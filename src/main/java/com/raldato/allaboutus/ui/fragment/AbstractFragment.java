package com.raldato.allaboutus.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldato.allaboutus.R;
import com.raldato.allaboutus.ui.activities.MainActivity;

/**
 * A screen of MainActivity: its layout fills the fragment part, and its title and info button the
 * header. An info array of 0 hides the info button.
 */
public abstract class AbstractFragment extends Fragment {

    private final int layout;
    private final int title;
    private final int infoArray;

    AbstractFragment(int layout, int title, int infoArray) {
        this.layout = layout;
        this.title = title;
        this.infoArray = infoArray;
    }

    /**
     * Shows this screen on top of the back stack, tagged with its class name.
     */
    public void open(FragmentActivity activity) {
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
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setHeaderTitleTextView(title);
        mainActivity.setInfoButton(infoArray != 0, infoArray);
    }

    protected abstract void initViews(View view);
}
