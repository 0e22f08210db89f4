/*
 * Standalone activity that turns its intent extra into the fragment's argument bundle and puts a
 * ReaderRootFragment in the content area, tagged "rootTag". It reads the extra and the fragment
 * reads the bundle under different keys, so each key must match its reader.
 */
package com.ixtazo.twipe_sdk.exposed.ui.root;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.ReaderRootFragment;

/**
 * Standalone screen of the replica reader: hosts a ReaderRootFragment for the publication given in
 * the "ReaderRootActivity.EXTRA_ARGUMENTS" extra.
 */
public final class ReaderRootActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first creation: after a recreation the fragment manager restores the fragment
        // itself, and a new replace would throw away its state.
        if (savedInstanceState == null) {
            ReaderRootArguments arguments = getIntent().getParcelableExtra("ReaderRootActivity.EXTRA_ARGUMENTS");
            Fragment fragment = new ReaderRootFragment();
            Bundle args = new Bundle();
            args.putParcelable(".ReaderRootFragment.KEY_ARGUMENTS", arguments);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, "rootTag")
                    .commit();
        }
    }
}
