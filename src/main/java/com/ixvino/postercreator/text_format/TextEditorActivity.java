/*
 * Runs a text editing screen that loads a TextData JSON string from the launching intent's "data"
 * extra into a preview TextView, then lets the user change the text, pixel size, font, color and
 * alignment. Each change is applied to the preview at once and stored in a nullable field. Apply
 * returns those fields as TextData2 JSON under "data" with RESULT_OK, so properties left untouched
 * stay null and are omitted. Font, color and alignment changes pass through actionOccured, which
 * tries to show an interstitial ad on every third such change, and a banner ad is made visible
 * once it loads.
 */
package com.ixvino.postercreator.text_format;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvino.postercreator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TextEditorActivity extends AppCompatActivity implements FontsListener, FontsColorListener {

    private static final String TAG = "TextEditorActivity";
    /**
     * Passed to both adapters as their listener source; FontsAdapter casts it to FontsListener,
     * which this activity implements.
     */
    private Context context = this;
    private EditText edt_text;
    private TextView txt_result;
    private SeekBar font_size_seek_bar;
    private CardView card_result;

    private FontsAdapter fontsAdapter;
    private FontsColorAdapter fontsColorAdapter;

    private RecyclerView rv_fonts, rv_fonts_colors;


    /**
     * Pending edits returned on Apply; each stays null until the user changes that property, so
     * Apply sends back only what was changed.
     */
    private String text = null;
    private Integer textFont = null;
    private Integer textSize = null;
    private String textColor = null;
    private Integer gravity = null;
    /**
     * Counts font, color and alignment changes since the last interstitial attempt; actionOccured
     * keeps it in the range 0 to 2.
     */
    int actionCounter =0;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);


        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setSubtitle("Editor");
        getSupportActionBar().setTitle("");

            rv_fonts = findViewById(R.id.rv_fonts);
            edt_text = findViewById(R.id.edt_text);
            txt_result = findViewById(R.id.txt_result);
            card_result = findViewById(R.id.card_result);
            rv_fonts_colors = findViewById(R.id.rv_fonts_colors);
            font_size_seek_bar = findViewById(R.id.font_size_seek_bar);
            if(fontsAdapter==null) {
                fontsAdapter = new FontsAdapter(context);
                Log.e(TAG, "onCreate: 1 NULL" );
            }
            if(fontsColorAdapter==null) {
                fontsColorAdapter = new FontsColorAdapter(context);
                Log.e(TAG, "onCreate: 2 NULL" );
            }



        // The preview must hold the previous data before the card background check, which reads
        // its color, and before the edit box copies its text.
        setPreviousTextDataOnTextResult();
        validateCardResultsBackground();
        // The edit box is filled before the watcher is attached, so this initial copy does not set
        // the text field, and Apply returns null text unless the user edits it.
        edt_text.setText(txt_result.getText());
        edt_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    text = s.toString();
                    txt_result.setText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        // Progress starts at the preview's current size in pixels, truncated to int; for example,
        // 42.7 px gives 42.
        font_size_seek_bar.setProgress((int) txt_result.getTextSize());
        font_size_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Size is applied only when the user releases the thumb, so the preview and
                // textSize change once per drag, not on each step.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    textSize = seekBar.getProgress();
                    txt_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, seekBar.getProgress());

                }
            });

            // Both lists are horizontal grids two rows high.
            rv_fonts.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
            rv_fonts_colors.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
            rv_fonts.setAdapter(fontsAdapter);
            rv_fonts_colors.setAdapter(fontsColorAdapter);

        initializeAdView();
        createFullScreenAd();



    }

    private void setPreviousTextDataOnTextResult() {
        // Requires a "data" string extra holding TextData JSON. Only color, text, size and gravity
        // are applied here, so the preview keeps its layout typeface.
        TextData textData = TextData.toJava(getIntent().getStringExtra("data"));
        txt_result.setTextColor(textData.getTextColor());
        txt_result.setText(textData.getText());
        txt_result.setTextSize(TypedValue.COMPLEX_UNIT_PX,textData.getTextSize());
        txt_result.setGravity(textData.getGravity());
    }

    private void initializeAdView() {
        mAdView  = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Makes the banner visible once an ad has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }


    /**
     * Loads the same views and adapters as onCreate and fills the preview from the "data" extra
     * read as a Serializable TextData, applying all its fields, typeface style included, through
     * setDataOnTextView.
     */
    class TextEditorAsync extends AsyncTask<Void, Void, Void> {

        /**
         * These fields shadow the activity's adapters, so onPostExecute attaches the instances
         * built in doInBackground.
         */
        private FontsAdapter fontsAdapter;
        private FontsColorAdapter fontsColorAdapter;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle("Editor");
            getSupportActionBar().setTitle("");
            Log.e(TAG, "onPreExecute: " );

        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.e(TAG, "doInBackground: 1" );
            rv_fonts = findViewById(R.id.rv_fonts);
            edt_text = findViewById(R.id.edt_text);
            txt_result = findViewById(R.id.txt_result);
            card_result = findViewById(R.id.card_result);
            rv_fonts_colors = findViewById(R.id.rv_fonts_colors);
            font_size_seek_bar = findViewById(R.id.font_size_seek_bar);

            fontsAdapter = new FontsAdapter(context);
            fontsColorAdapter = new FontsColorAdapter(context);
            Log.e(TAG, "doInBackground: 2" );

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Log.e(TAG, "onPostExecute: ");

            TextData textData = (TextData) getIntent().getExtras().getSerializable("data");
            textData.setDataOnTextView(txt_result);
            validateCardResultsBackground();

            edt_text.setText(txt_result.getText());
            edt_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    txt_result.setText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            font_size_seek_bar.setProgress((int) txt_result.getTextSize());
            font_size_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    txt_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, seekBar.getProgress());
                }
            });

            rv_fonts.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
            rv_fonts_colors.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
            rv_fonts.setAdapter(fontsAdapter);
            rv_fonts_colors.setAdapter(fontsColorAdapter);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text_format, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only action_apply is handled, but true is returned for every item, so the selection is
        // always consumed here.
        switch (item.getItemId()) {
            case R.id.action_apply:
                Intent intent = new Intent();
                // Sends the pending edits as TextData2 JSON under "data"; for example, after only
                // a color change to "#FF0000" the extra is {"textColor":"#FF0000"}.
                intent.putExtra("data", new TextData2(this.text, this.textFont, this.textSize, this.textColor, this.gravity).toString());
                setResult(RESULT_OK, intent);
                finish();
                break;

        }


        return true;
    }

    @Override
    public void setColor(String color) {
        this.textColor = color;
        txt_result.setTextColor(Color.parseColor(color));

        // Rechecked after each color change so that white text gets a black card.
        validateCardResultsBackground();
        actionOccured();
    }

    @Override
    public void setFont(int font) {
        // Stores the font resource ID for Apply and loads the typeface synchronously for the
        // preview.
        this.textFont = font;
        txt_result.setTypeface(ResourcesCompat.getFont(this, font));
        actionOccured();
    }

    public void changeAlignment(View view) {
        // View.getTextAlignment, logged below, exists only from API 17, so on older versions the
        // alignment buttons do nothing and no action is counted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Log.e(TAG, "changeAlignment: A:" + txt_result.getTextAlignment());

            // The clicked view's id picks the gravity; an id outside the three cases leaves
            // gravity unchanged but still counts as an action.
            switch (view.getId()) {
                case R.id.align_center:
                    this.gravity = Gravity.CENTER;
                    txt_result.setGravity(Gravity.CENTER);
                    break;
                case R.id.align_left:
                    this.gravity = Gravity.LEFT;
                    txt_result.setGravity(Gravity.LEFT);
                    break;
                case R.id.align_right:
                    this.gravity = Gravity.RIGHT;
                    txt_result.setGravity(Gravity.RIGHT);
                    break;

            }

            actionOccured();
        }

    }

    void validateCardResultsBackground() {
        // Only exact opaque white gets the black card; any other color, even a near-white such as
        // #FFFFFE, gets a white card.
        if (txt_result.getCurrentTextColor() == Color.WHITE) {
            card_result.setCardBackgroundColor(Color.BLACK);
        } else {
            card_result.setCardBackgroundColor(Color.WHITE);

        }

    }

    void createFullScreenAd() {
        // Builds the interstitial and starts loading at once, so an ad may be ready by the third
        // action.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded: ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "onAdFailedToLoad: ");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed: ");
            }
        });

        requestFullScreenAd();
    }

    void requestFullScreenAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void showFullScreenAd() {
        // If no ad is ready, the call only starts a new load, unless one is already in progress,
        // and nothing is shown for this action.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (!mInterstitialAd.isLoading()) {
                requestFullScreenAd();
            }

        }
    }

    /**
     * Actions one and two raise the counter to 1 and 2; action three finds 2, tries to show the ad
     * and resets to 0, so every third action attempts an ad.
     */
    void actionOccured(){
        if (actionCounter == 2){
            showFullScreenAd();
            actionCounter =0;
        }else {
            actionCounter++;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.e(TAG, "onDestroy: ");

        // The view references are dropped once the activity is destroyed, and the banner is
        // destroyed last.
        edt_text=null;
        txt_result=null;
        card_result=null;
        font_size_seek_bar=null;
        rv_fonts=null;
        rv_fonts_colors=null;

        mAdView.destroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // System.gc runs on a new thread and only requests a collection; the banner resumes
        // without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.gc();
            }
        }).start();
        // Resume the AdView.
        mAdView.resume();
    }

    /**
     * Pauses the banner before the activity's own pause handling in super.onPause.
     */
    @Override
    public void onPause() {
        // Pause the AdView.
        mAdView.pause();

        super.onPause();
    }


}
