package com.selsabex.kupon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Home screen. It shows the coupon, winners, profile and past coupons tabs one at a time in the
 * same container, and opens on the coupon tab.
 */
public class Anasayfa extends AppCompatActivity {
    /**
     * The four tab buttons, in the order the tabs are listed in the class comment.
     */
    Button kupon,kazananlar,profil,kuponlarim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anasayfa);
        kupon=findViewById(R.id.kupon_sekmesi);
        kazananlar=findViewById(R.id.kazananlar_sekmesi);
        profil=findViewById(R.id.profil_sekmesi);
        kuponlarim=findViewById(R.id.kuponlarim_sekmesi);

        // A recreated activity gets its tab back from the fragment manager.
        if (savedInstanceState == null) {
            sekmeyi_ac(new FirstFragment());
        }

        kupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment is built on every tap, so tapping the open tab again rebuilds it
                // and its listeners.
                sekmeyi_ac(new FirstFragment());
            }
        });
        kazananlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sekmeyi_ac(new SecondFragment());
            }
        });
        profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sekmeyi_ac(new ThirdFragment());
            }
        });
        kuponlarim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sekmeyi_ac(new FourthFragment());
            }
        });
    }

    /**
     * Every tab goes through this one method. replace() drops whatever fragment sits in
     * sekme_alani, so only one tab lives there at a time. Nothing is added to the back stack, so
     * Back leaves the screen instead of stepping through tabs.
     */
    private void sekmeyi_ac(Fragment sekme) {
        // commit() is asynchronous: the new tab appears only after the main thread runs the
        // transaction, which is why the tests idle the looper after each click.
        getSupportFragmentManager().beginTransaction().replace(R.id.sekme_alani, sekme).commit();
    }
}
