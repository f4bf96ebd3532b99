/*
 * Shows one saved coupon read-only: the "key" intent extra names a child of kuponlar/<uid> in the
 * Realtime Database, and a value listener on that node fills twenty team-name views and checks one
 * of three radio buttons for each of ten matches. onCreate binds every view, disables the radio
 * buttons, attaches the listener and keeps it in dinleyici, and onDestroy detaches it from the
 * same path. The listener fires once with the current data and again on each later change,
 * rewriting all views each time. A banner ad is requested at startup, separately from the coupon
 * data.
 */
package com.selsabex.kupon;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * View references are fields rather than locals so the anonymous database listener can still reach
 * them after onCreate has returned.
 */
public class eski_kupon extends AppCompatActivity {

    String tahminibul;
    /**
     * Points at kuponlar/<uid> for the signed-in user; each coupon sits under it as a child whose
     * name arrives in the "key" extra.
     */
    DatabaseReference ref;
    /**
     * Kept so onDestroy can detach exactly this listener; addValueEventListener returns the same
     * listener object it was given.
     */
    ValueEventListener dinleyici;

    FirebaseAuth mAuth;


    TextView tarih,sonuc;

    /**
     * Three choices per match, one row per match: for match N, rN0, rN1 and rN2 are checked when
     * the stored value tN is "0", "1" or "2". For the tenth match the prefix is r10, giving r100,
     * r101 and r102.
     */
    RadioButton r10,r11,r12;
    RadioButton r20,r21,r22;
    RadioButton r30,r31,r32;
    RadioButton r40,r41,r42;
    RadioButton r50,r51,r52;
    RadioButton r60,r61,r62;
    RadioButton r70,r71,r72;
    RadioButton r80,r81,r82;
    RadioButton r90,r91,r92;
    RadioButton r100,r101,r102;

