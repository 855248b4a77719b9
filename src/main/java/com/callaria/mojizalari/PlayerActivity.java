package com.callaria.mojizalari;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher. It shows playerFragment, handing on the intent's "name" and "file" extras (the
 * notification's tap intent carries them) as the fragment's arguments.
 */
public class PlayerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            playerFragment fragment = new playerFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
