/*
 * Builds a portrait greeting card inside one container view (Rootview) and hands a snapshot of it
 * to PortraitPreviewActivity. The background comes from a static bitmap or from a resource picked
 * by index, and a frame can be laid over it. Dialogs and a bottom grid add text labels, symbols
 * and camera or gallery photos as children of Rootview. onTouch makes the touched child the
 * selection and drags it by changing its margins, and the edit, delete, rotate and zoom handlers
 * act on that selection. Preview saves the card either at once or after an interstitial ad,
 * coordinated by the static flags previewTimerFired and adShown and a 6000 ms fallback. The static
 * context and Rootview are set in onCreate, so the static save and ad code only works after that.
 */
package soldaro.cards.updated.Activityy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.google.android.gms.ads.AdView;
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
 * The activity is the touch listener of every view it adds, and the item-click listener of the
 * greeting list dialog.
 */
public class CreatePortraitCardActivity extends AppCompatActivity implements  View.OnTouchListener,AdapterView.OnItemClickListener{

  /**
   * Set in onCreate so that the static savecard and loadAdvertisment can start the preview and
   * build the ad without an instance.
   */
  public static Context context;
  /**
   * Set true by the preview fallback when it runs, and read by onAdLoaded so that an ad loading
   * after that point is not shown. It is reset by loadAdvertisment and after each direct save.
   */
  public static boolean previewTimerFired=false;
  /**
   * True once onAdLoaded has shown the ad. The fallback then leaves opening the preview to
   * onAdClosed.
   */
  public static boolean adShown=false;
  public static int selectfont=0;
  Animation animView,animHide,animShow;
  ImageView bgimage,imgframe;
  TextView  lblText,lblFrame,lblIcon,lblGreeting,lblselectd;
  /**
   * Id of the most recently added or touched view, or -1 before any exists.
   */
  int SELECTED_ID=-1;
  RelativeLayout layoutAdv;
  LinearLayout lyselectitem,lyimageview;
  RelativeLayout ly;
  RelativeLayout parentview;
  Dialog addtextalert,fontalert,greetingalert;
  ArrayList<String> fontarr;
  ArrayList<String> fontsizearr;
  SymbolAdapter adaptersymbol;
  GridView gridViewImg;
  LinearLayout edittextview;
  /**
   * Every added label and image is a child of this container, and its drawing cache becomes the
   * saved card image.
   */
  public static ViewGroup Rootview;
  boolean iseditcolor=false;
  TextView _view;
  ImageView _addimgview,imgselected,imgEdit;
  public static InterstitialAd mInterstitialAd;
  public static AdRequest adRequest;
  /**
   * Holds "img" or "lbl" for the kind of view touched last. The delete, rotate and zoom handlers
   * check it before acting on imgselected or lblselectd.
   */
  static String delview;
  /**
   * Horizontal offset between the finger and the view's left margin, recorded on ACTION_DOWN so
   * that ACTION_MOVE keeps the grab point under the finger.
   */
  private int _xDelta;
  private int _yDelta;
  /**
   * Shared id counter for labels, symbols and photos, so each added view gets the next id from 100
   * upward.
   */
  int TEXT_ID_NEW = 100;
  int image_ID_NEW = 100;
  /**
   * Request code matched in onActivityResult for the camera thumbnail.
   */
  private final int CAMERA_REQUEST = 0;
  /**
   * dialogselcolor is where the colour picker starts and is updated on each pick; defaultcolor is
   * the text colour of every new label.
   */
  int dialogselcolor=-1,defaultcolor = Color.parseColor("#000033");
  /**
   * Request code matched in onActivityResult for a gallery pick.
   */
  private final int RESULT_LOAD_IMAGE = 1;

  AdView mAdView;
  /**
   * Runs the preview's ad fallback; onDestroy drops it, so a closed editor opens no preview.
   */
  Handler previewHandler = new Handler();

