package com.aldalia.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The layer shown while the game waits; it starts hidden.
 */
public class GameWaitLayer {

    View view;

    public void initView(Context context, ViewGroup rootView) {
        view = rootView;
        view.setVisibility(View.GONE);
    }
}
