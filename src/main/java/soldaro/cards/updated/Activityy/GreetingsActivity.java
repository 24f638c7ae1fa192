/*
 * Shows the quotes string array in a vertical RecyclerView through QuoteAdapter, which builds the
 * rows and handles the taps; the activity itself only wires the list.
 */
package soldaro.cards.updated.Activityy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import soldaro.cards.updated.Adapter.QuoteAdapter;
import soldaro.cards.updated.R;

/**
 * Lists the greetings among ad rows; tapping one shares it as an image.
 */
public class GreetingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greetings);
        RecyclerView quotelist = (RecyclerView) findViewById(R.id.quotelist);
        quotelist.setLayoutManager(new LinearLayoutManager(this));
        // The array is read once at creation, from the resources of the current configuration.
        quotelist.setAdapter(new QuoteAdapter(this, getResources().getStringArray(R.array.quotes)));
    }
}
