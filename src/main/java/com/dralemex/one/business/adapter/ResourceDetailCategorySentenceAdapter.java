/*
 * Lists ResourceSentence rows whose whole item view is a TextView, and drives paging through a
 * scroll listener that the caller wires with setOnLoadMoreListener. The caller turns paging on,
 * appends each page with addData and then calls loadMoreComplete, or loadMoreEnd when nothing is
 * left. The list passed in is held and changed in place by addData and setNewData.
 */
package com.dralemex.one.business.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralemex.one.R;
import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.page.ui.tab.poem.ResourceSentenceDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sentence rows with load-more: scrolled to the last row while load-more is enabled and no load
 * is running, the listener fires once, until loadMoreComplete. loadMoreEnd stops it until
 * setEnableLoadMore(true). A tap on a row opens its detail.
 */
public class ResourceDetailCategorySentenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final List<ResourceSentence> data;
    private boolean enableLoadMore;
    /**
     * Set when a request fires and cleared by loadMoreComplete, loadMoreEnd or setEnableLoadMore,
     * so one scroll burst at the bottom sends one request.
     */
    private boolean loading;

    public ResourceDetailCategorySentenceAdapter(List<ResourceSentence> data) {
        this.data = data;
    }

    /**
     * The RecyclerView must use a LinearLayoutManager or the cast in onScrolled fails;
     * enableLoadMore starts false, so nothing fires until setEnableLoadMore(true).
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only when the last row is visible: with 20 rows,
                // findLastVisibleItemPosition must return 19. The isEmpty check matters because
                // size - 1 would be -1, the value the manager returns when no row is shown.
                if (enableLoadMore && !loading && !data.isEmpty()
                        && manager.findLastVisibleItemPosition() == data.size() - 1) {
                    loading = true;
                    listener.onLoadMoreRequested();
                }
            }
        });
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        loading = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        enableLoadMore = false;
        loading = false;
    }

    public List<ResourceSentence> getData() {
        return data;
    }

    /**
     * Appends a page and redraws the whole list; it leaves loading set, so callers still call
     * loadMoreComplete.
     */
    public void addData(List<ResourceSentence> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setNewData(List<ResourceSentence> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_sentence, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResourceSentence sentence = data.get(position);
        ((TextView) holder.itemView).setText(sentence.getResourceSentenceContent());
        // Opens the detail screen with the row's sentence as a parcelable extra under DATA.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), ResourceSentenceDetailActivity.class).putExtra(ResourceSentenceDetailActivity.DATA, sentence)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
