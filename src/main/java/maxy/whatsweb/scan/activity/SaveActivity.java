/*
 * Inflates activity_save on top of BaseActivity and adds no logic, menu handling or state of its
 * own.
 */
package maxy.whatsweb.scan.activity;

import android.os.Bundle;

import maxy.whatsweb.scan.R;

import unnamed.BaseActivity;

/**
 * Only sets the layout.
 */
public class SaveActivity extends BaseActivity  {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_save);
    }
}
