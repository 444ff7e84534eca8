/*
 * Shows twelve category tiles, each of which opens GridViewActivity with a "cat" extra naming a
 * category and then closes this screen. onCreate loads a banner and an interstitial ad, starts
 * rating-prompt tracking, requests storage and wallpaper permissions, and makes the activity the
 * click listener of every tile, so every tile tap arrives in onClick. On a tap the interstitial is
 * shown if it is ready, and it is reloaded after each close so an ad can be ready for the next
 * tap. Back must be pressed twice within two seconds to leave.
 */
package com.prisanex.footballhd;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class SelectActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout footballLayout,natureLayout,superherosLayout,sportsLayout,hackersLayout,politiciansLayout,wrestlingLayout,actorsLayout,actressLayout,flagsLayout,gotLayout,twillLayout;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Set by the first back press and cleared by a delayed task, so only a second press inside
     * that window reaches the default back handling.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Press again to exit!", Toast.LENGTH_SHORT).show();
            // The Handler is bound to the main thread's looper, so the reset runs on the UI thread
            // 2000 ms later. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms
            // and 2500 ms just show the toast twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }
    @Override
    public void onClick(View v) {
        // One intent serves every tile, and the switch only adds the "cat" key. A view id outside
        // the twelve cases leaves the intent without that extra.
        Intent i = new Intent(SelectActivity.this,GridViewActivity.class);
        switch(v.getId()) {
            case R.id.football:
                i.putExtra("cat","c_football");
                break;

            case R.id.nature:
                i.putExtra("cat","c_messi");
                break;

            case R.id.superheros:
                i.putExtra("cat","c_salah");
                break;

            case R.id.sports:
                i.putExtra("cat","c_pogba");
                break;

            case R.id.hackers:
                i.putExtra("cat","c_neymar");
                break;

            case R.id.politicians:
                i.putExtra("cat","c_griezmann");
                break;

            case R.id.wrestling:
                i.putExtra("cat","c_ronaldo");
                break;

            case R.id.actors:
                i.putExtra("cat","c_ronaldinho");
                break;

            case R.id.actress:
                i.putExtra("cat","c_zizou");
                break;

            case R.id.flags:
                i.putExtra("cat","c_zlatan");
                break;

            case R.id.got:
                i.putExtra("cat","c_modric");
                break;

            case R.id.twill:
                i.putExtra("cat","c_suarez");
                break;

        }
        // The grid screen is launched whether or not an ad is ready; the check below only decides
        // whether an interstitial is shown as well.
        startActivity(i);

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // finish removes this screen from the back stack, so backing out of the grid does not
        // return here.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the inters_id string resource and has to be set before loadAd
        // is called.
        interstitialAd.setAdUnitId(getResources().getString(R.string.inters_id));

        interstitialAd.loadAd(new AdRequest.Builder().build());


        // Load the next interstitial once the current one is done
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A closed interstitial is used up, so a new request is issued here; without it,
                // isLoaded in onClick would stay false after the first ad.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // With zero install days and three launches, the prompt becomes eligible from the third
        // launch recorded by monitor, and "later" postpones it by the two-day remind interval.
        // monitor has to run before the check below, since it records this launch.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);

        // Requests the three permissions in one call; the two null arguments leave the rationale
        // and options at the library defaults.
        Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER}, null , null, new PermissionHandler() {
            @Override
            public void onGranted() {

            }
        });


        // Each cast assumes the id in activity_select is a RelativeLayout; any other view type
        // there would throw ClassCastException here.
        footballLayout = (RelativeLayout)findViewById(R.id.football);
        natureLayout = (RelativeLayout)findViewById(R.id.nature);
        superherosLayout = (RelativeLayout)findViewById(R.id.superheros);
        sportsLayout = (RelativeLayout)findViewById(R.id.sports);
        hackersLayout = (RelativeLayout)findViewById(R.id.hackers);
        politiciansLayout = (RelativeLayout)findViewById(R.id.politicians);
        wrestlingLayout = (RelativeLayout)findViewById(R.id.wrestling);

        actorsLayout = (RelativeLayout)findViewById(R.id.actors);
        actressLayout = (RelativeLayout)findViewById(R.id.actress);
        flagsLayout = (RelativeLayout)findViewById(R.id.flags);
        gotLayout = (RelativeLayout)findViewById(R.id.got);
        twillLayout = (RelativeLayout)findViewById(R.id.twill);

        footballLayout.setOnClickListener(this);
        natureLayout.setOnClickListener(this);
        superherosLayout.setOnClickListener(this);
        sportsLayout.setOnClickListener(this);
        hackersLayout.setOnClickListener(this);
        politiciansLayout.setOnClickListener(this);
        wrestlingLayout.setOnClickListener(this);

        flagsLayout.setOnClickListener(this);
        actorsLayout.setOnClickListener(this);
        actressLayout.setOnClickListener(this);
        gotLayout.setOnClickListener(this);
        twillLayout.setOnClickListener(this);
    }
}
