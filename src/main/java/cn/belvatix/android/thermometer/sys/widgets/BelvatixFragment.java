/*
 * Base fragment that can reuse one cached root view across onCreateView calls, and that can show,
 * fill or hide the host activity's toolbar container.
 */
package cn.belvatix.android.thermometer.sys.widgets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BelvatixFragment extends Fragment {

    protected View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned; when nothing is cached, the fragment has no UI.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        return null;
    }

    protected void initActionBar(int layoutId) {
        ViewGroup actionBar = (ViewGroup) getActivity().findViewById(R.id.toolbar);

        // A positive layout id replaces the toolbar's children; zero or a negative id hides the
        // toolbar instead.
        if (layoutId > 0) {
            actionBar.setVisibility(View.VISIBLE);
            actionBar.removeAllViews();
            View.inflate(getActivity(), layoutId, actionBar);
        } else {
            actionBar.setVisibility(View.GONE);
        }
    }
}
