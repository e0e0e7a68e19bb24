/*
 * Wraps the shop server's HTTP API as one shared client, with one method per endpoint. Each method
 * copies its arguments into a fresh HttpParams under fixed key names and calls OkGoWrapper.post
 * with a hard-coded URL and a bean class; the result reaches the caller only through the
 * Bean01Callback it passed in, so no method returns data. The only state the methods share is the
 * single wrapper reference, and no method depends on another having been called first. A few
 * methods leave out empty optional arguments, and businessInfo takes its coordinates from
 * UserHelper instead of from its caller.
 */
package cn.ralvefen.otwooshop.main;

import android.text.TextUtils;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.chat.bean.NewFriendListBean;
import cn.ralvefen.otwooshop.chat.bean.SearchFriendBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.bean.AddGoodsOrderByIdBean;
import cn.ralvefen.otwooshop.main.bean.AllCommentsBean;
import cn.ralvefen.otwooshop.main.bean.AllNetTripBean;
import cn.ralvefen.otwooshop.main.bean.AllUserPublishBean;
import cn.ralvefen.otwooshop.main.bean.BusinessInfoBean;
import cn.ralvefen.otwooshop.main.bean.CategoryListBean;
import cn.ralvefen.otwooshop.main.bean.CouponListBean;
import cn.ralvefen.otwooshop.main.bean.FriendByRidBean;
import cn.ralvefen.otwooshop.main.bean.FriendInfoBean;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.bean.GoodsListBean;
import cn.ralvefen.otwooshop.main.bean.GroupListBean;
import cn.ralvefen.otwooshop.main.bean.InfoBean;
import cn.ralvefen.otwooshop.main.bean.LanguageBean;
import cn.ralvefen.otwooshop.main.bean.NearByBean;
import cn.ralvefen.otwooshop.main.bean.NewSearchBean;
import cn.ralvefen.otwooshop.main.bean.NoticeListBean;
import cn.ralvefen.otwooshop.main.bean.QueryBusinessGoodsBean;
import cn.ralvefen.otwooshop.main.bean.QueryMapShopBean;
import cn.ralvefen.otwooshop.main.bean.QuerySellGoodsBean;
import cn.ralvefen.otwooshop.main.bean.QueryUserCouponByBIdBean;
import cn.ralvefen.otwooshop.main.bean.SearchListBean;
import cn.ralvefen.otwooshop.main.bean.SellWellBean;
import cn.ralvefen.otwooshop.main.bean.SharePrepareBean;
import cn.ralvefen.otwooshop.main.bean.ShoppingCarListBean;
import cn.ralvefen.otwooshop.main.bean.UnReadMsg;
import cn.ralvefen.otwooshop.main.bean.UserCouponBean;
import cn.ralvefen.otwooshop.main.bean.UserGroupBean;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.lzy.okgo.model.HttpParams;

public class MainHttp {

    /**
     * Taken once in the constructor and then reused by every request method; it is final, so the
     * client cannot be pointed at another wrapper later.
     */
    private final OkGoWrapper mOkGoWrapper;

    /**
     * Private so that get() is the only way to reach an instance; the wrapper is looked up once
     * here, not on each call.
     */
    private MainHttp() {
        mOkGoWrapper = OkGoWrapper.instance();
    }

    /**
     * Returns the instance held by InstanceHolder. The JVM loads that holder class on the first
     * call to get(), which creates the client then, once, and safely across threads, with no
     * locking here.
     */
    public static MainHttp get() {
        return InstanceHolder.sInstance;
    }

    /**
     * Coordinates are strings and are sent exactly as given, while id goes as a long. tradeId and
     * status are optional filters that are added only when non-empty. For example, tradeId "" with
     * status "1" sends userLng, userLat, id and status, and no tradeId key at all.
     */
    public void queryMapShop(String userLng, String userLat, long id, String tradeId, String status, Bean01Callback<QueryMapShopBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userLng", userLng);
        httpParams.put("userLat", userLat);
        httpParams.put("id", id);
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one drops
        // the key instead of sending an empty value.
        if (!TextUtils.isEmpty(tradeId)) {
            httpParams.put("tradeId", tradeId);
        }
        if (!TextUtils.isEmpty(status)) {
            httpParams.put("status", status);
        }
        mOkGoWrapper.post("http://www.shop.example/api/common/queryMapShop", null, httpParams, QueryMapShopBean.class, callback);
    }

