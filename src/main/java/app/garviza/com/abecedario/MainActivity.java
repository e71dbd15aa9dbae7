/*
 * Shows the start screen: a four-column grid of 27 letter images, built by createLetters and drawn
 * through LetterAdapter with the item_layout cell. Tapping a cell starts ImagenAbcedarioAnimal and
 * passes the cell's index as the decimal string extra "posicion", which that screen parses into
 * its first page. The list order is therefore also the page order there: the cell at index k opens
 * page k and plays its sound.
 */
package app.garviza.com.abecedario;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private RecyclerView gridView;

    List<LetterItem> letters;
    private RecyclerView.Adapter adapter;

    /**
     * Returns 27 items at indexes 0–26, with the ene drawable at index 14 between n and o, so o is
     * index 15 and z is index 26. These are the same indexes that ImagenAbcedarioAnimal's
     * playSound handles; for example, index 2 opens the page that plays sound_conejo. The items
     * are added in the initializer block of an anonymous ArrayList subclass.
     */
    private List<LetterItem> createLetters() {

        List<LetterItem> letters = new ArrayList<LetterItem>() {{
            add(new LetterItem(R.drawable.a));
            add(new LetterItem(R.drawable.b));
            add(new LetterItem(R.drawable.c));
            add(new LetterItem(R.drawable.d));
            add(new LetterItem(R.drawable.e));
            add(new LetterItem(R.drawable.f));
            add(new LetterItem(R.drawable.g));
            add(new LetterItem(R.drawable.h));
            add(new LetterItem(R.drawable.i));
            add(new LetterItem(R.drawable.j));
            add(new LetterItem(R.drawable.k));
            add(new LetterItem(R.drawable.l));
            add(new LetterItem(R.drawable.m));
            add(new LetterItem(R.drawable.n));
            add(new LetterItem(R.drawable.ene));
            add(new LetterItem(R.drawable.o));
            add(new LetterItem(R.drawable.p));
            add(new LetterItem(R.drawable.q));
            add(new LetterItem(R.drawable.r));
            add(new LetterItem(R.drawable.s));
            add(new LetterItem(R.drawable.t));
            add(new LetterItem(R.drawable.u));
            add(new LetterItem(R.drawable.v));
            add(new LetterItem(R.drawable.w));
            add(new LetterItem(R.drawable.x));
            add(new LetterItem(R.drawable.y));
            add(new LetterItem(R.drawable.z));
        }};

        return letters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initializes Mobile Ads with the app ID when this screen is created.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        gridView = findViewById(R.id.rv_grid);
        letters = createLetters();
        // Four spans: 27 cells fill six full rows of four (24 cells) plus a seventh row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        gridView.setLayoutManager(layoutManager);
        // The adapter reads the letters list directly. Its listener turns a tapped cell's position
        // into the page that the next screen opens on.
        adapter = new LetterAdapter(letters, new LetterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LetterItem item, int _position) {
            Intent i = null;
                String pos = null;
                // Each branch from 0 to 26 builds the same Intent and sets pos to the index in
                // decimal. For example, a tap on the third cell gives _position 2 and pos "2".
                if (_position == 0) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "0";
                } else if (_position == 1) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "1";
                } else if (_position == 2) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "2";
                } else if (_position == 3) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "3";
                } else if (_position == 4) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "4";
                } else if (_position == 5) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "5";
                } else if (_position == 6) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "6";
                } else if (_position == 7) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "7";
                } else if (_position == 8) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "8";
                } else if (_position == 9) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "9";
                } else if (_position == 10) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "10";
                } else if (_position == 11) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "11";
                } else if (_position == 12) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "12";
                } else if (_position == 13) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "13";
                } else if (_position == 14) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "14";
                } else if (_position == 15) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "15";
                } else if (_position == 16) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "16";
                } else if (_position == 17) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "17";
                } else if (_position == 18) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "18";
                } else if (_position == 19) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "19";
                } else if (_position == 20) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "20";
                } else if (_position == 21) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "21";
                } else if (_position == 22) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "22";
                } else if (_position == 23) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "23";
                } else if (_position == 24) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "24";
                } else if (_position == 25) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "25";
                } else if (_position == 26) {
                    i = new Intent(MainActivity.this,
                            ImagenAbcedarioAnimal.class);
                    pos = "26";
                } else {
                    // Any other position, such as RecyclerView.NO_POSITION (-1) from a holder that
                    // is no longer bound, starts nothing.
                    return;
                }
                // The receiver reads this key with getStringExtra and Integer.parseInt, so the
                // value has to stay a String of digits; the 0–26 range here matches the pages that
                // screen plays.
                i.putExtra("posicion", pos);
                startActivity(i);
            }
        }, R.layout.item_layout);
        // Cells are inflated from item_layout, which has to contain the imgabc ImageView that
        // LetterViewHolder looks up.
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
