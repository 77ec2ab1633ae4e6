/*
 * Lists picked image paths in a RecyclerView and ends the list with an add tile while fewer than
 * the maximum are held. setImageData rebuilds the backing list, appending a placeholder entry and
 * setting isAdded when room remains. Each holder then shows either the add icon or a Glide-loaded
 * image. On click it reports its index to the registered listener, or -1 for the add tile.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.util.ListUtils;

import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectImgViewHolder>{

    private boolean isAdded;
    private int maxImageCount;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private ArrayList<String> list = new ArrayList<>();
    public ImagePickerAdapter(Context context, int maxImageCount) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.maxImageCount = maxImageCount;
        // Starting from an empty list means a picker with a positive maximum first shows just the
        // add tile.
        setImageData(new ArrayList<String>());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public SelectImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item 布局中的控件引用
        View view = mInflater.inflate(R.layout.list_item_image, null);
        // item 点击控制
        SelectImgViewHolder vh = new SelectImgViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(SelectImgViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SelectImgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        /**
         * The position reported on click, fixed when the holder is bound. A value of -1 marks the
         * add tile.
         */
        private int clickPosition;

        public SelectImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        private void bind(int position) {
            String item = list.get(position);
            //如果图片数量小于总数并且位置是最后一个时，显示添加item图片
            if (isAdded&&position==getItemCount()-1) {
                ivImg.setImageResource(R.drawable.image_add_sel);
                clickPosition = -1;
            } else {//否则显示图片

                // thumbnail(0.1f) makes Glide show a tenth-size version while the full image
                // loads.
                Glide.with(mContext).load(item).thumbnail(0.1f).into(ivImg);
                clickPosition = position;
            }
        }
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Example with a maximum of 9: passing 3 paths gives 3 entries. Because 3 < 9, a placeholder
     * is appended and getItemCount becomes 4, with position 3 as the add tile. Passing 9 or more
     * paths adds no placeholder.
     */
    public void setImageData(ArrayList<String> data) {
        list.clear();
        ListUtils.addAllIfNotNull(list, data);
        // getItemCount reads list.size(), so this check counts the paths just added.
        if (getItemCount() < maxImageCount) {
            list.add("");
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }
}
