/*
 * Renders a forum topic into a scrollable layout, then exports it as one tall JPEG to the device
 * image store or opens a share dialog for it. start packs the topic fields into Intent extras
 * under fixed keys; initView copies them back into fields, and initData pushes them into the
 * views. initData shows either a video cover or a comma-separated picture grid, plus a QR code of
 * the share link. The save button passes a storage permission check before savePicture snapshots
 * the whole scroll content.
 */
package com.talrivel.saas.community.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.view.CardView16_9;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.QRCodeUtil;
import com.talrivel.saas.widget.BottomShareDialog;
import com.zzhoujay.richtext.RichText;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class CreateLongPictureActivity extends BaseActivity {

    /**
     * Its children are summed in savePicture to size the exported image, so everything meant to
     * appear in the long picture must sit inside it.
     */
    NestedScrollView scrollview; //长图
    //内容显示区域
    TextView title; // 标题
    TextView userName; //发布人昵称
    ImageView userAvatar; //发布人头像
    TextView createTime; //发布时间
    TextView lookCount; //浏览数量
    TextView content; //内容
    CardView16_9 video; //视频显示区域
    ImageView videoCover; //视频封面图
    BGANinePhotoLayout pictures; //九宫格图片
    ImageView QRCode; //二维码

    /**
     * Used by save when requesting the permission and by onRequestPermissionsResult when matching
     * the reply, so both must see the same value.
     */
    final int PERMISSIONS_REQUEST_CODE = 100; //保存本地申请权限的请求码

    //类型
    public static final int TYPE_OTHER = 0; //除视频的其他
    /**
     * Passed as the last argument to start; any value other than TYPE_VIDEO takes the picture-grid
     * path in initData.
     */
    public static final int TYPE_VIDEO = 1; //视频

    private int topicType = TYPE_OTHER; //topic类型
    /**
     * These string defaults are replaced in initView by getStringExtra, which yields null for a
     * missing extra.
     */
    private String topicTitle = ""; //topic标题
    private String topicAuthorName = ""; //topic发布人姓名
    private String topicAuthorAvatar = ""; //topic发布人头像
    private String topicCreateTime = ""; //topic创建时间
    private String topicLookCount = ""; //topic浏览量
    private String topicContent = ""; //topic内容
    private String topicPictures = ""; //topic图片
    private String topicShareUrl = ""; // topic二维码链接
    private String topicShareIconUrl = ""; //topic分享图标链接

    /**
     * The extra keys written here must match the ones read in initView. topicPictures holds the
     * video cover URL for TYPE_VIDEO and a comma-separated URL list otherwise.
     */
    public static void start(Context context, String topicTitle, String topicAuthorName, String topicAuthorAvatar,
                             String topicCreateTime, String topicLookCount, String topicContent, String topicPictures,
                             String topicShareUrl, String topicShareIconUrl, int topicType) {
        Intent intent = new Intent(context, CreateLongPictureActivity.class);
        intent.putExtra("TITLE", topicTitle);
        intent.putExtra("AUTHOR_NAME", topicAuthorName);
        intent.putExtra("AUTHOR_AVATAR", topicAuthorAvatar);
        intent.putExtra("CREATE_TIME", topicCreateTime);
        intent.putExtra("LOOK_COUNT", topicLookCount);
        intent.putExtra("CONTENT", topicContent);
        intent.putExtra("PICTURES", topicPictures);
        intent.putExtra("SHARE_URL", topicShareUrl);
        intent.putExtra("SHARE_ICON_URL", topicShareIconUrl);
        intent.putExtra("TYPE", topicType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_long_picture_layout;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        super.initView();
        // A missing TYPE extra falls back to 0, which is TYPE_OTHER.
        topicType = getIntent().getIntExtra("TYPE", 0);
        topicTitle = getIntent().getStringExtra("TITLE");
        topicAuthorName = getIntent().getStringExtra("AUTHOR_NAME");
        topicAuthorAvatar = getIntent().getStringExtra("AUTHOR_AVATAR");
        topicCreateTime = getIntent().getStringExtra("CREATE_TIME");
        topicLookCount = getIntent().getStringExtra("LOOK_COUNT");
        topicContent = getIntent().getStringExtra("CONTENT");
        topicPictures = getIntent().getStringExtra("PICTURES");
        topicShareUrl = getIntent().getStringExtra("SHARE_URL");
        topicShareIconUrl = getIntent().getStringExtra("SHARE_ICON_URL");
    }

    @Override
    protected void initData() {
        //数据填充
        title.setText(topicTitle);
        userName.setText(topicAuthorName);
        GlideUtil.loadCircleHeadImage(context, topicAuthorAvatar, userAvatar);
        createTime.setText(topicCreateTime);
        // For example, a look count of "128" shows as "128浏览".
        lookCount.setText(String.format("%s浏览", topicLookCount));
        // The content is treated as HTML and rendered by RichText rather than set as plain text.
        RichText.fromHtml(topicContent).into(content);
        //视频类型topic
        if (topicType == TYPE_VIDEO) {
            // Here topicPictures is taken as a single cover image URL and is not split.
            GlideUtil.loadImage(this,topicPictures,videoCover);
            video.setVisibility(View.VISIBLE);
        } else {
            // isEmpty also covers a null extra, which leaves the grid's visibility untouched.
            if (!TextUtils.isEmpty(topicPictures)) {
                // For example, "a.jpg,b.jpg" gives two grid entries; pieces are not trimmed, so
                // spaces after commas stay in the URLs.
                String[] strings = topicPictures.split(",");
                ArrayList<String> picture1 = new ArrayList<>(Arrays.asList(strings));
                pictures.setData(picture1);
                pictures.setVisibility(View.VISIBLE);
            }
        }
        // The QR code encodes the share link at a size of 70 dp converted to pixels for this
        // screen.
        Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(topicShareUrl, DensityUtil.dip2px(context, 70));
        QRCode.setImageBitmap(mBitmap);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.long_picture_back: //返回
                finish();
                break;
            case R.id.long_picture_save: //保存本地
                save();
                break;
            case R.id.long_picture_share: //分享
                // The share reuses the topic title for two of the dialog's text arguments and the
                // icon URL taken from the intent.
                BottomShareDialog.create(topicShareUrl, topicTitle, topicTitle, topicShareIconUrl)
                        .show(getSupportFragmentManager(), "BottomShareDialog");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since save asks for a single permission; a
        // denial or an empty result shows the toast instead of saving.
        if (requestCode == PERMISSIONS_REQUEST_CODE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //用户允许该权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
            savePicture();
        } else {
            Toast.makeText(context, "保存本地需要授权相关权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void save() {
        // Below API 23, storage permission is granted at install, so saving goes straight ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //android6.0以后危险权限需要检查是否已被授予：
            // When the permission is not yet granted, saving is deferred until
            // onRequestPermissionsResult reports a grant.
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSIONS_REQUEST_CODE);
            } else {
                //保存
                savePicture();
            }
        } else {
            //保存
            savePicture();
        }
    }

    private void savePicture() {
        int h = 0;
        Bitmap bitmap;
        // 获取NestedScrollView实际高度
        for (int i = 0; i < scrollview.getChildCount(); i++) {
            // Summing the child heights gives the full content height rather than the visible
            // viewport. For example, one child laid out at 5000 px yields a 5000 px tall bitmap
            // even if only 1900 px is on screen.
            h += scrollview.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollview.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 5000 capture needs about 21.6 MB; draw
        // then renders the scroll view into this bitmap.
        final Canvas canvas = new Canvas(bitmap);
        scrollview.draw(canvas);


        ContentResolver resolver = getContentResolver();
        // An empty ContentValues asks the media store for a new image entry with no fields set; a
        // null Uri means no entry was created.
        Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        //failing to obtain the insert image address
        if (insert == null) {
            //failed to save the picture
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        OutputStream stream = null;
        try {
            stream = resolver.openOutputStream(insert);
            // Quality 90 is on JPEG's 0–100 scale. compress returns false when encoding or writing
            // fails, which shows the failure toast.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                //toast to save successful
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            // When the Uri cannot be opened, only the stack trace is logged and the user sees no
            // toast.
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
