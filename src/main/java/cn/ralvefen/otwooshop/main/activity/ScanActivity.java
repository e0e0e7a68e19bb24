/*
 * A QR scanning screen that routes each decoded text to a page. The camera starts in onStart,
 * stops in onStop and is released in onDestroy. ZXingView hands results to onScanQRCodeSuccess
 * through the delegate set in initQR. Text containing "o2oshop_" opens a shop. Text containing
 * "o2osc_" opens one of two user pages, chosen from queried friend info. Any other text is looked
 * up as goods and opens an outdoor, indoor or hotel page by orderType. Failed routes restart
 * recognition so the user can scan again.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.chat.activity.FriendDetailActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.FriendInfoBean;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;

/**
 * 扫一扫界面
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    /**
     * Decodes camera frames and reports results through the QRCodeView.Delegate methods of this
     * class.
     */
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        initQR();
    }

    private void initQR() {
        // Without this delegate, decoded results and camera errors would not reach this activity.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        // Recognition begins here with the scan frame drawn; since onStop stops the camera, each
        // return to the screen restarts scanning.
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera and flashlight are released whenever the screen is no longer visible.
        mQRCodeView.stopCamera();
        //关闭闪光灯
        mQRCodeView.closeFlashlight();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner's resources before the activity itself is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 100 ms vibration confirms that a code was read.
        vibrator.vibrate(100);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("dev", "成功扫描回调: " + result);
        // A code containing "o2oshop_" opens a shop whose id follows the prefix. For
        // example, "o2oshop_25" splits into ["o2oshop", "25"] and opens shop 25.
        if (result.contains("o2oshop_")) {
            // The -1 limit keeps empty parts, so a bare "o2oshop_" yields ["o2oshop", ""].
            // Integer.valueOf("") then throws and lands in the catch below. Extra parts are
            // ignored: "o2oshop_25_x" still opens shop 25.
            String[] split = result.substring(result.indexOf("o2oshop_")).split("_", -1);
            try {
                startActivity(ShopMainActivity.getNewIntent(getActivity(), Integer.valueOf(split[1])));
                finish();
            } catch (NumberFormatException e) {
                Log.e("dev", "成功扫描回调: " + result, e);
                // Restarts recognition so another code can be read after a malformed shop id.
                mQRCodeView.startSpot();
            }
        } else if (result.contains("o2osc_")) {
            // Example: "o2osc_12" splits into ["o2osc", "12"], and "12" is sent as the user id.
            final String[] split = result.substring(result.indexOf("o2osc_")).split("_", -1);
            showWaitingDialog("", true);
            MainHttp.get().queryFriendInfo(split[1], new Bean01Callback<FriendInfoBean>() {
                @Override
                public void onSuccess(FriendInfoBean friendInfoBean) {
                    // friendType 1 opens FriendDetailActivity; any other value opens
                    // PersonDetailsActivity, both with the same id.
                    if (friendInfoBean.data.friendType == 1) {
                        startActivity(FriendDetailActivity.getNewIntent(getActivity(), Integer.parseInt(split[1])));
                    } else {
                        startActivity(PersonDetailsActivity.getNewIntent(getActivity(), Integer.parseInt(split[1])));
                    }
                    finish();
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showToast(message);
                    dismissWaitingDialog();
                    // A reply after onStop leaves the camera to onStart.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        mQRCodeView.startSpot();
                    }
                }
            });

        } else {
            // No prefix matched, so the whole text is sent as goodsDetails' second argument, with
            // an empty first argument.
            MainHttp.get().goodsDetails("", result, new Bean01Callback<GoodsDetailsBean>() {
                @Override
                public void onSuccess(GoodsDetailsBean bean) {

                    final GoodsDetailsBean.DataBean data = bean.data;
                    // orderType 1, 2 and 3 each open their own page. Any other value opens
                    // nothing, yet the scanner still finishes below.
                    switch (data.orderType) {
                        case 1://户外
                            startActivity(GoodDetailsOutdoorActivity.getNewIntent(getActivity(), data.goodsId, data.orderType));
                            break;
                        case 2://室内
                            startActivity(GoodDetailsIndoorActivity.getNewIntent(getActivity(), data.goodsId, data.orderType));
                            break;
                        case 3://酒店
                            startActivity(GoodDetailsHotelActivity.getNewIntent(getActivity(), data.goodsId, data.orderType));
                            break;
                        default:
                            break;
                    }
                    finish();

                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    // This branch shows no waiting dialog, so there is none to dismiss.
                    showToast(message);
                    // A reply after onStop leaves the camera to onStart.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        mQRCodeView.startSpot();
                    }
                }
            });
        }
        // Runs as soon as the request is sent, before any reply arrives.
        vibrate();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera that fails to open is only logged; the screen stays up with no preview.
        Log.e("dev", "扫描失败回调");
    }
}
