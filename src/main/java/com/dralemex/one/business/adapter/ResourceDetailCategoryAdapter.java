/*
 * Shows TreeHoleResource records as RecyclerView rows, each with the category name and an image
 * that Glide loads from the record's image address, with a placeholder until it arrives. The list
 * is the caller's own reference and is read on each bind, and the listener, which may be set at
 * any time, receives the tapped record.
 */
package com.dralemex.one.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralemex.one.R;
import com.dralemex.one.business.bean.TreeHoleResource;

import java.util.List;

/**
 * Grid of categories: image and name; a tap hands the category to the listener.
 */
public class ResourceDetailCategoryAdapter extends RecyclerView.Adapter<ResourceDetailCategoryAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(TreeHoleResource data);
    }

    private final List<TreeHoleResource> data;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ResourceDetailCategoryAdapter(List<TreeHoleResource> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TreeHoleResource resource = data.get(position);
        holder.nameTv.setText(resource.getResourceCategoryName());
        Glide.with(holder.itemView.getContext())
                .load(resource.getResourceCategoryImage())
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.categoryImg);
        // Set on every bind because holders are reused; the lambda captures this position's
        // record, and the null check runs at tap time, so a listener set after binding still gets
        // the tap.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(resource);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the two views once, when the holder is created, so binds skip the lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView categoryImg;
        final TextView nameTv;

        Holder(View itemView) {
            super(itemView);
            categoryImg = itemView.findViewById(R.id.categoryImg);
            nameTv = itemView.findViewById(R.id.categoryNameTv);
        }
    }
}
