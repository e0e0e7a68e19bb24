package cn.ralvefen.commonlibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout. The data stays null until setNewData or appendData.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public abstract int getItemLayoutId(int viewType);

    @Override
    public CommonHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final CommonHolder holder = new CommonHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(parent, holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Shows a copy of the list (a java.util.ArrayList), or nothing for null.
     */
    public void setNewData(List<? extends T> data) {
        mData = data == null ? null : new ArrayList<T>(data);
        notifyDataSetChanged();
    }

    public void appendData(List<? extends T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, CommonHolder holder, int position);
    }

    /**
     * Finds the views of one item once and keeps them.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public CommonHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        public TextView getText(int id) {
            return getView(id);
        }

        public ImageView getImage(int id) {
            return getView(id);
        }

        public void setText(int id, String text) {
            getText(id).setText(text);
        }
    }
}
