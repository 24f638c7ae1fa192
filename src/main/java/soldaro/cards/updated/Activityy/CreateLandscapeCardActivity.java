/*
 * A landscape greeting-card editor: it shows a background chosen on the previous screen and lets
 * the user place draggable text labels, symbols and photos on landscaperootview. Touching an added
 * view makes it the current item and opens its edit panel. The delete, rotate, zoom, font, size,
 * colour and text handlers then act on that item through lblselectd, imgselected and delview, so a
 * label or image must be touched before they do anything. Preview snapshots the root view into a
 * bitmap and hands it to LandscapePreviewActivity through static fields, sometimes showing an
 * interstitial ad first under a 6-second timer.
 */
package soldaro.cards.updated.Activityy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mobsandgeeks.ui.TypefaceTextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import soldaro.cards.updated.Adapter.FrameAdapter;
import soldaro.cards.updated.Adapter.GreetingListAdapter;
import soldaro.cards.updated.Adapter.SymbolAdapter;
import soldaro.cards.updated.Adapter.cardAdapter;
import soldaro.cards.updated.R;
import soldaro.cards.updated.Utils.Utils;
import soldaro.cards.updated.Utils.duainfotech;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Serves as the touch listener of every label and image it adds, which makes them draggable and
 * selectable. It is also the item-click listener of the greeting list.
 */
public class CreateLandscapeCardActivity extends AppCompatActivity implements View.OnTouchListener,AdapterView.OnItemClickListener
{

