package com.selsabex.kupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KayitTest {
    @Test
    public void bosAdDiyalogAcmadanUyarir() {
        kayit kayit = Robolectric.buildActivity(kayit.class).setup().get();
        ((CheckBox) kayit.findViewById(R.id.checkBox2)).setChecked(true);
        ((EditText) kayit.findViewById(R.id.kayit_mail)).setText("bos.ad@kupon.test");
        ((EditText) kayit.findViewById(R.id.kayit_parola)).setText("parola1");
        ((EditText) kayit.findViewById(R.id.kayit_telefon)).setText("5551234567");
        kayit.findViewById(R.id.kayitol).performClick();
        assertEquals("Adını Soyadınızı giriniz...", ((EditText) kayit.findViewById(R.id.adsoyad)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
