/*
 * Holds one RecyclerView row's views, looking up tarih, sonuc and sonucresim once when the row is
 * created so binding can set them without repeated findViewById calls.
 */
package com.selsabex.kupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder {
    View view;
    TextView textViewTarih;
    TextView sonuc;
    TextView tahmin;
    TextView sonucc;
    ImageView img;
    public MyViewHolder(final View viewBaslik) {
        super(viewBaslik);
        textViewTarih=viewBaslik.findViewById(R.id.tarih);
        sonuc=viewBaslik.findViewById(R.id.sonuc);
        img=viewBaslik.findViewById(R.id.sonucresim);
        // Keeps the row's root view for callers that need the whole item.
        view=viewBaslik;
    }
}
