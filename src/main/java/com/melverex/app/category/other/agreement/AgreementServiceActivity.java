/*
 * Shows the service agreement screen. The toolbar becomes the action bar with an up arrow, a
 * fragment created from the launch intent's extras goes into the container view, and a presenter
 * bound to that fragment is injected last.
 */
package com.melverex.app.category.other.agreement;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import shared.client.app.base.BaseActivity;
import shared.client.app.category.other.agreement.AgreementServiceFragment;
import shared.client.app.category.other.agreement.AgreementServiceInjector;
import shared.client.app.category.other.agreement.AgreementServicePresenterModule;
import shared.client.app.util.ActivityUtils;

import org.zalsatec.act.R;

public class AgreementServiceActivity extends BaseActivity {

    @Inject
    public AgreementServicePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_service_act);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // getIntent().getExtras() passes whatever arguments the caller supplied on to the fragment
        // factory.
        AgreementServiceFragment fragment = AgreementServiceFragment.newInstance(getIntent().getExtras());
        ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        AgreementServiceInjector.Builder builder = AgreementServiceInjector.builder();
        builder.appComponent(getAppComponent());
        builder.presenterModule(new AgreementServicePresenterModule(fragment));
        // After this call the presenter field holds the injected instance.
        builder.build().inject(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up mirrors the back key here, and returning true tells the framework the navigation was
        // handled.
        onBackPressed();
        return true;
    }
}
