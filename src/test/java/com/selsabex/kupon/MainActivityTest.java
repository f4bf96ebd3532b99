package com.selsabex.kupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity giris;

    @Before
    public void hesapAcikGirisEkrani() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("giris@kupon.test", "parola1");
        FirebaseAuth.getInstance().signOut();
        giris = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void girisYap(String email, String parola) {
        ((EditText) giris.findViewById(R.id.email)).setText(email);
        ((EditText) giris.findViewById(R.id.parola)).setText(parola);
        giris.findViewById(R.id.giris).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dogruParolaAnasayfayiAcar() {
        girisYap("giris@kupon.test", "parola1");
        assertEquals(Anasayfa.class.getName(), shadowOf(giris).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yanlisParolaUyarir() {
        girisYap("giris@kupon.test", "yanlis");
        assertEquals("E-mail veya Parola yanlış...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(giris).getNextStartedActivity());
    }
}
