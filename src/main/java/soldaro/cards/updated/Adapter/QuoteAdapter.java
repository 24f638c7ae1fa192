/*
 * Feeds a RecyclerView with quote rows interleaved with native express ad rows, all inflated from
 * one quoterow layout whose data and ad sections are switched per position. onBindViewHolder maps
 * each adapter position either to an ad load or to a quote index, and getItemCount adds the ad
 * rows to the quote count. Tapping a row tints it, captures its drawing cache as a bitmap, writes
 * it through saveBitmap to a fixed PNG under duainfotech.sharinggreatting, and opens a share
 * chooser for that file through the stored context.
 */
package soldaro.cards.updated.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mobsandgeeks.ui.TypefaceTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import soldaro.cards.updated.R;
import soldaro.cards.updated.Utils.duainfotech;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.MyViewHolder> {
    /**
     * Context used to start the share chooser from MyViewHolder.onClick.
     */
    Context ctx;
    /**
     * Quote texts in display order; index 0 is shown at position 1, right after the first ad.
     */
    String[] quotearr;


    public QuoteAdapter(Context applicationContext, String[] quotearr) {
        this.ctx = applicationContext;
        this.quotearr = quotearr;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves both row kinds, so there is a single view type and binding alone
        // decides which section is visible.
        final View view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.quoterow, viewGroup, false);
        return new QuoteAdapter.MyViewHolder(view);
    }


    // Every sixth row (0, 6, ..., 60) is an ad; quote rows are shifted by the ads placed before them.
    @Override
    public void onBindViewHolder(QuoteAdapter.MyViewHolder viewHolder, int i) {
        // Ad row: the quote section is hidden and the ad section shown; both visibilities are set
        // on every bind because a recycled holder may last have shown the other kind.
        if (i == 0) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            // Each bind of an ad row starts a fresh ad load on that holder's ad view.
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 0 && i < 6) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Only the ad at 0 comes before this block, so positions 1..5 read quotearr[0..4].
            viewHolder.lblquote.setText(quotearr[i - 1]);
        } else if (i == 6) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 6 && i < 12) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Two ads (0 and 6) come before this block, so positions 7..11 read quotearr[5..9];
            // position 7, for example, gives quotearr[5].
            viewHolder.lblquote.setText(quotearr[i - 2]);
        } else if (i == 12) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 12 && i < 18) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Three ads come before, so positions 13..17 read quotearr[10..14].
            viewHolder.lblquote.setText(quotearr[i - 3]);

        } else if (i == 18) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 18 && i < 24) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Four ads come before, so positions 19..23 read quotearr[15..19].
            viewHolder.lblquote.setText(quotearr[i - 4]);

        } else if (i == 24) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 24 && i < 30) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Five ads come before, so positions 25..29 read quotearr[20..24].
            viewHolder.lblquote.setText(quotearr[i - 5]);

        } else if (i == 30) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 30 && i < 36) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Six ads come before, so positions 31..35 read quotearr[25..29].
            viewHolder.lblquote.setText(quotearr[i - 6]);

        } else if (i == 36) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 36 && i < 42) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Seven ads come before, so positions 37..41 read quotearr[30..34].
            viewHolder.lblquote.setText(quotearr[i - 7]);

        } else if (i == 42) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 42 && i < 48) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Eight ads come before, so positions 43..47 read quotearr[35..39].
            viewHolder.lblquote.setText(quotearr[i - 8]);

        } else if (i == 48) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 48 && i < 54) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Nine ads come before, so positions 49..53 read quotearr[40..44].
            viewHolder.lblquote.setText(quotearr[i - 9]);

        } else if (i == 54) {
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        } else if (i > 54 && i < 60) {
            viewHolder.layoutData.setVisibility(View.VISIBLE);
            viewHolder.layoutAdv.setVisibility(View.GONE);
            // Ten ads come before, so positions 55..59 read quotearr[45..49], the highest quote
            // index any branch reads.
            viewHolder.lblquote.setText(quotearr[i - 10]);

        } else if (i == 60) {
            // Last ad row; together with 0, 6, ..., 54 it makes the eleven ad rows counted in
            // getItemCount.
            viewHolder.layoutData.setVisibility(View.GONE);
            viewHolder.layoutAdv.setVisibility(View.VISIBLE);
            String deviceId = String.valueOf(R.string.ad_unit_id_small);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
            viewHolder.adView.loadAd(adRequest);
        }


    }


    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public int getItemCount() {

        // Adds the eleven ad rows at 0, 6, ..., 60 to the quote count; for 50 quotes this gives 61
        // rows, positions 0..60, ending on the last ad branch.
        return (quotearr.length + 11);
    }
    /**
     * Holds both sections of a row; the holder itself is the click listener for the whole row
     * view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TypefaceTextView lblquote;
        RelativeLayout layoutAdv,layoutData,btnShare;
        NativeExpressAdView adView;

        public MyViewHolder(View view) {
            super(view);
            lblquote = (TypefaceTextView) view.findViewById(R.id.lblquote);
            layoutAdv = (RelativeLayout) view.findViewById(R.id.layoutAdv);
            layoutData = (RelativeLayout) view.findViewById(R.id.layoutData);
            btnShare = (RelativeLayout) view.findViewById(R.id.btnShare);

            adView = (NativeExpressAdView) view.findViewById(R.id.adView);
            // The share area is always made visible; the click is taken on the whole row, not on
            // this view alone.
            btnShare.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row is tinted before its drawing cache is read, and the tint stays on the row
            // after sharing.
            v.setBackgroundColor(Color.parseColor("#003333"));
            // The drawing cache must be enabled for getDrawingCache to return the rendered row as
            // a bitmap.
            v.setDrawingCacheEnabled(true);
            Bitmap myBitmap = v.getDrawingCache();

            try {
                saveBitmap(myBitmap);
                // Same path that saveBitmap writes to, so the chooser shares the capture just
                // saved.
                String Sharequote = duainfotech.sharinggreatting + "/Sharequote.png";
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                // The image goes to the receiving app as a file Uri.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Sharequote)));
                ctx.startActivity(Intent.createChooser(intent, "Share"));
            } catch (IOException e) {
                // If saving fails, the stack trace is printed and no chooser opens.
                e.printStackTrace();
            }


        }
    }



    /**
     * Writes the bitmap as PNG to duainfotech.sharinggreatting/Sharequote.png, replacing the
     * previous share each time. mkdirs creates any missing parent folders, and an IOException
     * reaches the caller.
     */
    public void saveBitmap(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        final String PATH = duainfotech.sharinggreatting + "/";
        File folder = new File(PATH);
        folder.mkdirs();
        File f = new File(PATH + "Sharequote.png");
        // createNewFile does nothing when the file already exists; the stream below truncates it
        // either way.
        f.createNewFile();
        FileOutputStream fo = new FileOutputStream(f);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            // Closing in finally releases the file even when the write throws.
            fo.close();
        }
    }


}
