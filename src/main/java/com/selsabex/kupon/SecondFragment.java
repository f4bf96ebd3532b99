/*
 * Shows ten text entries from the Realtime Database node "kazananlar" and a banner ad.
 * onCreateView inflates the layout, binds the ten TextViews, loads the ad and attaches a value
 * listener; every snapshot it receives rewrites all ten texts. onDestroyView detaches that
 * listener. newInstance passes two strings through the arguments bundle, which onCreate reads back
 * into mParam1 and mParam2.
 */
package com.selsabex.kupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SecondFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView bir,iki,uc,dort,bes,alti,yedi,sekiz,dokuz,on;
    FirebaseDatabase database;
    private String mParam1;
    private String mParam2;
    private AdView mAdView;
    DatabaseReference reference;
    ValueEventListener kazananlarDinleyici;

    /**
     * The framework recreates fragments through this empty public constructor, so any state must
     * come from the arguments bundle.
     */
    public SecondFragment() {

    }

    /**
     * The framework keeps arguments set here, so they are available again after the fragment is
     * recreated.
     */
    public static SecondFragment newInstance(String param1, String param2) {
        SecondFragment fragment = new SecondFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        bir=view.findViewById(R.id.birincikazanan);
        iki=view.findViewById(R.id.ikincikazanan);
        uc=view.findViewById(R.id.ucuncukazanan);
        dort=view.findViewById(R.id.dorduncukazanan);
        bes=view.findViewById(R.id.besincikazanan);
        alti=view.findViewById(R.id.altincikazanan);
        yedi=view.findViewById(R.id.yedincikazanan);
        sekiz=view.findViewById(R.id.sekizincikazanan);
        dokuz=view.findViewById(R.id.dokuzuncukazanan);
        on=view.findViewById(R.id.onuncukazanan);
        database=FirebaseDatabase.getInstance();




        mAdView=view.findViewById(R.id.adView);
        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        reference=database.getReference("kazananlar");




        // This listener is added on every onCreateView and removed in onDestroyView, so it only
        // writes into the views that are shown.
        kazananlarDinleyici=reference.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // getValue returns null for a child that is missing, for example when "onuncu" has
                // not been written yet.
                String kazanan1=dataSnapshot.child("birinci").getValue(String.class);
                String kazanan2=dataSnapshot.child("ikinci").getValue(String.class);
                String kazanan3=dataSnapshot.child("ucuncu").getValue(String.class);
                String kazanan4=dataSnapshot.child("dorduncu").getValue(String.class);
                String kazanan5=dataSnapshot.child("besinci").getValue(String.class);
                String kazanan6=dataSnapshot.child("altinci").getValue(String.class);
                String kazanan7=dataSnapshot.child("yedinci").getValue(String.class);
                String kazanan8=dataSnapshot.child("sekizinci").getValue(String.class);
                String kazanan9=dataSnapshot.child("dokuzuncu").getValue(String.class);
                String kazanan10=dataSnapshot.child("onuncu").getValue(String.class);


                // Each child maps to one view in rank order, from birinci into bir through onuncu
                // into on; a null value shows as empty text.
                bir.setText(kazanan1);
                iki.setText(kazanan2);
                uc.setText(kazanan3);
                dort.setText(kazanan4);
                bes.setText(kazanan5);
                alti.setText(kazanan6);
                yedi.setText(kazanan7);
                sekiz.setText(kazanan8);
                dokuz.setText(kazanan9);
                on.setText(kazanan10);




            }
            // Errors such as a denied read are ignored, so the texts keep whatever the last
            // snapshot set.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the exact listener object returned when it was attached, so a recreated view
        // does not leave an older listener running.
        reference.removeEventListener(kazananlarDinleyici);
    }
}