    /**
     * Sends an empty parameter set. The request is made with no fields, and only the URL selects
     * what is returned.
     */
    public void queryLanguage(Bean01Callback<LanguageBean> callback) {
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.post("http://www.shop.example/api/common/queryLanguage", null, httpParams, LanguageBean.class, callback);
    }

    /**
     * page and limit are forwarded unchecked, so the caller owns paging; a zero or negative page
     * goes to the server exactly as given.
     */
    public void queryAllUserPublish(int page, int limit, Bean01Callback<AllUserPublishBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/userPublish/queryAllUserPublish", null, httpParams, AllUserPublishBean.class, callback);
    }

    public void selectAllNetTrip(Bean01Callback<AllNetTripBean> callback) {
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.post("http://www.shop.example/api/netTrip/selectAllNetTrip", null, httpParams, AllNetTripBean.class, callback);
    }

    /**
     * Takes only the business id. newSearch and querySellGoods below follow the same pattern but
     * post to other search URLs and expect other bean classes.
     */
    public void sellWell(String bId, Bean01Callback<SellWellBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        mOkGoWrapper.post("http://www.shop.example/api/search/sellWell", null, httpParams, SellWellBean.class, callback);
    }

    public void newSearch(String bId, Bean01Callback<NewSearchBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        mOkGoWrapper.post("http://www.shop.example/api/search/newSearch", null, httpParams, NewSearchBean.class, callback);
    }

    /**
     * Unlike queryMapShop, every argument here is put unconditionally, so null or empty words and
     * coordinates are not filtered out before the request.
     */
    public void searchList(String words, String bId, String userLng, String userLat, Bean01Callback<SearchListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        httpParams.put("words", words);
        httpParams.put("userLng", userLng);
        httpParams.put("userLat", userLat);
        mOkGoWrapper.post("http://www.shop.example/api/search/searchList", null, httpParams, SearchListBean.class, callback);
    }

    /**
     * goodsId travels with the category request next to the business id and the user's
     * coordinates, all sent as strings.
     */
    public void categoryList(String bId, String goodsId, String userLng, String userLat, Bean01Callback<CategoryListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        httpParams.put("goodsId", goodsId);
        httpParams.put("userLng", userLng);
        httpParams.put("userLat", userLat);
        mOkGoWrapper.post("http://www.shop.example/api/category/categoryList", null, httpParams, CategoryListBean.class, callback);
    }

    /**
     * Paged list scoped to one business: bId plus page and limit, with no defaults supplied here.
     */
    public void noticeList(String bId, int page, int limit, Bean01Callback<NoticeListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/notice/noticeList", null, httpParams, NoticeListBean.class, callback);
    }

    /**
     * Sends both categoryId and goodsId along with paging; neither is optional in this method, so
     * the caller must pass whatever values the server expects even when filtering by only one.
     */
    public void goodsList(String bId, String categoryId, String goodsId, int page, int limit, Bean01Callback<GoodsListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        httpParams.put("categoryId", categoryId);
        httpParams.put("goodsId", goodsId);
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/goods/goodsList", null, httpParams, GoodsListBean.class, callback);
    }

    /**
     * The caller supplies only bId. The coordinates are read from the UserHelper singleton at the
     * moment of the call and sent under longitude and latitude, not the userLng and userLat keys
     * used elsewhere. The result therefore depends on whatever location UserHelper holds at that
     * time.
     */
    public void businessInfo(String bId, Bean01Callback<BusinessInfoBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        httpParams.put("longitude", UserHelper.get().getLng());
        httpParams.put("latitude", UserHelper.get().getLat());
        mOkGoWrapper.post("http://www.shop.example/api/goods/businessInfo", null, httpParams, BusinessInfoBean.class, callback);
    }

    /**
     * No parameters are sent; the response is mapped to SharePrepareBean.
     */
    public void sharePrepare(Bean01Callback<SharePrepareBean> callback) {
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.post("http://www.shop.example/api/common/sharePrepare", null, httpParams, SharePrepareBean.class, callback);
    }

