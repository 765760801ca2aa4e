package cn.belvatix.android.smarthermo.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;

/**
 * Base for the app's pages. It keeps the host activity and the page's view, and tells a page in a
 * ViewPager when it becomes the one shown (onVisible) and when it stops being shown (onInvisible).
 * The loading dialog is the host's.
 */
public class SmarthermoBaseFragment extends Fragment {

    /**
     * The host, from onAttach on; every host of these pages is a SmarthermoBaseActivity.
     */
    protected SmarthermoBaseActivity activity;
    /**
     * The page's view; subclasses set it in onCreateView.
     */
    protected View mainView;
    /**
     * Whether the page is the one its pager shows.
     */
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SmarthermoBaseActivity) context;
    }

    /**
     * A page first shown before its view existed hears onVisible once the view is made.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        }
    }

    /**
     * The pager's adapter calls this as pages change. The hooks run only while the page has its
     * view, so they may use it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null || isVisibleToUser == isVisible) {
            return;
        }
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void showPd() {
        activity.showPd();
    }

    public void showPd(String message) {
        activity.showPd(message);
    }

    public void hidePd() {
        activity.hidePd();
    }

    /**
     * Changes the text of the loading dialog that showPd opened.
     */
    public void setMessage(String message) {
        activity.setMessage(message);
    }
}
