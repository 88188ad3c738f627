/*
 * Gives activities a fixed start-up order: inject dependencies, read the intent extras, set the
 * layout, bind the views, restore state, then load data. Subclasses fill in these steps. The base
 * class also acts as the click listener and shows short toasts.
 */
package com.app.hongxinglin.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.hongxinglin.App;

import common.mvp.core.di.component.AppComponent;

import javax.inject.Inject;

public abstract class BaseAppActivity<P> extends FragmentActivity implements View.OnClickListener {

    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the presenter is ready for every later step. The component
        // comes from App, which built it in its own onCreate.
        setupActivityComponent(((App) getApplication()).getAppComponent());
        initArgs(getIntent().getExtras());
        // A return of 0 means the subclass sets its own content, so no layout is set here.
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Passes the first child of the content frame, which is the subclass's root view, or null
        // when no content was set.
        initView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initData(savedInstanceState);
        loadData();
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    public void initArgs(Bundle bundle) {
    }

    public abstract int initView(Bundle savedInstanceState);

    public void initView(View view) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public abstract void loadData();

    public Activity getActivity() {
        return this;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
