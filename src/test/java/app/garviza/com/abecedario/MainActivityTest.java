/*
 * Checks the letter grid: creating it initialises ads first, the grid has four columns and lays
 * out all 27 letter tiles in alphabet order with the ñ tile (R.drawable.ene) at 14. A tap on a
 * tile starts ImagenAbcedarioAnimal with the tile's position.
 */
package app.garviza.com.abecedario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void gridShowsTheLettersInOrderAndATapOpensThatLetter() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the first entry under "Ads" is checked, so the initialisation must come before any
        // other ad call.
        assertEquals("initialised ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", ShadowLog.getLogsForTag("Ads").get(0).msg);

        RecyclerView grid = activity.findViewById(R.id.rv_grid);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        int[] tiles = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f,
                R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k, R.drawable.l, R.drawable.m,
                R.drawable.n, R.drawable.ene, R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s,
                R.drawable.t, R.drawable.u, R.drawable.v, R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z};
        // All 27 tiles are laid out at once, which is what lets findViewHolderForAdapterPosition
        // below find every one.
        assertEquals(27, grid.getChildCount());
        for (int position = 0; position < 27; position++) {
            ImageView tile = (ImageView) grid.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(tiles[position], shadowOf(tile.getDrawable()).getCreatedFromResId());
        }

        grid.findViewHolderForAdapterPosition(14).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagenAbcedarioAnimal.class.getName(), opened.getComponent().getClassName());
        // The position travels as the String extra "posicion", not as an int, so the animal screen
        // has to parse it.
        assertEquals("14", opened.getStringExtra("posicion"));
    }
}
