/*
 * Base for the app's fragments; it keeps the Context from onAttach in mContext, which stays null
 * before the fragment is attached.
 */
package com.garmetro.ybjkone.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