    /**
     * Together with deleteCollectionById, this forms an add/remove pair keyed by the same bId, and
     * both expect SendCodeBean as the response type.
     */
    public void collectionAdd(String bId, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        mOkGoWrapper.post("http://www.shop.example/api/collection/add", null, httpParams, SendCodeBean.class, callback);
    }

    public void deleteCollectionById(String bId, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        mOkGoWrapper.post("http://www.shop.example/api/collection/deleteCollectionById", null, httpParams, SendCodeBean.class, callback);
    }

    /**
     * Lists the coupons of one business. receiveCoupon below reuses this response class.
     */
    public void couponList(String bId, Bean01Callback<CouponListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        mOkGoWrapper.post("http://www.shop.example/api/coupon/couponList", null, httpParams, CouponListBean.class, callback);
    }

    /**
     * Sends the coupon's details as the client holds them (shop name, price, status, validity and
     * minimum spend) next to the ids, so the caller must pass the values from the coupon being
     * claimed. couponStatus is the only numeric field; the rest are strings.
     */
    public void receiveCoupon(String bId, String cId, String shopName, String couponPrice,
                              int couponStatus, String validityTime, String leastPay, Bean01Callback<CouponListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        httpParams.put("cId", cId);
        httpParams.put("shopName", shopName);
        httpParams.put("couponPrice", couponPrice);
        httpParams.put("couponStatus", couponStatus);
        httpParams.put("validityTime", validityTime);
        httpParams.put("leastPay", leastPay);
        mOkGoWrapper.post("http://www.shop.example/api/coupon/Receive", null, httpParams, CouponListBean.class, callback);
    }

    public void querySellGoods(String bId, Bean01Callback<QuerySellGoodsBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        mOkGoWrapper.post("http://www.shop.example/api/search/querySellGoods", null, httpParams, QuerySellGoodsBean.class, callback);
    }

