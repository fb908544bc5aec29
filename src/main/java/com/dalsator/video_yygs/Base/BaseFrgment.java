/*
 * Base for fragments that, inside onCreateView, inflate the layout named by getLayoutId(), bind
 * ButterKnife views to it and then run initData. Bound views and context are therefore ready in
 * initData but not before it.
 */
package com.dalsator.video_yygs.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalsator.video_yygs.Util.ToastHelper;

import butterknife.ButterKnife;

public abstract class BaseFrgment extends Fragment {
    public Context context;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the activity each time the view is created; it is null until onCreateView
        // first runs.
        context = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void showToast(String msg) {
        ToastHelper.show(context, msg);
    }

    // Closes the dialogs this screen has open.
    public void dismiss() {
        // Only child fragments are closed; dismissAllowingStateLoss lets this run even after state
        // has been saved.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) ((DialogFragment) f).dismissAllowingStateLoss();
        }
    }
}
