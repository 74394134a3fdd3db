/*
 * Bottom share panel that lists share targets in a three-column grid and shares a link with a
 * title, subtitle and icon through ShareSDK. create stores the link data and an optional
 * extra-item type in the arguments; initComponent copies them into fields, builds the item list
 * and wires item taps to share. share either hands the parameters to a ShareSDK platform with this
 * dialog as listener, or, for the custom items, calls OnCustomShareListener. Platform callbacks
 * are relayed as messages through a main-looper Handler whose handleMessage shows a toast and
 * cancels the dialog.
 */
package com.talrivel.saas.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Description: 底部分享Dialog<p>
 */
public class BottomShareDialog extends BaseDialogFragment implements PlatformActionListener, Handler.Callback {



    /**
     * Built on the main looper with this dialog as its Callback, so onComplete, onError and
     * onCancel can arrive on any thread while the toast and cancel always run on the main thread.
     */
    private final Handler deliver = new Handler(Looper.getMainLooper(),this);

    /**
     * Package-private and must be set before initComponent runs, which dereferences it.
     */
    RecyclerView listview;
    /**
     * Extra grid item to add: TYPE_LONG_PICTURE, TYPE_INVITATION_CARD, or -1 for none, which is
     * the default when the five-argument create was not used.
     */
    private int customType = -1;
    public static final int TYPE_LONG_PICTURE = 3; // 生成长图
    public static final int TYPE_INVITATION_CARD = 4; // 生成邀请卡

    /**
     * Start empty and are overwritten from the arguments; getString with a default also yields the
     * empty string for a null argument, so share never receives null from these.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareSubtitle = "";
    private String shareIconUrl = "";


    /**
     * Item type codes passed from ShareModel to share; they share one number space with
     * TYPE_LONG_PICTURE (3) and TYPE_INVITATION_CARD (4), so new codes must not collide.
     */
    static final int TYPE_WECHAT = 0;
    static final int TYPE_WECHAT_MOMENTS = 1;
    static final int TYPE_QQ = 2;
    static final int MSG_COMPLETE_CALLBACK = 5;
    static final int MSG_ERROR_CALLBACK = 6;
    static final int MSG_CANCEL_CALLBACK = 7;



    private OnCustomShareListener onCustomShareListener;

