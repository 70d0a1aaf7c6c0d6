/*
 * Shows the saved posters tab. When the view is created, it reads every poster from the database
 * and shows an empty-state layout if there are none. It then hands the list and the same
 * DatabaseHelper to a new PosterAdapter.
 */
package com.ixvino.postercreator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PosterFragment extends Fragment {

    private View rootView;
    private Context context;
    private DatabaseHelper databaseHelper;

    public PosterFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here so onCreateView can build the DatabaseHelper with it.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_poster, container, false);
        final RecyclerView recyclerView=rootView.findViewById(R.id.rv);
        final RelativeLayout emptyRelativeLayout = rootView.findViewById(R.id.empty_relative_layout);
        databaseHelper = new DatabaseHelper(context);
        ArrayList<Poster> posters = databaseHelper.getPosters();
        // The empty-state visibility is set only here, from the list as it was read when the view
        // was built.
        if (posters.size() == 0) {
            emptyRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            emptyRelativeLayout.setVisibility(View.GONE);
        }

        recyclerView.setAdapter(new PosterAdapter(getActivity(), posters, databaseHelper));

        return rootView;
    }
}