  @SuppressLint("InflateParams")
  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // these calls must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_portrait_card);
        animView = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mainfadein);
        animShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_show);
        animHide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_hide);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/amazone_bt.ttf");
        // Keeps this instance reachable for the static savecard and the ad code.
        context=CreatePortraitCardActivity.this;
        imgEdit=(ImageView)findViewById(R.id.imgEdit);
        lblFrame=(TextView)findViewById(R.id.lblFrame);
        lblText=(TextView)findViewById(R.id.lblText);
        lblIcon=(TextView)findViewById(R.id.lblIcon);
        lblGreeting=(TextView)findViewById(R.id.lblGreeting);
        lblFrame.setTypeface(tf);
        lblText.setTypeface(tf);
        lblIcon.setTypeface(tf);
        lblGreeting.setTypeface(tf);
        layoutAdv=(RelativeLayout)findViewById(R.id.layoutAdv);
        lyselectitem=(LinearLayout)findViewById(R.id.lyselectitem);
        parentview=(RelativeLayout)findViewById(R.id.parentview);
        ly=(RelativeLayout)findViewById(R.id.selitem);
        Rootview=(ViewGroup)findViewById(R.id.contentview);
        edittextview=(LinearLayout)findViewById(R.id.edittextview);
        lyimageview=(LinearLayout)findViewById(R.id.lyimageview);
        gridViewImg=(GridView)findViewById(R.id.freamgrid);
        // The adapter is created here only so that its cardarr can give the background resource
        // for the chosen index.
        cardAdapter adapterbg=new cardAdapter(CreatePortraitCardActivity.this);
        bgimage=(ImageView)findViewById(R.id.imgbackground);
        imgframe=(ImageView)findViewById(R.id.imgframe);
      // A "camera" or "gallery" upload shows the static backgrounbm bitmap. Both branches do the
      // same thing. Any other value uses ndImgPosition as an index into cardarr, so that index
      // must lie inside cardarr.
      if(CreateCaedActivity.uploadpic.equals("camera")){
        bgimage.setImageBitmap(CreateCaedActivity.backgrounbm);
      }else if(CreateCaedActivity.uploadpic.equals("gallery")){
        bgimage.setImageBitmap(CreateCaedActivity.backgrounbm);
      }else{
        int position= duainfotech.ndImgPosition;
        bgimage.setBackgroundResource(adapterbg.cardarr[position]);
      }
        // The size and font lists are built here because the size and font dialogs read them
        // later.
        setfontsize();
      myfonts();
        // The banner is requested only with a connection. Offline, its container is hidden and
        // mAdView stays unassigned.
        if(duainfotech.hasConnection(CreatePortraitCardActivity.this))
        {
            layoutAdv.setVisibility(View.VISIBLE);
            mAdView = (AdView)findViewById(R.id.adView);
            // This local request shadows the static adRequest field, which is used only for the
            // interstitial.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else
        {
            layoutAdv.setVisibility(View.GONE);
        }
    }

  @Override
  public void onBackPressed() {
        // Back does not return to a previous screen: it starts CreateCaedActivity fresh and
        // finishes this editor, dropping the card in progress.
        startActivity(new Intent(CreatePortraitCardActivity.this,CreateCaedActivity.class));
        finish();
  }

  /**
   * Index 0 stands for Typeface.DEFAULT. Every other entry is loaded as assets fonts/<entry>.ttf,
   * so it must match the asset file name exactly, spaces and case included.
   */
  private void myfonts() {
        fontarr = new ArrayList<>();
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
     * The do-while adds even sizes from 10 while i < 80, which gives "10", "12" up to "78", 35
     * entries in all. They are stored as strings for the list adapter and parsed back in
     * selectedlabelsize.
     */
    private void setfontsize() {
        fontsizearr = new ArrayList<>();
        int i=10;
        do{
            fontsizearr.add(""+i);
            i+=2;
        }while(i<80);
    }


    /**
     * Creates a draggable text view and makes it the selection. Ids come from TEXT_ID_NEW, which
     * is shared with the image views and starts at 100, so onTouch's lookup by id depends on these
     * ids not being used elsewhere in the layout.
     */
    private void addTextViewAdd(String str, int size) {
        // Each call creates a new label. _view ends up pointing at the latest one only.
        _view = new TextView(this);
        _view.setId(TEXT_ID_NEW++);
        _view.setText(str);
        _view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        _view.setTextColor(defaultcolor);
        _view.setTextSize(size);
        _view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The new TextView has not been laid out yet, so its width and height are still 0 at this
        // point.
        System.out.println("TextView :  Height - " + _view.getHeight() + " , Width - " + _view.getWidth());
        System.out.println("RootView :  Height - " + Rootview.getHeight() + " , Width - " + Rootview.getWidth());

        // Because the label's size is 0 here, its top-left corner lands at the centre of Rootview.
        // For example, a 600x900 container gives leftMargin 300 and topMargin 450, so the text
        // extends right and down from the centre.
        layoutParams.topMargin = (Rootview.getHeight() / 2) - _view.getHeight();
        layoutParams.leftMargin = (Rootview.getWidth() / 2) - _view.getWidth();

        _view.setLayoutParams(layoutParams);
        _view.setOnTouchListener(this);
        // Adding the label to Rootview is what puts it into the drawing cache that savecard
        // captures.
        Rootview.addView(_view);

        // Only SELECTED_ID is updated here. lblselectd, which the edit handlers use, is set only
        // when the label is touched.
        SELECTED_ID = _view.getId();
    }

    /**
     * Shows R.array.quotes in a list. A tap goes to this activity's onItemClick, which reads the
     * same array by position, so the two indexes always line up.
     */
    private void addquote() {
        greetingalert=new Dialog(CreatePortraitCardActivity.this);
        greetingalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        greetingalert.setContentView(R.layout.greetingview);
        TypefaceTextView btncancel=(TypefaceTextView)greetingalert.findViewById(R.id.btncancel);
        ListView grettinglv=(ListView)greetingalert.findViewById(R.id.greetinglist);
        GreetingListAdapter quoteadapter=new GreetingListAdapter(CreatePortraitCardActivity.this,getResources().getStringArray(R.array.quotes));
        grettinglv.setAdapter(quoteadapter);
        grettinglv.setOnItemClickListener(this);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                greetingalert.dismiss();
            }
        });
        greetingalert.show();
    }

    /**
     * Acts only when the image tool panel is visible. The frame and background are made
     * unclickable while the hide animation runs, because their click handlers call this method
     * again. Clickability is restored in onAnimationEnd.
     */
    private void hideimaveview() {
        if(lyimageview.getVisibility()==View.VISIBLE)
        {
            imgframe.setClickable(false);
            bgimage.setClickable(false);
            lyimageview.startAnimation(animHide);
            // The listener is attached after startAnimation, and the shared animHide object keeps
            // only the listener set last.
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
     * Reuses the greeting dialog layout with a new title. lblselectd must already hold a label
     * chosen by a touch, because the choice is applied to it.
     */
    private void edittextfont() {
        fontalert=new Dialog(CreatePortraitCardActivity.this);
        fontalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontalert.setContentView(R.layout.greetingview);
        TypefaceTextView lbltitle=(TypefaceTextView)fontalert.findViewById(R.id.lbltitle);
        TypefaceTextView btncancel=(TypefaceTextView)fontalert.findViewById(R.id.btncancel);
        ListView grettinglv=(ListView)fontalert.findViewById(R.id.greetinglist);
        lbltitle.setText("Select Font");
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(CreatePortraitCardActivity.this, android.R.layout.simple_list_item_1,fontarr){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view =super.getView(position, convertView, parent);
                TextView text1 = (TextView) view.findViewById(android.R.id.text1);
                text1.setTextColor(Color.parseColor("#ffffcc"));
                // Each row shows the same sample text drawn in that row's font. Row 0 keeps the
                // default typeface because "Regular" has no asset file.
                text1.setText("Font Style");
                text1.setGravity(Gravity.CENTER);
                if(position!=0) {
                    // Assign font to each TextView.
                    Typeface type = Typeface.createFromAsset(getAssets(), "fonts/" + fontarr.get(position) + ".ttf");
                    text1.setTypeface(type);
                }else{
                    text1.setTypeface(Typeface.DEFAULT);
                }
                return view;
            }
        };
        grettinglv.setAdapter(adapter);
        grettinglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 resets the label to Typeface.DEFAULT. Any other position loads the
                // font file of the same index in fontarr.
                if(position==0){
                    lblselectd.setTypeface(Typeface.DEFAULT);
                }else {
                    Typeface type = Typeface.createFromAsset(getAssets(), "fonts/" + fontarr.get(position) + ".ttf");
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
     * Edits the selected label in place. The field is filled with the current text and the cursor
     * is placed at its end.
     */
    private void edittext() {
        addtextalert=new Dialog(CreatePortraitCardActivity.this);
        addtextalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addtextalert.setContentView(R.layout.addtextview);
        final EditText txtaddtext=(EditText)addtextalert.findViewById(R.id.txtaddtext);
        TypefaceTextView btncancel=(TypefaceTextView)addtextalert.findViewById(R.id.btncancelclick);
        TypefaceTextView btnOk=(TypefaceTextView)addtextalert.findViewById(R.id.btnokclick);
        txtaddtext.setText(lblselectd.getText().toString());
        txtaddtext.setSelection(lblselectd.getText().toString().length());
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/amazone_bt.ttf");
        txtaddtext.setTypeface(tf);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input leaves the label's text unchanged instead of blanking it. Either
                // way, the dialog closes.
                if(!txtaddtext.getText().toString().equals("")){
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
     * Unlike edittext, this creates a new label. The field starts with str, and OK adds a size 25
     * label only when the text is not empty.
     */
    private void Eidtext(String str) {
        addtextalert=new Dialog(CreatePortraitCardActivity.this);
        addtextalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addtextalert.setContentView(R.layout.addtextview);
        final EditText txtaddtext=(EditText)addtextalert.findViewById(R.id.txtaddtext);
        TypefaceTextView btncancel=(TypefaceTextView)addtextalert.findViewById(R.id.btncancelclick);
        TypefaceTextView btnOk=(TypefaceTextView)addtextalert.findViewById(R.id.btnokclick);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/amazone_bt.ttf");
        txtaddtext.setTypeface(tf);
        txtaddtext.setText(str);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!txtaddtext.getText().toString().equals("")){

                    addTextViewAdd(txtaddtext.getText().toString(), 25);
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
     * Same pattern as hideimaveview, but for the text tool panel. The background and frame are
     * unclickable until the hide animation ends.
     */
    private void hideedittextview() {
        if(edittextview.getVisibility()==View.VISIBLE)
        {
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
     * Lists the sizes from setfontsize. A tap parses the string back to an int and passes it to
     * the one-argument setTextSize, which treats the value as scaled pixels.
     */
    private void selectedlabelsize(int i) {
        fontalert=new Dialog(CreatePortraitCardActivity.this);
        fontalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontalert.setContentView(R.layout.greetingview);
        TypefaceTextView lbltitle=(TypefaceTextView)fontalert.findViewById(R.id.lbltitle);
        TypefaceTextView btncancel=(TypefaceTextView)fontalert.findViewById(R.id.btncancel);
        ListView grettinglv=(ListView)fontalert.findViewById(R.id.greetinglist);
        lbltitle.setText("Select Text Size");
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(CreatePortraitCardActivity.this, android.R.layout.simple_list_item_1,fontsizearr){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view =super.getView(position, convertView, parent);
                TextView text1 = (TextView) view.findViewById(android.R.id.text1);
                text1.setTextColor(Color.parseColor("#ffffcc"));
                return view;
            }
        };
        grettinglv.setAdapter(adapter);
        grettinglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row text is the size itself, so position 0 gives 10 and position 34 gives
                // 78.
                int size=Integer.parseInt(fontsizearr.get(position));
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
     * The picker opens at the last colour picked in this activity. Cancel leaves both that colour
     * and the label unchanged.
     */
    void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, dialogselcolor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int selcolor) {
                dialogselcolor = selcolor;
                displayColor(selcolor);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        dialog.show();
    }
    /**
     * Applies the colour only when onClickEditColor set iseditcolor first. It then clears the
     * flag, so each pick colours one label once.
     */
    void displayColor(int selcolor) {
        if(iseditcolor)
        {
            lblselectd.setTextColor(selcolor);
            iseditcolor=false;
        }
    }

    /**
     * Adds a 75x75 symbol from adaptersymbol.symbolarr, so showsymbolview must have set
     * adaptersymbol first. It takes its id from the counter that labels also use.
     */
    private void addimageviewAdd(int pos) {
        _addimgview = new ImageView(this);
        _addimgview.setId(TEXT_ID_NEW++);
        _addimgview.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                75, 75);
        _addimgview.setBackgroundResource(adaptersymbol.symbolarr[pos]);
        // The offset of 25 does not match the size of 75. In a 600-wide container, leftMargin is
        // 275 and the symbol spans 275 to 350, so it sits slightly right of and below the centre.
        layoutParams.topMargin = (Rootview.getHeight() / 2) - 25;
        layoutParams.leftMargin = (Rootview.getWidth() / 2) - 25;
        _addimgview.setLayoutParams(layoutParams);
        _addimgview.setOnTouchListener(this);
        Rootview.addView(_addimgview);
        SELECTED_ID = _addimgview.getId();
    }

    /**
     * A new SymbolAdapter is made each time the panel opens. Every tap in the grid adds another
     * symbol, and the panel stays open until Done or Edit closes it.
     */
    private void showsymbolview() {
        parentview.setVisibility(View.VISIBLE);
        ly.startAnimation(animShow);
       adaptersymbol=new SymbolAdapter(getApplicationContext());
        gridViewImg.setAdapter(adaptersymbol);
        gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                addimageviewAdd(position);
            }
        });
    }

    /**
     * The static freammode is set before the adapter is created. The same grid used for symbols is
     * reused, and its click listener is replaced with the frame listener.
     */
    private void showfreamview() {
        FrameAdapter.freammode="portrait";
        parentview.setVisibility(View.VISIBLE);
        ly.startAnimation(animShow);
        final FrameAdapter frameAdapter=new FrameAdapter(getApplicationContext());
        gridViewImg.setAdapter(frameAdapter);
        gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The first grid cell removes the frame. Any other cell shows the frame resource
                // at the same index.
                if(position==0)
                {
                    imgframe.setVisibility(View.INVISIBLE);
                }else {
                    imgframe.setVisibility(View.VISIBLE);
                    imgframe.setBackgroundResource(frameAdapter.cardarr[position]);
                }
            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {


        // Selection happens on every touch event, not only on ACTION_DOWN, so dragging a view also
        // makes it the current one.
        SELECTED_ID=view.getId();
        System.out.println("SELECTED_ID : "+SELECTED_ID);
        // The exact class name is compared, so only plain TextView and ImageView instances are
        // recognised. Touching an image hides the text tools, and touching a label hides the image
        // tools.
        if (view.getClass().getName().equalsIgnoreCase("android.widget.ImageView"))
        {
            delview="img";
            // view already has SELECTED_ID as its id, and findViewById checks the view itself
            // first, so this returns the touched view.
            imgselected=(ImageView)view.findViewById(SELECTED_ID);
            edittextview.setVisibility(View.GONE);

        }else if (view.getClass().getName().equalsIgnoreCase("android.widget.TextView"))
        {
            delview="lbl";
            lblselectd=(TextView)view.findViewById(SELECTED_ID);
            lyimageview.setVisibility(View.GONE);
        }
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                System.out.println("===== ACTION_DOWN ====");
                if (view.getClass().getName().equalsIgnoreCase("android.widget.ImageView")) {
                    System.out.println("===== It's ImageView ====");
                    if (lyimageview.getVisibility() != View.VISIBLE) {

                        lyimageview.setVisibility(View.VISIBLE);
                        lyimageview.startAnimation(animShow);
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
                }else{
                    if (edittextview.getVisibility() != View.VISIBLE) {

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
                // Records how far the finger is from the view's margins. For example, leftMargin
                // 300 with raw X 420 gives _xDelta 120.
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                // Following that example, a finger at raw X 500 moves leftMargin to 380, keeping
                // the same 120 px grab offset.
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                // The negative right and bottom margins stop RelativeLayout from shrinking a
                // wrap-content view as it is dragged toward the container's right or bottom edge.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }

        Rootview.invalidate();
        // Returning true consumes the event, which keeps the MOVE and UP events of the same
        // gesture coming to this view.
        return true;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Serves only the greeting dialog, whose list is the only one with this activity as its
        // listener. Quotes are added at size 14.
        greetingalert.dismiss();
        String strquote = getResources().getStringArray(R.array.quotes)[position];
        addTextViewAdd(strquote,14);
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Toggles the tool row and swaps the icon between done and edit. Independently, it also slides
     * away the bottom grid panel if that panel is open.
     */
    public void onClickEdit(View view) {
        if(lyselectitem.getVisibility()!=View.VISIBLE){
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
        }else{
            lyselectitem.setVisibility(View.GONE);
            imgEdit.setImageResource(R.drawable.editi_con);
        }
        if(ly.getVisibility()==View.VISIBLE)
        {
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

    public void onClickPreview(View view) {
        // PreviewAdvCount counts previews within an ad cycle, and only a count of 0 tries the
        // interstitial.
        int AdvCount = Utils.Preference.getInt("PreviewAdvCount", 0);
        // With a connection, this preview opens the card either when the ad closes or from the
        // fallback. Offline, it saves at once and clears both flags.
        if (AdvCount == 0) {
            Utils.editor.putInt("PreviewAdvCount", 1);
            Utils.editor.commit();
            if(Utils.hasConnection(CreatePortraitCardActivity.this)){
                loadAdvertisment();
                // Fallback if the ad never loads. Setting previewTimerFired first stops a late
                // onAdLoaded from showing the ad. adShown true means the ad was already shown, so
                // saving is left to onAdClosed and the card is not opened twice.
                previewHandler.postDelayed(
                        new Runnable() {
                            public void run() {
                                previewTimerFired = true;
                                if (!adShown) {
                                    try {
                                        savecard();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 6000);
            }else{
                try {
                    savecard();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                previewTimerFired = false;
                adShown = false;
            }

        }else {
            if(Utils.hasConnection(CreatePortraitCardActivity.this)){
                try {
                    savecard();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                previewTimerFired = false;
                adShown = false;
            }else{

                try {
                    savecard();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                previewTimerFired = false;
                adShown = false;

            }

            // Previews without an ad increase the count. When the count reaches
            // Utils.tapCountfinal it returns to 0, so the next preview tries an ad again. For
            // example, with a final count of 3 the counts run 0 (ad, stored as 1), 2, 3, then
            // reset to 0.
            AdvCount++;
            Utils.editor.putInt("PreviewAdvCount", AdvCount);
            Utils.editor.commit();
            AdvCount = Utils.Preference.getInt("PreviewAdvCount", 0);
            if (AdvCount == Utils.tapCountfinal) {
                Utils.editor.putInt("PreviewAdvCount", 0);
                Utils.editor.commit();
            }
        }
    }

    /**
     * Static, so it works only through the context and Rootview saved in onCreate. It captures
     * Rootview with all its children as one bitmap.
     */
    private static void savecard() throws IOException {
        Rootview.setDrawingCacheEnabled(true);
        Bitmap myBitmap = Rootview.getDrawingCache();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // The same bitmap is passed through two static fields and is not copied.
        // PortraitPreviewActivity reads it after the startActivity below.
        PortraitPreviewActivity.createbitmap=myBitmap;
        duainfotech.ndBitmap=myBitmap;
        context.startActivity(new Intent(context,PortraitPreviewActivity.class));
    }

    /**
     * Opens the frame grid and closes both tool panels, so no item tools stay visible over the
     * grid.
     */
    public void onClickFrame(View view) {
        showfreamview();
        edittextview.setVisibility(View.GONE);
        lyimageview.setVisibility(View.GONE);
    }

    /**
     * Opens the add-label dialog with the default text. Only the image tools are hidden here,
     * because a touched label's panel relates to text.
     */
    public void onClickText(View view) {
        lyimageview.setVisibility(View.GONE);
        Eidtext(duainfotech.defaulttext);
    }

    /**
     * Closes both tool panels before opening the symbol grid.
     */
    public void onClickIcon(View view) {
        edittextview.setVisibility(View.GONE);
        lyimageview.setVisibility(View.GONE);
        showsymbolview();

    }

    public void onClickGreetings(View view) {
        addquote();
    }

    /**
     * A tap on the frame counts as a tap outside every item, and it hides whichever tool panel is
     * open.
     */
    public void onClickImgFrame(View view) {
        hideedittextview();
        hideimaveview();
    }

    /**
     * Same as a frame tap: touching the bare background closes the tool panels.
     */
    public void onClickImgBackground(View view) {
        hideedittextview();
        hideimaveview();
    }

    /**
     * Closes the bottom grid panel. parentview is hidden only when the hide animation ends.
     */
    public void onClickDone(View view) {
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

    public void onClickEditText(View view) {
        edittext();
    }

    public void onClickEditFont(View view) {
        edittextfont();
    }

    /**
     * The flag tells displayColor that the next picked colour belongs to the selected label.
     */
    public void onClickEditColor(View view) {
        iseditcolor=true;
        openDialog(false);
    }

    /**
     * The argument is passed but not read by selectedlabelsize.
     */
    public void onClickEditSize(View view) {
        selectedlabelsize(0);
    }

    /**
     * Acts only when the last touched item was a label, and removes that label. delview stays null
     * until something is touched, so equals throws if this runs first.
     */
    public void onClickEditDelet(View view) {
        if(delview.equals("lbl"))
        {

            Rootview.removeView(lblselectd);
            hideedittextview();
        }
    }

    /**
     * Removes the selected image only when the last touched item was an image. delview must
     * already hold a value, as it must for label deletion.
     */
    public void onClickDeletIcon(View view) {

        if(delview.equals("img"))
        {
            Rootview.removeView(imgselected);
            hideimaveview();
        }


    }

    /**
     * Each tap adds 5 degrees around the view's pivot, and the turns add up, so three taps give 15
     * degrees.
     */
    public void onClickRotateRight(View view) {
        if(delview.equals("img"))
        {
            imgselected.setRotation(imgselected.getRotation() + 5);
        }
    }

    public void onClickRotateLeft(View view) {
        if(delview.equals("img"))
        {
            imgselected.setRotation(imgselected.getRotation() - 5);
        }
    }

    /**
     * Shrinks both sides by 4 px from the current laid-out size, so a 75x75 symbol becomes 71x71.
     * requestLayout applies the new size.
     */
    public void onClickZoomOut(View view) {
        if(delview.equals("img"))
        {
            imgselected.getLayoutParams().width = imgselected.getWidth() - 4;
            imgselected.getLayoutParams().height = imgselected.getHeight() - 4;
            imgselected.requestLayout();
        }
    }

    /**
     * Grows both sides by 4 px per tap, so 150x150 becomes 154x154. The images use FIT_XY, so the
     * picture stretches to the new size.
     */
    public void onClickZoomIn(View view) {
        if(delview.equals("img"))
        {
            imgselected.getLayoutParams().width = imgselected.getWidth() + 4;
            imgselected.getLayoutParams().height = imgselected.getHeight() + 4;
            imgselected.requestLayout();
        }
    }

    /**
     * Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail in the "data"
     * extra, which onActivityResult reads.
     */
    public void onClickCamera(View view) {
        parentview.setVisibility(View.GONE);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    public void onClickGallery(View view) {
        parentview.setVisibility(View.GONE);
        Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result other than RESULT_OK, such as a cancelled capture or pick, adds nothing.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK)
        {
            Bitmap camphoto = (Bitmap) data.getExtras().get("data");
            _addimgview = new ImageView(this);
            _addimgview.setId(TEXT_ID_NEW++);
            _addimgview.setScaleType(ImageView.ScaleType.FIT_XY);
            // Photos are fixed at 150x150 but use the same offset of 25 as symbols. In a 600x900
            // container, the top-left corner lands at 275,425.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(150,150);
            camphoto=Bitmap.createScaledBitmap(camphoto,150,150,true);
            _addimgview.setImageBitmap(camphoto);
            layoutParams.topMargin = (Rootview.getHeight() / 2) - 25 ;
            layoutParams.leftMargin = (Rootview.getWidth() / 2) - 25 ;
            _addimgview.setLayoutParams(layoutParams);
            _addimgview.setOnTouchListener(this);
            Rootview.addView(_addimgview);
            SELECTED_ID = _addimgview.getId();

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode ==RESULT_OK)
        {
            // Resolves the picked URI to a file path through the DATA column and then decodes that
            // file, or the picked content where there is no readable path. The image is scaled to
            // 150x150 like the camera image.
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
            // The query should give a single row, and the cursor has to be moved onto it before a
            // column can be read.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
            cursor.close();
            Bitmap galleryphoto = duainfotech.decodePicture(this, selectedImage, picturePath);
            // If neither the path nor the content can be decoded, no view is added.
            if (galleryphoto == null) {
                return;
            }
            _addimgview = new ImageView(this);
            _addimgview.setId(TEXT_ID_NEW++);
            _addimgview.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    150, 150);
            galleryphoto=Bitmap.createScaledBitmap(galleryphoto,150,150,true);
            _addimgview.setImageBitmap(galleryphoto);
            layoutParams.topMargin = (Rootview.getHeight() / 2) - 25 ;
            layoutParams.leftMargin = (Rootview.getWidth() / 2) - 25 ;
            _addimgview.setLayoutParams(layoutParams);
            _addimgview.setOnTouchListener(this);
            Rootview.addView(_addimgview);
            SELECTED_ID = _addimgview.getId();
        }
    }

    /**
     * Static, so it needs the context set in onCreate. The listener is attached between two loadAd
     * calls on the same request.
     */
    public static void loadAdvertisment() {

        // A new ad round: neither the fallback nor the ad has opened the card yet.
        previewTimerFired = false;
        adShown = false;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.fullScreen_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only while the 6000 ms fallback has not fired. adShown then tells
                // the fallback to leave saving to onAdClosed.
                if (!previewTimerFired) {
                    // showInterstitial shows the ad only if the ad reports itself loaded.
                    showInterstitial();
                    adShown = true;
                }
            }

            // Closing the ad is the only path that saves the card once the ad was shown. adShown
            // stays set, so a fallback still to come does not open the card again.
            @Override
            public void onAdClosed() {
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
     * The isLoaded check stops show from being called on an ad that is not ready yet.
     */
    public static void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        previewHandler.removeCallbacksAndMessages(null);
    }




}
