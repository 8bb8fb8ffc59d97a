/*
 * Shows a list of BookmarkItem titles, one row per item, and opens the digital_1 screen when a
 * title is tapped. onCreateViewHolder inflates a row and onBindViewHolder hands each position to
 * bindItem, which gets the element through getItem and writes its title. The click listener set up
 * in each ViewHolder stores the tapped row in selectedPosition and sends it to digital_1 as
 * "bookmarknumber".
 */
package nordemex.Book;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ads.BookmarkItem;

public class RecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Raw list, so every element must be a BookmarkItem; getItem casts without checking, and any
     * other type throws ClassCastException when its row is bound.
     */
    List items;
    Context context;
    /**
     * Written by the row click listener just before the value is sent on in the Intent.
     */
    private int selectedPosition = 0;
    // data is passed into the constructor
    public RecyclerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to itself.
        View view = inflater.inflate(R.layout.recyclerview_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this class's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    // return the total number of items
    @Override
    public int getItemCount() {
        return items.size();
    }


    // stores and re-uses views to improve efficiency
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public ViewHolder(final View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.row_title);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // not bound to a position, and that value would be sent as is.
                    selectedPosition = ViewHolder.this.getAdapterPosition();

                    // Sends the fixed string "400" as creatorName1 and the row index as
                    // bookmarknumber; tapping the third row sends 2.
                    Intent intent = new Intent(context, digital_1.class);
                    intent.putExtra("creatorName1", "400");
                    intent.putExtra("bookmarknumber", selectedPosition);

                    context.startActivity(intent);
                }
            });
        }
    }

    public interface ItemClickListener {
    }

    public void setListener(ItemClickListener itemClickListener) {
    }


    public BookmarkItem getItem(int position) {
        return (BookmarkItem) items.get(position);
    }

    public void bindItem(ViewHolder holder, int position) {


        final BookmarkItem item = getItem(position);

        holder.titleView.setText(item.getTitle());




    }


}