    /**
     * Searches within one business: the words text plus paging, all sent unconditionally.
     */
    public void queryBusinessGoods(String bId, String words, int page, int limit, Bean01Callback<QueryBusinessGoodsBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bId);
        httpParams.put("words", words);
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/search/queryBusinessGoods", null, httpParams, QueryBusinessGoodsBean.class, callback);
    }

    /**
     * title, content and publishImgUrl are always sent. publishId is added only when non-empty, so
     * a null or "" id posts the other three fields alone.
     */
    public void insertUserPublish(String title, String content, String publishImgUrl, String publishId, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("title", title);
        httpParams.put("content", content);
        httpParams.put("publishImgUrl", publishImgUrl);
        if (!TextUtils.isEmpty(publishId)) {
            httpParams.put("publishId", publishId);
        }
        mOkGoWrapper.post("http://www.shop.example/api/userPublish/insertUserPublish", null, httpParams, SendCodeBean.class, callback);
    }


    /**
     * Paging only; the request itself carries no location.
     */
    public void nearbyFriend(int page, int limit, Bean01Callback<NearByBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/chat/nearbyFriend", null, httpParams, NearByBean.class, callback);
    }

    /**
     * Looks up a single user by friendId; the response is FriendInfoBean.
     */
    public void queryFriendInfo(String friendId, Bean01Callback<FriendInfoBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("friendId", friendId);
        mOkGoWrapper.post("http://www.shop.example/api/chat/queryFriendInfo", null, httpParams, FriendInfoBean.class, callback);
    }

    /**
     * Sends the target user, the group to file them under, a phone number and a leave message in
     * one request, with all four keys always present.
     */
    public void addFriend(String friendId, String friendGroupId, String phone, String leaveMessage, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("friendId", friendId);
        httpParams.put("friendGroupId", friendGroupId);
        httpParams.put("phone", phone);
        httpParams.put("leaveMessage", leaveMessage);
        mOkGoWrapper.post("http://www.shop.example/api/chat/addFriend", null, httpParams, SendCodeBean.class, callback);
    }

    /**
     * Both identifiers are optional. A lookup can use goodsId, code or both, and if both are empty
     * the post is made with no parameters at all.
     */
    public void goodsDetails(String goodsId, String code, Bean01Callback<GoodsDetailsBean> callback) {
        HttpParams httpParams = new HttpParams();
        if (!TextUtils.isEmpty(goodsId)) {
            httpParams.put("goodsId", goodsId);
        }
        if (!TextUtils.isEmpty(code)) {
            httpParams.put("code", code);
        }
        mOkGoWrapper.post("http://www.shop.example/api/goods/goodsDetails", null, httpParams, GoodsDetailsBean.class, callback);
    }

    /**
     * Paged comment list for one goods id, mapped to AllCommentsBean.
     */
    public void evaluateList(String goodsId, int page, int limit, Bean01Callback<AllCommentsBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goodsId", goodsId);
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/goodsEvaluate/evaluateList", null, httpParams, AllCommentsBean.class, callback);
    }

    /**
     * Paged list of the user's coupons; no user id is passed here.
     */
    public void selectUserCoupon(int page, int limit, Bean01Callback<UserCouponBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/userCoupon/selectUserCoupon", null, httpParams, UserCouponBean.class, callback);
    }

    /**
     * Takes the business id as an int, while the other methods take String, but sends it under the
     * same bId key.
     */
    public void queryUserCouponByBId(int bid, Bean01Callback<QueryUserCouponByBIdBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bId", bid);
        mOkGoWrapper.post("http://www.shop.example/api/userCoupon/queryUserCouponByBId", null, httpParams, QueryUserCouponByBIdBean.class, callback);
    }

    /**
     * jsonArray is sent as one text field, so the caller must serialize the order lines to a JSON
     * string first. shoppingCarIds is likewise passed as a single string, and type is sent as an
     * int.
     */
    public void addGoodsOrderById(String jsonArray, String shoppingCarIds, int type, Bean01Callback<AddGoodsOrderByIdBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("jsonArray", jsonArray);
        httpParams.put("shoppingCarIds", shoppingCarIds);
        httpParams.put("type", type);
        mOkGoWrapper.post("http://www.shop.example/api/goodsOrder/addGoodsOrderById", null, httpParams, AddGoodsOrderByIdBean.class, callback);
    }

    /**
     * Twelve fields are copied straight into the request, including the display data (name, image
     * URL, price, style, size, color) next to the ids. goodsNum and price are strings, and
     * orderType is the only int. Unlike most methods here, userId is passed explicitly.
     */
    public void addShoppingCar(String userId, String goodsId, String bId, String goodsNum, String categoryName, String goodsName,
                               String goodsImgUrl, String price, String style, String size, String color, int orderType, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userId);
        httpParams.put("goodsId", goodsId);
        httpParams.put("bId", bId);
        httpParams.put("goodsNum", goodsNum);
        httpParams.put("categoryName", categoryName);
        httpParams.put("goodsName", goodsName);
        httpParams.put("goodsImgUrl", goodsImgUrl);
        httpParams.put("price", price);
        httpParams.put("style", style);
        httpParams.put("size", size);
        httpParams.put("color", color);
        httpParams.put("orderType", orderType);
        mOkGoWrapper.post("http://www.shop.example/api/shoppingCar/addShoppingCar", null, httpParams, SendCodeBean.class, callback);
    }

    /**
     * Paged cart listing with no other filter.
     */
    public void shoppingCarList(int page, int limit, Bean01Callback<ShoppingCarListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/shoppingCar/shoppingCarList", null, httpParams, ShoppingCarListBean.class, callback);
    }

    /**
     * The key is sent exactly as spelled, shoppingCarIdS with a capital S, so renaming it changes
     * what the server receives. All ids go as one string.
     */
    public void delShoppingCar(String shoppingCarIdS, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("shoppingCarIdS", shoppingCarIdS);
        mOkGoWrapper.post("http://www.shop.example/api/shoppingCar/delShoppingCar", null, httpParams, SendCodeBean.class, callback);
    }

    /**
     * Looks up a friend by the rongCloudId value rather than the app's own friendId.
     */
    public void queryFriendByRId(String rongCloudId, Bean01Callback<FriendByRidBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("rongCloudId", rongCloudId);
        mOkGoWrapper.post("http://www.shop.example/api/chat/queryFriendByRId", null, httpParams, FriendByRidBean.class, callback);
    }

    /**
     * No parameters are sent; the response is mapped to UserGroupBean.
     */
    public void selectUserGroup(Bean01Callback<UserGroupBean> callback) {
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.post("http://www.shop.example/api/chat/selectUserGroup", null, httpParams, UserGroupBean.class, callback);
    }

    /**
     * Takes the group id as a String here, while deleteGroup and editGroup take an int id; both
     * are sent under the key id, along with page and limit.
     */
    public void getGroupList(String id, int page, int limit, Bean01Callback<GroupListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("page", page);
        httpParams.put("limit", limit);
        mOkGoWrapper.post("http://www.shop.example/api/chat/getGroupList", null, httpParams, GroupListBean.class, callback);
    }

    /**
     * Moves a friend to another group by sending friendId and groupId together.
     */
    public void updateGroup(String friendId, String groupId, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("friendId", friendId);
        httpParams.put("groupId", groupId);
        mOkGoWrapper.post("http://www.shop.example/api/userFriendShip/updateGroup", null, httpParams, SendCodeBean.class, callback);
    }

    /**
     * Sends the new remark text for one friend; no value is filtered when empty.
     */
    public void updateRemark(String friendId, String remark, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("friendId", friendId);
        httpParams.put("remark", remark);
        mOkGoWrapper.post("http://www.shop.example/api/userFriendShip/updateRemark", null, httpParams, SendCodeBean.class, callback);
    }

    /**
     * Only friendId identifies the record; the response is SendCodeBean.
     */
    public void deleteUserOrFriend(String friendId, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("friendId", friendId);
        mOkGoWrapper.post("http://www.shop.example/api/userFriendShip/deleteUserOrFriend", null, httpParams, SendCodeBean.class, callback);
    }

    /**
     * No parameters. The URL path is chat/newFriend even though the method name differs.
     */
    public void newFriendList(Bean01Callback<NewFriendListBean> callback) {
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.post("http://www.shop.example/api/chat/newFriend", null, httpParams, NewFriendListBean.class, callback);
    }

    /**
     * Sends friendId to the receiveNewFriend endpoint and expects SendCodeBean.
     */
    public void receiveNewFriend(String friendId, Bean01Callback<SendCodeBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("friendId", friendId);
        mOkGoWrapper.post("http://www.shop.example/api/chat/receiveNewFriend", null, httpParams, SendCodeBean.class, callback);
    }

    /**
     * Its paging key is pagesize, not limit as in the other paged methods, so the argument name
     * and key must stay as they are.
     */
    public void searchFriend(String phone,int page,int pagesize, Bean01Callback<SearchFriendBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("page", page);
        httpParams.put("pagesize", pagesize);
        mOkGoWrapper.post("http://www.shop.example/api/chat/searchFriend", null, httpParams, SearchFriendBean.class, callback);
    }
    /**
     * This group method and the two after it expect BaseBean rather than a dedicated bean. id is
     * sent as an int.
     */
    public void deleteGroup(int id, Bean01Callback<BaseBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        mOkGoWrapper.post("http://www.shop.example/api/chat/deleteGroup", null, httpParams, BaseBean.class, callback);
    }

    /**
     * Only the group name is sent; no id is supplied on creation.
     */
    public void addGroup(String groupName, Bean01Callback<BaseBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("groupName", groupName);
        mOkGoWrapper.post("http://www.shop.example/api/chat/addGroup", null, httpParams, BaseBean.class, callback);
    }

    /**
     * Sends both the int id and the new name; neither is checked before the post.
     */
    public void editGroup(int id, String groupName, Bean01Callback<BaseBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("groupName", groupName);
        mOkGoWrapper.post("http://www.shop.example/api/chat/editGroup", null, httpParams, BaseBean.class, callback);
    }

    /**
     * Passes null for the parameter set instead of an empty HttpParams, so the wrapper receives no
     * params object for this request.
     */
    public void getinfo(Bean01Callback<InfoBean> callback) {
        mOkGoWrapper.post("http://www.shop.example/api/userInfo/selectByUserId", null, null, InfoBean.class, callback);
    }

    /**
     * Like getinfo, posts with null params. Only the URL and the UnReadMsg class vary.
     */
    public void getUnReadMsg(Bean01Callback<UnReadMsg> callback) {
        mOkGoWrapper.post("http://www.shop.example/api/chat/getUnReadMsg", null, null, UnReadMsg.class, callback);
    }

    /**
     * Holder class for lazy, one-time creation. Its static field is set when the class is first
     * loaded, which happens on the first call to get().
     */
    private static class InstanceHolder {
        private static final MainHttp sInstance = new MainHttp();
    }
}
