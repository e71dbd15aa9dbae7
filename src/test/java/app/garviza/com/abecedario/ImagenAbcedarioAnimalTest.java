/*
 * Drives the animal screen the way a user reaches it: tap() builds the letter grid, clicks a tile
 * and captures the intent it would start, and open() sets up the animal activity with that intent.
 * The checks read the shadow media player for the sound playing, the play button's drawable
 * resource for the autoplay state, and log entries under the tag "Ads" for ad calls. Autoplay is
 * stepped by hand with tick() instead of waiting on its timer. assertAutoplayEnded proves a timer
 * is finished because a cancelled java.util.Timer refuses new tasks.
 */
package app.garviza.com.abecedario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ImagenAbcedarioAnimalTest {
    @Before
    public void registerSounds() {
        // Gives every data source a 1000 ms media info, so the shadow player can prepare and start
        // any raw sound the screen picks.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private ImagenAbcedarioAnimal open(Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so the pager,
        // buttons and player exist when it returns.
        return Robolectric.buildActivity(ImagenAbcedarioAnimal.class, intent).setup().get();
    }

    /** The grid's intent for tile n, as a tap on it sends. */
    private Intent tap(int tile) {
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView letters = grid.findViewById(R.id.rv_grid);
        // Only works for tiles already laid out; the grid test shows all 27 are bound after setup,
        // so any tile from 0 to 26 can be tapped.
        letters.findViewHolderForAdapterPosition(tile).itemView.performClick();
        // The intent is only recorded, not launched, which is why open() builds the animal screen
        // from it.
        return shadowOf(grid).getNextStartedActivity();
    }

    private void assertPlaying(int sound, ImagenAbcedarioAnimal animal) {
        ShadowMediaPlayer player = shadowOf(animal.mediaPlayer);
        assertEquals(sound, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    private void assertIcon(int icon, ImagenAbcedarioAnimal animal) {
        assertEquals(icon, shadowOf(animal.playButton.getDrawable()).getCreatedFromResId());
    }

    private void assertAutoplayEnded(Timer timer) {
        // Timer.schedule throws IllegalStateException once the timer is cancelled or its thread
        // has ended, so this passes only for a finished timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    private void tick(ImagenAbcedarioAnimal animal) {
        // Runs one autoplay step on the test thread, then idles the main looper so any work the
        // task posts there has run before the asserts.
        animal.new PageSwitchTask().run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> adLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void aTileOpensItsPageWithItsSound() {
        ImagenAbcedarioAnimal animal = open(tap(14));
        assertEquals(14, animal.viewPager.getCurrentItem());
        assertPlaying(R.raw.sound_nandu, animal);
        for (int child = 0; child < animal.viewPager.getChildCount(); child++) {
            ImageView page = (ImageView) animal.viewPager.getChildAt(child);
            // The pager also keeps the neighbouring pages 13 and 15 as children; only the one
            // whose left edge equals the scroll offset is on screen.
            if (page.getLeft() == animal.viewPager.getScrollX()) {
                assertEquals(R.drawable.nandu, shadowOf(page.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void withoutPosicionItOpensAtTheFirstPage() {
        ImagenAbcedarioAnimal animal = open(new Intent());
        assertEquals(0, animal.viewPager.getCurrentItem());
        assertPlaying(R.raw.sound_abeja, animal);
    }

    @Test
    public void buttonsAndSwipesMoveOnePageWithItsSoundAndEndAutoplay() {
        ImagenAbcedarioAnimal animal = open(tap(3));
        animal.playButton.performClick();
        assertIcon(R.drawable.stop, animal);

        // Any manual page change ends autoplay: the icon returns to play and the timer is
        // cancelled.
        animal.nextButton.performClick();
        assertEquals(4, animal.viewPager.getCurrentItem());
        assertPlaying(R.raw.sound_elefante, animal);
        assertIcon(R.drawable.play, animal);
        assertAutoplayEnded(animal.timer);

        animal.prevButton.performClick();
        animal.prevButton.performClick();
        assertEquals(2, animal.viewPager.getCurrentItem());
        assertPlaying(R.raw.sound_conejo, animal);

        // A swipe from right to left, as a finger makes it.
        long down = SystemClock.uptimeMillis();
        int width = animal.viewPager.getWidth();
        // The finger starts 10 px from the right edge and moves 10 steps of width/12 each in 100
        // ms, about 0.83 of the width leftwards; with a width of 480 it goes from 470 to 70 and
        // lifts at 10. That is far and fast enough for the pager to settle one page on, from 2 to
        // 3.
        animal.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width - 10, 100, 0));
        for (int step = 1; step <= 10; step++) {
            animal.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10,
                    MotionEvent.ACTION_MOVE, width - 10 - step * width / 12f, 100, 0));
        }
        animal.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(3, animal.viewPager.getCurrentItem());
        assertPlaying(R.raw.sound_delfin, animal);
    }

    @Test
    public void autoplayMovesOnePageEachTickUntilItWrapsOrIsStopped() {
        ImagenAbcedarioAnimal animal = open(tap(0));
        animal.playButton.performClick();
        assertIcon(R.drawable.stop, animal);
        assertPlaying(R.raw.sound_abeja, animal);
        tick(animal);
        assertEquals(1, animal.viewPager.getCurrentItem());
        assertPlaying(R.raw.sound_buho, animal);
        animal.playButton.performClick();
        assertIcon(R.drawable.play, animal);
        assertAutoplayEnded(animal.timer);

        // From page 25 one tick reaches the last page, where autoplay stops by itself and the icon
        // shows play again.
        animal = open(tap(25));
        animal.playButton.performClick();
        tick(animal);
        assertEquals(26, animal.viewPager.getCurrentItem());
        assertPlaying(R.raw.sound_zorro, animal);
        assertIcon(R.drawable.play, animal);
        // A tap here starts autoplay again, and the timer that was running ends.
        Timer first = animal.timer;
        animal.playButton.performClick();
        assertIcon(R.drawable.stop, animal);
        assertAutoplayEnded(first);
        tick(animal);
        // A tick on the last page wraps round to page 0 and then ends autoplay instead of going
        // on.
        assertEquals(0, animal.viewPager.getCurrentItem());
        assertPlaying(R.raw.sound_abeja, animal);
        assertAutoplayEnded(animal.timer);
    }

    @Test
    public void theLastPagePlaysTheWinSoundAndShowsTheInterstitialOnce() {
        ImagenAbcedarioAnimal animal = open(tap(26));
        assertPlaying(R.raw.sound_zorro, animal);
        // Six seconds of main looper time let the delayed work that the last page posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertPlaying(R.raw.sound_win, animal);
        List<String> logs = adLogs();
        String unit = animal.getString(R.string.intersticial);
        // The last two entries show the interstitial being shown and then a fresh one being loaded
        // for the same unit id once the shown one is closed.
        assertEquals(List.of("interstitial shown", "interstitial " + unit + " loaded"),
                logs.subList(logs.size() - 2, logs.size()));
        assertEquals(1, logs.stream().filter("interstitial shown"::equals).count());
    }

    @Test
    public void theAnimalScreenInitialisesAdsAndLoadsTheBannerAndTheInterstitial() {
        ImagenAbcedarioAnimal animal = open(new Intent());
        // Ads are initialised first, then the interstitial is loaded, then the banner; the app id
        // is checked as it is written.
        assertEquals(List.of("initialised ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX",
                "interstitial " + animal.getString(R.string.intersticial) + " loaded", "banner loaded"), adLogs());
    }

    @Test
    public void leavingTheScreenByBackOrRotationStopsSoundAndAutoplay() {
        ImagenAbcedarioAnimal animal = open(tap(5));
        animal.playButton.performClick();
        // Going back finishes the screen and must both stop the player and cancel the running
        // timer.
        animal.onBackPressed();
        assertTrue(animal.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(animal.mediaPlayer).getState());
        assertAutoplayEnded(animal.timer);

        ActivityController<ImagenAbcedarioAnimal> screen = Robolectric.buildActivity(ImagenAbcedarioAnimal.class, tap(5)).setup();
        animal = screen.get();
        animal.playButton.performClick();
        // recreate() destroys this instance; animal still points at the old one, whose timer must
        // have been cancelled.
        screen.recreate();
        assertAutoplayEnded(animal.timer);
    }
}
