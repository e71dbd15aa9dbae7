/*
 * Plays an animal sound for each of 27 ViewPager pages (indexes 0–26), with manual paging, a timed
 * autoplay, and a closing sound plus interstitial ad after the last page. Every page selection
 * reaches playSound, whether it comes from a swipe, the prev/next buttons, the autoplay task or
 * the start position in the launching Intent. playSound releases the one shared MediaPlayer and
 * starts the sound for the current index. Autoplay is a Timer whose PageSwitchTask hops to the UI
 * thread and advances one page every 6000 ms. The play button starts it; prev, next, back and
 * onDestroy cancel it.
 */
package app.garviza.com.abecedario;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class ImagenAbcedarioAnimal extends AppCompatActivity {
    /**
     * Its current index picks the sound in playSound and the next step in PageSwitchTask; the
     * pages themselves come from AnimalPagerAdapter.
     */
    ViewPager viewPager;
    Button nextButton;
    Button prevButton;
    /**
     * The one player this screen keeps. playSound and the finale release it before creating a
     * replacement, so at most one sound from this field plays at a time.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Its activated flag is the autoplay on/off state, and its image switches between the play and
     * stop drawables to match.
     */
    ImageView playButton;
    /**
     * Replaced by a new Timer each time autoplay starts, because a cancelled Timer cannot take new
     * tasks; stopTimer cancels whichever instance is current.
     */
    Timer timer = new Timer();
    /**
     * Holds at most one pending finale, posted by playSound on page 26 and removed in onDestroy.
     */
    Handler finaleHandler = new Handler();

    private AdView adView;
    /**
     * Loaded in onCreate and loaded again after each close; the finale shows it only when isLoaded
     * reports true.
     */
    private InterstitialAd interstitialAd;

    /**
     * cancel drops the scheduled runs and retires the Timer, and purge clears the cancelled tasks
     * from its queue. Cancelling an already cancelled Timer has no effect, so prev and next can
     * call this whether or not autoplay is running.
     */
    public void stopTimer() {
        timer.cancel();
        timer.purge();
    }

    public void playSound() {
        // Releasing first stops the previous page's sound and frees its resources, so quick paging
        // never layers two sounds from this field.
        releasePlayer();
        // Index-to-sound table, read afresh in each branch: for example, page 7 plays
        // sound_hipopotamo and page 20 plays sound_tigre. The branches assume the pager's pages
        // are in this same order.
        if (viewPager.getCurrentItem() == 0) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_abeja);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 1) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_buho);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 2) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_conejo);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 3) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_delfin);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 4) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_elefante);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 5) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_foca);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 6) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_gato);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 7) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_hipopotamo);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 8) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_insecto);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 9) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_jirafa);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 10) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_koala);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 11) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_leon);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 12) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_mariposa);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 13) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_nutria);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 14) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_nandu);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 15) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_oso);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 16) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_pato);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 17) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_quetzal);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 18) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_raton);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 19) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_serpiente);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 20) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_tigre);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 21) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_urraca);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 22) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_vaca);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 23) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_wapiti);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 24) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_xilocopo);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 25) {
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_yak);
            mediaPlayer.start();
        } else if (viewPager.getCurrentItem() == 26) {
            // Last letter: after its sound, play the final sound and show the interstitial
            mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_zorro);
            mediaPlayer.start();
            // Runs 6000 ms after the last page's sound starts, the same interval as one autoplay
            // tick. The page change and the explicit call both play this page, so a pending finale
            // is dropped first: it runs once. The Handler is bound to the UI thread's Looper.
            finaleHandler.removeCallbacksAndMessages(null);
            finaleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The finale is not tied to the current page. If the user has moved to another
                    // page within the 6000 ms, this still runs and cuts off that page's sound
                    // before the closing one.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(ImagenAbcedarioAnimal.this, R.raw.sound_win);
                    mediaPlayer.start();
                    // When the ad hasn't finished loading, showing is skipped rather than retried,
                    // and only the log line records it.
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
            }, 6000);
        } else {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the screen without calling super. The player is stopped and autoplay cancelled
        // here, and onDestroy then releases the player and drops any pending finale.
        finish();
        mediaPlayer.stop();
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen ends (back, rotation), autoplay, a pending finale and the player end
        // with it.
        stopTimer();
        finaleHandler.removeCallbacksAndMessages(null);
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagen_abcedario_animal);


        // Initializes Mobile Ads with the app ID before the interstitial and banner requests below
        // are built.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersticial));
        // Loading starts right away, so the ad has until the finale to become ready.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Each close starts a fresh load, so a later visit to the last page can show
                // another interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner in the layout loads on its own and has no link to the interstitial or the
        // finale.
        adView.loadAd(adRequest);

        viewPager = findViewById(R.id.viewPager);

        nextButton = findViewById(R.id.bt_siguiente);
        prevButton = findViewById(R.id.bt_anterior);
        playButton = findViewById(R.id.bt_play);

        // playSound and PageSwitchTask have branches for indexes 0–26, matching the pages this
        // adapter supplies.
        AnimalPagerAdapter pagerAdapter = new AnimalPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whatever its cause, passes through here, so this is the
                // single path from a swipe to a sound.
                playSound();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smooth-scrolls one page back, and the page-selected listener plays the new page.
                // Any manual step ends autoplay and resets the button to its idle look, so the
                // next tap starts autoplay again. ViewPager clamps the index to its range, so on
                // page 0 this only stops autoplay.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                stopTimer();
                playButton.setImageResource(R.drawable.play);
                playButton.setActivated(false);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the pager clamps 27 back to 26, so the tap only ends autoplay
                // and resets the button.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                stopTimer();
                playButton.setImageResource(R.drawable.play);
                playButton.setActivated(false);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips before the check, so the branch sees the new state: true means
                // autoplay was just switched on.
                playButton.setActivated(!playButton.isActivated());
                if (playButton.isActivated()) {
                    playButton.setImageResource(R.drawable.stop);
                    // Plays the current page at once; the timer's first tick then moves on to the
                    // following page.
                    playSound();
                    // A running timer is cancelled first, and a cancelled Timer cannot schedule
                    // again, so a fresh one is made. The first switch comes after 6000 ms and then
                    // one every 6000 ms.
                    stopTimer();
                    timer = new Timer();
                    timer.schedule(new PageSwitchTask(), 6000, 6000);
                } else {
                    // Stops only while the stop drawable is shown, compared by constant state. Prev,
                    // next and the last autoplay page put the play icon back and clear the
                    // activated state together, so a tap after them starts autoplay.
                    if(playButton.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.stop).getConstantState())){
                        playButton.setImageResource(R.drawable.play);
                        stopTimer();
                    }
                }

            }
        });

        // Starting page as a decimal string, set by MainActivity from the tapped grid cell. A
        // missing extra leaves the pager on page 0, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        String posicion = getIntent().getStringExtra("posicion");
        if (posicion != null) {
            viewPager.setCurrentItem(Integer.parseInt(posicion));
        }
        // When the pager stays on page 0, no page-selected event fires, so this call is what plays
        // the first sound. For any other start page the listener has already played it, and this
        // call restarts it.
        playSound();

    }
    /**
     * Autoplay step that the play button schedules every 6000 ms; each run moves the pager one
     * page forward and plays it. Worked path: autoplay started on page 24 ticks 24→25, then 25→26
     * (button reset to idle), then 26→0 with the timer cancelled, so autoplay ends back on the
     * first page.
     */
    public class PageSwitchTask extends TimerTask {
        @Override
        public void run() {
            // As the TimerTask run on a separate thread from UI thread we have
            // to call runOnUiThread to do work on UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Each branch sets page n+1 and then calls playSound itself. The page-selected
                    // listener already played that page during setCurrentItem, so the second call
                    // releases that player and starts the same sound again.
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(1);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 1) {
                        viewPager.setCurrentItem(2);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 2) {
                        viewPager.setCurrentItem(3);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 3) {
                        viewPager.setCurrentItem(4);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 4) {
                        viewPager.setCurrentItem(5);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 5) {
                        viewPager.setCurrentItem(6);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 6) {
                        viewPager.setCurrentItem(7);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 7) {
                        viewPager.setCurrentItem(8);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 8) {
                        viewPager.setCurrentItem(9);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 9) {
                        viewPager.setCurrentItem(10);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 10) {
                        viewPager.setCurrentItem(11);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 11) {
                        viewPager.setCurrentItem(12);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 12) {
                        viewPager.setCurrentItem(13);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 13) {
                        viewPager.setCurrentItem(14);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 14) {
                        viewPager.setCurrentItem(15);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 15) {
                        viewPager.setCurrentItem(16);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 16) {
                        viewPager.setCurrentItem(17);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 17) {
                        viewPager.setCurrentItem(18);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 18) {
                        viewPager.setCurrentItem(19);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 19) {
                        viewPager.setCurrentItem(20);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 20) {
                        viewPager.setCurrentItem(21);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 21) {
                        viewPager.setCurrentItem(22);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 22) {
                        viewPager.setCurrentItem(23);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 23) {
                        viewPager.setCurrentItem(24);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 24) {
                        viewPager.setCurrentItem(25);
                        playSound();
                    } else if (viewPager.getCurrentItem() == 25) {
                        viewPager.setCurrentItem(26);
                        playSound();
                        // Reaching the last page puts the button back to idle, but the timer still
                        // runs one more tick, and that tick returns to page 0 below.
                        playButton.setImageResource(R.drawable.play);
                        playButton.setActivated(false);
                    } else if (viewPager.getCurrentItem() == 26) {
                        // Moving to page 0 fires the page-selected listener, which plays page 0's
                        // sound. Cancelling here ends autoplay because no new Timer is made until
                        // the play button is tapped.
                        viewPager.setCurrentItem(0);
                        timer.cancel();
                        timer.purge();
                    }
                }
            });
        }
    }

    /**
     * Frees the current player if there is one. The field is not cleared, so it keeps pointing at
     * the released player until playSound or the finale assigns a new one.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

}
