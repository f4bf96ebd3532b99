/*
 * Lists the signed-in user's saved coupons in a RecyclerView fed by a Realtime Database value
 * listener on kuponlar/<uid>. onCreateView builds an adapter over the shared kuponlar list and
 * then attaches the listener. Each data change refills that list in place and tells the adapter to
 * redraw. onDestroyView detaches the same listener through the reference and handle kept in the
 * fields, so onCreateView must have set both before the view is destroyed.
 */
package com.selsabex.kupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Past coupons tab. It lists the signed-in user's coupons under kuponlar/<uid>, one row per game
 * day, and a tapped row opens that coupon read-only in eski_kupon.
 */
public class FourthFragment extends Fragment {
    RecyclerView liste;
    FirebaseAuth mAuth;
    /**
     * Shared by the adapter and the listener. The listener replaces its contents and the adapter
     * reads rows from it by position, so it is filled in place rather than reassigned.
     */
    final List<DataSnapshot> kuponlar = new ArrayList<>();
    /**
     * These two fields let onDestroyView remove exactly the listener added here, since
     * addValueEventListener returns the listener it was given.
     */
    DatabaseReference kuponlarYolu;
    ValueEventListener kuponlarDinleyici;

    public FourthFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fourth, container, false);
        liste = view.findViewById(R.id.kupon_listesi);
        liste.setLayoutManager(new LinearLayoutManager(getContext()));

        final RecyclerView.Adapter<MyViewHolder> adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kupon_satiri, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                // The coupon's key is its game day, which eski_kupon shows as the date.
                final String key = kuponlar.get(position).getKey();
                // When a coupon has no sonuc child, getValue returns null and the row's result
                // text shows empty.
                final String sonuc = kuponlar.get(position).child("sonuc").getValue(String.class);
                holder.textViewTarih.setText(key);
                holder.sonuc.setText(sonuc);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), eski_kupon.class);
                        intent.putExtra("key", key);
                        // The row's result text travels as the tarih extra, next to the game-day
                        // key.
                        intent.putExtra("tarih", sonuc);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return kuponlar.size();
            }
        };
        liste.setAdapter(adapter);

        mAuth = FirebaseAuth.getInstance();
        // A null current user would throw here, before any listener is added, so this fragment
        // needs a signed-in user.
        String userID = mAuth.getCurrentUser().getUid();
        // The listener is removed in onDestroyView, so only the shown list follows the coupons.
        kuponlarYolu = FirebaseDatabase.getInstance().getReference("kuponlar").child(userID);
        kuponlarDinleyici = kuponlarYolu.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first makes each snapshot a full replacement, so a deleted coupon
                // disappears and none is listed twice. Children come in key order, which for
                // year-month-day keys such as 2026-12-05 and 2026-12-12 is date order.
                kuponlar.clear();
                for (DataSnapshot kupon : snapshot.getChildren()) {
                    kuponlar.add(kupon);
                }
                adapter.notifyDataSetChanged();
            }

            // Errors are ignored, so the list keeps whatever it last showed.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        kuponlarYolu.removeEventListener(kuponlarDinleyici);
    }
}