    /**
     * Two TextViews per match: the one ending in 1 shows the database child ending in _bir, the
     * one ending in 2 the child ending in _iki.
     */
    TextView bir1, bir2, iki1,iki2,uc1,uc2,dort1,dort2,bes1,bes2,alti1,alti2,yedi1,yedi2,sekiz1,sekiz2,dokuz1,dokuz2,on1,on2;


    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eski_kupon);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously, and nothing below waits for it.
        mAdView.loadAd(adRequest);

        tarih=findViewById(R.id.mac_tarihi);
        sonuc=findViewById(R.id.mac_sonucu);

        r10=findViewById(R.id.bir_sifir);r11=findViewById(R.id.bir_bir);r12=findViewById(R.id.bir_iki);
        r20=findViewById(R.id.iki_sifir);r21=findViewById(R.id.iki_bir);r22=findViewById(R.id.iki_iki);
        r30=findViewById(R.id.uc_sifir);r31=findViewById(R.id.uc_bir);r32=findViewById(R.id.uc_iki);
        r40=findViewById(R.id.dort_sifir);r41=findViewById(R.id.dort_bir);r42=findViewById(R.id.dort_iki);
        r50=findViewById(R.id.bes_sifir);r51=findViewById(R.id.bes_bir);r52=findViewById(R.id.bes_iki);
        r60=findViewById(R.id.alti_sifir);r61=findViewById(R.id.alti_bir);r62=findViewById(R.id.alti_iki);
        r70=findViewById(R.id.yedi_sifir);r71=findViewById(R.id.yedi_bir);r72=findViewById(R.id.yedi_iki);
        r80=findViewById(R.id.sekiz_sifir);r81=findViewById(R.id.sekiz_bir);r82=findViewById(R.id.sekiz_iki);
        r90=findViewById(R.id.dokuz_sifir);r91=findViewById(R.id.dokuz_bir);r92=findViewById(R.id.dokuz_iki);
        r100=findViewById(R.id.on_sifir);r101=findViewById(R.id.on_bir);r102=findViewById(R.id.on_iki);

        bir1=findViewById(R.id.birincimac_birincitakim);bir2=findViewById(R.id.birincimac_ikincitakim);
        iki1=findViewById(R.id.ikincimac_birincitakim);iki2=findViewById(R.id.ikincimac_ikincitakim);
        uc1=findViewById(R.id.ucuncumac_birincitakim);uc2=findViewById(R.id.ucuncumac_ikincitakim);
        dort1=findViewById(R.id.dorduncumac_birincitakim);dort2=findViewById(R.id.dorduncumac_ikincitakim);
        bes1=findViewById(R.id.besincimac_birincitakim);bes2=findViewById(R.id.besincimac_ikincitakim);
        alti1=findViewById(R.id.altincimac_birincitakim);alti2=findViewById(R.id.altincimac_ikincitakim);
        yedi1=findViewById(R.id.yedincimac_birincitakim);yedi2=findViewById(R.id.yedincimac_ikincitakim);
        sekiz1=findViewById(R.id.sekizincimac_birincitakim);sekiz2=findViewById(R.id.sekizincimac_ikincitakim);
        dokuz1=findViewById(R.id.dokuzuncumac_birincitakim);dokuz2=findViewById(R.id.dokuzuncumac_ikincitakim);
        on1=findViewById(R.id.onuncumac_birincitakim);on2=findViewById(R.id.onuncumac_ikincitakim);

        // Disabled so the stored predictions can only be viewed; tapping cannot change the checked
        // button.
        r10.setEnabled(false);r11.setEnabled(false);r12.setEnabled(false);
        r20.setEnabled(false);r21.setEnabled(false);r22.setEnabled(false);
        r30.setEnabled(false);r31.setEnabled(false);r32.setEnabled(false);
        r40.setEnabled(false);r41.setEnabled(false);r42.setEnabled(false);
        r50.setEnabled(false);r51.setEnabled(false);r52.setEnabled(false);
        r60.setEnabled(false);r61.setEnabled(false);r62.setEnabled(false);
        r70.setEnabled(false);r71.setEnabled(false);r72.setEnabled(false);
        r80.setEnabled(false);r81.setEnabled(false);r82.setEnabled(false);
        r90.setEnabled(false);r91.setEnabled(false);r92.setEnabled(false);
        r100.setEnabled(false);r101.setEnabled(false);r102.setEnabled(false);

        mAuth = FirebaseAuth.getInstance();
        // getCurrentUser() is dereferenced directly, so a user must already be signed in before
        // this screen opens.
        String id = mAuth.getCurrentUser().getUid();
        ref = FirebaseDatabase.getInstance().getReference().child("kuponlar").child(id);
        // The "key" extra is used twice: as the child name read from the database and as the text
        // shown in the date view.
        String tarih_kutu=getIntent().getStringExtra("key");
        // The extra named "tarih" carries the coupon's result, shown in the mac_sonucu view.
        sonuc.setText(getIntent().getStringExtra("tarih"));

        // Database callbacks run on the main thread, so the views can be updated directly inside
        // them.
        dinleyici=ref.child(tarih_kutu).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // A missing child gives null from getValue, and a TextView given null text shows
                // it as empty.
                String bir_biri = snapshot.child("bir_bir").getValue(String.class);
                String bir_iki = snapshot.child("bir_iki").getValue(String.class);
                String iki_biri = snapshot.child("iki_bir").getValue(String.class);
                String iki_iki = snapshot.child("iki_iki").getValue(String.class);
                String uc_bir = snapshot.child("uc_bir").getValue(String.class);
                String uc_iki = snapshot.child("uc_iki").getValue(String.class);
                String dort_bir = snapshot.child("dort_bir").getValue(String.class);
                String dort_iki = snapshot.child("dort_iki").getValue(String.class);
                String bes_bir = snapshot.child("bes_bir").getValue(String.class);
                String bes_iki = snapshot.child("bes_iki").getValue(String.class);
                String alti_bir = snapshot.child("alti_bir").getValue(String.class);
                String alti_iki = snapshot.child("alti_iki").getValue(String.class);
                String yedi_bir = snapshot.child("yedi_bir").getValue(String.class);
                String yedi_iki = snapshot.child("yedi_iki").getValue(String.class);
                String sekiz_bir = snapshot.child("sekiz_bir").getValue(String.class);
                String sekiz_iki = snapshot.child("sekiz_iki").getValue(String.class);
                String dokuz_bir = snapshot.child("dokuz_bir").getValue(String.class);
                String dokuz_iki = snapshot.child("dokuz_iki").getValue(String.class);
                String on_bir = snapshot.child("on_bir").getValue(String.class);
                String on_iki = snapshot.child("on_iki").getValue(String.class);

                // Each tN holds the prediction for match N as one of the strings "0", "1" or "2".
                String tahmin1 = snapshot.child("t1").getValue(String.class);
                String tahmin2 = snapshot.child("t2").getValue(String.class);
                String tahmin3 = snapshot.child("t3").getValue(String.class);
                String tahmin4 = snapshot.child("t4").getValue(String.class);
                String tahmin5 = snapshot.child("t5").getValue(String.class);
                String tahmin6 = snapshot.child("t6").getValue(String.class);
                String tahmin7 = snapshot.child("t7").getValue(String.class);
                String tahmin8 = snapshot.child("t8").getValue(String.class);
                String tahmin9 = snapshot.child("t9").getValue(String.class);
                String tahmin10 = snapshot.child("t10").getValue(String.class);

                // Shows the coupon key itself, not a stored field, in the date view.
                tarih.setText(tarih_kutu);

                bir1.setText(bir_biri); bir2.setText(bir_iki);
                iki1.setText(iki_biri); iki2.setText(iki_iki);
                uc1.setText(uc_bir); uc2.setText(uc_iki);
                dort1.setText(dort_bir); dort2.setText(dort_iki);
                bes1.setText(bes_bir); bes2.setText(bes_iki);
                alti1.setText(alti_bir); alti2.setText(alti_iki);
                yedi1.setText(yedi_bir); yedi2.setText(yedi_iki);
                sekiz1.setText(sekiz_bir); sekiz2.setText(sekiz_iki);
                dokuz1.setText(dokuz_bir); dokuz2.setText(dokuz_iki);
                on1.setText(on_bir); on2.setText(on_iki);

                tahminibul="e";

                // A value other than "0", "1" or "2" matches no case and leaves that match's
                // buttons unchanged; for example "X" checks nothing.
                switch(tahmin1)
                {
                    case "0":r10.setChecked(true); break;
                    case "1":r11.setChecked(true); break;
                    case "2":
                        r12.setChecked(true);
                        break;
                }
                switch(tahmin2)
                {
                    case "0":r20.setChecked(true); break;
                    case "1":r21.setChecked(true); break;
                    case "2":
                        r22.setChecked(true);
                        break;
                }
                switch(tahmin3)
                {
                    case "0":r30.setChecked(true); break;
                    case "1":r31.setChecked(true); break;
                    case "2":
                        r32.setChecked(true);
                        break;
                }
                switch(tahmin4)
                {
                    case "0":r40.setChecked(true); break;
                    case "1":r41.setChecked(true); break;
                    case "2":
                        r42.setChecked(true);
                        break;
                }switch(tahmin5)
                {
                    case "0":r50.setChecked(true); break;
                    case "1":r51.setChecked(true); break;
                    case "2":
                        r52.setChecked(true);
                        break;
                }switch(tahmin6)
                {
                    case "0":r60.setChecked(true); break;
                    case "1":r61.setChecked(true); break;
                    case "2":
                        r62.setChecked(true);
                        break;
                }switch(tahmin7)
                {
                    case "0":r70.setChecked(true); break;
                    case "1":r71.setChecked(true); break;
                    case "2":
                        r72.setChecked(true);
                        break;
                }switch(tahmin8)
                {
                    case "0":r80.setChecked(true); break;
                    case "1":r81.setChecked(true); break;
                    case "2":
                        r82.setChecked(true);
                        break;
                }switch(tahmin9)
                {
                    case "0":r90.setChecked(true); break;
                    case "1":r91.setChecked(true); break;
                    case "2":
                        r92.setChecked(true);
                        break;
                }switch(tahmin10)
                {
                    case "0":r100.setChecked(true); break;
                    case "1":r101.setChecked(true); break;
                    case "2":
                        r102.setChecked(true);
                        break;
                }

            }

            // A cancellation, such as a denied read, is ignored, and the views keep whatever they
            // last showed.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is rebuilt from the same extra, so it names the path the listener was
        // attached to. Without this removal the callback would keep firing and writing to views
        // after the activity is gone.
        ref.child(getIntent().getStringExtra("key")).removeEventListener(dinleyici);
    }
}
