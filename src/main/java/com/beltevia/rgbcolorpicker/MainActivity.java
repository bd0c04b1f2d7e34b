package com.beltevia.rgbcolorpicker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltevia.greenfoot.WorldView;

/**
 * The colour picker: a Latar world shown through a WorldView, with the picked colour's values in
 * the TextView above it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final TextView warna = findViewById(R.id.warna);
        Latar latar = new Latar() {
            @Override
            public void outWarna(int r, int g, int b) {
                warna.setText("R : " + r + "   G : " + g + "   B : " + b);
            }
        };
        latar.prepare();
        ((WorldView) findViewById(R.id.world)).setWorld(latar);
    }
}
