/*
 * Fills a recycler list of nearby entries, each row showing a centre-cropped head image, a
 * nickname and a distance with its unit. The localized text bundle comes from LanguageManager
 * once, in the constructor, and every bound row reuses it. Rows come from the base adapter's
 * getItem.
 */
package cn.ralvefen.otwooshop.login.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.NearByBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class NearByAdapter extends BaseRecyclerAdapter<NearByBean.DataBean.ListBean> {
    private final LanguageResultBean mLanguageResultBean;
    private final Context mContext;

    public NearByAdapter(Context context) {
        super();
        mContext = context;
        // onBindViewHolder reads other.kmUnit from this bundle for every row, so it is fetched
        // here once rather than per bind.
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_near_by;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView img_iv = holder.getImage(R.id.iv_img);
        TextView nickname_tv = holder.getText(R.id.tv_nickname);
        TextView distance_tv = holder.getText(R.id.tv_distance);
        NearByBean.DataBean.ListBean item = getItem(position);
        // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk, and
        // image_default shows until the load finishes.
        Glide.with(mContext)
             .load(item.headImgUrl)
             .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                                             .placeholder(R.mipmap.image_default)
                                                             .transform(new CenterCrop()))
             .into(img_iv);
        nickname_tv.setText(item.nickname);
        // The unit is appended with no space between, e.g. a distance of 1.2 and a unit of "km"
        // would show "1.2km".
        distance_tv.setText(item.distance + mLanguageResultBean.other.kmUnit);
    }
}
