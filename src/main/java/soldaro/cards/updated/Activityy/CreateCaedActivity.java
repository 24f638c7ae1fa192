/*
 * Lets the user choose a card background and an orientation, then starts the portrait or landscape
 * editor and finishes itself. A grid tap stores the built-in card's position in
 * duainfotech.ndImgPosition. The camera and gallery buttons launch external pickers, and
 * onActivityResult stores the returned photo in the static backgrounbm. Every path sets uploadpic
 * before it shows the orientation prompt. The editor intent carries no extras, so the choice lives
 * only in these static fields, and they must be written before chooseorientation runs.
 */
package soldaro.cards.updated.Activityy;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import soldaro.cards.updated.Adapter.cardAdapter;
import soldaro.cards.updated.R;
import soldaro.cards.updated.Utils.duainfotech;

/**
 * Picks the card's background (a built-in card, a camera photo or a gallery photo), then portrait
 * or landscape, and opens the matching editor.
 */
public class CreateCaedActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * "camera" or "gallery" for a photo in backgrounbm; anything else for the built-in card at
     * duainfotech.ndImgPosition.
     */
    public static String uploadpic = "";
    /**
     * Holds the photo taken or picked for the background; it counts only while uploadpic is
     * "camera" or "gallery", and since it is static it keeps its last photo otherwise.
     */
    public static Bitmap backgrounbm;
    /**
     * These are the request codes that onActivityResult tells apart; any code other than
     * CAMERA_REQUEST is handled as a gallery pick.
     */
    private final int CAMERA_REQUEST = 0, RESULT_LOAD_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_caed);
        GridView cardgrid = (GridView) findViewById(R.id.cardgrid);
        cardgrid.setAdapter(new cardAdapter(this));
        cardgrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any value besides "camera" or "gallery" selects the built-in card, so "card" serves as
        // that marker.
        uploadpic = "card";
        duainfotech.ndImgPosition = position;
        chooseorientation();
    }

    public void onClickCamera(View view) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
    }

    public void onClickGallery(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes neither uploadpic nor backgrounbm and shows no orientation
        // prompt.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_REQUEST) {
            uploadpic = "camera";
            // No output file is passed to the camera, so it returns only the small bitmap in the
            // "data" extra.
            backgrounbm = (Bitmap) data.getExtras().get("data");
        } else {
            uploadpic = "gallery";
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // A column index of -1 means the provider has no file path column, so null is passed
            // and decodePicture reads the content URI instead.
            backgrounbm = duainfotech.decodePicture(this, data.getData(), columnIndex == -1 ? null : cursor.getString(columnIndex));
            cursor.close();
        }
        chooseorientation();
    }

    private void chooseorientation() {
        new AlertDialog.Builder(this).setTitle("Card layout")
                .setItems(new String[]{"Portrait", "Landscape"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index, 0 for Portrait and 1 for Landscape;
                        // finish then removes this screen from the back stack.
                        startActivity(new Intent(CreateCaedActivity.this,
                                which == 0 ? CreatePortraitCardActivity.class : CreateLandscapeCardActivity.class));
                        finish();
                    }
                }).show();
    }
}
