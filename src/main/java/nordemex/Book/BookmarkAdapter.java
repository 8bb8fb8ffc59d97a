/*
 * Feeds a RecyclerView with one row per BookmarkItem, showing its title and text in the home5_1
 * layout. Rows are inflated in onCreateViewHolder and filled through onBindViewHolder, bindItem
 * and getItem. A tap is passed on as the row's current position to the listener set by
 * setOnItemClickListener.
 */
package nordemex.Book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ads.BookmarkItem;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    Context context;
    /**
     * Raw list read by position, and its size is the row count. Every element must be a
     * BookmarkItem, or getItem throws ClassCastException.
     */
    List items;
    private OnItemClickListener listener;

    // constructor
    public BookmarkAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public BookmarkItem getItem(int position) {
        return (BookmarkItem) this.items.get(position);
    }

    public void bindItem(BookmarkViewHolder holder, int position) {
        BookmarkItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getText());
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attach false gives the row the parent's layout params and
        // leaves adding the view to the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // fill with item layout
        View view = inflater.inflate(R.layout.home5_1, parent, false);
        return new BookmarkViewHolder(view);
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            // get title and subtitle from item layout
            titleView = itemView.findViewById(R.id.home_title);
            subtitleView = itemView.findViewById(R.id.home_subtitle);

            // handle click events on item
            itemView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after rows exist still gets the
                // clicks. With none set, taps do nothing.
                if (listener != null)
                {
                    int pos = getAdapterPosition();
                    // NO_POSITION comes back while the row's item is removed or a layout is
                    // pending, so no stale index reaches the listener.
                    if (pos != RecyclerView.NO_POSITION)
                    {
                        listener.onItemClick(pos);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }
}
