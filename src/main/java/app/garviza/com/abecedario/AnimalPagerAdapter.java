/*
 * Supplies a ViewPager with one ImageView page per entry of images, so getCount and the valid
 * positions follow the array length. instantiateItem builds a page's view, adds it to the
 * container and returns that same view as the page key; isViewFromObject matches a view to its key
 * by identity, and destroyItem removes the view again when the pager drops the page.
 */
package app.garviza.com.abecedario;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per animal, 27 pages indexed 0 to 26 in the order of the sounds in
 * ImagenAbcedarioAnimal, with the page for ñ at 14. Each page shows its animal's image.
 */
public class AnimalPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Position n always shows images[n], so this order is what lines each page up with its letter
     * tile and sound.
     */
    private int[] images = {
            R.drawable.abeja, R.drawable.buho, R.drawable.conejo, R.drawable.delfin,
            R.drawable.elefante, R.drawable.foca, R.drawable.gato, R.drawable.hipopotamo,
            R.drawable.insecto, R.drawable.jirafa, R.drawable.koala, R.drawable.leon,
            R.drawable.mariposa, R.drawable.nutria, R.drawable.nandu, R.drawable.oso,
            R.drawable.pato, R.drawable.quetzal, R.drawable.raton, R.drawable.serpiente,
            R.drawable.tigre, R.drawable.urraca, R.drawable.vaca, R.drawable.wapiti,
            R.drawable.xilocopo, R.drawable.yak, R.drawable.zorro
    };

    /**
     * The context is only used to create each page's ImageView.
     */
    public AnimalPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds only because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The pager only asks for positions below getCount, so the index stays inside the array.
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView added in instantiateItem, so the cast cannot fail for keys this
        // adapter made.
        container.removeView((View) object);
    }
}
