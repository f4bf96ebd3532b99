/*
 * Tests the sign-up screen reached from the login screen's sign-up button. Setup signs out and
 * captures the intent the login screen starts, so kayit runs with exactly that intent. doldur sets
 * the agreement box and the name, mail, password and fixed phone fields, taps sign up and runs the
 * main looper. The tests check the Firestore profile written for a new account, and that a missing
 * agreement, an empty name, a short password or a taken mail each stop the sign-up.
 */
package com.selsabex.kupon;

import static com.selsabex.kupon.Hazirlik.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KayitTest {
    private kayit kayit;

    /** The sign-up screen, opened from the login screen's button. */
    @Before
    public void kayitEkrani() {
        // Signing out first keeps the login screen from forwarding a signed-in user, so its
        // sign-up button can be clicked.
        FirebaseAuth.getInstance().signOut();
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        giris.findViewById(R.id.kayitol).performClick();
        Intent acilan = shadowOf(giris).getNextStartedActivity();
        kayit = Robolectric.buildActivity(kayit.class, acilan).setup().get();
    }

    private void doldur(boolean sozlesme, String ad, String email, String parola) {
        ((CheckBox) kayit.findViewById(R.id.checkBox2)).setChecked(sozlesme);
        ((EditText) kayit.findViewById(R.id.adsoyad)).setText(ad);
        ((EditText) kayit.findViewById(R.id.kayit_mail)).setText(email);
        ((EditText) kayit.findViewById(R.id.kayit_parola)).setText(parola);
        ((EditText) kayit.findViewById(R.id.kayit_telefon)).setText("5551234567");
        // The sign-up screen's button has the same id, kayitol, as the login screen's.
        kayit.findViewById(R.id.kayitol).performClick();
        bekle();
    }

    /**
     * Returns the error shown on a text field, or null when it has none.
     */
    private String hata(int id) {
        CharSequence hata = ((EditText) kayit.findViewById(id)).getError();
        return hata == null ? null : hata.toString();
    }

    @Test
    public void kayitProfilYazarVeAnasayfayiAcar() {
        doldur(true, "Ali Veli", "yeni@kupon.test", "parola1");
        // After sign-up the new account is the signed-in user, which gives the uid of its profile
        // document.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentSnapshot profil = Hazirlik.belge("kullanici", uid);
        assertEquals("Ali Veli", profil.getString("ad"));
        assertEquals("yeni@kupon.test", profil.getString("email"));
        assertEquals("5551234567", profil.getString("tel_no"));
        // A new profile starts with tahmin set to the string 0.
        assertEquals("0", profil.getString("tahmin"));
        assertEquals(Anasayfa.class.getName(), shadowOf(kayit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sozlesmesizHicbirSeyYapilmaz() {
        doldur(false, "Ali Veli", "sozlesmesiz@kupon.test", "parola1");
        // Without the agreement only a toast appears: no account is created and no screen opens.
        assertEquals("Lütfen kullanıcı sözleşmesini kabul edin.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(kayit).getNextStartedActivity());
    }

    @Test
    public void alanKontrolleriDiyalogAcmadanUyarir() {
        doldur(true, "", "bos.ad@kupon.test", "parola1");
        assertEquals("Adını Soyadınızı giriniz...", hata(R.id.adsoyad));
        // Five characters are one short of the six-character minimum.
        doldur(true, "Ali Veli", "kisa@kupon.test", "12345");
        assertEquals("Şifre en az 6 karakter olmalı...", hata(R.id.kayit_parola));
        // Both field checks fail before any dialog is shown or any account is created.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void kayitliMailDiyalogKapatirVeUyarir() {
        // Another account takes this mail and is then signed out, so the screen starts with no
        // user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("var@kupon.test", "parola1");
        FirebaseAuth.getInstance().signOut();
        doldur(true, "Ali Veli", "var@kupon.test", "parola2");
        // A taken mail ends with a toast, the progress dialog closed and no next screen.
        assertEquals("Bu mail adresine ait bir hesap mevcut...\n Şifrenizi sıfırlamayı deneyin...", ShadowToast.getTextOfLatestToast());
        assertNull(Hazirlik.diyalog());
        assertNull(shadowOf(kayit).getNextStartedActivity());
    }
}
