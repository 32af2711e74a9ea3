/*
 * Empty Activity with no layout or behavior of its own.
 */
package com.belnolor.qgygj;

import android.app.Activity;

public class WBShareActivity extends Activity {
}