    /**
     * imgselected is the image last touched. _addimgview is the image most recently created by a
     * symbol, camera or gallery pick.
     */
    ImageView imgselected,imgframe,bgimage,_addimgview;
    SymbolAdapter adaptersymbol;
    /**
     * lyimageview and edittextview are the image and label edit panels; onTouch keeps at most one
     * of them open. lyselectitem is the tool bar that onClickEdit toggles.
     */
    LinearLayout lyimageview,edittextview,lyselectitem;
    /**
     * These animation objects are shared by several panels. setAnimationListener replaces any
     * earlier listener, so the listener attached last is the one that runs when a shared animation
     * ends.
     */
    Animation animShow,animHide,animView;
    /**
     * ly is the picker panel inside parentview. parentview is hidden only after ly's hide
     * animation ends.
     */
    RelativeLayout ly,parentview;
    /**
     * Static so the static savecard can snapshot it without an activity instance.
     */
    public static RelativeLayout landscaperootview;
    GridView gridViewImg;
    Dialog greetingalert,fontalert,addtextalert;
    String[] quote_array;
    /**
     * Assigned in onCreate and used by the static savecard and loadAdvertisment, so those work
     * only after onCreate has run.
     */
    public static Context context;
    /**
     * fontarr entries past index 0 name asset files loaded as "fonts/<name>.ttf". fontsizearr
     * holds sizes as strings that are parsed back to ints when chosen.
     */
    ArrayList<String> fontarr,fontsizearr;
    /**
     * lblselectd is the label last touched. _view is the label most recently added.
     */
    TextView lblselectd,_view,lblFrame,lblText,lblIcon,lblGreeting;
    /**
     * Id of the item most recently touched or added.
     */
    int SELECTED_ID = -1;
    /**
     * Set by onClickEditColor and cleared by displayColor, so a chosen colour reaches the label
     * only once per colour-button tap.
     */
    boolean iseditcolor = false;
    /**
     * TEXT_ID_NEW gives view ids to added labels and to added images alike, starting at 100. The
     * first added view gets 100 and the next gets 101, so every added view has a distinct id.
     */
    int TEXT_ID_NEW = 100,image_ID_NEW=100;
    /**
     * Last colour accepted in the picker, which is also the colour the picker opens with next
     * time. defaultcolor is the text colour given to each new label.
     */
    int color = Color.WHITE;
    int defaultcolor=Color.WHITE;
    ArrayList<String> fontstylearr;
    /**
     * Bounds of the root view, captured on each ACTION_DOWN.
     */
    private Rect rect;
    /**
     * Offset between the raw touch point and the view's left and top margins, recorded on
     * ACTION_DOWN and reused by every ACTION_MOVE that follows.
     */
    private int _xDelta;
    private int _yDelta;
    /**
     * Request codes that let onActivityResult tell a camera result (0) from a gallery pick (1).
     */
    private final int CAMERA_REQUEST = 0,RESULT_LOAD_IMAGE=1;
    ImageView imgEdit;
    public static InterstitialAd mInterstitialAd;
    public static AdRequest adRequest;
    /**
     * Handshake between the 6-second preview timer and the interstitial. previewTimerFired becomes
     * true once the timer has fired, so an ad that loads later is not shown. adShown becomes true
     * once the ad is shown, so the timer does not also open the preview. Both are cleared when the
     * next interstitial is requested.
     */
    public static boolean previewTimerFired=false,adShown=false;
    /**
     * Holds "img" or "lbl" for the kind of view last touched. The delete, rotate and zoom handlers
     * check it before acting on imgselected or lblselectd.
     */
    static String delview;
    /**
     * Runs the preview's 6-second timer; onDestroy drops it, so a closed editor opens no preview.
     */
    Handler previewHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_landscape_card);
        context = CreateLandscapeCardActivity.this;

        // Loaded once here and reused by every panel show and hide below.
        animShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_show);
        animView= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mainfadein);
        animHide= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_hide);

        // Typeface for the four tool labels. It is loaded again for each dialog that needs it.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/amazone_bt.ttf");

        imgEdit=(ImageView)findViewById(R.id.imgEdit);

        lblFrame=(TextView)findViewById(R.id.lblFrame);
        lblText=(TextView)findViewById(R.id.lblText);
        lblIcon=(TextView)findViewById(R.id.lblIcon);
        lblGreeting=(TextView)findViewById(R.id.lblGreeting);

        lblFrame.setTypeface(tf);
        lblText.setTypeface(tf);
        lblIcon.setTypeface(tf);
        lblGreeting.setTypeface(tf);

        lyselectitem=(LinearLayout)findViewById(R.id.lyselectitem);
        parentview=(RelativeLayout)findViewById(R.id.parentview);
        ly = (RelativeLayout)findViewById(R.id.selitem);
        landscaperootview = (RelativeLayout)findViewById(R.id.contentview);
        edittextview = (LinearLayout)findViewById(R.id.edittextview);
        lyimageview = (LinearLayout)findViewById(R.id.lyimageview);
        gridViewImg = (GridView) findViewById(R.id.freamgrid);
        bgimage=(ImageView)findViewById(R.id.imgbackground);
        imgframe=(ImageView)findViewById(R.id.imgframe);



        // uploadpic is compared with equals, so it must be non-null. Camera and gallery both show
        // the shared backgrounbm bitmap stretched to fit the view.
        if(CreateCaedActivity.uploadpic.equals("camera"))
        {
            bgimage.setScaleType(ImageView.ScaleType.FIT_XY);
            bgimage.setImageBitmap(CreateCaedActivity.backgrounbm);
        }
        else if(CreateCaedActivity.uploadpic.equals("gallery"))
        {
            bgimage.setScaleType(ImageView.ScaleType.FIT_XY);
            bgimage.setImageBitmap(CreateCaedActivity.backgrounbm);
        }
        else
        {
            // Otherwise a built-in card is used: ndImgPosition indexes cardAdapter.cardarr and the
            // drawable is set as the view's background.
            int position = duainfotech.ndImgPosition;
            bgimage.setScaleType(ImageView.ScaleType.FIT_XY);
            bgimage.setBackgroundResource(cardAdapter.cardarr[position]);
        }

        // The quote, size and font lists are filled here, before any dialog that reads them can
        // open.
        getquote();
        setfontsize();
        myfonts();
    }
    /**
     * Starts CreateCaedActivity anew and finishes this one, so back always lands on that screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,CreateCaedActivity.class));
        finish();
    }
    private void getquote() {

        quote_array = getResources().getStringArray(R.array.quotes);
    }


    /**
     * List order matters: a list position picks the font file, and position 0 ("Regular") means
     * Typeface.DEFAULT instead of an asset.
     */
    private void myfonts() {

        fontarr = new ArrayList<String>();
        fontarr.add("Regular");
        fontarr.add("adine");
        fontarr.add("alako");
        fontarr.add("amazone_bt");
        fontarr.add("balsam");
        fontarr.add("roundhand_bd_bt");
        fontarr.add("shelleyallegto_bt");
        fontarr.add("waver");
        fontarr.add("Pentagon");
        fontarr.add("CameoAppearanceNF");
        fontarr.add("Fiddums Family");
        fontarr.add("Nemo Nightmares");
        fontarr.add("UndergroundNF");
        fontarr.add("Vtks Dear Love");
        fontarr.add("Vtks Focus");
        fontarr.add("Vtks Mercearia");
        fontarr.add("Dominatrix");
        fontarr.add("Precious");

    }

    /**
     * Steps by 2 from 10 while below 80, giving 35 entries: "10", "12", up to "78".
     */
    private void setfontsize() {

        fontsizearr = new ArrayList<String>();
        for(int i=10;i<80;)
        {
            fontsizearr.add(""+i);
            i=i+2;
        }
    }
    /**
     * Each touch on an added view makes it the current item, shows its edit panel, and drags it by
     * rewriting its RelativeLayout margins.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SELECTED_ID = view.getId();
        System.out.println("SELECTED_ID : "+SELECTED_ID);

        // The exact class name is compared, so only plain ImageView and TextView count and
        // subclasses match neither branch. findViewById with the view's own id returns the view
        // itself.
        if (view.getClass().getName().equalsIgnoreCase("android.widget.ImageView")){
            delview="img";
            imgselected = (ImageView)view.findViewById(SELECTED_ID);
            // Hides the other kind's panel so that only the panel for the touched kind stays open.
            edittextview.setVisibility(View.GONE);

        } else  if (view.getClass().getName().equalsIgnoreCase("android.widget.TextView")) {
            delview = "lbl";
            lblselectd = (TextView) view.findViewById(SELECTED_ID);
            lyimageview.setVisibility(View.GONE);
        }

        // Raw screen coordinates are used because event.getX and getY are relative to the view,
        // which moves while it is being dragged.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();


        // ACTION_MASK strips the pointer index bits, so multi-touch actions match their base
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                rect = new Rect(landscaperootview.getLeft(), landscaperootview.getTop(), landscaperootview.getRight(), landscaperootview.getBottom());

                System.out.println("===== ACTION_DOWN ====");

                // The panel is shown and animated only if it is not already visible, so repeated
                // touches do not replay the animation.
                if(view.getClass().getName().equalsIgnoreCase("android.widget.ImageView")){
                    System.out.println("===== It's ImageView ====");
                if(lyimageview.getVisibility()!=View.VISIBLE)
                {
                    lyimageview.setVisibility(View.VISIBLE);
                    lyimageview.startAnimation(animShow);
                    animShow.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                }else {
                    if(edittextview.getVisibility()!=View.VISIBLE) {
                        edittextview.setVisibility(View.VISIBLE);
                        edittextview.startAnimation(animShow);
                        animShow.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }
                        });
                    }
                }

                // Remember the touch offset so the view follows the finger while dragging
                RelativeLayout.LayoutParams lParams1 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // For example, a raw X of 400 with a leftMargin of 150 gives _xDelta 250. A later
                // move to raw X 420 then sets leftMargin to 170.
                _xDelta = X - lParams1.leftMargin;
                _yDelta = Y - lParams1.topMargin;
                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_MOVE:

                if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                }

                // New margins are the raw position minus the stored offset, which keeps the same
                // point of the view under the finger.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
        }
        // Returning true consumes ACTION_DOWN. Without that, the MOVE events of the gesture would
        // not reach this listener.
        landscaperootview.invalidate();
        return true;
    }

    /**
     * Creates a transparent, centred label with the next id, 10sp text and defaultcolor, then
     * makes it the current item.
     */
    private void addTextViewAdd(String strText) {

        _view = new TextView(CreateLandscapeCardActivity.this);
        _view.setId(TEXT_ID_NEW++);
        _view.setText(strText);
        _view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        _view.setTextColor(defaultcolor);

        _view.setTextSize(10);
        _view.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        System.out.println("TextView :  Height - " + _view.getHeight() + " , Width - " + _view.getWidth());
        System.out.println("landscaperootview :  Height - " + landscaperootview.getHeight() + " , Width - " + landscaperootview.getWidth());

        // The new view has not been measured yet, so its height and width read 0 here. Its
        // top-left corner lands at the root's centre: a 600×400 root gives topMargin 200 and
        // leftMargin 300.
        layoutParams.topMargin = landscaperootview.getHeight() / 2 - _view.getHeight();
        layoutParams.leftMargin = landscaperootview.getWidth() / 2 - _view.getWidth();

        _view.setLayoutParams(layoutParams);

        _view.setOnTouchListener(this);

        landscaperootview.addView(_view);

        SELECTED_ID = _view.getId();
    }

    /**
     * Opens a dialog listing the quotes array. A tap goes to this activity's onItemClick, which
     * adds that quote as a new label.
     */
    private void addquote() {

        greetingalert = new Dialog(CreateLandscapeCardActivity.this);

        greetingalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        greetingalert.setContentView(R.layout.greetingview);

        TypefaceTextView btncancel = (TypefaceTextView) greetingalert.findViewById(R.id.btncancel);
        ListView grettinglv = (ListView) greetingalert.findViewById(R.id.greetinglist);
        GreetingListAdapter quoteadapter = new GreetingListAdapter(CreateLandscapeCardActivity.this, getResources().getStringArray(R.array.quotes));
        grettinglv.setAdapter(quoteadapter);
        grettinglv.setOnItemClickListener(this);

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateLandscapeCardActivity.this.greetingalert.dismiss();
            }
        });
        greetingalert.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        greetingalert.dismiss();

        // The adapter was built from the same R.array.quotes, so position picks the same string
        // that the row showed.
        String strText = getResources().getStringArray(R.array.quotes)[position];
        addTextViewAdd(strText);
    }

    /**
     * Frame and background clicks are switched off while the panel animates out and switched back
     * on when it ends. Taps made mid-animation therefore cannot start another hide.
     */
    private void hideimaveview() {

        if(lyimageview.getVisibility()==View.VISIBLE) {
            imgframe.setClickable(false);
            bgimage.setClickable(false);
            lyimageview.startAnimation(animHide);

            animHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    lyimageview.setVisibility(View.GONE);
                    imgframe.setClickable(true);
                    bgimage.setClickable(true);

                }

            });
        }
    }
    /**
     * Reuses the greeting dialog layout with a new title to list fontarr. The chosen typeface is
     * applied to lblselectd, the label last touched.
     */
    private void edittextfont() {
        fontalert = new Dialog(CreateLandscapeCardActivity.this);
        fontalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontalert.setContentView(R.layout.greetingview);

        TypefaceTextView lbltitle = (TypefaceTextView) fontalert.findViewById(R.id.lbltitle);
        TypefaceTextView btncancel = (TypefaceTextView) fontalert.findViewById(R.id.btncancel);
        ListView grettinglv = (ListView) fontalert.findViewById(R.id.greetinglist);
        Typeface tf = Typeface.createFromAsset(CreateLandscapeCardActivity.this.getAssets(), "fonts/amazone_bt.ttf");
        btncancel.setTypeface(tf);

        lbltitle.setTypeface(tf);
        lbltitle.setText("Select Text Style");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fontarr) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView text1 = (TextView) view.findViewById(android.R.id.text1);
                text1.setTextColor(Color.parseColor("#ffffcc"));
                // Every row reads "Font Style" drawn in its own font, so the rows differ only in
                // how they look. Row 0 uses the default typeface because "Regular" has no asset
                // file.
                text1.setText("Font Style");
                text1.setGravity(Gravity.CENTER);

                if(position!=0)
                {
                    Typeface type = Typeface.createFromAsset(CreateLandscapeCardActivity.this.getAssets(), "fonts/" + fontarr.get(position) + ".ttf");
                    text1.setTypeface(type);
                }
                else
                {
                    text1.setTypeface(Typeface.DEFAULT);
                }

                return view;
            }
        };
        grettinglv.setAdapter(adapter);

        grettinglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 resets the label to Typeface.DEFAULT; any other position loads
                // fonts/<name>.ttf for that entry.
                if(position==0)
                {
                    lblselectd.setTypeface(Typeface.DEFAULT);
                }
                else
                {
                    Typeface type = Typeface.createFromAsset(CreateLandscapeCardActivity.this.getAssets(), "fonts/" + fontarr.get(position) + ".ttf");
                    lblselectd.setTypeface(type);
                }

                fontalert.dismiss();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontalert.dismiss();
            }
        });

        fontalert.show();
    }
    /**
     * Edits the label last touched. The field is filled with the label's text and the cursor is
     * placed at its end.
     */
    private void edittext() {

        addtextalert = new Dialog(CreateLandscapeCardActivity.this);
        addtextalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addtextalert.setContentView(R.layout.addtextview);
        final EditText txtaddtext = (EditText) addtextalert.findViewById(R.id.txtaddtext);
        final TypefaceTextView btncancel = (TypefaceTextView) addtextalert.findViewById(R.id.btncancelclick);
        TypefaceTextView btnOk = (TypefaceTextView) addtextalert.findViewById(R.id.btnokclick);

        txtaddtext.setText(lblselectd.getText().toString());
        txtaddtext.setSelection(lblselectd.getText().toString().length());
        Typeface tf = Typeface.createFromAsset(CreateLandscapeCardActivity.this.getAssets(), "fonts/amazone_bt.ttf");

        txtaddtext.setTypeface(tf);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry leaves the label's text as it was, and the dialog still closes.
                if (!txtaddtext.getText().toString().equals("")) {
                    lblselectd.setText(txtaddtext.getText().toString());
                }


                addtextalert.dismiss();

            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtextalert.dismiss();
            }
        });
        addtextalert.show();
    }
    /**
     * Same hide sequence as hideimaveview, applied to the label panel.
     */
    private void hideedittextview() {

        if(edittextview.getVisibility()==View.VISIBLE) {
            imgframe.setClickable(false);
            bgimage.setClickable(false);
            edittextview.startAnimation(animHide);

            animHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    edittextview.setVisibility(View.GONE);
                    imgframe.setClickable(true);
                    bgimage.setClickable(true);

                }

            });

        }

    }
    /**
     * Lists fontsizearr in the reused greeting dialog and applies the chosen size, in sp, to
     * lblselectd.
     */
    private void selectedlabelsize(int pos) {

        fontalert = new Dialog(CreateLandscapeCardActivity.this);
        fontalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontalert.setContentView(R.layout.greetingview);

        TypefaceTextView lbltitle = (TypefaceTextView) fontalert.findViewById(R.id.lbltitle);

        TypefaceTextView btncancel = (TypefaceTextView) fontalert.findViewById(R.id.btncancel);
        ListView grettinglv = (ListView) fontalert.findViewById(R.id.greetinglist);


        Typeface tf = Typeface.createFromAsset(CreateLandscapeCardActivity.this.getAssets(), "fonts/amazone_bt.ttf");
        btncancel.setTypeface(tf);

        lbltitle.setTypeface(tf);
        lbltitle.setText("Select Text Size");


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fontsizearr) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text1 = (TextView) view.findViewById(android.R.id.text1);

                text1.setTextColor(Color.parseColor("#ffffcc"));
                return view;
            }
        };
        grettinglv.setAdapter(adapter);

        grettinglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The string is parsed back to a number; for example, row 5 holds "20", which
                // gives 20sp.
                int size = Integer.parseInt(fontsizearr.get(position));
                lblselectd.setTextSize(size);
                fontalert.dismiss();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontalert.dismiss();
            }
        });

        fontalert.show();
    }


    /**
     * Opens the colour picker at the last chosen colour. OK stores the new colour and forwards it
     * to displayColor; cancel changes nothing.
     */
    void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                CreateLandscapeCardActivity.this.color = color;
                displayColor(color);

            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * Only applies the colour when the colour button started this pick, then clears the flag.
     */
    void displayColor(int color) {
        if(iseditcolor)
        {
            lblselectd.setTextColor(color);
            iseditcolor=false;
        }

    }

    /**
     * Adds the symbol at the tapped grid position as a 75×75 px image with the next shared id,
     * then makes it the current item.
     */
    private void addimageviewAdd(int pos)
    {
        _addimgview = new ImageView(CreateLandscapeCardActivity.this);
        _addimgview.setId(TEXT_ID_NEW++);
        _addimgview.setScaleType(ImageView.ScaleType.FIT_XY);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                75,75);

        _addimgview.setImageResource(adaptersymbol.symbolarr[pos]);
        // The offset of 25 puts the image near the centre rather than exactly on it. An 800×480
        // root gives topMargin 215 and leftMargin 375.
        layoutParams.topMargin = landscaperootview.getHeight() / 2 - 25;
        layoutParams.leftMargin = landscaperootview.getWidth() / 2 - 25;

        _addimgview.setLayoutParams(layoutParams);

        _addimgview.setOnTouchListener(this);

        landscaperootview.addView(_addimgview);

        SELECTED_ID = _addimgview.getId();

    }

    /**
     * A fresh SymbolAdapter is set on each open. The panel stays open after a tap, so several
     * symbols can be added in a row.
     */
    private void showsymbolview() {

        parentview.setVisibility(View.VISIBLE);
        ly.startAnimation(animShow);
        adaptersymbol = new SymbolAdapter(getApplicationContext());
        gridViewImg.setAdapter(adaptersymbol);
        gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                addimageviewAdd(position);
            }
        });


    }

    private void showfreamview() {

        // The static mode is set before the adapter is built.
        FrameAdapter.freammode="landscape";
        parentview.setVisibility(View.VISIBLE);
        ly.startAnimation(animShow);
        final FrameAdapter adapterframe = new FrameAdapter(getApplicationContext());
        gridViewImg.setAdapter(adapterframe);
        gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Position 0 hides the frame view; any other position shows it with that frame
                // drawable.
                imgframe.setBackgroundResource(adapterframe.cardarr[position]);
                if(position==0)
                {
                    imgframe.setVisibility(View.INVISIBLE);
                }
                else
                {
                    imgframe.setVisibility(View.VISIBLE);
                    imgframe.setBackgroundResource(adapterframe.cardarr[position]);
                }

            }
        });
    }

    public void onClickBack(View v){
        onBackPressed();
    }

    /**
     * Toggles the tool bar and swaps the edit icon between done and edit. Any open picker panel is
     * also animated out, and parentview is hidden when that animation ends.
     */
    public void onClickEdit(View v){

        if (lyselectitem.getVisibility() != View.VISIBLE) {
            imgEdit.setImageResource(R.drawable.done_icon);
            lyselectitem.setVisibility(View.VISIBLE);
            lyselectitem.startAnimation(animView);

            animView.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

        } else if(lyselectitem.getVisibility()==View.VISIBLE){
            lyselectitem.setVisibility(View.GONE);
            imgEdit.setImageResource(R.drawable.editi_con);
        }
        if (ly.getVisibility() == View.VISIBLE) {
            ly.startAnimation(animHide);

            animHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parentview.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Enables the root view's drawing cache and takes its bitmap. The bitmap goes into two static
     * fields, and LandscapePreviewActivity is started through the static context.
     */
    private static void savecard() throws IOException
    {
        landscaperootview.setDrawingCacheEnabled(true);
        Bitmap myBitmap = landscaperootview.getDrawingCache();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        LandscapePreviewActivity.landscapebm=myBitmap;
        duainfotech.ndBitmap=myBitmap;

        context.startActivity(new Intent(context,LandscapePreviewActivity.class));

    }

    /**
     * PreviewAdvCount in preferences decides whether the ad path runs. A stored 0 means the ad
     * path: the count becomes 1 and, when online, the ad loads and the preview is deferred;
     * offline, the preview opens at once. Any other count opens the preview at once and increments
     * the count.
     */
    public void onClickPreview(View v) {

        int AdvCount = Utils.Preference.getInt("PreviewAdvCount", 0);
        if (AdvCount == 0) {
            Utils.editor.putInt("PreviewAdvCount", 1);
            Utils.editor.commit();

            // With a connection, the ad and the 6-second timer race; the flags make sure only one
            // of them opens the preview.
            if (Utils.hasConnection(context)) {
                loadAdvertisment();
                // Open the preview after a delay unless the interstitial has already been shown
                previewHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set before the check, so an ad that loads after this point
                        // is not shown.
                        previewTimerFired = true;
                        if (!adShown) {
                            try {
                                savecard();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 6000);
            } else {
                try {
                    savecard();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                // Resets both flags so the next preview starts from a clean state.
                previewTimerFired = false;
                adShown = false;
            }
        } else {
            if (Utils.hasConnection(context)) {
                try {
                    savecard();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                previewTimerFired = false;
                adShown = false;
            } else {
                try {
                    savecard();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                previewTimerFired = false;
                adShown = false;
            }

            // For example, a stored 1 becomes 2 here. If that equals Utils.tapCountfinal the count
            // goes back to 0, and the following tap takes the ad path again.
            Utils.editor.putInt("PreviewAdvCount", AdvCount + 1);
            Utils.editor.commit();

            AdvCount = Utils.Preference.getInt("PreviewAdvCount", 0);
            if (AdvCount == Utils.tapCountfinal) {
                Utils.editor.putInt("PreviewAdvCount", 0);
                Utils.editor.commit();

            }
        }
    }

    /**
     * Opens the frame picker and closes both edit panels.
     */
    public void onClickFrame(View v){
        showfreamview();
        edittextview.setVisibility(View.GONE);
        lyimageview.setVisibility(View.GONE);
    }
    /**
     * Opens the text dialog filled with the given text. OK adds the entry as a new label, unless
     * the entry is empty.
     */
    private void Eidtext(String text) {

        addtextalert = new Dialog(CreateLandscapeCardActivity.this);
        addtextalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addtextalert.setContentView(R.layout.addtextview);
        final EditText txtaddtext=(EditText)addtextalert.findViewById(R.id.txtaddtext);
        final TypefaceTextView btncancel = (TypefaceTextView)addtextalert.findViewById(R.id.btncancelclick);
        TypefaceTextView btnOk = (TypefaceTextView)addtextalert.findViewById(R.id.btnokclick);


        Typeface tf = Typeface.createFromAsset(CreateLandscapeCardActivity.this.getAssets(), "fonts/amazone_bt.ttf");

        txtaddtext.setTypeface(tf);
        txtaddtext.setText(text);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!txtaddtext.getText().toString().equals("")) {
                    addTextViewAdd(txtaddtext.getText().toString());
                }

                addtextalert.dismiss();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtextalert.dismiss();
            }
        });
        addtextalert.show();
    }
    /**
     * Hides the image panel and opens the add-text dialog filled with duainfotech.defaulttext.
     */
    public void onClickText(View v){
        lyimageview.setVisibility(View.GONE);
        Eidtext(duainfotech.defaulttext);
    }

    public void onClickIcon(View v){
        edittextview.setVisibility(View.GONE);
        lyimageview.setVisibility(View.GONE);

        showsymbolview();
    }

    public void onClickGreetings(View v){
        addquote();
    }

    /**
     * A tap on the frame or on the background closes whichever edit panel is open.
     */
    public void onClickImgFrame(View v){
        hideedittextview();
        hideimaveview();
    }

    public void onClickImgBackground(View v){
        hideedittextview();
        hideimaveview();
    }

    /**
     * Hides the picker panel, and parentview once the animation has ended.
     */
    public void onClickDone(View v) {

        ly.startAnimation(animHide);
        animHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                parentview.setVisibility(View.GONE);
            }
        });
    }

    public void onClickEditText(View v){
        edittext();
   }

    public void onClickEditFont(View v){
        edittextfont();
    }

    public void onClickEditColor(View v){
        // The flag is set before the picker opens, so that displayColor knows to recolour the
        // label.
        iseditcolor=true;
        openDialog(false);
    }

    /**
     * Opens the size list for the label last touched.
     */
    public void onClickEditSize(View v){
        selectedlabelsize(0);
    }

    /**
     * Acts only when the last touched item was a label, and removes that label.
     */
    public void onClickEditDelet(View v){
        if(delview.equals("lbl")) {
            landscaperootview.removeView(lblselectd);
            hideedittextview();
        }
    }

    /**
     * Acts only when the last touched item was an image, and removes that image.
     */
    public void onClickDeletIcon(View v){
        if(delview.equals("img")){
            landscaperootview.removeView(imgselected);
            hideimaveview();
        }
    }

    /**
     * Each tap turns the image 5 degrees around its centre, the default pivot; for example 0
     * becomes 5, then 10.
     */
    public void onClickRotateRight(View v){
        if(delview.equals("img")){
            imgselected.setRotation(imgselected.getRotation() + 5);
        }
    }

    public void onClickRotateLeft(View v){
        if(delview.equals("img")){
            imgselected.setRotation(imgselected.getRotation() - 5);
        }
    }

    public void onClickZoomOut(View v){
        if(delview.equals("img")){

            // The new size is the measured size less 4 px on each axis; a 75×75 symbol becomes
            // 71×71.
            imgselected.getLayoutParams().width = imgselected.getWidth() - 4;
            imgselected.getLayoutParams().height = imgselected.getHeight() - 4;
            imgselected.requestLayout();
        }
    }
    public void onClickZoomIn(View v){
        if(delview.equals("img")){

            // Grows the image 4 px on each axis from its current measured size; 150×150 becomes
            // 154×154.
            imgselected.getLayoutParams().width = imgselected.getWidth() + 4;
            imgselected.getLayoutParams().height = imgselected.getHeight() + 4;
            imgselected.requestLayout();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // A capture started without an output URI returns only a small bitmap, under the
            // "data" extra.
            Bitmap camphoto = (Bitmap) data.getExtras().get("data");
            _addimgview = new ImageView(CreateLandscapeCardActivity.this);
            _addimgview.setId(TEXT_ID_NEW++);
            _addimgview.setScaleType(ImageView.ScaleType.FIT_XY);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    150,150);
            // The photo is stretched to a 150×150 px square. The 25 px offset below places it near
            // the centre, so an 800×480 root gives margins 215 and 375.
            camphoto= Bitmap.createScaledBitmap(camphoto,150,150,true);
            _addimgview.setImageBitmap(camphoto);
            layoutParams.topMargin = landscaperootview.getHeight() / 2 - 25;
            layoutParams.leftMargin = landscaperootview.getWidth() / 2 - 25;

            _addimgview.setLayoutParams(layoutParams);

            _addimgview.setOnTouchListener(this);

            landscaperootview.addView(_addimgview);

            // The new photo becomes the current item, in the same way as added labels and symbols.
            SELECTED_ID = _addimgview.getId();
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            // The file path is read from MediaStore's DATA column and decoded with BitmapFactory,
            // or the picked content is decoded where there is no readable path. The photo is then
            // scaled to 150×150, whatever its aspect ratio.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // A column index of -1 means there is no DATA column, and the path is passed on as
            // null.
            String picturePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
            cursor.close();

            Bitmap galleryphoto = duainfotech.decodePicture(this, selectedImage, picturePath);
            // If decoding failed, nothing is added to the card.
            if (galleryphoto == null) {
                return;
            }

            _addimgview = new ImageView(CreateLandscapeCardActivity.this);
            _addimgview.setId(TEXT_ID_NEW++);
            _addimgview.setScaleType(ImageView.ScaleType.FIT_XY);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    150,150);
            galleryphoto= Bitmap.createScaledBitmap(galleryphoto,150,150,true);
            _addimgview.setImageBitmap(galleryphoto);
            layoutParams.topMargin = landscaperootview.getHeight() / 2 - 25;
            layoutParams.leftMargin = landscaperootview.getWidth() / 2 - 25;

            _addimgview.setLayoutParams(layoutParams);

            _addimgview.setOnTouchListener(this);

            landscaperootview.addView(_addimgview);

            SELECTED_ID = _addimgview.getId();
        }
    }
    /**
     * Closes the picker panel before launching the camera; the result arrives in onActivityResult
     * under CAMERA_REQUEST.
     */
    public void onClickCamera(View v) {

        parentview.setVisibility(View.GONE);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }
    /**
     * Closes the picker panel and opens the system image picker for external images; the result
     * arrives under RESULT_LOAD_IMAGE.
     */
    public void onClickGallery(View v) {

        parentview.setVisibility(View.GONE);
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    /**
     * Static, and tied to the static context. onAdLoaded shows the ad only if the preview timer
     * has not fired yet. onAdClosed then opens the preview, and adShown stays set so the timer does
     * not open it again.
     */
    public static void loadAdvertisment(){

        // Both flags are cleared before this request, so an earlier preview leaves no trace in it.
        previewTimerFired = false;
        adShown = false;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.fullScreen_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // adShown is set after showInterstitial, so it also becomes true if isLoaded were
                // false and nothing was shown.
                if (!previewTimerFired) {
                    showInterstitial();
                    adShown = true;
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the ad opens the preview. The timer sees adShown and does nothing.
                super.onAdClosed();
                try {
                    savecard();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("Hiii", "Helloo");
            }

        });
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad only once it reports itself loaded; otherwise the call does nothing.
     */
    public static void showInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every runnable and message posted to this handler, including a
        // pending preview timer.
        previewHandler.removeCallbacksAndMessages(null);
    }

}
