/*
 * Shows a server-issued image captcha inside a dialog and checks the user's answer against the
 * server. On creation it fetches an image, the replace button fetches another, and the confirm
 * button sends the trimmed input for verification. Both requests rebuild the shared ParameterUtils
 * parameters and sign them. They run on the io scheduler, with results handled on the main thread
 * while the StateView switches between loading and content. A correct answer is reported to the
 * OnResultListener and closes the dialog; a wrong answer or a request error is also reported, then
 * a fresh image is loaded and the input cleared.
 */
package com.talrivel.saas.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.ImageCodeEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 图形验证码Dialog
 */
public class ImageVerificationDialog extends BaseDialogFragment {

    @BindView(R.id.code_input)
    EditText codeInput;
    @BindView(R.id.code_image)
    ImageView codeImage;
    /**
     * Optional callback; every use checks for null, so results are dropped silently when none is
     * set.
     */
    private OnResultListener listener;
    /**
     * Assigned in initComponent, so getImageCode and verificationImageCode rely on the views
     * already being built.
     */
    private StateView mStateView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static ImageVerificationDialog create() {
        return new ImageVerificationDialog();
    }

    public void setOnResultListener(ImageVerificationDialog.OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_image_verification_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // The loading state is injected into the code_content container, so showLoading covers
        // that area of the dialog.
        mStateView = StateView.inject((ViewGroup) view.findViewById(R.id.code_content));
        // Loads the first image as soon as the views exist.
        getImageCode();
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    @OnClick({R.id.code_replace, R.id.code_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_replace:
                getImageCode();
                break;
            case R.id.code_confirm:
                String input = codeInput.getText().toString().trim();
                // An empty or whitespace-only entry stops here with a toast and sends no request.
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(requireActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                verificationImageCode(input);
                break;
        }
    }

    /***
     * 获取图形验证码
     */
    public void getImageCode() {
        mStateView.showLoading();
        // The parameters are cleared first so nothing left from an earlier request gets signed;
        // noParams is then called because this request carries no parameters of its own.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature is computed over the whole map, and the timestamp sent is read back from
        // that same map, so both describe one set of parameters.
        RetrofitUtil.getDemoApi().getImageCode("YOUR_APP_SIGNATURE", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImageCodeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(ImageCodeEntity entity) {
                // The content view is restored before checking the result, so the loading state
                // ends whether or not the image is usable.
                mStateView.showContent();
                if (entity.isSuccess() && entity.getEntity() != null) {
                    String imgCode = entity.getEntity().getPngBase64();
                    // The Base64 payload is the second comma-separated segment, e.g. "prefix,AAAA"
                    // yields "AAAA"; the part before the comma is ignored.
                    String codeImageStrs[] = imgCode.split(",");//字符串在逗号处分割成两份
                    byte[] decodeBase64 = Base64.decode(codeImageStrs[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBase64, 0, decodeBase64.length);
                    codeImage.setImageBitmap(bitmap);
                } else {
                    LogUtils.e("获取图形验证码势必啊：" + entity.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch only logs; any image already shown stays on screen.
                mStateView.showContent();
                LogUtils.e("获取图形验证码异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 验证图形验证码
     *
     * @param code 验证码
     */
    public void verificationImageCode(String code) {
        mStateView.showLoading();
        ParameterUtils.resetParams();
        // Only the entered code goes into the map before signing, and the same code is also passed
        // as its own request argument.
        ParameterUtils.putParams("imgCode", code);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().verificationImageCode("YOUR_APP_SIGNATURE", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseBean<String> baseBean) {
                mStateView.showContent();
                if (baseBean.isSuccess()) {
                    if (listener != null) {
                        // The server message reaches the listener before the dialog cancels
                        // itself.
                        listener.onResponse(baseBean.getMessage());
                    }
                    cancel();
                } else {
                    if (listener != null) {
                        listener.onFailure(baseBean.getMessage());
                    }
                    // A rejected answer gets a new image and an empty field, so every attempt is
                    // made against a fresh captcha.
                    getImageCode();
                    codeInput.setText("");
                }
            }

            @Override
            public void onError(Throwable e) {
                mStateView.showContent();
                LogUtils.e("验证图形验证码异常：" + e.getMessage());
                // Network or parsing errors reach the listener as the exception message, which can
                // be null.
                if (listener != null) {
                    listener.onFailure(e.getMessage());
                }
                getImageCode();
                codeInput.setText("");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Receives the outcome of a verification: onResponse with the server message on success,
     * onFailure with the server or exception message otherwise.
     */
    public interface OnResultListener {
        void onResponse(String entity);

        void onFailure(String error);
    }
}
