package com.app.camera;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.iview.ProgressView;
import com.app.model.form.Form;
import com.app.presenter.BasePresenter;
import com.app.ui.ToastUtil;
import com.cyrino.app.oledu.R;

/**
 * Base of the app's tabs and pages. Its presenter is made in onCreate; the first time the fragment
 * is shown it loads its data (loadFirstVisibleData, lazyLoad, onLazyLoad, onLoadMoreFinished); it
 * is told each time it is shown or hidden (onVisibleChanged); its title bar is the app's
 * layout_title_bar.
 */
public class BaseFragment2 extends Fragment implements ProgressView {
    protected String TAG = getClass().getSimpleName();
    private View rootView;
    /**
     * Set on the first showing and never reset, so the first-load hooks run once per instance.
     */
    private boolean loaded;

    protected BasePresenter createPresenter() {
        return null;
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both results are dropped; subclasses create and keep their presenter in these overrides.
        createPresenter();
        getPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, so listeners can reach both the activity and the views.
        setupSosClick();
        setViewListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is resumed while already neither hidden nor off-screen in a
        // pager.
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reached when the fragment is hidden or shown; it may be its first showing.
        onVisibleChanged(!hidden);
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the fragment resumes. In that case onResume does the
        // first-load check.
        if (isResumed()) {
            onVisibleChanged(isVisibleToUser);
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        // Shown means resumed, not hidden and visible to the user, and all three must hold.
        if (!loaded && isResumed() && !isHidden() && getUserVisibleHint()) {
            loaded = true;
            // All four hooks run once, in this order, on the first showing.
            loadFirstVisibleData();
            lazyLoad();
            onLazyLoad();
            onLoadMoreFinished();
        }
    }

    protected void loadFirstVisibleData() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {
    }

    protected void setViewListeners() {
    }

    protected void setupSosClick() {
    }

    /**
     * The page is shown for the first time and its list can load from the start.
     */
    protected void onLoadMoreFinished() {
    }

    /**
     * The page's view, where its title bar is.
     */
    public void setRootView(View view) {
        rootView = view;
    }

    /**
     * setRootView must be called first, with a view that holds the title bar, or this throws.
     */
    public void setTitleText(String title) {
        ((TextView) rootView.findViewById(R.id.txt_top_center)).setText(title);
    }

    public void setLeftImage(int drawableRes, View.OnClickListener listener) {
        // Throws if rootView was not set or has no left icon.
        ImageView left = rootView.findViewById(R.id.view_top_left);
        left.setImageResource(drawableRes);
        left.setOnClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.view_top_left).setOnClickListener(listener);
    }

    public void goTo(Class<?> screen) {
        goTo(screen, null);
    }

    /**
     * Needs a CoreActivity host; any other host fails on the cast.
     */
    public void goTo(Class<?> screen, Form form) {
        ((CoreActivity) getActivity()).goTo(screen, form);
    }

    @Override
    public void showToast(String message) {
        // Dropped while the fragment is not attached to an activity.
        if (getActivity() != null) {
            ToastUtil.getInstance().showToast(getActivity(), message);
        }
    }

    public void showProgress(String message, int layoutRes, boolean cancelable) {
        // Progress shows only in a CoreActivity; any other host ignores it.
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).showProcess(message, layoutRes, cancelable);
        }
    }

    @Override
    public void showProgress(String message) {
        showProgress(message, true);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        showProgress(message, R.layout.process_dialog_ios, cancelable);
    }

    public void hideProgress() {
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void startRequestData() {
        showProgress("加载中");
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
    }

    @Override
    public void requestDataFail(String message) {
        hideProgress();
        showToast(message);
    }
}
