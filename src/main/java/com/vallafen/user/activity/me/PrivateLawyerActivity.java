/*
 * Hosts a PrivateLawyerFragment in the lawyer_layout container of activity_private_lawyer, with no
 * other behavior of its own.
 */
package com.vallafen.user.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.vallafen.user.R;
import com.vallafen.user.fragment.find.PrivateLawyerFragment;

public class PrivateLawyerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_lawyer);
        Fragment findFragment = new PrivateLawyerFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes whatever is already in the container, and commit schedules the change
        // rather than applying it at once; each onCreate call builds a new fragment.
        fragmentTransaction.replace(R.id.lawyer_layout, findFragment);
        fragmentTransaction.commit();
    }
}
