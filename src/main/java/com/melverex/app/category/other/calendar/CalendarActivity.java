/*
 * Hosts the calendar screen. It sets up the toolbar with an up arrow, adds a fragment built from
 * the intent extras to the container, and injects a presenter whose module is built around that
 * fragment.
 */
package com.melverex.app.category.other.calendar;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import shared.client.app.base.BaseActivity;
import shared.client.app.category.other.calendar.CalendarFragment;
import shared.client.app.category.other.calendar.CalendarInjector;
import shared.client.app.category.other.calendar.CalendarPresenterModule;
import shared.client.app.util.ActivityUtils;

import org.zalsatec.act.R;

public class CalendarActivity extends BaseActivity {

    @Inject
    public CalendarPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_act);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared before the toolbar becomes the action bar, so no title text comes
        // from the toolbar itself.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        CalendarFragment fragment = CalendarFragment.newInstance(getIntent().getExtras());
        ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        CalendarInjector.Builder builder = CalendarInjector.builder();
        builder.appComponent(getAppComponent());
        builder.presenterModule(new CalendarPresenterModule(fragment));
        // The injector is built only after the fragment is in place, and its module holds that
        // fragment.
        builder.build().inject(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as a back press.
        onBackPressed();
        return true;
    }
}
