/*
 * Hosts the about screen. It installs the toolbar with an up arrow, adds a fragment built from the
 * launching intent's extras, and injects a presenter whose module wraps that fragment.
 */
package com.melverex.app.category.other.about;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import shared.client.app.base.BaseActivity;
import shared.client.app.category.other.about.AboutFragment;
import shared.client.app.category.other.about.AboutInjector;
import shared.client.app.category.other.about.AboutPresenterModule;
import shared.client.app.util.ActivityUtils;

import org.zalsatec.act.R;

public class AboutActivity extends BaseActivity {

    @Inject
    public AboutPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title text is cleared here, so the toolbar shows no title of its own.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        AboutFragment fragment = AboutFragment.newInstance(getIntent().getExtras());
        ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        AboutInjector.Builder builder = AboutInjector.builder();
        builder.appComponent(getAppComponent());
        builder.presenterModule(new AboutPresenterModule(fragment));
        // The fragment is added before the injector runs, so the module wraps the instance that is
        // on screen. inject(this) then fills the presenter field.
        builder.build().inject(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
