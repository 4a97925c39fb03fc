/*
 * Each control is preset from the stored value before its listener is attached, then every user
 * change is written through SharedPref and followed by BackToMain. The text size uses
 * FontControle's KEY and SMALL/MEDIUM/LARGE constants, the same ones FontControle.checked() reads
 * back.
 */
package com.CyraLor.GachaLifeGlitchAdvice.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.CyraLor.GachaLifeGlitchAdvice.R;
import com.CyraLor.GachaLifeGlitchAdvice.helper.FontControle;
import com.CyraLor.GachaLifeGlitchAdvice.helper.SharedPref;

/**
 * Dark mode and text size. Each change is stored, then the main screen is rebuilt with it.
 */
public class Settings extends AppCompatActivity {
    private SharedPref sharedpref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before the theme is chosen, because the stored night mode decides which style to
        // set.
        sharedpref = new SharedPref(this);
        if (sharedpref.loadNightModeState()){
            // setTheme must run before super.onCreate and setContentView; once views are inflated,
            // a new theme no longer changes them.
            setTheme(R.style.darktheme);
        }
        else
            setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Switch switchDark = findViewById(R.id.switchDark);
        // Preset while no listener is attached yet, so this setChecked saves nothing and does not
        // restart the main screen.
        switchDark.setChecked(sharedpref.loadNightModeState());
        switchDark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedpref.setNightModeState(isChecked);
                BackToMain();
            }
        });

        RadioGroup textSize = findViewById(R.id.textSize);
        // LoadInt gives -1 when no size was ever saved, which falls to default and checks medium,
        // matching the 1.0 scale FontControle uses for -1.
        switch (sharedpref.LoadInt(FontControle.KEY)) {
            case FontControle.SMALL:
                textSize.check(R.id.small);
                break;
            case FontControle.LARGE:
                textSize.check(R.id.large);
                break;
            default:
                textSize.check(R.id.medium);
        }
        // Attached after check() so that the preset above does not fire a save and a restart.
        textSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than small or large, medium included, is stored as MEDIUM.
                if (checkedId == R.id.small)
                    sharedpref.SaveInt(FontControle.KEY, FontControle.SMALL);
                else if (checkedId == R.id.large)
                    sharedpref.SaveInt(FontControle.KEY, FontControle.LARGE);
                else
                    sharedpref.SaveInt(FontControle.KEY, FontControle.MEDIUM);
                BackToMain();
            }
        });
    }

    private void BackToMain() {
        Intent intent = new Intent(Settings.this, MainActivity.class);
        // If MainActivity sits lower in the task with the standard launch mode, CLEAR_TOP finishes
        // it and everything above it and starts a fresh one, so the new theme and font scale take
        // effect. finish() also ends Settings when no MainActivity is below it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
