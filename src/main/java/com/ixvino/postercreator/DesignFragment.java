/*
 * Fills the design tab with a fixed, hard-coded list of poster templates shown through
 * DesignAdapter. onCreateView inflates the layout. Once the view exists, onViewCreated finds the
 * RecyclerView, builds the template list from getData and attaches a new adapter. It also creates
 * an AdsProperFunctionality instance whose codeAction override does nothing and keeps it only in a
 * field.
 */
package com.ixvino.postercreator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevan.admobads.AdsProperFunctionality;

import java.util.ArrayList;

public class DesignFragment extends Fragment {

    private DesignAdapter designAdapter;
    RecyclerView rv;
    private AdsProperFunctionality adsProperFunctionality;

    public DesignFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_design, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned the inflated layout, so the lookup finds the
        // RecyclerView inside it.
        rv = view.findViewById(R.id.rv);
        adsProperFunctionality = new AdsProperFunctionality(requireContext(), "") {
            @Override
            public void codeAction(int actionId) {

            }
        };
        // getActivity supplies the context the adapter uses to inflate rows, read preferences and
        // start PreviewActivity, so this has to run while the fragment is attached.
        designAdapter=new DesignAdapter(getActivity(), getData());
        rv.setAdapter(designAdapter);
    }


    /**
     * Each entry pairs a thumbnail drawable with its matching editable layout and an analytics
     * name, and the list order is the grid order. The adapter logs the tapped position as the
     * analytics item id, so inserting or reordering entries changes which id each template is
     * reported under. A new template's drawable and layout resources must exist before it is added
     * here.
     */
    private ArrayList<Design> getData() {
        ArrayList<Design> list = new ArrayList<>();
        list.add(new Design(R.drawable.poster_2020_9_29_ii,R.layout.poster_2020_9_29_ii_container,"poster_2020_9_29_ii"));
        list.add(new Design(R.drawable.poster_2020_9_27_i,R.layout.poster_2020_9_27_i_container,"poster_2020_9_27_i"));
        list.add(new Design(R.drawable.poster_2020_9_8_i,R.layout.poster_2020_9_8_i_container,"poster_2020_9_8_i"));
        list.add(new Design(R.drawable.poster_2020_9_29_i,R.layout.poster_2020_9_29_i_container,"poster_2020_9_29_i"));
        list.add(new Design(R.drawable.poster_2020_9_6_i,R.layout.poster_2020_9_6_i_container,"poster_2020_9_6_i"));
        list.add(new Design(R.drawable.poster_2020_april_30_i,R.layout.poster_2020_april_30_i_container,"poster_2020_April_2020_30_i"));
        list.add(new Design(R.drawable.poster_2020_i,R.layout.poster_2020_i_container,"poster_2020_i"));
        list.add(new Design(R.drawable.poster_2020_ii,R.layout.poster_2020_ii_container,"poster_2020_ii"));
        list.add(new Design(R.drawable.poster_2020_iii,R.layout.poster_2020_iii_container,"poster_2020_iii"));
        list.add(new Design(R.drawable.poster_2020_iv,R.layout.poster_2020_iv_container,"poster_2020_iv"));
        list.add(new Design(R.drawable.poster_2020_v,R.layout.poster_2020_v_container,"poster_2020_v"));
        list.add(new Design(R.drawable.poster_2019_iv,R.layout.poster_container_2019_iv,"poster_2019_iv"));
        list.add(new Design(R.drawable.poster_2019_i,R.layout.poster_container_2019_i,"poster_2019_i"));
        list.add(new Design(R.drawable.poster_2019_ii,R.layout.poster_container_2019_ii,"poster_2019_ii"));
        list.add(new Design(R.drawable.poster_2019_iii,R.layout.poster_container_2019_iii,"poster_2019_iii"));
        list.add(new Design(R.drawable.poster_i,R.layout.poster_container_i,"poster_i"));
        list.add(new Design(R.drawable.poster_ii,R.layout.poster_container_ii,"poster_ii"));
        list.add(new Design(R.drawable.poster_iii,R.layout.poster_container_iii,"poster_iii"));
        list.add(new Design(R.drawable.poster_iv,R.layout.poster_container_iv,"poster_iv"));
        list.add(new Design(R.drawable.poster_v,R.layout.poster_container_v,"poster_v"));
        list.add(new Design(R.drawable.poster_vii,R.layout.poster_container_vii,"poster_vii"));
        list.add(new Design(R.drawable.poster_viii,R.layout.poster_container_viii,"poster_viii"));
        list.add(new Design(R.drawable.poster_x,R.layout.poster_container_x,"poster_x"));
        list.add(new Design(R.drawable.poster_ix,R.layout.poster_container_ix,"poster_ix"));
        return list;
    }

}
