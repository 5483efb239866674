package com.quasarix.otoreport;

import android.app.Activity;

/**
 * A screen of the rest of the app, which the home tabs open with their extras.
 */
public class PilihKategoriActivity extends Activity {
}
