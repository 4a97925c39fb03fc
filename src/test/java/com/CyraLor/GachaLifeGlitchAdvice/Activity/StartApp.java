/*
 * A Robolectric run that starts the app through the launcher intent from the package manager,
 * builds the activity class that intent names and drives it through setup. It then prints the
 * toolbar title, every row title, the state of Show more and any snackbar text, and draws the
 * decor view into a PNG.
 */
package com.CyraLor.GachaLifeGlitchAdvice.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CyraLor.GachaLifeGlitchAdvice.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

/**
 * The start, not a test: launches the app as the launcher would, in Robolectric, prints what the
 * screen shows and writes target/screen.png. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Robolectric's own view animations advance the clock, so the button's endless pulse
        // would keep the looper from ever going idle.
        ShadowView.setUseRealViewAnimations(true);
        // Uses the launch intent instead of naming MainActivity, so the manifest's launcher entry
        // decides what starts. asSubclass throws ClassCastException if that class is not a
        // MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is passed in so the activity's getIntent() returns what a launcher would
        // send.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println("Rows: " + adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound straight through the adapter, so every title prints even
            // for rows off screen. createViewHolder and bindViewHolder are the public calls that
            // run onCreateViewHolder and onBindViewHolder.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.title)).getText());
        }
        System.out.println("Show more: " + (activity.findViewById(R.id.ShowMore).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        TextView snackbar = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        System.out.println("Snackbar: " + (snackbar == null ? "none" : snackbar.getText()));

        View decor = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; createBitmap throws IllegalArgumentException if
        // either size is 0. NATIVE graphics mode is what lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create folders.
        // The stream closes even if compress fails, and PNG ignores the quality value 100.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
