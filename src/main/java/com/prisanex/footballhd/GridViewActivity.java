/*
 * Shows a two-column-sized grid of drawable images for one category, then opens the tapped image
 * in MainActivity, sometimes after a full-screen ad. onCreate loads a banner and an interstitial
 * ad, reads the "cat" extra and fills images through loadCategory. It stops there if that call
 * sent the user back to SelectActivity. Otherwise it wires the ad listener and the grid.
 * ImageAdapter reads the same images array to size and draw the cells, and the tap handler and ad
 * listener read it to pick the resource id they pass on. Back always closes this screen and opens
 * SelectActivity.
 */
package com.prisanex.footballhd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GridViewActivity extends AppCompatActivity {

    /**
     * Grid position held between a tap and the listener's onAdClosed() call, which reads images at this
     * index. Starts at 0 until a tap stores a position.
     */
    int selectedPosition = 0;
    /**
     * Resource ids of the current category, set by loadCategory; its length is the grid's item
     * count and each index is a grid position.
     */
    private Integer[] images;
    private AdView adView;
    /**
     * Created and loaded once in onCreate; a tap shows it only if loading has finished by then, so
     * early taps open the image directly.
     */
    private InterstitialAd interstitialAd;
    /**
     * Each case sizes the array to exactly the number of ids it assigns. A slot left unassigned
     * stays null and throws NullPointerException when unboxed in getView or putExtra. A null
     * category is switched on as "null", so it takes the default case.
     */
    private void loadCategory(String category) {
        // The key comes from the "cat" extra, which GridViewActivity and MainActivity both pass;
        // each case replaces images with a new array, so no ids from a previous category remain.
        switch (String.valueOf(category)) {
            case "c_football":
                images = new Integer[30];
                images[0] = R.mipmap.footn;
                images[1] = R.mipmap.footn1;
                images[2] = R.mipmap.footn2;
                images[3] = R.mipmap.footn3;
                images[4] = R.mipmap.footn4;
                images[5] = R.mipmap.footn5;
                images[6] = R.mipmap.footn6;
                images[7] = R.mipmap.footn7;
                images[8] = R.mipmap.footn8;
                images[9] = R.mipmap.footn9;
                images[10] = R.mipmap.footn10;
                images[11] = R.mipmap.footn11;
                images[12] = R.mipmap.footn12;
                images[13] = R.mipmap.footn13;
                images[14] = R.mipmap.footn14;
                images[15] = R.mipmap.footn15;
                images[16] = R.mipmap.footn16;
                images[17] = R.mipmap.footn17;
                images[18] = R.mipmap.footn18;
                images[19] = R.mipmap.footn19;
                images[20] = R.mipmap.foot;
                images[21] = R.mipmap.foot1;
                images[22] = R.mipmap.foot2;
                images[23] = R.mipmap.foot3;
                images[24] = R.mipmap.foot4;
                images[25] = R.mipmap.foot5;
                images[26] = R.mipmap.foot6;
                images[27] = R.mipmap.foot7;
                images[28] = R.mipmap.foot8;
                images[29] = R.mipmap.foot9;
                break;
            case "c_messi":
                images = new Integer[32];
                images[0] = R.mipmap.messi1;
                images[1] = R.mipmap.messi2;
                images[2] = R.mipmap.messi3;
                images[3] = R.mipmap.messi4;
                images[4] = R.mipmap.messi5;
                images[5] = R.mipmap.messi6;
                images[6] = R.mipmap.messi7;
                images[7] = R.mipmap.messi8;
                images[8] = R.mipmap.messi9;
                images[9] = R.mipmap.messi10;
                images[10] = R.mipmap.messi11;
                images[11] = R.mipmap.messi12;
                images[12] = R.mipmap.messi13;
                images[13] = R.mipmap.messi14;
                images[14] = R.mipmap.messi15;
                images[15] = R.mipmap.messi16;
                images[16] = R.mipmap.messi17;
                images[17] = R.mipmap.messi18;
                images[18] = R.mipmap.messi19;
                images[19] = R.mipmap.messi20;
                images[20] = R.mipmap.messi21;
                images[21] = R.mipmap.messi22;
                images[22] = R.mipmap.messi23;
                images[23] = R.mipmap.messi24;
                images[24] = R.mipmap.messi25;
                images[25] = R.mipmap.messi26;
                images[26] = R.mipmap.messi27;
                images[27] = R.mipmap.messi28;
                images[28] = R.mipmap.messi29;
                images[29] = R.mipmap.messi30;
                images[30] = R.mipmap.messi31;
                images[31] = R.mipmap.messi32;
                break;
            case "c_salah":
                images = new Integer[22];
                images[0] = R.mipmap.ms1;
                images[1] = R.mipmap.ms2;
                images[2] = R.mipmap.ms3;
                images[3] = R.mipmap.ms4;
                images[4] = R.mipmap.ms5;
                images[5] = R.mipmap.ms6;
                images[6] = R.mipmap.ms7;
                images[7] = R.mipmap.ms8;
                images[8] = R.mipmap.ms9;
                images[9] = R.mipmap.ms10;
                images[10] = R.mipmap.ms11;
                images[11] = R.mipmap.ms12;
                images[12] = R.mipmap.ms13;
                images[13] = R.mipmap.ms14;
                images[14] = R.mipmap.ms15;
                images[15] = R.mipmap.ms16;
                images[16] = R.mipmap.ms17;
                images[17] = R.mipmap.ms18;
                images[18] = R.mipmap.ms19;
                images[19] = R.mipmap.ms20;
                images[20] = R.mipmap.ms21;
                images[21] = R.mipmap.ms22;
                break;
            case "c_pogba":
                images = new Integer[20];
                images[0] = R.mipmap.paul1;
                images[1] = R.mipmap.paul2;
                images[2] = R.mipmap.paul3;
                images[3] = R.mipmap.paul4;
                images[4] = R.mipmap.paul5;
                images[5] = R.mipmap.paul6;
                images[6] = R.mipmap.paul7;
                images[7] = R.mipmap.paul8;
                images[8] = R.mipmap.paul9;
                images[9] = R.mipmap.paul10;
                images[10] = R.mipmap.paul11;
                images[11] = R.mipmap.paul12;
                images[12] = R.mipmap.paul13;
                images[13] = R.mipmap.paul14;
                images[14] = R.mipmap.paul15;
                images[15] = R.mipmap.paul16;
                images[16] = R.mipmap.paul17;
                images[17] = R.mipmap.paul18;
                images[18] = R.mipmap.paul19;
                images[19] = R.mipmap.paul20;
                break;
            case "c_neymar":
                images = new Integer[22];
                images[0] = R.mipmap.neym1;
                images[1] = R.mipmap.neym2;
                images[2] = R.mipmap.neym3;
                images[3] = R.mipmap.neym4;
                images[4] = R.mipmap.neym5;
                images[5] = R.mipmap.neym6;
                images[6] = R.mipmap.neym7;
                images[7] = R.mipmap.neym8;
                images[8] = R.mipmap.neym9;
                images[9] = R.mipmap.neym10;
                images[10] = R.mipmap.neym11;
                images[11] = R.mipmap.neym12;
                images[12] = R.mipmap.neym13;
                images[13] = R.mipmap.neym14;
                images[14] = R.mipmap.neym15;
                images[15] = R.mipmap.neym16;
                images[16] = R.mipmap.neym17;
                images[17] = R.mipmap.neym18;
                images[18] = R.mipmap.neym19;
                images[19] = R.mipmap.neym20;
                images[20] = R.mipmap.neym21;
                images[21] = R.mipmap.neym22;
                break;
            case "c_griezmann":
                images = new Integer[18];
                images[0] = R.mipmap.ant1;
                images[1] = R.mipmap.ant2;
                images[2] = R.mipmap.ant3;
                images[3] = R.mipmap.ant4;
                images[4] = R.mipmap.ant5;
                images[5] = R.mipmap.ant6;
                images[6] = R.mipmap.ant7;
                images[7] = R.mipmap.ant8;
                images[8] = R.mipmap.ant9;
                images[9] = R.mipmap.ant10;
                images[10] = R.mipmap.ant11;
                images[11] = R.mipmap.ant12;
                images[12] = R.mipmap.ant13;
                images[13] = R.mipmap.ant14;
                images[14] = R.mipmap.ant15;
                images[15] = R.mipmap.ant16;
                images[16] = R.mipmap.ant17;
                images[17] = R.mipmap.ant18;
                break;
            case "c_ronaldo":
                images = new Integer[32];
                images[0] = R.mipmap.r1;
                images[1] = R.mipmap.r2;
                images[2] = R.mipmap.r3;
                images[3] = R.mipmap.r4;
                images[4] = R.mipmap.r5;
                images[5] = R.mipmap.r6;
                images[6] = R.mipmap.r7;
                images[7] = R.mipmap.r8;
                images[8] = R.mipmap.r9;
                images[9] = R.mipmap.r10;
                images[10] = R.mipmap.r11;
                images[11] = R.mipmap.r12;
                images[12] = R.mipmap.r13;
                images[13] = R.mipmap.r14;
                images[14] = R.mipmap.r15;
                images[15] = R.mipmap.r16;
                images[16] = R.mipmap.r17;
                images[17] = R.mipmap.r18;
                images[18] = R.mipmap.r19;
                images[19] = R.mipmap.r20;
                images[20] = R.mipmap.r21;
                images[21] = R.mipmap.r22;
                images[22] = R.mipmap.r23;
                images[23] = R.mipmap.r24;
                images[24] = R.mipmap.r25;
                images[25] = R.mipmap.r26;
                images[26] = R.mipmap.r27;
                images[27] = R.mipmap.r28;
                images[28] = R.mipmap.r29;
                images[29] = R.mipmap.r30;
                images[30] = R.mipmap.r31;
                images[31] = R.mipmap.r32;
                break;
            case "c_ronaldinho":
                images = new Integer[20];
                images[0] = R.mipmap.ro1;
                images[1] = R.mipmap.ro2;
                images[2] = R.mipmap.ro3;
                images[3] = R.mipmap.ro4;
                images[4] = R.mipmap.ro5;
                images[5] = R.mipmap.ro6;
                images[6] = R.mipmap.ro7;
                images[7] = R.mipmap.ro8;
                images[8] = R.mipmap.ro9;
                images[9] = R.mipmap.ro10;
                images[10] = R.mipmap.ro11;
                images[11] = R.mipmap.ro12;
                images[12] = R.mipmap.ro13;
                images[13] = R.mipmap.ro14;
                images[14] = R.mipmap.ro15;
                images[15] = R.mipmap.ro16;
                images[16] = R.mipmap.ro17;
                images[17] = R.mipmap.ro18;
                images[18] = R.mipmap.ro19;
                images[19] = R.mipmap.ro20;
                break;
            case "c_zizou":
                images = new Integer[14];
                images[0] = R.mipmap.zin1;
                images[1] = R.mipmap.zin2;
                images[2] = R.mipmap.zin3;
                images[3] = R.mipmap.zin4;
                images[4] = R.mipmap.zin5;
                images[5] = R.mipmap.zin6;
                images[6] = R.mipmap.zin7;
                images[7] = R.mipmap.zin8;
                images[8] = R.mipmap.zin9;
                images[9] = R.mipmap.zin10;
                images[10] = R.mipmap.zin11;
                images[11] = R.mipmap.zin12;
                images[12] = R.mipmap.zin13;
                images[13] = R.mipmap.zin14;
                break;
            case "c_suarez":
                images = new Integer[20];
                images[0] = R.mipmap.su1;
                images[1] = R.mipmap.su2;
                images[2] = R.mipmap.su3;
                images[3] = R.mipmap.su4;
                images[4] = R.mipmap.su5;
                images[5] = R.mipmap.su6;
                images[6] = R.mipmap.su7;
                images[7] = R.mipmap.su8;
                images[8] = R.mipmap.su9;
                images[9] = R.mipmap.su10;
                images[10] = R.mipmap.su11;
                images[11] = R.mipmap.su12;
                images[12] = R.mipmap.su13;
                images[13] = R.mipmap.su14;
                images[14] = R.mipmap.su15;
                images[15] = R.mipmap.su16;
                images[16] = R.mipmap.su17;
                images[17] = R.mipmap.su18;
                images[18] = R.mipmap.su19;
                images[19] = R.mipmap.su20;
                break;
            case "c_modric":
                images = new Integer[20];
                images[0] = R.mipmap.luka1;
                images[1] = R.mipmap.luka2;
                images[2] = R.mipmap.luka3;
                images[3] = R.mipmap.luka4;
                images[4] = R.mipmap.luka5;
                images[5] = R.mipmap.luka6;
                images[6] = R.mipmap.luka7;
                images[7] = R.mipmap.luka8;
                images[8] = R.mipmap.luka9;
                images[9] = R.mipmap.luka10;
                images[10] = R.mipmap.luka11;
                images[11] = R.mipmap.luka12;
                images[12] = R.mipmap.luka13;
                images[13] = R.mipmap.luka14;
                images[14] = R.mipmap.luka15;
                images[15] = R.mipmap.luka16;
                images[16] = R.mipmap.luka17;
                images[17] = R.mipmap.luka18;
                images[18] = R.mipmap.luka19;
                images[19] = R.mipmap.luka20;
                break;
            case "c_zlatan":
                images = new Integer[18];
                images[0] = R.mipmap.zla1;
                images[1] = R.mipmap.zla2;
                images[2] = R.mipmap.zla3;
                images[3] = R.mipmap.zla4;
                images[4] = R.mipmap.zla5;
                images[5] = R.mipmap.zla6;
                images[6] = R.mipmap.zla7;
                images[7] = R.mipmap.zla8;
                images[8] = R.mipmap.zla9;
                images[9] = R.mipmap.zla10;
                images[10] = R.mipmap.zla11;
                images[11] = R.mipmap.zla12;
                images[12] = R.mipmap.zla13;
                images[13] = R.mipmap.zla14;
                images[14] = R.mipmap.zla15;
                images[15] = R.mipmap.zla16;
                images[16] = R.mipmap.zla17;
                images[17] = R.mipmap.zla18;
                break;
            // An unmatched or missing key leaves images as it was (null on the first call) and
            // leaves for SelectActivity.
            default:
                // onBackPressed here calls finish(), which is what makes the isFinishing() check
                // in onCreate true so grid setup is skipped.
                onBackPressed();
                break;
        }
    }

    /**
     * Finishing first keeps this grid off the back stack, so leaving it always lands on a fresh
     * SelectActivity rather than returning here.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(GridViewActivity.this,SelectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);

        // The banner request is sent before the category is checked, so it is made even when the
        // activity leaves at once for an unknown category.
        adView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The unit id comes from the string resource inters_id; the ad starts loading now and
        // isLoaded() is only polled later on tap.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inters_id));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);

        Intent i = getIntent();
        // Final so both the ad listener and the click listener can capture it; it is passed on
        // unchanged so MainActivity can send it back when the user returns.
        final String category = i.getStringExtra("cat");
        loadCategory(category);
        // Without this return an unknown category would leave images null, and setting the adapter
        // would call getCount and fail on images.length.
        if (isFinishing())
            return;

        // Runs only after an interstitial shown from a tap is dismissed, so it relies on
        // selectedPosition having been set just before show().
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(GridViewActivity.this, MainActivity.class);
                // Uses the stored position, not a parameter, because the tap's position is not
                // available here; a tap on position 5 stores 5 and this sends images[5].
                i.putExtra("img", images[selectedPosition]);
                i.putExtra("cat", category);
                // Finishing before starting MainActivity removes the grid from the back stack;
                // MainActivity's own back handler recreates it with the same category.
                finish();
                startActivity(i);
            }
        });

        GridView imagegrid = (GridView) findViewById(R.id.grid);
        // The adapter reads images at draw time, so images must already be filled by loadCategory
        // before this line.
        imagegrid.setAdapter(new ImageAdapter(this));
        imagegrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // When an ad is loaded, it is shown and opening MainActivity is left to the
                // listener's onAdClosed(). Otherwise the image opens at once.
                if (interstitialAd.isLoaded()) {
                    // Stored before show() because the listener that opens the image runs later
                    // and needs to know which cell was tapped.
                    selectedPosition = position;
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(GridViewActivity.this, MainActivity.class);
                    // Without an ad the tapped position indexes images directly; the extra is the
                    // drawable resource id, not the image data.
                    i.putExtra("img", images[position]);
                    i.putExtra("cat", category);
                    finish();
                    startActivity(i);
                }
            }
        });


    }



    /**
     * Inner class so getCount and getView read the activity's images field and call its
     * getWindowManager() directly.
     */
    public class ImageAdapter extends BaseAdapter
    {
        private Context context;

        public ImageAdapter(Context localContext)
        {
            context = localContext;
        }

        /**
         * Count follows the loaded category, for example 14 cells for an array of 14 ids.
         */
        public int getCount()
        {
            return images.length;
        }

        /**
         * No item object is exposed; the click handler indexes images itself instead of calling
         * getItem.
         */
        public Object getItem(int position)
        {
            return null;
        }

        /**
         * Every item reports id 0, so ids cannot tell cells apart; callers go by position.
         */
        public long getItemId(int position)
        {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView picturesView;
            // Size and scale type are set only when a new view is built; a recycled view keeps the
            // size it was given when created.
            if (convertView == null)
            {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Half the screen wide, one and a half times as tall as wide
                int width = displayMetrics.widthPixels/2;
                picturesView = new ImageView(context);
                // Integer division on both steps: a screen 1080 pixels wide gives width 540 and
                // height 540/2+540 = 810, and a width of 1081 gives the same 540.
                picturesView.setLayoutParams(new AbsListView.LayoutParams(width,width/2+width));
                picturesView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            else
            {
                // A recycled cell is assumed to be an ImageView because this adapter never returns
                // any other view type.
                picturesView = (ImageView) convertView;
            }

            // Set on both new and recycled views so a reused cell always shows the image for its
            // current position.
            picturesView.setImageResource(images[position]);

            return picturesView;
        }
    }
}
