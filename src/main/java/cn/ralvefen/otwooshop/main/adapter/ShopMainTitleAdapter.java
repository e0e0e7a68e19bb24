/*
 * Renders the category tabs from CategoryListBean entries. The row at selectPosition gets a
 * highlight colour and a visible underline, and every other row is grey. setSelectPosition moves
 * the highlight and rebinds all rows.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.CategoryListBean;

public class ShopMainTitleAdapter extends BaseRecyclerAdapter<CategoryListBean.DataBean.ListBean> {	
	
	/**
	 * Starts at 0, so the first tab is highlighted before any selection. It is not checked against
	 * the item count.
	 */
	private int selectPosition = 0;
	private Context mContext;
	
	public ShopMainTitleAdapter(Context context) {
    	mContext = context;
	}
	
	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_shop_main_title;
	}
	
	@Override
	public void onBindViewHolder(CommonHolder holder, int position) {
		TextView tvTitle = holder.getText(R.id.tv_title);
		View viewUnderline = holder.getView(R.id.view_underline);

		CategoryListBean.DataBean.ListBean titleBean = getItem(position);
		tvTitle.setText(titleBean.typeName);

		if (position == selectPosition) {
			tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_03b5fe));
			viewUnderline.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE keeps the underline's space in the layout, so rows keep the same height
			// whether or not they are selected.
			viewUnderline.setVisibility(View.INVISIBLE);
			tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_999));
		}
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		// A full rebind is needed so the previously selected row drops its highlight.
		notifyDataSetChanged();
	}
}
