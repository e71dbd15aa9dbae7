/*
 * Feeds a RecyclerView one image cell per LetterItem. Each cell is inflated from the layout id
 * given to the constructor and shows the item's drawable in its imgabc ImageView. Taps go to the
 * supplied OnItemClickListener with the item and its adapter position, which is how the caller
 * learns which cell was picked.
 */
package app.garviza.com.abecedario;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.LetterViewHolder>{

    public interface OnItemClickListener {
        void onItemClick(LetterItem item, int _position);
    }

    private List<LetterItem> letters;
    private OnItemClickListener listener;
    /**
     * This layout must contain an ImageView with id imgabc; otherwise the holder's image field is
     * null and bind fails on setImageResource.
     */
    private int layoutId;

    public LetterAdapter(List<LetterItem> letters, OnItemClickListener listener, int layoutId) {
        this.letters = letters;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    @Override
    public void onBindViewHolder(LetterAdapter.LetterViewHolder holder, int position) {
        holder.bind(letters.get(position), listener);
    }

    @Override
    public LetterAdapter.LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new LetterAdapter.LetterViewHolder(view);
    }

    public static class LetterViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LetterViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgabc);
        }

        /**
         * Runs on every rebind, so the click listener is replaced each time. The position is read
         * when the tap happens, through getAdapterPosition, which returns RecyclerView.NO_POSITION
         * (-1) if the holder is no longer bound to an item.
         */
        public void bind(final LetterItem item, final OnItemClickListener listener) {
            image.setImageResource(item.getDrawableId());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, getAdapterPosition());
                }
            });
        }
    }
}
