package com.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the app's AndroidX dialogs: it inflates getLayout(), then runs initView() and
 * addEvent() on the inflated views.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private View root;

    public abstract int getLayout();

    public abstract void initView();

    public abstract void addEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container.
        root = inflater.inflate(getLayout(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist before addEvent attaches listeners to them.
        initView();
        addEvent();
    }

    /**
     * Works only after onCreateView; before that root is null.
     */
    public View findViewById(int id) {
        return root.findViewById(id);
    }
}
