/*
 * Marks the application class as the Hilt root, built on its Hilt_Newspaper base.
 */
package com.welriro;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp

public class Newspaper extends Hilt_Newspaper{

}
