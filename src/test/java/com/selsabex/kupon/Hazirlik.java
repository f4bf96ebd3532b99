package com.selsabex.kupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Puts what the screens read into the stand-ins, through their own calls. */
final class Hazirlik {
    /**
     * Index i means match i+1 in both arrays. MACLAR prefixes view ids and coupon fields; SIRALAR
     * prefixes the match collections.
     */
    static final String[] MACLAR = {"bir", "iki", "uc", "dort", "bes", "alti", "yedi", "sekiz", "dokuz", "on"};
    static final String[] SIRALAR = {"birinci", "ikinci", "ucuncu", "dorduncu", "besinci", "altinci", "yedinci", "sekizinci", "dokuzuncu", "onuncu"};
    /**
     * Numbers the account emails, kullanici1@..., kullanici2@..., so no two calls in a run ask for
     * the same address.
     */
    private static int hesaplar;

    /** A new account, which becomes the signed-in user; returns its uid. */
    static String yeniKullanici() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("kullanici" + (++hesaplar) + "@kupon.test", "parola1");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static void internetYok() {
        ConnectivityManager baglanti = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app reads as having no internet.
        shadowOf(baglanti).setActiveNetworkInfo(null);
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
            // One character per match: "0120120120" gives t1="0", t2="1", t3="2".
            kupon.put("t" + (i + 1), tahminler.substring(i, i + 1));
            // Team fields bir_bir, bir_iki .. on_bir, on_iki hold the same names FirstFragmentTest
            // seeds.
            kupon.put(MACLAR[i] + "_bir", "Ev" + (i + 1));
            kupon.put(MACLAR[i] + "_iki", "Deplasman" + (i + 1));
        }
        kupon.put("sonuc", sonuc);
        return kupon;
    }

    /** The value at a Realtime Database path, read as the app reads it. */
    static DataSnapshot oku(String path) {
        // A one-slot array, so the anonymous listener can store into it.
        final DataSnapshot[] okunan = new DataSnapshot[1];
        rtdb(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                okunan[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Returns what the last callback delivered once the looper is idle, or null if none came.
        // The listener stays attached.
        bekle();
        return okunan[0];
    }

    static DocumentSnapshot belge(String koleksiyon, String id) {
        // getResult() throws if the task has not completed, so this read works only when the value
        // is already at hand.
        return FirebaseFirestore.getInstance().collection(koleksiyon).document(id).get().getResult();
    }

    /** The thirty pick buttons of a coupon screen, [match][pick 0, 1, 2]. */
    static RadioButton[][] secenekler(Activity ekran) {
        String[] secimler = {"sifir", "bir", "iki"};
        RadioButton[][] secenekler = new RadioButton[10][3];
        for (int mac = 0; mac < 10; mac++) {
            for (int secim = 0; secim < 3; secim++) {
                // Ids are looked up by name: match 3, pick 2 is "uc_iki".
                secenekler[mac][secim] = ekran.findViewById(ekran.getResources().getIdentifier(
                        MACLAR[mac] + "_" + secimler[secim], "id", ekran.getPackageName()));
            }
        }
        return secenekler;
    }

    static String yazi(Activity ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    /** The notice of the dialog on screen, or null when none is showing. */
    static String diyalog() {
        Dialog diyalog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none.
        if (diyalog == null || !diyalog.isShowing()) {
            return null;
        }
        // The message is taken from the first child of the dialog's content view, which must be a
        // TextView.
        return ((TextView) ((ViewGroup) diyalog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    static void bekle() {
        // idle() runs only what is due now. Delayed work needs idleFor with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Hazirlik() {
    }
}
