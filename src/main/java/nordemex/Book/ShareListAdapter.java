/*
 * Shows a list of ShareItem rows, each with a title and an image, and opens the digital_1 screen
 * for the tapped row. The page id passed to that screen is derived from the row's adapter position
 * when the row is tapped, sent as a string extra under "creatorName1".
 */
package nordemex.Book;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import model.ShareItem;

public class ShareListAdapter extends RecyclerView.Adapter {

    /**
     * Untyped list whose elements must all be ShareItem, because getItem casts each one.
     */
    private final List items;
    public ItemClickListener listener;
    Context context;
    /**
     * Shared by every view holder; overwritten on each tap with the 1-based page number.
     */
    private int selectedPosition = 0;
    public ShareListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ShareViewHolder.
        bindItem((ShareViewHolder) holder, position);
    }

    public ShareItem getItem(int position) {
        return (ShareItem) items.get(position);
    }

    public void bindItem(ShareViewHolder holder, int position) {

        ShareItem shareItem = getItem(position);

        holder.titleView.setText(shareItem.getTitle());

        // Loads the image asynchronously into the row's image view, so a recycled row is not
        // left showing a stale picture.
        Glide.with(context).load(shareItem.getImageId()).into(holder.imageView);


    }
    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_share, parent, false);
        return new ShareViewHolder(view);
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public ImageView imageView;
        public LinearLayout itemLayout;
        public ShareViewHolder(View view) {
            super(view);
            System.out.println("clicksaveshare  =  4 ");
            titleView = view.findViewById(R.id.item_text);
            imageView=view.findViewById(R.id.item_img);
            itemLayout=view.findViewById(R.id.ll);
            // The position is read at tap time, not at creation, so a recycled holder reports the
            // row it currently shows.
            itemLayout.setOnClickListener(view1 -> {

                // page ids start at 1
                selectedPosition=  getAdapterPosition()+1;
                // For example, the first row (position 0) gives "1"; a row already removed from
                // the adapter reports -1, giving "0".
                String page_id= Integer.toString(selectedPosition);
                Intent newActivity = new Intent(context, digital_1.class);
                newActivity.putExtra("creatorName1", page_id);
                context.startActivity(newActivity);

            });

        }
    }
    public interface ItemClickListener {
    }


}
