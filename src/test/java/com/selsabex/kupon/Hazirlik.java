package com.selsabex.kupon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/** Puts what the jobs read into the stand-ins, through their own calls. */
final class Hazirlik {
    static final String[] MACLAR = {"bir", "iki", "uc", "dort", "bes", "alti", "yedi", "sekiz", "dokuz", "on"};
    private static int hesaplar;

    /** A new account, which becomes the signed-in user; returns its uid. */
    static String yeniKullanici() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("kullanici" + (++hesaplar) + "@kupon.test", "parola1");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static DatabaseReference rtdb(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** The game day and the open/closed state that the coupon tab needs. */
    static void oyun(String gun, String durum) {
        rtdb("oyungunu").setValue(gun);
        rtdb("programdurumu").setValue(durum);
    }

    /** A saved coupon as the coupon tab writes it: picks t1..t10 from the ten digits, team names. */
    static Map<String, Object> kupon(String tahminler, String sonuc) {
        Map<String, Object> kupon = new HashMap<>();
        for (int i = 0; i < 10; i++) {
            kupon.put("t" + (i + 1), tahminler.substring(i, i + 1));
            kupon.put(MACLAR[i] + "_bir", "Ev" + (i + 1));
            kupon.put(MACLAR[i] + "_iki", "Deplasman" + (i + 1));
        }
        kupon.put("sonuc", sonuc);
        return kupon;
    }

    static void bekle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Hazirlik() {
    }
}
