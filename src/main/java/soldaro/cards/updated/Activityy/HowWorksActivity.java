/*
 * Shows the static How it works screen from activity_how_works; it keeps no state and reacts to no
 * input.
 */
package soldaro.cards.updated.Activityy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import soldaro.cards.updated.R;

/**
 * The How it works text.
 */
public class HowWorksActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_works);
    }
}
