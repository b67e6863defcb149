/*
 * A Hilt entry point, installed in the activity component, through which ChooseUserTypeActivity
 * receives its injections.
 */
package com.welriro;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChooseUserTypeActivity_GeneratedInjector {
    void injectChooseUserTypeActivity(ChooseUserTypeActivity chooseUserTypeActivity);
}