    /**
     * Builds a dialog with only the two Wechat items, since ADD_CUSTOM_TYPE is not stored and
     * initComponent falls back to -1.
     */
    public static BottomShareDialog create(String url, String title, String subTitle, String iconUrl) {
        BottomShareDialog dialog = new BottomShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("SHARE_URL",url);
        bundle.putString("SHARE_TITLE",title);
        bundle.putString("SHARE_SUBTITLE",subTitle);
        bundle.putString("SHARE_ICON_URL",iconUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * type picks one extra item: 3 adds the long-picture item, 4 the invitation-card item, and any
     * other value adds none.
     */
    public static BottomShareDialog create(String url, String title, String subTitle, String iconUrl, int type) {
        BottomShareDialog dialog = new BottomShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("ADD_CUSTOM_TYPE", type);
        bundle.putString("SHARE_URL",url);
        bundle.putString("SHARE_TITLE",title);
        bundle.putString("SHARE_SUBTITLE",subTitle);
        bundle.putString("SHARE_ICON_URL",iconUrl);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Example: create(..., TYPE_INVITATION_CARD) stores 4, so the list below becomes
            // Wechat, Moments and invitation card, one full row of the three-column grid.
            customType = bundle.getInt("ADD_CUSTOM_TYPE", -1);

            shareUrl = bundle.getString("SHARE_URL","");
            shareTitle = bundle.getString("SHARE_TITLE","");
            shareSubtitle = bundle.getString("SHARE_SUBTITLE","");
            shareIconUrl = bundle.getString("SHARE_ICON_URL","");
        }

        listview.setLayoutManager(new GridLayoutManager(requireActivity(),3));
        ListAdapter adapter = new ListAdapter();
        listview.setAdapter(adapter);

        List<ShareModel> list = new ArrayList<>();
        list.add(new ShareModel(TYPE_WECHAT, "微信好友",R.drawable.wechat));
        list.add(new ShareModel(TYPE_WECHAT_MOMENTS, "朋友圈",R.drawable.friends_zone));

        // Compares against the literals 3 and 4, which equal TYPE_LONG_PICTURE and
        // TYPE_INVITATION_CARD; changing those constants needs a change here too.
        if(customType == 3)
            list.add(new ShareModel(TYPE_LONG_PICTURE, "生成长图",R.drawable.screen_shot));
        else if (customType == 4)
            list.add(new ShareModel(TYPE_INVITATION_CARD,"邀请卡",R.drawable.invite_card));

        adapter.setNewData(list);

        // A null item is ignored; otherwise the tapped item's type decides the action, and the
        // shared content comes from the fields read above.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ShareModel model = (ShareModel) adapter1.getItem(position);
            if(model == null) return;
            share(model.getShareType(),shareUrl, shareTitle, shareSubtitle, shareIconUrl);
        });

    }



    /**
     * Every platform gets the same title, text and image URL; only the link setter differs, setUrl
     * for both Wechat targets and setTitleUrl for QQ. When isClientValid fails, an install prompt
     * is shown instead and the dialog stays open.
     */
    private void share(int shareType, String shareUrl, String shareTitle, String shareSubtitle, String shareIconUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(4);
        params.setTitle(shareTitle);
        params.setText(shareSubtitle);
        params.setImageUrl(shareIconUrl);

        switch (shareType) {
            // 微信好友
            case TYPE_WECHAT:
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    params.setUrl(shareUrl);
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(params);
                }
                else {
                    Toast.makeText(requireActivity(),"请安装微信客户端",Toast.LENGTH_SHORT).show();
                }
                break;

            // 微信朋友圈
            case TYPE_WECHAT_MOMENTS:
                if(ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
                    params.setUrl(shareUrl);
                    Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(params);
                }
                else {
                    Toast.makeText(requireActivity(),"请安装微信客户端",Toast.LENGTH_SHORT).show();
                }
                break;

            // QQ
            case TYPE_QQ:
                if(ShareSDK.getPlatform(QQ.NAME).isClientValid()){
                    params.setTitleUrl(shareUrl);
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(params);
                }
                else {
                    Toast.makeText(requireActivity(),"请安装QQ客户端",Toast.LENGTH_SHORT).show();
                }
                break;

            // 生成长图
            case TYPE_LONG_PICTURE:
                // The dialog closes whether or not a listener is set.
                if(onCustomShareListener != null)
                    onCustomShareListener.onCustomShare();
                cancel();
                break;

            // 生成邀请卡
            case TYPE_INVITATION_CARD:
                // Only a stored user id above Constant.USERDEFAULTID counts as logged in;
                // otherwise the login screen opens, the listener is not called and the dialog
                // stays up.
                if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID) {
                    if(onCustomShareListener != null)
                        onCustomShareListener.onCustomShare();
                    cancel();
                }
                else{
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message message = new Message();
        message.what = MSG_COMPLETE_CALLBACK;
        deliver.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message message = new Message();
        message.what = MSG_ERROR_CALLBACK;
        deliver.sendMessage(message);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message message = new Message();
        message.what = MSG_CANCEL_CALLBACK;
        deliver.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        // When the dialog is no longer visible, the message is dropped without a toast or cancel,
        // which also avoids calling requireActivity on a fragment that may be detached.
        if(!isVisible()) return false;
        switch (message.what) {
            case MSG_COMPLETE_CALLBACK:
                Toast.makeText(requireActivity(),"分享成功",Toast.LENGTH_SHORT).show();
                break;
            case MSG_ERROR_CALLBACK:
                Toast.makeText(requireActivity(),"分享失败",Toast.LENGTH_SHORT).show();
                break;
            case MSG_CANCEL_CALLBACK:
                Toast.makeText(requireActivity(),"分享取消",Toast.LENGTH_SHORT).show();
                break;
        }
        // Every handled message, including one with an unknown what code, closes the dialog.
        cancel();
        return false;
    }

    static class ListAdapter extends BaseQuickAdapter<ShareModel, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_bottom_share_layout);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ShareModel shareModel) {
            baseViewHolder.setText(R.id.item_bottom_share_title,shareModel.getShareTitle());
            baseViewHolder.setImageResource(R.id.item_bottom_share_icon,shareModel.getShareIcon());
        }
    }


    /**
     * One grid entry: the type code that share switches on, the label shown, and a drawable
     * resource id.
     */
    static class ShareModel {
        private int shareType;
        private String shareTitle;
        private int shareIcon;

        public ShareModel(int shareType, String shareTitle, int shareIcon) {
            this.shareType = shareType;
            this.shareTitle = shareTitle;
            this.shareIcon = shareIcon;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public int getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(int shareIcon) {
            this.shareIcon = shareIcon;
        }
    }

    public void setOnCustomShareListener(OnCustomShareListener onCustomShareListener) {
        this.onCustomShareListener = onCustomShareListener;
    }

    /**
     * Called for both custom items with no argument telling them apart; the caller knows which one
     * from the type it passed to create.
     */
    public interface OnCustomShareListener {
        void onCustomShare();
    }


    @Override
    protected int setContentView() {
        return R.layout.dialog_bottom_share_layout;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }
}
