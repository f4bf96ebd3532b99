/*
 * Shows the signed-in user's profile and offers three actions. onCreateView reads the Firestore
 * document kullanici/{uid} once into three TextViews. One button shows the iletisim layout in a
 * dialog, one opens bilgi_duzenleme, and one signs out, opens MainActivity and deletes thirty keys
 * from the "radio" preferences file. A signed-in user must exist when the view is created, because
 * the uid is read without a null check.
 */
package com.selsabex.kupon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class ThirdFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextView adisoyadi,telno,emailadresi;
    Button cikis,düzenle,iletisim;
    ProgressDialog progressDialog;
    private String mParam1;
    private String mParam2;
    FirebaseFirestore db;
    FirebaseAuth mAuth;

    public ThirdFragment() {
    }
    public static ThirdFragment newInstance(String param1, String param2) {
        ThirdFragment fragment = new ThirdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_third, container, false);
        mAuth=FirebaseAuth.getInstance();
        cikis=view.findViewById(R.id.cikis);
        düzenle=view.findViewById(R.id.cikis3);
        adisoyadi=view.findViewById(R.id.adisoyadi);
        telno=view.findViewById(R.id.telefonno);
        emailadresi=view.findViewById(R.id.emailadres);
        iletisim=view.findViewById(R.id.cikis2);
        db=FirebaseFirestore.getInstance();
        // getCurrentUser must be non-null here, so this fragment only works after sign-in.
        String userID=mAuth.getCurrentUser().getUid();
        // The read happens once per view creation, so edits saved in bilgi_duzenleme appear only
        // when this view is next created.
        db.collection("kullanici").document(userID).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                // A failed read, such as offline with nothing cached, leaves the fields as they
                // are. A missing document returns null for each field, which shows as empty text.
                if (!task.isSuccessful()) {
                    return;
                }
                adisoyadi.setText(task.getResult().getString("ad"));
                emailadresi.setText(task.getResult().getString("email"));
                telno.setText(task.getResult().getString("tel_no"));
            }
        });



        iletisim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each click and stored in the field, replacing the
                // reference to any earlier one.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.show();
                progressDialog.setContentView(R.layout.iletisim);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        });



        düzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getContext(),bilgi_duzenleme.class);
                startActivity(intent);
            }
        });
        cikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signing out before MainActivity starts matters: its current-user check then sees
                // no session and keeps the login form open.
                mAuth.signOut();
                Intent cikis = new Intent(getContext(), MainActivity.class);
                startActivity(cikis);
                // The keys are r, then a number from 1 to 10, then a suffix 0, 1 or 2, giving
                // thirty keys from r10, r11, r12 up to r100, r101, r102; the same names must be
                // used wherever these keys are written.
                RemoveSharedPrefs("r10");
                RemoveSharedPrefs("r11");
                RemoveSharedPrefs("r12");
                RemoveSharedPrefs("r20");
                RemoveSharedPrefs("r21");
                RemoveSharedPrefs("r22");
                RemoveSharedPrefs("r30");
                RemoveSharedPrefs("r31");
                RemoveSharedPrefs("r32");
                RemoveSharedPrefs("r40");
                RemoveSharedPrefs("r41");
                RemoveSharedPrefs("r42");
                RemoveSharedPrefs("r50");
                RemoveSharedPrefs("r51");
                RemoveSharedPrefs("r52");
                RemoveSharedPrefs("r60");
                RemoveSharedPrefs("r61");
                RemoveSharedPrefs("r62");
                RemoveSharedPrefs("r70");
                RemoveSharedPrefs("r71");
                RemoveSharedPrefs("r72");
                RemoveSharedPrefs("r80");
                RemoveSharedPrefs("r81");
                RemoveSharedPrefs("r82");
                RemoveSharedPrefs("r90");
                RemoveSharedPrefs("r91");
                RemoveSharedPrefs("r92");
                RemoveSharedPrefs("r100");
                RemoveSharedPrefs("r101");
                RemoveSharedPrefs("r102");

            }
        });
        return view;
    }

    /**
     * Runs only while the fragment is attached, since getActivity() supplies the preferences.
     * commit writes to disk synchronously on the calling thread, once per key, and its boolean
     * result is not checked.
     */
    private void RemoveSharedPrefs(String tag) {
        SharedPreferences preferences =this.getActivity().getSharedPreferences("radio", Context.MODE_PRIVATE);
        preferences.edit().remove(tag).commit();
    }


}
