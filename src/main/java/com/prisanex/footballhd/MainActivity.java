/*
 * Shows one image full-screen, given as a drawable resource id in the "img" extra, with a banner
 * ad below it. onCreate takes the image's bitmap once from the ImageView, and the speed-dial menu
 * hands that same bitmap to share, set-as-wallpaper or save according to the tapped item's title.
 * The category from the "cat" extra is kept only to name saved files and to send back to
 * GridViewActivity on back, so the same grid reloads.
 */
package com.prisanex.footballhd;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.internal.NavigationMenu;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Stays null when the incoming intent has no "cat" extra; it then appears as "null" in saved
     * file names and is passed back as null.
     */
    String category=null;


    /* Views */
    ImageView backgroundImage;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        adView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        backgroundImage = (ImageView) findViewById(R.id.imageForBack);

        //  Get the clicked Image from previous activity
        Intent i = getIntent();
        // The id comes from GridViewActivity's images array; 0 is the default when the extra is
        // missing.
        int imgId = i.getIntExtra("img", 0);
        category=i.getStringExtra("cat");
        backgroundImage.setImageResource(imgId);
        backgroundImage.invalidate();
        // Read once after the resource is set; the cast requires the drawable to be a
        // BitmapDrawable, or it throws ClassCastException.
        final Bitmap bitmap = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();

        // FAB Menu
        final FabSpeedDial fabSpeedDial = (FabSpeedDial) findViewById(R.id.fab_speed_dial);
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onPrepareMenu(NavigationMenu menu) {
                return true;
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {

                // Actions are chosen by matching the menu item's visible title text, so a title
                // renamed in the menu resource must be renamed here too, or the tap falls to
                // default and does nothing.
                switch (menuItem.getTitle().toString()) {
                    case "Share":
                        shareImage(bitmap);
                        break;
                    case "Set as Wall":
                        setAsWallpaper(bitmap);
                        break;
                    case "Save":
                        saveImage(bitmap);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /* Set Image as Wallpaper */
    private void setAsWallpaper(final Bitmap bitmap) {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons reach dismiss(); any other button value returns early and leaves
                // the dialog open.
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        try {
                            // setBitmap can throw IOException, shown in a toast with its message
                            // instead of the success toast.
                            wallpaperManager.setBitmap(bitmap);
                            Toast.makeText(MainActivity.this, "Wallpaper changed!", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(MainActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    default:
                        return;
                }
                dialog.dismiss();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Set image as Wallpaper?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /* Save Image to the Download folder */
    private void saveImage(Bitmap bitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File dir = new File(root + "/Download");
        if (!dir.exists())
            dir.mkdirs();
        Random r = new Random();
        // Gives a name such as "Image_c_zizou_42.jpg" for category "c_zizou" and number 42; the
        // number is in 0..9999, so a repeated draw reuses a name and the old file is deleted
        // first.
        int i = r.nextInt(10000);
        String fname = "Image_" + category + "_" + i + ".jpg";
        File file = new File(dir, fname);
        Log.i("TAG", "" + file);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // JPEG at quality 90; any exception from opening, writing or closing is caught below
            // and shown as a toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            // Toast to show user that image is saved
            Toast.makeText(MainActivity.this, "Image saved!", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /* Share Image */
    private void shareImage(Bitmap bitmap) {

        Intent bmShareIntent = new Intent(Intent.ACTION_SEND);
        bmShareIntent.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compressed at quality 100 into memory first, then written out in one call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The same fixed file name is used for every share, so each share overwrites the previous
        // temporary file.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator
                + "temporary_file.jpg");
        try {
            //noinspection all
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.flush();
            fo.close();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            // Returns before the chooser so nothing is shared when the file could not be written.
            return;
        }
        bmShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
        startActivity(Intent.createChooser(bmShareIntent, "Share Image"));
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity.this, GridViewActivity.class);
        // Passing the category back lets GridViewActivity's loadCategory rebuild the same grid; a
        // null category takes its default case and goes to SelectActivity.
        intent.putExtra("cat", category);
        finish();
        startActivity(intent);
    }
}
