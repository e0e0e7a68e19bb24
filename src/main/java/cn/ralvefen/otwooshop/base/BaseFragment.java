package cn.ralvefen.otwooshop.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

/**
 * Base of the app's tabs and pages: inflates the layout of getLayoutId, binds its views and holds
 * the texts of the chosen language pack; toasts and the waiting dialog go through its activity.
 */
public abstract class BaseFragment extends Fragment {
    protected LanguageResultBean mLanguangeData;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLanguangeData = LanguageManager.getInstance().getData(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        dismissWaitingDialog();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    private BaseActivity base() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String message) {
        // An answer may come after the user has left the screen.
        if (getActivity() != null) {
            base().showToast(message);
        }
    }

    public void showOneToast(String message) {
        base().showOneToast(message);
    }

    public void showWaitingDialog(String message, boolean cancelable) {
        base().showWaitingDialog(message, cancelable);
    }

    public void dismissWaitingDialog() {
        if (getActivity() != null) {
            base().dismissWaitingDialog();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
