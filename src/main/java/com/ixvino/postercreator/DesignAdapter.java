/*
 * Shows the template list as a grid of preview images and opens the preview screen with the tapped
 * template's layout. Binding loads each drawable through Picasso. Tapping a row logs a
 * select-content analytics event, starts PreviewActivity, then advances a tap counter kept in the
 * default shared preferences. Every second tap loads an interstitial ad and shows it once loading
 * finishes.
 */
package com.ixvino.postercreator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvino.postercreator.preview.PreviewActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DesignAdapter extends RecyclerView.Adapter<DesignAdapter.DesignHolder> {
    Context context;
    ArrayList<Design> list=new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;


    public DesignAdapter(Context context, ArrayList<Design> list) {
        this.context=context;
        this.list = list;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    @Override
    public DesignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DesignHolder(LayoutInflater.from(context).inflate(R.layout.row_design,parent,false));
    }

    @Override
    public void onBindViewHolder(DesignHolder holder, int position) {
        Design design=list.get(position);
        // fit() waits until the ImageView has been measured and scales the image to that size, and
        // centerCrop() crops the overflow instead of stretching the image.
        Picasso.get().load(design.design_picture).fit().centerCrop().into(holder.picture);

    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    class DesignHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView picture;


        public DesignHolder(View itemView) {
            super(itemView);

            picture=itemView.findViewById(R.id.picture);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The template is looked up by the holder's adapter position at tap time, and the same
            // position is logged as the analytics item id.
            Design design=list.get(getAdapterPosition());

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getAdapterPosition()+"");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, design.design_name);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            Intent intent=new Intent(context,PreviewActivity.class);
            intent.putExtra(HomeActivity.DESIGN_LAYOUT,design.design_layout);
            context.startActivity(intent);

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

            // Worked count: the counter starts at 0, the first tap stores 1, and the second tap
            // reads 1, shows the ad and stores 0 again. The ad therefore comes on every second
            // selection, and the count carries over app restarts.
            int count=preferences.getInt("count_design",0);

            if (count==1){
                showAd();
                preferences.edit().putInt("count_design",0).apply();
            }else{
                preferences.edit().putInt("count_design",count+1).apply();
            }
        }

        private InterstitialAd mInterstitialAd;


        /**
         * Each call builds a new InterstitialAd. The listener shows the ad from onAdLoaded, so
         * nothing appears if loading fails, and the other callbacks do nothing.
         */
        private void showAd() {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getString(R.string.real_admob_interstitial_unit_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });
        }
    }
}
