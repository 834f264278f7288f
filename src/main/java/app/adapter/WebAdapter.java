/*
 * Lists web results in a RecyclerView, each row showing the result's title, snippet and link.
 * onBindViewHolder fills the three text views and sets a click listener. A click logs the title
 * and link, then opens WebViewActivity with the link passed under INTENT_WEBLINK_ID.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrovex.seer.R;
import com.selrovex.seer.activities.WebViewActivity;

import constants.ApiEndpoints;

import java.util.ArrayList;

import models.WebItem;

import utils.Logger;

public class WebAdapter extends RecyclerView.Adapter<WebAdapter.WebViewHolder> {
    private static String TAG = WebAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Kept by reference and read on each bind and count, so changes need a notify call.
     */
    private ArrayList<WebItem> webItemsList;

    public WebAdapter(Context context, ArrayList<WebItem> mItems) {
        this.mContext = context;
        this.webItemsList = mItems;
    }

    public class WebViewHolder extends RecyclerView.ViewHolder {

        public TextView webTitleTxt;
        public TextView webSnippetTxt;
        public TextView webLinkTxt;

        public WebViewHolder(View itemView) {
            super(itemView);
            webLinkTxt = itemView.findViewById(R.id.web_link_id);
            webTitleTxt = itemView.findViewById(R.id.web_title_id);
            webSnippetTxt = itemView.findViewById(R.id.web_snippet_id);
        }
    }

    @Override
    public void onBindViewHolder(WebAdapter.WebViewHolder holder, int position) {
        // The item is fetched by the position of this bind and captured by the listener below.
        WebItem currentItem = webItemsList.get(position);

        holder.webTitleTxt.setText(currentItem.getTitle());
        holder.webSnippetTxt.setText(currentItem.getSnippet());
        holder.webLinkTxt.setText(currentItem.getLink());

        // Rebinding a recycled row replaces this listener, so each click opens the link of the
        // item currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.printd(TAG, "title : " + currentItem.getTitle());
                Logger.printd(TAG, "link : " + currentItem.getLink());

                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The link goes through as it is, with no check for null or empty.
                intent.putExtra(ApiEndpoints.INTENT_WEBLINK_ID, currentItem.getLink());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public WebViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.web_item, parent, false);
        return new WebViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return webItemsList.size();
    }


}
