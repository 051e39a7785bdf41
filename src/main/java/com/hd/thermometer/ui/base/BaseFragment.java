/*
 * Base fragment that inflates the subclass's layout and binds ButterKnife views once the view
 * exists. It then hands control to initializeViews, and releases the binding in onDestroyView.
 */
package com.hd.thermometer.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Retaining keeps the fragment object and its fields across configuration changes while
        // its view is rebuilt. onViewCreated and the rebinding run again for each new view.
        setRetainInstance(true);
        initializeViews(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against unbinding when no bind has happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutId();
    protected abstract void initializeViews(View view, Bundle savedInstanceState);
}
